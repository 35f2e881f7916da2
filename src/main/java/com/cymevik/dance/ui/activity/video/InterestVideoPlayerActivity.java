/*
 * getCommentFragment reads the video from the launch intent into mVideo. The source request,
 * sendComment, doCollectAction and doShareDance all read mVideo after that. The source reply loads
 * the player and the collect box, and playback starts only when isBeganPlay is already true. Both
 * ad-bean hooks return null. The exit banner is created in initData and destroyed in onDestroy.
 */
package com.cymevik.dance.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.net.api.user.collection.ApiUserCollection;
import com.cymevik.dance.net.api.user.comment.ApiSendComment;
import com.cymevik.dance.net.api.video.ApiVideoSourceDetail;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.net.bean.video.ResVedioSource;
import com.cymevik.dance.presenter.ads.baidu.banner._2_1.InterestDialogBanner;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.video.BaseVideoBean;
import com.cymevik.dance.ui.fragment.video.BaseVideoDetailFragment;
import com.cymevik.dance.ui.fragment.video.InterestVideoDetailFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import cn.jzvd.JZVideoPlayer;

import java.util.HashMap;

/**
 * Plays an interest video (top/get_video_detail) over its comments (top/get_comments); comments,
 * the collection and shares go by the video's page md5. The app has no own ads for this player, so
 * the pre-roll is GDT's and the exit dialog shows a Baidu banner.
 */
public class InterestVideoPlayerActivity extends BaseVideoPlayerActivity {
    /**
     * This is the intent extra key for the BaseVideoBean. getIntent writes it and
     * getCommentFragment reads it back.
     */
    public static final String VIDEO = "video";
    /** The comment and share type of an interest video (a news article's is 1). */
    private static final String TYPE = "2";

    /**
     * mVideo stays null until getCommentFragment has run.
     */
    private BaseVideoBean mVideo;
    private InterestDialogBanner mInterestDialogBanner;

    public static Intent getIntent(Context context, BaseVideoBean video) {
        Intent intent = new Intent(context, InterestVideoPlayerActivity.class);
        intent.putExtra(VIDEO, video);
        return intent;
    }

    @Override
    protected BaseVideoDetailFragment getCommentFragment() {
        // The cast holds only for an intent built by getIntent, or by any other sender that put a
        // BaseVideoBean under VIDEO.
        mVideo = (BaseVideoBean) getIntent().getSerializableExtra(VIDEO);
        return InterestVideoDetailFragment.getFragment(mVideo.getUrlmd5(), mVideo.getTitle());
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner is created here so that getExitBannerView has a view to return.
        mInterestDialogBanner = new InterestDialogBanner(this);
    }

    @Override
    protected void getVideoSourceData() {
        // The reply is tied to the video through its item id, video id and page md5.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("item_id", mVideo.getItem_id());
        paramsMap.put("video_id", mVideo.getVideo_id());
        paramsMap.put("urlmd5", mVideo.getUrlmd5());
        // the reply's collect state is the signed-in user's
        if (isLogin()) paramsMap.put("from_uid", getUserBean().getUserid());
        HttpManager.getInstance().doHttpDeal(new ApiVideoSourceDetail(new HttpOnNextListener<ResVedioSource>() {
            @Override
            public void onNext(ResVedioSource source) {
                // The title argument is left empty here, and the reply's title is set on the
                // comment fragment instead.
                mVideoplayer.setUp(source.getUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mVideoplayer.backButton.setVisibility(View.VISIBLE);
                mCbCollection.setChecked(source.isCollection());
                getVideoDetailFragment().setVideoTitle(source.getTitle());
                // the one of the ad's end and this reply that comes second starts the video
                if (isBeganPlay) {
                    startPlay();
                }
                // The flag is set after the check. Whichever of the two events comes first only
                // sets it, and the second one sees true and starts playback.
                isBeganPlay = true;
            }
        }, this, paramsMap));
    }

    @Override
    public NewAdBean getCurrentAdBean() {
        // This player has no ad bean for the current ad.
        return null;
    }

    @Override
    protected NewAdBean getBackNewAdBean() {
        // This player has no ad bean for going back either.
        return null;
    }

    @Override
    protected View getExitBannerView() {
        return mInterestDialogBanner.getBannerView();
    }

    @Override
    protected void sendComment(String content) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urlmd5", mVideo.getUrlmd5());
        // The user id is read without checking isLogin, so this code needs a signed-in user.
        paramsMap.put("from_uid", getUserBean().getUserid());
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE);
        HttpManager.getInstance().doHttpDeal(new ApiSendComment(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                toast("评论成功");
                // The comment list is reloaded so the new comment appears.
                getVideoDetailFragment().requestAdapterData(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast("评论失败");
            }
        }, this, paramsMap));
    }

    @Override
    protected void doCollectAction() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", getUserBean().getUserid());
        paramsMap.put("urlmd5", mVideo.getUrlmd5());
        // The reply is ignored here, so nothing on screen changes when the request ends.
        HttpManager.getInstance().doHttpDeal(new ApiUserCollection(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
            }
        }, this, paramsMap));
    }

    @Override
    protected void doShareDance() {
        doShareDance(mVideo.getUrlmd5(), TYPE);
    }

    @Override
    protected void onDestroy() {
        // The null check skips the destroy call when initData never created the banner.
        if (mInterestDialogBanner != null) {
            mInterestDialogBanner.destory();
        }
        super.onDestroy();
    }
}
