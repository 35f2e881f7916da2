package com.cymevik.dance.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the search histories, each kept as one string.
 */
public class SharedPreferencesUtils {
    private static final String DANCE_HISTORY = "dance_history";
    private static final String HISTORY = "history";

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("dance", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public String getDanceHistory() {
        return mPreferences.getString(DANCE_HISTORY, "");
    }

    public void updateDanceHistory(String history) {
        mPreferences.edit().putString(DANCE_HISTORY, history).apply();
    }

    public String getHistory() {
        return mPreferences.getString(HISTORY, "");
    }

    public void updateHistory(String history) {
        mPreferences.edit().putString(HISTORY, history).apply();
    }
}
