/*
 * Runs a video detail screen that shows an ad first and then plays the video, with a detail
 * fragment, collection, sharing, commenting and an exit dialog around it. initData hides the
 * player behind the ad frame and then shows either the subclass's own image ad or a loaded native
 * ad. A four-second countdown, the skip button or any ad failure calls startPlay, which removes
 * the ad frame and turns isShowAd off. Subclasses supply the ad beans, the detail fragment, the
 * video source and the comment, collect and share actions. The comment, collect and share buttons
 * each pass through checkLogin first.
 */
package com.cymevik.dance.ui.activity.video;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jaeger.library.StatusBarUtil;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.net.api.user.ApiUserShare;
import com.cymevik.dance.net.bean.ResRequestShare;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.dialog.AdvancedExitVideoDialog;
import com.cymevik.dance.ui.dialog.CommentDialog;
import com.cymevik.dance.ui.dialog.ShareDialog;
import com.cymevik.dance.ui.fragment.video.BaseVideoDetailFragment;
import com.cymevik.dance.ui.view.MyVideoPlayer;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

/**
 * This is Video Player Activity.<br>
 */
public abstract  class  BaseVideoPlayerActivity extends BaseActivity {

    @BindView(R.id.videoplayer) public  MyVideoPlayer mVideoplayer;
    @BindView(R.id.tv_tip) TextView mTvTip;
    @BindView(R.id.skip_view) TextView mTvSkipView;
    @BindView(R.id.fl_ad_container) FrameLayout mAdContainer;
    @BindView(R.id.fl_ads) FrameLayout mFlAds;
    @BindView(R.id.cb_collection) public CheckBox mCbCollection;
    private GDTImgAds mGDTImgAds;
    private ShareDialog mShareDialog;
    /**
     * Set by startPlay (the ad phase is over) and by the detail reply; whichever of the two comes
     * second starts the video.
     */
    public boolean isBeganPlay = false;//视频是否开始播放
    /**
     * True until startPlay ends the ad phase; the cancel path of the exit dialog resumes playback
     * only once this is false.
     */
    public boolean isShowAd = true;//视频是否正在显示广告
    /**
     * Set once in initView; startPlay queries its read dialog, so initView must run before any ad
     * path can reach startPlay.
     */
    private BaseVideoDetailFragment mCommentsFragment;
    /**
     * Set only when a countdown actually starts; it stays null when the native ad fails, so the
     * skip handler and onDestroy check it first.
     */
    CountDownTimer mCountDownTimer;
    public BaseVideoDetailFragment getVideoDetailFragment() {return mCommentsFragment; }

    @Override public int getContentLayout() {return R.layout.activity_video_item_deatil;}

