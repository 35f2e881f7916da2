/*
 * Supplies the dance-video part of the detail screen; BaseVideoDetailFragment drives the paging.
 * This class adds the video id from its arguments, a banner in the base layout's banner frame and
 * a comment adapter whose like action posts to the server. Each requested page sends the video id
 * and the page number, and the reply goes through the base class's page listener. The banner is
 * made in initView and destroyed in onDestroyView, so there is one banner for each view that is
 * built.
 */
package com.cymevik.dance.ui.fragment.dance.videoDetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.model.bean.NewsCommentBean;
import com.cymevik.dance.net.api.dance.ApiDanceCommentDoLike;
import com.cymevik.dance.net.api.dance.ApiDanceVideoCommentList;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.presenter.ads.baidu.banner._20_3.GCWDetailBanner;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.adapter.CommentAdapter;
import com.cymevik.dance.ui.fragment.video.BaseVideoDetailFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

/**
 * Under the dance video: its title, a Baidu banner and its comments, a page at a time; a comment
 * can be liked once the user is signed in.
 */
public class DanceVideoDetailFragment extends BaseVideoDetailFragment {
    /**
     * Argument keys shared by getFragment and onCreate.
     */
    private static final String VIDEO_ID = "videoId";
    private static final String VIDEO_TITLE = "videoTitle";

    private String mVideoId;
    private CommentAdapter<NewsCommentBean> mAdapter;
    private GCWDetailBanner mGCWDetailBanner;

    /**
     * Build through this factory so that onCreate finds its arguments, which the system keeps when
     * it recreates the fragment.
     */
    public static DanceVideoDetailFragment getFragment(String videoId, String videoTitle) {
        Bundle args = new Bundle();
        args.putString(VIDEO_ID, videoId);
        args.putString(VIDEO_TITLE, videoTitle);
        DanceVideoDetailFragment fragment = new DanceVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment came from getFragment, and this line would then
        // throw.
        mVideoId = getArguments().getString(VIDEO_ID);
        // the video's details may have come before this fragment was created
        if (mVideoTitle == null) mVideoTitle = getArguments().getString(VIDEO_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        mGCWDetailBanner = new GCWDetailBanner(getActivity());
        mFlBannerContainer.addView(mGCWDetailBanner.getBannerView());
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created once and reused, so requestPage, which runs after initView has called this,
        // always fills the adapter that the list shows.
        if (mAdapter == null) {
            mAdapter = new CommentAdapter<>(new CommentAdapter.OnLikeListener<NewsCommentBean>() {
                @Override
                public void onLike(NewsCommentBean comment) {
                    doLike(comment);
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void requestPage(int page) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("videoid", mVideoId);
        // The page number goes as text: page 3 is sent as "3".
        paramsMap.put(ApiDanceVideoCommentList.PAGE_NUM, String.valueOf(page));
        HttpManager.getInstance().doHttpDeal(new ApiDanceVideoCommentList(getPageListener(page, mAdapter), getBaseActivity(), paramsMap));
    }

    private void doLike(final NewsCommentBean comment) {
        // The like request is sent only from loginSuccess; if sign-in fails, nothing is sent.
        checkLogin(new BaseActivity.CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("from_uid", getUserBean().getUserid());
                paramsMap.put("comment_id", comment.getId());
                HttpManager.getInstance().doHttpDeal(new ApiDanceCommentDoLike(new HttpOnNextListener<ResEmpty>() {
                    @Override
                    public void onNext(ResEmpty resEmpty) {
                        // The count is raised locally by one instead of being reloaded, and
                        // notifyDataSetChanged redraws every row; on failure only the error
                        // message is shown.
                        comment.setLikecount(comment.getLikecount() + 1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                }, getBaseActivity(), paramsMap));
            }

            @Override
            public void loginFaild() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGCWDetailBanner.destory();
    }
}
