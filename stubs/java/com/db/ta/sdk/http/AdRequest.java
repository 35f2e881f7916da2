/*
 * Stand-in for the Tuia ad SDK internals (not served): an ad request for a slot; the app key
 * is the application's TUIA_APPKEY meta-data.
 */
package com.db.ta.sdk.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String mAppKey;
    private final String mAdslotId;

    private AdRequest(String appKey, String adslotId) {
        mAppKey = appKey;
        mAdslotId = adslotId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAdslotId() {
        return mAdslotId;
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_key", mAppKey);
        params.put("adslot_id", mAdslotId);
        return params;
    }

    public static class AdRequestBuilder {
        private final Context mContext;
        private String mAdslotId;

        public AdRequestBuilder(Context context) {
            mContext = context;
        }

        public AdRequestBuilder setAdslotId(int adslotId) {
            mAdslotId = String.valueOf(adslotId);
            return this;
        }

        public AdRequest build() {
            String appKey = null;
            try {
                ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    appKey = info.metaData.getString("TUIA_APPKEY");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return new AdRequest(appKey, mAdslotId);
        }
    }
}
