package com.cymevik.dance.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cymevik.dance.MyApplication;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: inflates getContentLayout(), binds the views, then runs initView and
 * initData; signs the user in on demand through checkLogin.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /** Not 1 or 2: HotDanceActivity uses those for its searches. */
    public static final int REQUEST_LOGIN = 1000;

    public interface CheckLoginCallBack {
        void loginSuccess();

        void loginFaild();
    }

    /**
     * Only one login can be pending. A second checkLogin before the result replaces the first
     * callback, which is then never called.
     */
    private CheckLoginCallBack mCheckLoginCallBack;
    private Unbinder mUnbinder;

    public abstract int getContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = createContentView();
        setContentView(rootView);
        // Binding comes after setContentView, so the views are in the window. initView and
        // initData run later and may use them.
        mUnbinder = ButterKnife.bind(this);
        initView(rootView, savedInstanceState);
        initData();
    }

    /**
     * The whole window's view; every view the bindings need must be in it.
     */
    protected View createContentView() {
        return getLayoutInflater().inflate(getContentLayout(), null);
    }

    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public MyApplication getMyApplication() {
        // The cast needs the application to be a MyApplication, or it throws ClassCastException.
        return (MyApplication) getApplication();
    }

    /**
     * The signed-in user, or null.
     */
    public UserBean getUserBean() {
        return getMyApplication().getUserBean();
    }

    public boolean isLogin() {
        return getUserBean() != null;
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the window draw under a see-through status bar.
     */
    public void setStatusBarImmersive(View titleView) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (titleView != null) {
            titleView.setFitsSystemWindows(true);
        }
    }

    /**
     * Calls loginSuccess at once when a user is signed in; otherwise opens the login screen and
     * calls loginSuccess or loginFaild when it returns.
     */
    public void checkLogin(CheckLoginCallBack callBack) {
        if (isLogin()) {
            callBack.loginSuccess();
            return;
        }
        mCheckLoginCallBack = callBack;
        // The result comes back in onActivityResult under REQUEST_LOGIN.
        startActivityForResult(new Intent(this, LoginActivityOld.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or with no pending callback, pass by untouched.
        if (requestCode == REQUEST_LOGIN && mCheckLoginCallBack != null) {
            // Cleared before the call, so a callback that calls checkLogin again can set a new
            // one.
            CheckLoginCallBack callBack = mCheckLoginCallBack;
            mCheckLoginCallBack = null;
            // Needs both RESULT_OK and a signed-in user. A login screen closed any other way
            // counts as a failure.
            if (resultCode == RESULT_OK && isLogin()) {
                callBack.loginSuccess();
            } else {
                callBack.loginFaild();
            }
        }
    }
}
