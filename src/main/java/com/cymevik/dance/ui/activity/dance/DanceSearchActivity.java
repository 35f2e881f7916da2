package com.cymevik.dance.ui.activity.dance;

import com.cymevik.dance.ui.activity.search.BaseSearchActivity;
import com.cymevik.dance.utils.SharedPreferencesUtils;

/**
 * 舞蹈区  搜索  Activity
 */
public abstract class DanceSearchActivity extends BaseSearchActivity {
    /**
     * This key's value is an empty string.
     */
    public static final String IS_TEAM = "";

    /**
     * 获取存储的搜索历史 从本地内存
     */
    @Override
    public String getSearchHistoryFromNative() {
        // History is kept under the dance-specific preference entry, apart from other search
        // screens.
        return SharedPreferencesUtils.getInstance(this).getDanceHistory();
    }

    /**
     * 进行存储搜索历史的方法
     */
    @Override
    public void saveSearchHistoreyToNative(String searchHistory) {
        // Writes searchHistory into the same entry that getSearchHistoryFromNative reads back.
        SharedPreferencesUtils.getInstance(this).updateDanceHistory(searchHistory);
    }
}
