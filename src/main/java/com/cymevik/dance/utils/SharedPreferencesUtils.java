package com.cymevik.dance.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's saved settings: the search histories, each kept as one string, and the channels of
 * the interest videos as the user arranged them.
 */
public class SharedPreferencesUtils {
    private static final String DANCE_HISTORY = "dance_history";
    private static final String HISTORY = "history";
    private static final String VIDEO_TAB_MENU = "video_tab_menu";

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        // The application context keeps no activity alive. All data lives in the private file
        // "dance".
        mPreferences = context.getApplicationContext().getSharedPreferences("dance", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        // Android caches SharedPreferences per name, so every new wrapper sees the same data.
        return new SharedPreferencesUtils(context);
    }

    public String getDanceHistory() {
        // Empty when nothing has been saved.
        return mPreferences.getString(DANCE_HISTORY, "");
    }

    public void updateDanceHistory(String history) {
        // apply() writes to disk later, but a get right after already sees the new value.
        mPreferences.edit().putString(DANCE_HISTORY, history).apply();
    }

    public String getHistory() {
        return mPreferences.getString(HISTORY, "");
    }

    public void updateHistory(String history) {
        mPreferences.edit().putString(HISTORY, history).apply();
    }

    /**
     * The channels as last saved, the user's first; null when none were saved.
     */
    public List<HomeTabBean> getVideoTabMenu() {
        String json = mPreferences.getString(VIDEO_TAB_MENU, null);
        // The TypeToken keeps the element type. Saving null stores "null", which also reads back
        // as null.
        return json == null ? null : new Gson().<List<HomeTabBean>>fromJson(json, new TypeToken<List<HomeTabBean>>() {
        }.getType());
    }

    public void setVideoTabMenu(List<HomeTabBean> tabs) {
        mPreferences.edit().putString(VIDEO_TAB_MENU, new Gson().toJson(tabs)).apply();
    }
}
