/*
 * Shows a tabbed video screen: a ViewPager of tab pages under a MagicIndicator title strip, a
 * channel menu inside a vertical drawer, and a floating ad view. initView builds the presenter,
 * pager, indicator, menu callbacks and float view, and initData then fills the tabs from the list
 * saved in SharedPreferences or asks the presenter to fetch them. The presenter holds the full tab
 * list and gives back the selected tabs, unselected tabs and titles; after a menu edit the
 * fragment pushes these to both adapters and saves the full list. Closing the drawer brings the
 * menu up (onClickAdd) and opening it puts the menu away, so isMenuOpen reports isClose().
 */
package com.cymevik.dance.ui.fragment.video;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.presenter.InterestVideoFragmentPresenter;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.adapter.menu.NewAdapter;
import com.cymevik.dance.ui.adapter.video.VideoViewPagerAdapter;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.view.TabMenuView;
import com.cymevik.dance.ui.view.VeticalDrawerLayout;
import com.cymevik.dance.ui.view.ads.TAFloatView;
import com.cymevik.dance.ui.view.indicator.HomeTabIndicatorAdapter;
import com.cymevik.dance.utils.ImageUtils;
import com.cymevik.dance.utils.SharedPreferencesUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class InteresterVideoFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    @BindView(R.id.tmv_tab_menu)
    TabMenuView mTmvTabMenu;
    @BindView(R.id.vdl_layout)
    VeticalDrawerLayout mVdlLayout;
    @BindView(R.id.fl_float_icon_container)
    FrameLayout mFlFloatIconContainer;
    private VideoViewPagerAdapter mHomeViewPagerAdapter;
    private HomeTabIndicatorAdapter mHomeTabIndicatorAdapter;
    private InterestVideoFragmentPresenter mPresenter;
    /**
     * Set only when the third-party float layout is inflated; load() runs right after lookup.
     */
    public TAFloatView mTMAwView;

    @Override
    protected void initView() {
        super.initView();
        // The cast needs the hosting activity to be a BaseActivity, otherwise it throws
        // ClassCastException.
        mPresenter = new InterestVideoFragmentPresenter((BaseActivity) getActivity());
        // The pager is set up before the indicator because the indicator adapter and
        // ViewPagerHelper.bind both take mVpViewpager.
        initViewPager();
        initIndicator();
        initTabMenu();

        initFloatButton();
    }

    @Override
    protected View getContentView() {
        return inflatLayout(R.layout.fragment_interest_video);
    }

    private void initFloatButton() {
        mFlFloatIconContainer.addView(getFloatView());
    }

    private View getFloatView() {
        // Final so the click listener below can read the ad's url and title.
        final NewAdBean newAdBean;
        View floatView;
        if (isCustom()) {
            newAdBean = getMyApplication().getNewAdBean("6");
            floatView = View.inflate(getBaseActivity(), R.layout.layout_float_ad, null);
            ImageView floatAd = floatView.findViewById(R.id.iv_float);
            ImageUtils.loadImage(this, newAdBean.getImgurl(), floatAd);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WebHelperActivity.getIntent(getBaseActivity(), newAdBean.getUrl(), newAdBean.getTitle(), false));
                }
            });
        } else {
            floatView = View.inflate(getBaseActivity(), R.layout.layout_float_ta, null);
            mTMAwView = floatView.findViewById(R.id.TMAw1);
            mTMAwView.load();
        }
        return floatView;
    }

    private boolean isCustom() {
        return false;
    }

    private void initTabMenu() {
        mTmvTabMenu.setOnEditListener(new NewAdapter.onEditListener() {
            @Override
            public void onEdit(boolean isEdit) {
                if (isEdit) {
                    mVdlLayout.setCanTouch(false);
                } else {
                    mVdlLayout.setCanTouch(true);
                }
            }
        });
        mTmvTabMenu.setOnTabMenuChangeListener(new TabMenuView.OnTabMenuViewChangeListener() {
            @Override
            public void onClickClose(List<HomeTabBean> allTabBean, boolean isUpdate) {
                // Every close puts the menu away; the pager and indicator are rebuilt and the list
                // saved only when the selection changed.
                mVdlLayout.open();
                if (isUpdate) {
                    // updateAllTabs must come first, since getSelectedTabs and getTabTitles read
                    // the list it sets.
                    mPresenter.updateAllTabs(allTabBean);
                    mHomeViewPagerAdapter.refresh(mPresenter.getSelectedTabs());
                    mHomeTabIndicatorAdapter.refreshData(mPresenter.getTabTitles());
                    // After a rebuild the old position may point at another tab or past the end,
                    // so the pager returns to the first tab.
                    mVpViewpager.setCurrentItem(0);
                    SharedPreferencesUtils.getInstance(getActivity()).setVideoTabMenu(allTabBean);
                }
            }

            @Override
            public void onClickMyChannel(HomeTabBean tabBean, List<HomeTabBean> allTabBean, boolean isUpdate) {
                mVdlLayout.open();
                if (isUpdate) {
                    mPresenter.updateAllTabs(allTabBean);
                    mHomeViewPagerAdapter.refresh(mPresenter.getSelectedTabs());
                    mHomeTabIndicatorAdapter.refreshData(mPresenter.getTabTitles());
                    // The index is looked up after updateAllTabs so it matches the rebuilt pager;
                    // with no update the current order is used.
                    mVpViewpager.setCurrentItem(mPresenter.indexOfSelectedTabs(tabBean));
                } else {
                    mVpViewpager.setCurrentItem(mPresenter.indexOfSelectedTabs(tabBean));
                }
                // Saved on both paths, unlike onClickClose, which saves only when isUpdate is
                // true.
                SharedPreferencesUtils.getInstance(getActivity()).setVideoTabMenu(allTabBean);
            }
        });
    }

    private void initViewPager() {
        //设置适配器
        mHomeViewPagerAdapter = new VideoViewPagerAdapter(getChildFragmentManager());
        mVpViewpager.setAdapter(mHomeViewPagerAdapter);
    }

    private void initIndicator() {
        //magicIndicator
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.8f);    //控制内容区域停靠的位置
        // Starts with no titles; refreshData in updateTabs or the menu callbacks fills them in.
        mHomeTabIndicatorAdapter = new HomeTabIndicatorAdapter(null, getActivity(), mVpViewpager);
        commonNavigator.setAdapter(mHomeTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected title in step with pager scrolling and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    @OnClick(R.id.iv_add)
    public void onClickAdd() {
        // The menu is filled from the presenter just before it is shown, so it reflects the
        // current selection.
        mTmvTabMenu.refreshList(mPresenter.getSelectedTabs(), mPresenter.getUnSelectedTabs());
        mVdlLayout.close();
    }

    @Override
    protected void initData() {
        super.initData();
        List<HomeTabBean> tabMenu = SharedPreferencesUtils.getInstance(getActivity()).getVideoTabMenu();
        // A saved list is used without a network call; null means nothing has been saved yet.
        if (tabMenu != null) {
            mPresenter.updateAllTabs(tabMenu);
            updateTabs(mPresenter.getSelectedTabs(), mPresenter.getTabTitles(mPresenter.getSelectedTabs()));
        } else {
            mPresenter.requestNetFromTabData();
        }
    }

    /**
     * selectedTabs and tabTitles must be in the same order so title i labels page i.
     */
    public void updateTabs(List<HomeTabBean> selectedTabs, List<String> tabTitles) {
        mHomeViewPagerAdapter.refresh(selectedTabs);
        mHomeTabIndicatorAdapter.refreshData(tabTitles);
    }

    /**
     * True when the drawer is closed, which is the state in which the channel menu is showing.
     */
    public boolean isMenuOpen() {
        return mVdlLayout.isClose();
    }

    /**
     * Opening the drawer is what hides the channel menu.
     */
    public void closeMenu() {
        mVdlLayout.open();
    }
}
