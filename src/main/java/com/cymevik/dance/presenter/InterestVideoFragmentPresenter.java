/*
 * Holds the full channel list from top/get_new_menu and splits it by each channel's selected flag
 * into the tabs shown and the ones left for the tab menu, both kept in the list's own order.
 * requestNetFromTabData fetches the list, replaces the held copy through updateAllTabs, then hands
 * the selected tabs and their titles to the interest video fragment of the owning activity. Each
 * getter builds a new list from mAllTabs, so a caller can reorder or trim what it gets without
 * changing the held state, though the tab objects themselves are shared.
 */
package com.cymevik.dance.presenter;

import com.cymevik.dance.net.api.news.ApiHomeNewsType;
import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.net.bean.news.ResHomeTabs;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the channels of the interest videos, in the user's order: those selected show as tabs,
 * the others wait in the tab menu.
 */
public class InterestVideoFragmentPresenter {
    /** The channel group asked of top/get_new_menu. */
    private static final String MENU_TYPE = "video";

    private final BaseActivity mActivity;
    /**
     * The whole channel list in server order; only updateAllTabs changes it.
     */
    private final List<HomeTabBean> mAllTabs = new ArrayList<>();

    public InterestVideoFragmentPresenter(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the list instead of merging into it; a null list leaves it empty, and both getters
     * then return empty lists.
     */
    public void updateAllTabs(List<HomeTabBean> allTabs) {
        mAllTabs.clear();
        if (allTabs != null) {
            mAllTabs.addAll(allTabs);
        }
    }

    public List<HomeTabBean> getSelectedTabs() {
        return getTabs(true);
    }

    public List<HomeTabBean> getUnSelectedTabs() {
        return getTabs(false);
    }

    /**
     * One pass keeps the server order: tabs A (selected), B, C (selected) give [A, C] for true and
     * [B] for false.
     */
    private List<HomeTabBean> getTabs(boolean selected) {
        List<HomeTabBean> tabs = new ArrayList<>();
        for (HomeTabBean tab : mAllTabs) {
            if (tab.isSelected() == selected) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    public List<String> getTabTitles() {
        return getTabTitles(getSelectedTabs());
    }

    public List<String> getTabTitles(List<HomeTabBean> tabs) {
        List<String> titles = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            titles.add(tab.getTitle());
        }
        return titles;
    }

    /**
     * The tab's place among the selected channels, found by its code; 0 when it is not there.
     */
    public int indexOfSelectedTabs(HomeTabBean tabBean) {
        List<HomeTabBean> selected = getSelectedTabs();
        for (int i = 0; i < selected.size(); i++) {
            // Matched by code rather than by object, so a tab taken from an earlier fetch still
            // finds its place.
            if (selected.get(i).getCode().equals(tabBean.getCode())) {
                return i;
            }
        }
        return 0;
    }

    public void requestNetFromTabData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", MENU_TYPE);
        HttpManager.getInstance().doHttpDeal(new ApiHomeNewsType(new HttpOnNextListener<ResHomeTabs>() {
            @Override
            public void onNext(ResHomeTabs resHomeTabs) {
                // The cast needs the presenter to have been built with an InterestVideoActivity,
                // and the fragment gets the tabs and titles in the same order.
                updateAllTabs(resHomeTabs.getList());
                ((InterestVideoActivity) mActivity).getInterestVideoFragment().updateTabs(getSelectedTabs(), getTabTitles(getSelectedTabs()));
            }
        }, mActivity, paramsMap));
    }
}
