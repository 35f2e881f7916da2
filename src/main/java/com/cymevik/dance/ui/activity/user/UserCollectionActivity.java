/*
 * Shows the user's collected videos by placing a new collection fragment in the content area when
 * onLogin runs.
 */
package com.cymevik.dance.ui.activity.user;

import com.cymevik.dance.ui.fragment.user.collection.UserDanceCollectionFragment;

/**
 * The videos the user collected.
 */
public class UserCollectionActivity extends UserTitleActivity {
    @Override
    protected void onLogin() {
        setTitle("我的收藏");
        getSupportFragmentManager().beginTransaction().replace(getContentLayoutId(), new UserDanceCollectionFragment()).commitAllowingStateLoss();
    }
}
