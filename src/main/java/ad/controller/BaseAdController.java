/*
 * Adds display and timing to the request flow. Received ad data is loaded into an AdContentView as
 * HTML or as the first image URL. Once the view reports that its material has loaded, a countdown
 * of the ad's duration in seconds starts. Ticks and the end of the countdown go to the external
 * listener as onTick and as onFinish with TIMER_FINISH. The content view must be set through
 * setContentView before material arrives, because onReceiveMaterial reads it without a check.
 */
package ad.controller;

import ad.bean.Ad;
import ad.view.AdContentView;
import ad.view.AdFinishEvent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

/**
 * 包含了广告展示的基本信息
 * 目前的功能:
 * 0. 负责管理内容视图
 * 1. 负责显示在视图中
 * 2. 负责计时，倒计时结束后通知调用者
 */
public class BaseAdController extends AdController {
    private static final String TAG = "BaseAdController-jdoe";

    public BaseAdController(Context ctx) {
        super(ctx);
        Log.i(TAG, "[BaseAdController]");
        init(ctx);
    }

    /**
     * Created anew in each onReceiveMaterial with a positive duration, after the earlier one is
     * cancelled.
     */
    private AdCountDownTimer mTimer;
    private void init(Context ctx){
        mCtx = ctx;
        Log.i(TAG, "[init] mContentView=>"+ mContentView);
    }

    /**
     * 内容视图
     */
    protected AdContentView mContentView;
    public AdContentView getContentView(){
        return mContentView;
    }

    /**
     * 设置内容视图, 一般由客户端负责
     */
    public void setContentView(AdContentView v){
        mContentView = v;
        Log.i(TAG, "[setContentView] mContentView=>"+ mContentView);
        // Registers this controller with the view, so callbacks the view makes through
        // AdControllerListener reach this controller. The argument must not be null.
        mContentView.setAdControllerListener(this);
    }

    /**
     * 当接受到广告内容协议后
     */
    @Override
    public void onReceiveData(final Ad ad) {
        Log.e(TAG, "[onReceiveData] thread name : "+ Thread.currentThread().getName());
        mAdData = ad;
        // The ad is stored even without a view, so getAdData works when nothing is shown.
        if(mContentView == null){
            return;
        }
        // 内部加载HTML或者图片
        if(!TextUtils.isEmpty(ad.getHtml())){
            mContentView.loadHtml(ad.getHtml());
        } else {
            if(ad.getMaterialUrls() != null && ad.getMaterialUrls().size() > 0){
                mContentView.loadImage(ad.getMaterialUrls().get(0));
            }
        }
    }

    /**
     * 当接受到素材加载完成的消息
     */
    @Override
    public void onReceiveMaterial() {
        // Material that arrives with no ad data is ignored, so no timer starts.
        if(mAdData == null) return;
        Log.e(TAG, "[onReceiveMaterial] mExternalControllerListener=>" + mExternalControllerListener);
        if(mExternalControllerListener != null) {
            mExternalControllerListener.onReceiveMaterial();
        }
        Log.i(TAG, "[onReceiveMaterial] duration=>" + mAdData.getDuration());
        ViewParent vp = mContentView.getParent();
        View parent = (View) vp;
        // A duration of zero or less starts no timer and sends no finish from here, so the ad
        // stays up until something else ends it.
        if(mAdData.getDuration() > 0) {
            // 广告不可见时直接结束, 不计时
            if(parent == null || parent.getVisibility() != View.VISIBLE){
                if(mExternalControllerListener != null) {
                    mExternalControllerListener.onFinish(AdFinishEvent.TIMER_FINISH);
                }
                return;
            }

            // Cancels any earlier countdown so that two timers never report to the listener at
            // once.
            cancelTimer();
            // The duration is in seconds. A value of 5 gives 5000 ms: ticks report 5, 4, 3, 2 and
            // 1 one second apart, and onFinish comes a second after the last tick.
            mTimer = new AdCountDownTimer(mAdData.getDuration() * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsUntilFinished = (int)(millisUntilFinished/1000);
                    Log.i(TAG, "[onTick] secondsUntilFinished=>"+secondsUntilFinished);
                    if(mExternalControllerListener != null) {
                        mExternalControllerListener.onTick(secondsUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "[onFinish]");
                    if(mExternalControllerListener != null) {
                        // The timer reports TIMER_FINISH straight to the listener, not through
                        // this class's onFinish.
                        mExternalControllerListener.onFinish(AdFinishEvent.TIMER_FINISH);
                    }
                }
            }.start();
        }
    }

    /**
     * 当网络请求出现错误时, 或者因为其他原因需要让广告销毁时, 走这个回调
     */
    @Override
    public void onFinish(AdFinishEvent description) {
        Log.e(TAG, "[onFinish] description=>" + description);
        // Stops the countdown first so that no tick follows a finish event.
        cancelTimer();
        if(mExternalControllerListener != null) {
            mExternalControllerListener.onFinish(description);
        }
    }

    protected void pauseTimer() {
        if(mTimer != null){
            mTimer.pause();
        }
    }

    /**
     * Resume posts the next tick at once rather than after the rest of the current second. After
     * cancel it does nothing, because the timer stays flagged as cancelled.
     */
    protected void resumeTimer() {
        if(mTimer != null){
            mTimer.resume();
        }
    }

    private void cancelTimer() {
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    /**
     * 取消计时器
     */
    public void release() {
        cancelTimer();
    }

    @Override
    public void destroy() {
        super.destroy();
        cancelTimer();
    }
}
