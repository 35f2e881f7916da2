/*
 * Hosts one reusable video-list screen. A caller builds an Intent that names a DanceVideoFragment
 * subclass, with optional Serializable data and an optional title. initView reads these back,
 * creates the fragment by reflection and places it in fl_video_container. initData then fills
 * fl_ad_container with either a configured image ad or a VideoListBanner, and onDestroy releases
 * that banner.
 */
package com.cymevik.dance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.presenter.ads.baidu.banner._20_3.VideoListBanner;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.activity.dance.search.AllDanceSearchActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomBanner20_3Bean;
import com.cymevik.dance.ui.fragment.dance.videos.DanceVideoFragment;
import com.cymevik.dance.utils.ImageUtils;

import java.io.Serializable;

/**
 * 所有舞蹈视频 相关Activity，复用
 */
public class AllDanceVideoActivity extends BaseTitleActivity {

    /**
     * Intent extra keys shared by the getIntent factories and initView; VIDEO_CONTAINER_FRAGMENT
     * carries a Class object, which is Serializable.
     */
    public static final String VIDEO_CONTAINER_FRAGMENT = "container_fragment";
    public static final String VIDEO_DATA = "user";
    public static final String TITLE = "title";
    @BindView(R.id.fl_ad_container)
    FrameLayout mFlAdContainer;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_all_dance_video;
    }

    public static Intent getIntent(Context context, Serializable dataBean, Class<? extends DanceVideoFragment> videoFragment, String title) {
        Intent intent = new Intent(context, AllDanceVideoActivity.class);
        intent.putExtra(VIDEO_DATA, dataBean);
        intent.putExtra(VIDEO_CONTAINER_FRAGMENT, videoFragment);
        intent.putExtra(TITLE, title);
        return intent;
    }

    /**
     * This variant leaves VIDEO_DATA absent, so initView reads null for it and skips setArguments.
     */
    public static Intent getIntent(Context context, Class<? extends DanceVideoFragment> videoFragment, String title) {
        Intent intent = new Intent(context, AllDanceVideoActivity.class);
        intent.putExtra(VIDEO_CONTAINER_FRAGMENT, videoFragment);
        intent.putExtra(TITLE, title);
        return intent;
    }

    /**
     * Set only when no ad bean is configured under key "15"; otherwise it stays null and onDestroy
     * skips it.
     */
    private VideoListBanner mVideoListBanner;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // This is the default title, replaced below when the intent carries a non-empty TITLE;
        // TextUtils.isEmpty treats null and "" alike.
        setTitle("全部视频");
        setBackText("");
        setRightText("");
        // The right text view opens AllDanceSearchActivity whatever fragment type is hosted.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllDanceVideoActivity.this, AllDanceSearchActivity.class));
            }
        });
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Serializable dataBean = getIntent().getSerializableExtra(VIDEO_DATA);
        // If VIDEO_CONTAINER_FRAGMENT is missing, fragmentClass is null and newInstance throws a
        // NullPointerException that is not caught below.
        Class fragmentClass = (Class) getIntent().getSerializableExtra(VIDEO_CONTAINER_FRAGMENT);
        DanceVideoFragment videoFragment = null;
        try {
            // Reflection needs an accessible no-argument constructor; if it fails, the exception
            // is only printed and videoFragment stays null.
            videoFragment = (DanceVideoFragment) fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (dataBean != null) {
            // This is DanceVideoFragment's own setArguments overload, which takes the Serializable
            // directly rather than a Bundle.
            videoFragment.setArguments(dataBean);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of that change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_container, videoFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();

        // When an ad bean is configured, a plain image ad built from the bean's URL and image URL
        // is shown instead of the VideoListBanner.
        NewAdBean newAdBean = getMyApplication().getNewAdBean("15");
        if (newAdBean == null) {
            mVideoListBanner = new VideoListBanner(this);
            View bannerView = mVideoListBanner.getBannerView();
            // getBannerView may return null, in which case the container stays empty.
            if (bannerView != null) {
                mFlAdContainer.addView(bannerView);
            }
        } else {
            // Only the URL and image URL are used from this bean; the other constructor arguments
            // are empty strings or zero.
            CustomBanner20_3Bean customBanner20_3Bean = new CustomBanner20_3Bean("", newAdBean.getUrl(), 0, "", "", newAdBean.getImgurl());

            View inflateView = View.inflate(AllDanceVideoActivity.this, R.layout.item_customer_ad1, null);
            mFlAdContainer.addView(inflateView);

            ImageView view = inflateView.findViewById(R.id.iv_ad_banner);
            ImageUtils.loadImage(AllDanceVideoActivity.this, customBanner20_3Bean.getImgurl(), view);
            inflateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ad opens its URL in WebHelperActivity.
                    startActivity(WebHelperActivity.getIntent(AllDanceVideoActivity.this, customBanner20_3Bean.getUrl(), "", false));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the custom-ad branch, where no VideoListBanner is created.
        if (mVideoListBanner != null) {
            mVideoListBanner.destory();
        }
        super.onDestroy();
    }
}
