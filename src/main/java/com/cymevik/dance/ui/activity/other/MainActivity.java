/*
 * Hosts the app's two tabs in a FragmentTabHost that places their fragments in fl_main_content. An
 * intent picks the shown tab, both at launch and when the running activity is handed a new intent.
 * The host is built once in initView, and selectTab, onNewIntent and getTabhost all rely on that
 * having run.
 */
package com.cymevik.dance.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.cymevik.dance.ui.fragment.dance.home.DanceFragment;
import com.cymevik.dance.ui.fragment.user.UserFragment;

/**
 * The launcher: a tab host over the app's tabs; the int extra "tabIndex" selects a tab.
 */
public class MainActivity extends BaseActivity {
    public static final String TAB_INDEX = "tabIndex";

    private FragmentTabHost mTabHost;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The tab host must carry the framework id android.R.id.tabhost, and setup must run before
        // any addTab.
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_main_content);
        addTab("home", "首页", DanceFragment.class);
        addTab("mine", "我的", UserFragment.class);
        // With no tabIndex extra, the host stays on the first tab added, home.
        selectTab(getIntent());
    }

    /**
     * Adds a tab after the others, its fragment under the tag.
     */
    private void addTab(String tag, String label, Class<?> fragment) {
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(label), fragment, null);
    }

    public void newsStartTaskActivity() {
        startActivity(new Intent(this, UserTaskActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * Tabs are indexed in the order they were added: 0 is home and 1 is mine. The default of 0 is
     * never used, because the extra is checked first.
     */
    private void selectTab(Intent intent) {
        if (intent.hasExtra(TAB_INDEX)) {
            mTabHost.setCurrentTab(intent.getIntExtra(TAB_INDEX, 0));
        }
    }

    public FragmentTabHost getTabhost() {
        return mTabHost;
    }
}
