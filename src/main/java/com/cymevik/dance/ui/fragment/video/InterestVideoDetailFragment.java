/*
 * Supplies the interest-video part of the detail screen on top of BaseVideoDetailFragment's
 * paging. Comments are keyed by the url md5 from its arguments, and a banner goes into the base
 * layout's banner frame in initView and is destroyed with the view. Unlike the dance variant, its
 * comment adapter gets no like listener.
 */
package com.cymevik.dance.ui.fragment.video;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.net.api.video.ApiVideoComment;
import com.cymevik.dance.net.bean.video.ResVideoComment;
import com.cymevik.dance.presenter.ads.baidu.banner._20_3.InterestVideoBanner;
import com.cymevik.dance.ui.adapter.CommentAdapter;
import com.zhxu.library.http.HttpManager;

import java.util.HashMap;

/**
 * Under an interest video: its title, a Baidu banner and its comments, a page at a time.
 */
public class InterestVideoDetailFragment extends BaseVideoDetailFragment {
    /**
     * Argument keys, read back in onCreate.
     */
    private static final String URLMD5 = "urlmd5";
    private static final String VIDEO_TITLE = "videoTitle";

    private String mUrlmd5;
    private CommentAdapter<ResVideoComment.DataBean> mAdapter;
    private InterestVideoBanner mInterestVideoBanner;

    public static InterestVideoDetailFragment getFragment(String urlmd5, String videoTitle) {
        Bundle args = new Bundle();
        args.putString(URLMD5, urlmd5);
        args.putString(VIDEO_TITLE, videoTitle);
        InterestVideoDetailFragment fragment = new InterestVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be made through getFragment; otherwise getArguments is null.
        mUrlmd5 = getArguments().getString(URLMD5);
        // the video's source may have come before this fragment was created
        if (mVideoTitle == null) mVideoTitle = getArguments().getString(VIDEO_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        mInterestVideoBanner = new InterestVideoBanner(getActivity());
        mFlBannerContainer.addView(mInterestVideoBanner.getBannerView());
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (mAdapter == null) {
            // Created once, so the replies that getPageListener handles land in the list's own
            // adapter.
            mAdapter = new CommentAdapter<>(null);
        }
        return mAdapter;
    }

    @Override
    protected void requestPage(int page) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urlmd5", mUrlmd5);
        // Page numbers start at 1: the base class asks for 1 on load and on refresh, and for the
        // last kept page plus one on load-more.
        paramsMap.put(ApiVideoComment.PAGE_NUM, String.valueOf(page));
        HttpManager.getInstance().doHttpDeal(new ApiVideoComment(getPageListener(page, mAdapter), getBaseActivity(), paramsMap));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInterestVideoBanner.destory();
    }
}
