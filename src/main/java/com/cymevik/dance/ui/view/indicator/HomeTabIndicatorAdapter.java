/*
 * Supplies a MagicIndicator navigator with titles from its own copy of a list of strings, making
 * one plain title view per string. A tap on a title moves the ViewPager to the page with the same
 * index, so the list's order must match the pager's page order. refreshData replaces the whole
 * list and tells the navigator to rebuild its titles.
 */
package com.cymevik.dance.ui.view.indicator;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cymevik.dance.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel titles over the pager; a tap on a title shows its page.
 */
public class HomeTabIndicatorAdapter extends CommonNavigatorAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final ViewPager mViewPager;

    public HomeTabIndicatorAdapter(List<String> titles, Context context, ViewPager viewPager) {
        mViewPager = viewPager;
        // A null list leaves the adapter empty with a count of zero. The titles are copied, so
        // later changes to the caller's list show only after refreshData.
        if (titles != null) {
            mTitles.addAll(titles);
        }
    }

    public void refreshData(List<String> titles) {
        mTitles.clear();
        // titles must not be null here: addAll throws on null, and by then the old titles are
        // already cleared.
        mTitles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(mTitles.get(index));
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_dark));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
