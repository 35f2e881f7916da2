/*
 * Keeps its own copy of the channel tabs and builds one HomeTabFragment per tab, titled with the
 * tab's title. A refresh replaces the copy and, because every page reports itself gone, makes the
 * pager rebuild all pages.
 */
package com.cymevik.dance.ui.adapter.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.ui.fragment.news.HomeTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One HomeTabFragment page per selected channel; a refresh builds the pages anew.
 */
public class VideoViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<HomeTabBean> mTabs = new ArrayList<>();

    public VideoViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void refresh(List<HomeTabBean> tabs) {
        mTabs.clear();
        // The tabs are copied into this adapter's list, so later changes to the caller's list
        // reach the pager only at the next refresh.
        mTabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the tab at that position; the state pager decides when to call
        // this.
        return HomeTabFragment.getHomeTabFragment(mTabs.get(position));
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and recreate all fragments on
        // notifyDataSetChanged, so a changed tab list never leaves old pages in place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }
}
