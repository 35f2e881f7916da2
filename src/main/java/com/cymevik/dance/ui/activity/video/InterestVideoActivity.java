/*
 * Hosts the interest video fragment under a title bar with empty back text and a fixed title, and
 * lets back close that fragment's menu before leaving.
 */
package com.cymevik.dance.ui.activity.video;

import android.os.Bundle;
import android.view.View;

import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.fragment.video.InteresterVideoFragment;

public class InterestVideoActivity extends BaseTitleActivity {
    private InteresterVideoFragment mInteresterVideoFragment;

    @Override protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setBackText("");
        setTitle("趣味视频");
        mInteresterVideoFragment = new InteresterVideoFragment();
        // The fragment goes into the container id that the base title activity reports for its
        // content.
        getSupportFragmentManager().beginTransaction().replace(getContentLayoutId(), mInteresterVideoFragment).commitAllowingStateLoss();
    }

    @Override protected void initData() {
        super.initData();

    }
    /**
     * Back closes an open tab menu first.
     */
    @Override public void onBackPressed() {
        // The null check covers a back press that arrives before initView has created the
        // fragment.
        if (mInteresterVideoFragment != null && mInteresterVideoFragment.isMenuOpen()) {
            mInteresterVideoFragment.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    public InteresterVideoFragment getInterestVideoFragment() {
        return mInteresterVideoFragment;
    }
}
