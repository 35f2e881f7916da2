/*
 * Gives the app's fragments a fixed setup order and shortcuts to the host BaseActivity for the
 * user, login checks and toasts. onCreateView keeps the container so that getContentView can
 * inflate against it, and the view bindings are released again when the view is destroyed.
 */
package com.cymevik.dance.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cymevik.dance.MyApplication;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.ui.activity.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: builds getContentView(), binds it, then runs initView and
 * initData.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    /**
     * Set only in onCreateView; inflatLayout called before then inflates with a null parent.
     */
    private ViewGroup mContainer;

    protected abstract View getContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = container;
        View rootView = getContentView();
        // Binding comes before initView and initData, so subclasses can use their bound views in
        // both hooks.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        // Both hooks run on every view creation, so a fragment whose view is rebuilt requests its
        // data again.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so a repeated onDestroyView does not unbind twice.
            mUnbinder = null;
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public View inflatLayout(int layoutId) {
        // Passing the container with attach set to false gives the root the container's layout
        // params without adding it; the fragment manager adds the returned view itself.
        return LayoutInflater.from(getActivity()).inflate(layoutId, mContainer, false);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public MyApplication getMyApplication() {
        return getBaseActivity().getMyApplication();
    }

    public UserBean getUserBean() {
        return getBaseActivity().getUserBean();
    }

    public boolean isLogin() {
        // Signed in means only that the host holds a non-null UserBean.
        return getUserBean() != null;
    }

    public void checkLogin(BaseActivity.CheckLoginCallBack callBack) {
        getBaseActivity().checkLogin(callBack);
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
