package com.cymevik.dance.ui.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;

import java.util.HashMap;

/**
 * A titled screen of the signed-in user: it signs the user in first (closing when that fails),
 * then runs onLogin.
 */
public abstract class UserTitleActivity extends BaseTitleActivity {
    /**
     * Runs only after checkLogin succeeded, so subclasses may read getUserBean() here and later.
     */
    protected abstract void onLogin();

    @Override
    protected void initData() {
        super.initData();
        checkLogin(new CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                onLogin();
            }

            @Override
            public void loginFaild() {
                // A failed sign-in closes the screen, and onLogin never runs.
                finish();
            }
        });
    }

    /**
     * A request map that names the user.
     */
    protected HashMap<String, String> userParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // getUserBean() must hold a user, so call this only from onLogin or later.
        paramsMap.put("from_uid", getUserBean().getUserid());
        return paramsMap;
    }

    /**
     * Shows the adapter's rows in the screen's rv_list, one under another.
     */
    protected RecyclerView showList(RecyclerView.Adapter<?> adapter) {
        RecyclerView rvList = findViewById(R.id.rv_list);
        // Each call sets a fresh LinearLayoutManager on the same rv_list.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        return rvList;
    }
}
