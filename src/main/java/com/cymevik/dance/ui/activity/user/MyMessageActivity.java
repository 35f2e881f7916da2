package com.cymevik.dance.ui.activity.user;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;

/**
 * The user's messages; there is no message service, so it shows its empty state.
 */
public class MyMessageActivity extends BaseTitleActivity {
    /**
     * Always shows the empty layout; only the title is set.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("我的消息");
    }
}
