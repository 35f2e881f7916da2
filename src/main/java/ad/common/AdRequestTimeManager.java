/*
 * Learns how long requests take for each ad identity string and turns that into a timeout for
 * callers. startRequest records the clock when a request begins. getResponse measures the elapsed
 * time and folds it into a running average held in mWaitTime. getWaitTime returns either a fixed
 * starting value from getInitWaitTime or 1.3 times the average, whichever is larger. Averages
 * survive restarts only through storeWaitTime, which writes them as JSON to shared preferences
 * that the constructor reads back; start times stay in memory, and all state lives in one lazily
 * created instance.
 */
package ad.common;

import ad.AdEnvironment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class AdRequestTimeManager {
    private static final String TAG = "AdRequestTimeManager";

    /**
     * Start timestamps in milliseconds keyed by identity; a second startRequest for the same
     * identity overwrites the first, so only the latest start is measured.
     */
    private HashMap<String, Long> mRequestDuration = new HashMap<>();
    /**
     * Averaged response times in milliseconds keyed by identity; this is the only map that is
     * persisted.
     */
    private HashMap<String, Long> mWaitTime = new HashMap<>();

    /**
     * Used both as the shared-preferences file name and as the key of the JSON string stored
     * inside it.
     */
    private static final String WAIT_TIME = "wait_time";
    private static AdRequestTimeManager mInstance;

    private AdRequestTimeManager() {
        try {
            // With nothing stored, the default is an empty string, which Gson parses to null; the
            // null check below then starts with an empty map.
            String waitTimeStr = AdEnvironment.getInstance().getContext().getSharedPreferences(WAIT_TIME, Context.MODE_PRIVATE)
                    .getString(WAIT_TIME, "");
            Gson gson = new Gson();
            mWaitTime = gson.fromJson(waitTimeStr, new TypeToken<HashMap<String, Long>>(){}.getType());
            if (mWaitTime == null) {
                mWaitTime = new HashMap<>();
            }
        } catch (Exception e){
            // Any read or parse failure, such as malformed JSON, falls back to an empty map, so
            // learned times start over instead of breaking construction.
            Log.e(TAG, "AdRequestTimeManager init error ");
            mWaitTime = new HashMap<>();
        }
    }

    /**
     * Creates the single instance on first call; the constructor reads preferences, so
     * AdEnvironment must already hold a context by then.
     */
    public static AdRequestTimeManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdRequestTimeManager();
        }
        return mInstance;
    }

    public void startRequest(String identity) {
        long timeStamp = System.currentTimeMillis();
        mRequestDuration.put(identity, timeStamp);
    }

    public void getResponse(String identity) {
        // Elapsed time since the matching startRequest; the identity must have been started first,
        // because the stored value is unboxed to a long.
        long finishTime = System.currentTimeMillis() - mRequestDuration.get(identity);
        updateWaitTime(identity, finishTime);
    }

    /**
     * Blends the new sample with the stored value by halving their sum, so recent samples weigh
     * most: stored 1000 and new 2000 give 1500, and a further 500 gives 1000. Integer division
     * drops the remainder, so (1001 + 1000) / 2 gives 1000. The first sample for an identity is
     * stored as it is.
     */
    public void updateWaitTime(String identity, long newTime) {
        if (mWaitTime.containsKey(identity)) {
            long oldTime = mWaitTime.get(identity);
            mWaitTime.put(identity, (oldTime + newTime) / 2);
        } else {
            mWaitTime.put(identity, newTime);
        }
    }

    /**
     * Returns the fixed start value unless the learned average exceeds it, in which case the
     * average is padded by 30%. For an identity starting at 1500, a learned 2000 gives 2600, while
     * a learned 1200 leaves 1500. The cast truncates toward zero.
     */
    public long getWaitTime(String identity) {
        long ret = getInitWaitTime(identity);
        if (mWaitTime.containsKey(identity) && mWaitTime.get(identity) > ret) {
            HashMap<String, String> params = new HashMap<>();
            params.put("wait_time_revision", identity + "_revision");
            ret = (long) (mWaitTime.get(identity) * 1.3);
        }
        return ret;
    }

    /**
     * Writes the whole average map as JSON; apply saves in the background, and averages reach
     * storage only when a caller invokes this.
     */
    public void storeWaitTime() {
        Gson gson = new Gson();
        String waitTimeStr = gson.toJson(mWaitTime);
        AdEnvironment.getInstance().getContext().getSharedPreferences(WAIT_TIME, Context.MODE_PRIVATE)
                .edit().putString(WAIT_TIME, waitTimeStr).apply();
    }

    /**
     * Compares the identity, top to bottom, with the strings AdManager builds for each page, type
     * and fourth-argument combination, and returns the first match's value in milliseconds; any
     * identity that matches none gets 500. Every branch rebuilds its string, so one lookup can
     * call getAdIdentity many times, and if two combinations yield the same string the earlier
     * branch wins.
     */
    private long getInitWaitTime(String identity) {
        if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "banner", 1))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "banner", 2))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "banner", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "banner", 12))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "feed", 1))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "feed", 2))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "feed", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "feed", 12))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlay", 1))) {
            return 4000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlay", 2))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlay", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlay", 12))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlaybanner", 1))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlaybanner", 2))) {
            return 2500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlaybanner", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "overlaybanner", 12))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 1))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 2))) {
            return 3000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 4))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 12))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 6))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "loading", 14))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "rebootloading", 1))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "rebootloading", 2))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "rebootloading", 4))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "rebootloading", 12))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "exit", 1))) {
            return 500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "exit", 2))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "exit", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("app", "exit", 12))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "exit", 1))) {
            return 500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "exit", 2))) {
            return 1500;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "exit", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "exit", 12))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "loading", 1))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "loading", 2))) {
            return 2000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "loading", 4))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "loading",12))) {
            return 1000;
        } else if(TextUtils.equals(identity, AdManager.get().getAdIdentity("player", "loading", 0))) {
            return 1000;
        } else {
            return 500;
        }
    }
}
