/*
 * Adds a deadline to the request. requestData posts a main-thread check that reports TIME_OUT if
 * no ad data has arrived within mTimeout milliseconds, which defaults to 3000. Receiving data,
 * finishing or destroying removes the pending check. Received ads with no HTML and no usable
 * material URLs end with ERROR_NO_MATERIAL; all other ads are forwarded and loaded into the
 * content view.
 */
package ad.controller;

import ad.bean.Ad;
import ad.view.AdContentView;
import ad.view.AdFinishEvent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * 请求广告数据时增加对超时的控制
 *
 * 如果请求数据后, 在超时时间内没有收到数据或素材, 则通过handler回调TIME_OUT
 */
public class TimeoutAdController extends BaseAdController {
    private static final String TAG = "TimeoutAdController";

    /**
     * handler对象
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final long DEFAULT_TIMEOUT = 3000;

    /**
     * 超时时间, 默认为3秒
     */
    private long mTimeout = DEFAULT_TIMEOUT;

    /**
     * 超时时间检查的发射源
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // onReceiveData, onFinish and destroy all remove this runnable, so it runs only when
            // none of them happened within the timeout.
            if(mExternalControllerListener == null) return;
            AdContentView v = getContentView();
            Log.i(TAG, "[run] v=>" + v);
            // A missing view, or a view without material, yields TIME_OUT; a view that already has
            // material reports nothing.
            if (v != null && !v.hasMaterial()){
                mExternalControllerListener.onFinish(AdFinishEvent.TIME_OUT);
            }
            if(v == null){
                mExternalControllerListener.onFinish(AdFinishEvent.TIME_OUT);
            }
        }
    };

    public TimeoutAdController(Context ctx) {
        super(ctx);
    }

    @Override
    public void requestData() {
        super.requestData();
        // The check is posted even when requestData sent nothing, such as with a null context, so
        // the timeout still fires in that case.
        startTimer();
    }

    /**
     * 开启计时器
     */
    protected void startTimer() {
        mHandler.postDelayed(mRunnable, mTimeout);
    }

    @Override
    public void destroy() {
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
        super.destroy();
    }

    /**
     * 当收到广告数据时, 取消计时回调
     */
    @Override
    public void onReceiveData(Ad ad) {
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
        mAdData = ad;
        if(mExternalControllerListener != null) {
            // The ad ends with ERROR_NO_MATERIAL only when it has no HTML and either has no
            // material URLs or fails isValid.
            if ((TextUtils.isEmpty(ad.getHtml()))
                    && (ad.getMaterialUrls() == null
                    || ad.getMaterialUrls().size() <= 0
                    || !isValid())) {
                // 如果广告没有有效素材, 则直接finish
                mExternalControllerListener.onFinish(AdFinishEvent.ERROR_NO_MATERIAL);
            } else {
                mExternalControllerListener.onReceiveData(ad);
            }
        }
        // 设置开屏广告展示时长
        if(mPlatformAdParams.adType != null && "opening".equals(mPlatformAdParams.adType) && mAdData.getDuration() <= 0){
            mAdData.setDuration(3);
        }
        if(mContentView == null){
            return;
        }
        // 内部加载HTML或者图片
        if(!TextUtils.isEmpty(ad.getHtml())){
            mContentView.loadHtml(ad.getHtml());
        } else {
            if(ad.getMaterialUrls() != null
                    && ad.getMaterialUrls().size() > 0
                    && mContentView != null){
                mContentView.loadImage(ad.getMaterialUrls().get(0));
            }
        }
    }

    @Override
    public void onFinish(AdFinishEvent description) {
        super.onFinish(description);
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 设置超时时间(毫秒)
     */
    public void setTimeout(long timeout) {
        // Applies to the next requestData; a check that is already posted keeps its old delay.
        mTimeout = timeout;
    }

    /**
     * 如果需要根据素材是否符合要求进行验证，则实现次方法
     */
    protected boolean isValid() {
        // A hook for subclasses to reject material. Returning false turns an ad that has images
        // but no HTML into ERROR_NO_MATERIAL.
        return true;
    }
}
