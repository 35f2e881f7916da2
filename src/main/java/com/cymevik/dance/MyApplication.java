package com.cymevik.dance;

import ad.AdEnvironment;

import android.app.Application;
import android.content.SharedPreferences;

import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.api.ApiNewAdList;
import com.google.gson.Gson;
import cn.sharesdk.framework.ShareSDK;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app: holds the signed-in user (kept across starts) and the app's own ads by slot key.
 */
public class MyApplication extends Application {
    private static final String PREFS = "user";
    private static final String KEY_USER = "user";
    private static MyApplication sInstance;

    private final HashMap<String, NewAdBean> mNewAdBeans = new HashMap<>();
    /** Null once the ad list has been answered; until then, what waits for it. */
    private List<Runnable> mNewAdsWaiting = new ArrayList<>();
    private UserBean mUserBean;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        sInstance = this;
        AdEnvironment.init(this);
        ShareSDK.initSDK(this);
        // A missing key leaves mUserBean null, which getUserBean reports as signed out; the prefs
        // name and key must match updateUser.
        String saved = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_USER, null);
        if (saved != null) {
            mUserBean = new Gson().fromJson(saved, UserBean.class);
        }
        // Runs last, so every afterNewAds call made before an answer queues instead of running
        // early.
        loadNewAds();
    }

    private void loadNewAds() {
        HttpManager.getInstance().doHttpDeal(new ApiNewAdList(new HttpOnNextListener<List<NewAdBean>>() {
            @Override
            public void onNext(List<NewAdBean> newAdBeans) {
                // Cleared first, so a slot missing from the new list keeps no ad from before.
                mNewAdBeans.clear();
                if (newAdBeans != null) {
                    for (NewAdBean newAdBean : newAdBeans) {
                        // Two ads with the same key keep only the later one.
                        mNewAdBeans.put(newAdBean.getKey(), newAdBean);
                    }
                }
                newAdsAnswered();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still releases the waiting actions; the map stays empty, so
                // getNewAdBean returns null.
                newAdsAnswered();
            }
        }, null, new HashMap<String, String>()));
    }

    private void newAdsAnswered() {
        List<Runnable> waiting = mNewAdsWaiting;
        // Nulled before running, so an action that calls afterNewAds runs at once instead of being
        // added to the list being walked.
        mNewAdsWaiting = null;
        for (Runnable action : waiting) {
            action.run();
        }
    }

    /**
     * Runs the action once the ad list has been answered, at once if it has been.
     */
    public void afterNewAds(Runnable action) {
        if (mNewAdsWaiting == null) {
            action.run();
        } else {
            mNewAdsWaiting.add(action);
        }
    }

    /**
     * The app's own ad for the slot, or null when none is configured.
     */
    public NewAdBean getNewAdBean(String key) {
        return mNewAdBeans.get(key);
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    /**
     * Saves the user; null signs out.
     */
    public void updateUser(UserBean userBean) {
        mUserBean = userBean;
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        if (userBean == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(userBean));
        }
        // apply updates the prefs in memory at once and writes to disk later; mUserBean already
        // holds the new user.
        editor.apply();
    }
}
