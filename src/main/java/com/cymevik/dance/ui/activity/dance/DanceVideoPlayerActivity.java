/*
 * Plays a single dance video and adds collect, comment and share actions to
 * BaseVideoPlayerActivity. getCommentFragment reads the video id and title from the launching
 * Intent into fields, and getVideoSourceData, doCollectAction and sendComment each send that id
 * through HttpManager. A successful detail reply sets the player URL, the collect checkbox and the
 * fragment title. Exit and current ads are looked up by key from the application, and the exit
 * banner created in initData is destroyed in onDestroy.
 */
package com.cymevik.dance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.cymevik.dance.model.bean.DanceVideoDetailBean;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.api.dance.ApiDanceSendComment;
import com.cymevik.dance.net.api.dance.ApiDanceVideoCollection;
import com.cymevik.dance.net.api.dance.ApiDanceVideoDetail;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.presenter.ads.baidu.banner._2_1.GCWDialogBanner;
import com.cymevik.dance.ui.activity.video.BaseVideoPlayerActivity;
import com.cymevik.dance.ui.fragment.dance.videoDetail.DanceVideoDetailFragment;
import com.cymevik.dance.ui.fragment.video.BaseVideoDetailFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

/**
 * 舞蹈视频详情视频播放Activity
 * 舞蹈视频详情视频播放要集成收藏功能
 */
public class DanceVideoPlayerActivity extends BaseVideoPlayerActivity {
    /**
     * Intent extra keys written by getIntent and read back in getCommentFragment.
     */
    public static final String VIDEO_ID = "videoId";
    public static final String VIDEO_TITLE = "videoTitle";

    private String mVideoId;
    private String mVideoTitle;

    public static Intent getIntent(Context context, String videoId, String videoTitle) {
        Intent intent = new Intent(context, DanceVideoPlayerActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(VIDEO_TITLE, videoTitle);
        return intent;
    }

    @Override
    protected BaseVideoDetailFragment getCommentFragment() {
        // mVideoId is private and assigned only here, so the request methods see null until the
        // base class has asked for the comment fragment.
        mVideoId = getIntent().getStringExtra(VIDEO_ID);
        mVideoTitle = getIntent().getStringExtra(VIDEO_TITLE);
        return DanceVideoDetailFragment.getFragment(mVideoId, mVideoTitle);
    }

    @Override
    protected void doCollectAction() {
        UserBean userBean = getUserBean();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The collect request sends the user id and the video id; the empty onNext leaves the
        // checkbox as it is.
        paramsMap.put("from_uid", userBean.getUserid());
        paramsMap.put("videoid", mVideoId);
        ApiDanceVideoCollection apiUserCollection = new ApiDanceVideoCollection(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty reponseData) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiUserCollection);
    }

    @Override
    protected void sendComment(String content) {
        UserBean userBean = getUserBean();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("videoid", mVideoId);
        paramsMap.put("userid", userBean.getUserid());
        paramsMap.put("content", content);
        ApiDanceSendComment apiSendComment = new ApiDanceSendComment(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty reponseData) {
                // On success the detail fragment reloads its list through
                // requestAdapterData(false).
                toast("评论成功");
                getVideoDetailFragment().requestAdapterData(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast("评论失败");
            }
        }, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiSendComment);
    }

    @Override
    protected void getVideoSourceData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("videoid", mVideoId);
        // the reply's collect state is the signed-in user's
        if (isLogin()) paramsMap.put("from_uid", getUserBean().getUserid());
        ApiDanceVideoDetail apiDanceVideoDetail = new ApiDanceVideoDetail(new HttpOnNextListener<DanceVideoDetailBean>() {

            @Override
            public void onNext(DanceVideoDetailBean danceVideoDetailBean) {
                // Sets up the player in normal (non-fullscreen) window mode with the returned URL
                // and an empty title.
                mVideoplayer.setUp(danceVideoDetailBean.getUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mVideoplayer.backButton.setVisibility(View.VISIBLE);
                // 视频的收藏状态
                mCbCollection.setChecked(danceVideoDetailBean.isCollection());
                // The description from the reply becomes the title shown in the detail fragment.
                getVideoDetailFragment().setVideoTitle(danceVideoDetailBean.getDesc());
                // 是否立即播放
                if (isBeganPlay) {
                    startPlay();
                }
                // Playback starts only if isBeganPlay was already true. The flag is set to true
                // afterwards, so a reply that arrives while it is false loads the video without
                // playing, but any later reply plays at once.
                isBeganPlay = true;
            }
        }, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceVideoDetail);
    }

    @Override
    protected void doShareDance() {
        doShareDance(mVideoId, "5");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 修改横竖屏
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR; // 随传感器旋转
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // 竖屏
    }

    // 退出时使用的广告配置
    @Override
    protected NewAdBean getBackNewAdBean() {
        // Like getCurrentAdBean, this reads an ad bean from the application by a string key.
        return getMyApplication().getNewAdBean("14");
    }

    /*********
     * 退出时显示的广告  Banner
     *********/
    @Override
    protected View getExitBannerView() {
        // Depends on initData having created mGCWDetailExitBanner first.
        return mGCWDetailExitBanner.getBannerView();
    }

    @Override
    public NewAdBean getCurrentAdBean() {
        return getMyApplication().getNewAdBean("12");
    }

    /**
     * Created in initData and destroyed in onDestroy before the base class tears down.
     */
    private GCWDialogBanner mGCWDetailExitBanner;

    @Override
    protected void initData() {
        super.initData();
        mGCWDetailExitBanner = new GCWDialogBanner(this);
    }

    @Override
    protected void onDestroy() {
        if (mGCWDetailExitBanner != null) {
            mGCWDetailExitBanner.destory();
        }
        super.onDestroy();
    }
}
