/*
 * Search screen that opens a separate video-listing activity for a submitted keyword instead of
 * returning data to its caller. Its search body is a DanceSearchFragment built with the type value
 * "1".
 */
package com.cymevik.dance.ui.activity.dance.search;

import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.DanceSearchActivity;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.fragment.dance.DanceSearchFragment;
import com.cymevik.dance.ui.fragment.dance.videos.AllSearchVideoFragment;

public class AllDanceSearchActivity extends DanceSearchActivity {

    @Override
    public void doSearchAction(String searchKey) {
        // The same keyword is passed twice to getIntent, as both the second argument and the last
        // argument.
        startActivity(AllDanceVideoActivity.getIntent(this, searchKey, AllSearchVideoFragment.class, searchKey));
    }

    @Override
    public BaseFragment getSearchContentFragment() {
        return DanceSearchFragment.getDanceSearchFragment("1");
    }
}
