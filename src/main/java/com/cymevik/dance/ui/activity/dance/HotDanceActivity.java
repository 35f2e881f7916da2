/*
 * Shows one hot-dance section chosen by a JumpBean carried in the Intent: its title, its search
 * label, a HotDanceFragment subclass created by reflection, and a request code. Tapping the search
 * row opens the team or the music search screen for a result under that code. onActivityResult
 * then puts the returned items into the fragment's adapter and turns off load-more. initGdtBanner
 * fills the ad container with either a configured image ad or a GDTBannerView, which onDestroy
 * releases.
 */
package com.cymevik.dance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.activity.dance.search.MusicDanceSearchActivity;
import com.cymevik.dance.ui.activity.dance.search.TeamDanceSearchActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomBanner20_3Bean;
import com.cymevik.dance.ui.fragment.dance.home.HotDanceFragment;
import com.cymevik.dance.ui.view.ads.GDTBannerView;
import com.cymevik.dance.utils.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门舞蹈专区 Activity
 */
public class HotDanceActivity extends BaseTitleActivity {
    /**
     * Extra key under which getIntent stores the JumpBean that initView reads back.
     */
    public static final String JUMP_BEAN = "jumpBean";

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_hot_dance;
    }

    @BindView(R.id.tv_search_text)
    TextView mTvSearchText;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.fl_hot)
    FrameLayout mFlHot;
    @BindView(R.id.fl_ad_container)
    FrameLayout mAdContainer;

    /**
     * Created in initView and used again by onActivityResult to replace the list data.
     */
    private HotDanceFragment mBaseFragment;
    private JumpBean mJumpBean;
    private GDTBannerView mGdtBannerView;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        setStatusBarImmersive(null);
        setBackText("");
        // JUMP_BEAN must be present: every field access below dereferences mJumpBean without a null
        // check.
        mJumpBean = (JumpBean) getIntent().getSerializableExtra(JUMP_BEAN);
        mBaseFragment = null;
        try {
            // Needs an accessible no-argument constructor on the fragment class; on failure the
            // exception is only printed and mBaseFragment stays null.
            mBaseFragment = (HotDanceFragment) mJumpBean.fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        setTitle(mJumpBean.title);
        // The search row's label comes from the bean.
        mTvSearchText.setText(mJumpBean.searchText);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_hot, mBaseFragment).commitAllowingStateLoss();

        // 初始化广告
        initGdtBanner();


    }

    private void initGdtBanner(){
        NewAdBean newAdBean = getMyApplication().getNewAdBean("15");
        // Same choice as in AllDanceVideoActivity: with no ad bean under key "15", a GDTBannerView
        // is initialized and added; otherwise an image ad is built from the bean's URL and image
        // URL.
        if (newAdBean == null) {
            mGdtBannerView = new GDTBannerView(this);
            mGdtBannerView.init();
            mAdContainer.addView(mGdtBannerView);
        } else {
            CustomBanner20_3Bean customBanner20_3Bean = new CustomBanner20_3Bean("", newAdBean.getUrl(), 0, "", "", newAdBean.getImgurl());

            View inflateView = View.inflate(HotDanceActivity.this, R.layout.item_customer_ad1, null);
            mAdContainer.addView(inflateView);

            ImageView view = inflateView.findViewById(R.id.iv_ad_banner);
            ImageUtils.loadImage(HotDanceActivity.this, customBanner20_3Bean.getImgurl(), view);
            inflateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image ad opens its URL in WebHelperActivity.
                    startActivity(WebHelperActivity.getIntent(HotDanceActivity.this, customBanner20_3Bean.getUrl(), "", false));
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGdtBannerView is set only in the branch without an ad bean, hence the null check.
        if(mGdtBannerView != null){
            mGdtBannerView.desory();
        }
    }

    @OnClick(R.id.ll_search)
    public void onClickSearch() {
        Intent intent = null;
        // Any code other than REQUEST_TEAM_SEARCH (1), including REQUEST_MUSIC_SEARCH (2), opens
        // the music search. The same code goes to startActivityForResult, so onActivityResult
        // accepts the reply.
        if (mJumpBean.requestCode == REQUEST_TEAM_SEARCH) {
            intent = new Intent(this, TeamDanceSearchActivity.class);
        } else {
            intent = new Intent(this, MusicDanceSearchActivity.class);
        }
        startActivityForResult(intent, mJumpBean.requestCode);
    }

    public static Intent getIntent(Context context, JumpBean jumpBean) {
        Intent intent = new Intent(context, HotDanceActivity.class);
        intent.putExtra(JUMP_BEAN, jumpBean);
        return intent;
    }

    /**
     * Request codes stored in JumpBean.requestCode; SEARCH_RESPONSE_DATA is the result Intent's
     * extra key that onActivityResult reads the item list from.
     */
    public static final int REQUEST_MUSIC_SEARCH = 2;
    public static final int REQUEST_TEAM_SEARCH = 1;
    public static final String SEARCH_RESPONSE_DATA = "responseData";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC_SEARCH || requestCode == REQUEST_TEAM_SEARCH) {
            if (resultCode == RESULT_OK) {
                // A reply with RESULT_OK from either search code replaces the list; a missing list
                // yields an empty one, which clears the screen.
                ArrayList<MultiItemEntity> list = (ArrayList<MultiItemEntity>) data.getSerializableExtra(SEARCH_RESPONSE_DATA);
                ArrayList<MultiItemEntity> danceBeans = new ArrayList<>();
                if (list != null) {
                    for (MultiItemEntity danceBean : list
                            ) {
                        danceBeans.add(danceBean);
                    }
                }
                mBaseFragment.getHotDanceAdapter().replaceData(danceBeans);
                // Load-more is switched off once the data has been replaced with search results.
                mBaseFragment.getEasyRefreshLayout().setLoadMoreModel(LoadModel.NONE);
            }
        }
    }


    /**
     * Serializable so it can travel as an Intent extra, since Class is itself Serializable.
     * fragmentClass must name a HotDanceFragment subclass, and requestCode picks both the search
     * screen and the result code.
     */
    public static class JumpBean implements Serializable {
        public JumpBean(String title, String searchText, Class fragmentClass, int requestCode) {
            this.title = title;
            this.searchText = searchText;
            this.fragmentClass = fragmentClass;
            this.requestCode = requestCode;
        }

        public String title;
        public String searchText;
        public Class fragmentClass;
        public int requestCode;
    }
}
