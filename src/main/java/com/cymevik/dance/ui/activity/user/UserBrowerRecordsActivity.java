/*
 * Places the watched-video fragment in the content area and makes the right-hand title text clear
 * that fragment's records.
 */
package com.cymevik.dance.ui.activity.user;

import com.cymevik.dance.ui.fragment.user.browerRecord.DanceVideoBrowerRecordFragment;

/**
 * The videos the user watched, with a clear action.
 */
public class UserBrowerRecordsActivity extends UserTitleActivity {
    @Override
    protected void onLogin() {
        setTitle("浏览记录");
        final DanceVideoBrowerRecordFragment fragment = new DanceVideoBrowerRecordFragment();
        getSupportFragmentManager().beginTransaction().replace(getContentLayoutId(), fragment).commitAllowingStateLoss();
        setRightText("清空");
        // The listener holds the fragment instance created here.
        mTvRight.setOnClickListener(v -> fragment.clear());
    }
}