    @Override protected void initView(View rootView, Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.BLACK);
        mCommentsFragment = getCommentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, mCommentsFragment).commitAllowingStateLoss();
    }

    @Override protected void initData() {
        super.initData();
        // The ad frame is shown and the player hidden before any ad loads, so the video cannot be
        // seen until startPlay swaps them.
        mFlAds.setVisibility(View.VISIBLE);
        mVideoplayer.setVisibility(View.INVISIBLE);
        initAds();
        initPlayer();
        getVideoSourceData();
    }

    private void initAds() {
        // A non-null bean from the subclass means a self-served image ad; null falls back to a
        // native ad.
        final NewAdBean newAdBean = getCurrentAdBean();
        if (newAdBean == null) dispalyGDTAds();
        else { //显示自己投放广告
            ImageView imageView = new ImageView(this);
            mAdContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageUtils.loadImage(this, newAdBean.getImgurl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    // Tapping the image opens the ad's url in the in-app web screen, titled with
                    // the ad's title.
                    startActivity(WebHelperActivity.getIntent(BaseVideoPlayerActivity.this, newAdBean.getUrl(), newAdBean.getTitle(), false));
                }
            });
            mTvSkipView.setVisibility(View.VISIBLE);
            // The countdown starts as soon as the image view is added, without waiting for the
            // image to finish loading.
            startCountDown(4); //倒计时
        }
    }

    //展示广点通广告
    private void dispalyGDTAds() {
        // Each failure path (no ad, render failure, empty list) calls startPlay directly, so a
        // missing ad does not hold back the video.
        mGDTImgAds = new GDTImgAds(null, 1, new NativeExpressAD.NativeExpressADListener(){
            @Override public void onNoAD(AdError adError) {
                System.out.println("errorCode: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
                startPlay();
            }
            @Override public void onADLoaded(List<NativeExpressADView> adList) {
                // An empty or null list ends the ad phase at once.
                if (adList == null || adList.size() <= 0) { startPlay(); return; }
                NativeExpressADView adView = adList.get(0); // 一次只显示一条广告
                // The skip label and countdown appear only in onRenderSuccess, after this render
                // call succeeds.
                adView.render();
                mAdContainer.addView(adView);
            }
            @Override public void onRenderFail(NativeExpressADView adView) {
                System.out.println("errorCode: 渲染失败");
                startPlay();
            }
            @Override public void onRenderSuccess(NativeExpressADView adView) {
                mTvSkipView.setVisibility(View.VISIBLE);
                startCountDown(4); //倒计时
            }
            @Override public void onADExposure(NativeExpressADView nativeExpressADView) {}
            @Override public void onADClicked(NativeExpressADView nativeExpressADView) {}
            @Override public void onADClosed(NativeExpressADView nativeExpressADView) {}
            @Override public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}
            @Override public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {}
            @Override public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {}
        });
    }

    private void startCountDown(final int totalTime) { //显示倒计时
        // Both arguments are in milliseconds, so 4 becomes 4000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 3,400 ms left the label reads 3, and with 900
                // ms left it reads 0.
                mTvSkipView.setText("跳过 "+millisUntilFinished/1000);
            }
            @Override public void onFinish() {
                // Reached only if the timer was not cancelled by the skip button or onDestroy.
                startPlay(); //开始播放视频
            }
        };
        mCountDownTimer.start();
    }

    protected abstract void getVideoSourceData();

    public abstract NewAdBean getCurrentAdBean();

    protected abstract BaseVideoDetailFragment getCommentFragment();

    protected abstract NewAdBean getBackNewAdBean();

    @OnClick(R.id.skip_view) public void onClickSkip() {
        // Cancelling first keeps onFinish from calling startPlay a second time.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        startPlay();
    }

    //开始播放视频
    protected void startPlay() {
        // Bound views are null once the bindings are cleared, hence the checks.
        if (mVideoplayer != null) mVideoplayer.setVisibility(View.VISIBLE);
        if (mFlAds != null) {
            mFlAds.setVisibility(View.INVISIBLE);
            // On a later call the frame has no parent any more, so the removal is skipped.
            if (mFlAds.getParent() != null) ((ViewGroup) mFlAds.getParent()).removeView(mFlAds);
        }
        if (mGDTImgAds != null) mGDTImgAds.destory();
        // Playback also waits while the share dialog, the exit dialog or the detail fragment's
        // read dialog is on screen; in that case only the flags change.
        if (isBeganPlay && !isShowShareDialog() && !AdvancedExitVideoDialog.isShow() && !mCommentsFragment.isShowReadDialog()) {
            mVideoplayer.play();
        }
        // Example: the countdown ends first, isBeganPlay is still false, nothing plays and the
        // flag is set; the next caller then starts the video.
        isBeganPlay = true;
        isShowAd = false;
    }
    //是否显示分享对话框
    public  boolean isShowShareDialog() { return (mShareDialog!=null) ? mShareDialog.isShow() : false; }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mGDTImgAds != null) mGDTImgAds.destory();
        // Cancelling the countdown keeps onFinish from calling startPlay after the activity is
        // destroyed.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        MyVideoPlayer.releaseAllVideos();
    }

    @Override public void onBackPressed() {
        // When the player library handles back itself, for example to leave fullscreen, nothing
        // else runs.
        if (JZVideoPlayer.backPress()) return;
        // Playback is released before the exit dialog opens; cancelling restarts it with play(),
        // but only after the ad phase.
        MyVideoPlayer.releaseAllVideos();
        NewAdBean newAdBean = getBackNewAdBean();
        AdvancedExitVideoDialog.show(this, new com.cymevik.dance.ui.dialog.OnClickListener() {
            @Override public void onClickSure() {finish();}
            @Override public void onClickCancel() { if (!isShowAd) mVideoplayer.play(); }
        }, getExitBannerView(), newAdBean);
    }

    /**
     * Banner view handed to the exit dialog together with the bean from getBackNewAdBean.
     */
    protected abstract View getExitBannerView();

    private void initPlayer() {
        mVideoplayer.backButton.setVisibility(View.VISIBLE);
        // The player's own back button goes through onBackPressed, so it gets the same exit
        // dialog.
        mVideoplayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {onBackPressed();}
        });
        mVideoplayer.mRetryLayout.setVisibility(View.INVISIBLE);
        mVideoplayer.thumbImageView.setBackgroundColor(Color.GRAY);//灰色背景
        // These orientation fields are static on JZVideoPlayer, so they affect every player in the
        // process; onPause sets fullscreen back to sensor.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override protected void onPause() {
        super.onPause();
        // Leaving the screen releases all videos instead of pausing them.
        MyVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @OnClick(R.id.iv_back) public void onClickBottomBack(){onBackPressed();}

    @OnClick(R.id.et_conmment) public void onClickInputComment() {
        checkLogin(new CheckLoginCallBack() {
            @Override public void loginSuccess() {
                new CommentDialog().show(BaseVideoPlayerActivity.this, new CommentDialog.OnDialogClickListener() {
                    @Override public void onClickSure(String content) {sendComment(content);}
                });
            }
            @Override public void loginFaild() {}
        });
    }
    protected abstract void sendComment(String content);
    @OnClick(R.id.iv_message) public void onClickSend() { }

    @OnClick(R.id.fl_collection) public void onClickCollection() {
        checkLogin(new CheckLoginCallBack() {
            @Override public void loginSuccess() {
                // The checkbox is toggled and the toast chosen before doCollectAction runs, so it
                // already holds the new state at that point.
                mCbCollection.toggle();
                if (mCbCollection.isChecked()) {
                    toast("收藏成功");
                }else {
                    toast("取消收藏");
                }
                doCollectAction();
            }
            @Override public void loginFaild() {}
        });
    }

    protected abstract void doCollectAction();

    @OnClick(R.id.iv_share) public void onClickShare() {
        checkLogin(new CheckLoginCallBack() {
            @Override public void loginSuccess() { doShareDance();}
            @Override public void loginFaild() {}
        });
    }

    protected abstract void doShareDance();

    public void showShareDialog(String title, String desc, String url) {
        // A new dialog replaces mShareDialog on each call, and isShowShareDialog reads only the
        // latest one.
        mShareDialog = new ShareDialog(this);
        mShareDialog.show(title, desc, url, new PlatformActionListener(){
            @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
            @Override public void onError(Platform platform, int i, Throwable throwable) {}
            @Override public void onCancel(Platform platform, int i) {}
        });
    }

    public TextView getTipView() {return mTvTip;}

    protected void doShareDance(String id, final String type) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Request parameters: the current user's id as from_uid, the given type, and id as urlmd5.
        paramsMap.put("from_uid", getUserBean().getUserid());
        paramsMap.put("type", type);
        paramsMap.put("urlmd5", id);
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<ResRequestShare>() {
            @Override public void onNext(ResRequestShare resRequestShare) { // 获取分享信息成功
                // Any playing video is released before the share dialog opens.
                MyVideoPlayer.releaseAllVideos();
                showShareDialog(resRequestShare.getTitle(), resRequestShare.getDesc(), resRequestShare.getUrl());
            }
        };
        ApiUserShare apiUserShare = new ApiUserShare(httpOnNextListener, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiUserShare);
    }

    /**
     * Releases every player, as onPause does.
     */
    public void stopPlayVideo() { MyVideoPlayer.releaseAllVideos();}
}
