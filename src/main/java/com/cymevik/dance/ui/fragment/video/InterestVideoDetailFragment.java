package com.cymevik.dance.ui.fragment.video;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.video.ApiVideoComment;
import com.cymevik.dance.net.bean.video.ResVideoComment;
import com.cymevik.dance.presenter.ads.baidu.banner._20_3.InterestVideoBanner;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

/**
 * Under an interest video: its title, a Baidu banner and its comments, a page at a time.
 */
public class InterestVideoDetailFragment extends BaseVideoDetailFragment {
    private static final String URLMD5 = "urlmd5";
    private static final String VIDEO_TITLE = "videoTitle";

    private String mUrlmd5;
    private int mPage = 1;
    private BaseQuickAdapter<ResVideoComment.DataBean, BaseViewHolder> mAdapter;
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
            mAdapter = new BaseQuickAdapter<ResVideoComment.DataBean, BaseViewHolder>(R.layout.item_video_comment, null) {
                @Override
                protected void convert(BaseViewHolder helper, ResVideoComment.DataBean item) {
                    ImageUtils.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_comment_avatar));
                    helper.setText(R.id.tv_comment_name, item.getNickname())
                            .setText(R.id.tv_comment_content, item.getContent())
                            .setText(R.id.tv_comment_time, item.getAddtime());
                }
            };
        }
        return mAdapter;
    }

    @Override
    public void requestAdapterData(boolean isFirst) {
        requestComments(1);
    }

    @Override
    public void requestNextAdapterData() {
        requestComments(mPage + 1);
    }

    private void requestComments(final int page) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urlmd5", mUrlmd5);
        paramsMap.put(ApiVideoComment.PAGE_NUM, String.valueOf(page));
        HttpManager.getInstance().doHttpDeal(new ApiVideoComment(new HttpOnNextListener<List<ResVideoComment.DataBean>>() {
            @Override
            public void onNext(List<ResVideoComment.DataBean> comments) {
                if (page == 1) {
                    mAdapter.replaceData(comments);
                } else {
                    mAdapter.addData(comments);
                }
                // an empty page is asked for again on the next scroll
                if (page == 1 || !comments.isEmpty()) mPage = page;
                mRlRefreshLayout.refreshComplete();
                mRlRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                mRlRefreshLayout.refreshComplete();
                mRlRefreshLayout.loadMoreComplete();
            }
        }, getBaseActivity(), paramsMap));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInterestVideoBanner.destory();
    }
}
