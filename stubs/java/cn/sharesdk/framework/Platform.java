/*
 * Stand-in for the ShareSDK social library (not served). There is no WeChat here: showUser signs
 * in this install's own account (an id made once and kept in the app's preferences) and answers
 * onComplete on the main thread after the call returns; share sends nothing anywhere and answers
 * onComplete the same way.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** What to share. */
    public static class ShareParams {
        /**
         * Keeps nothing, unlike ShareSDK, which stores it for share.
         */
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }
    }

    private final Context mContext;
    private final String mName;
    private PlatformActionListener mListener;
    private PlatformDb mDb;

    Platform(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /**
     * account is ignored and onError or onCancel never fire, unlike ShareSDK, which asks the
     * platform for the user.
     */
    public void showUser(String account) {
        SharedPreferences prefs = mContext.getSharedPreferences("sharesdk_" + mName, Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        mDb = new PlatformDb(userId, mName + "用户");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            }
        });
    }

    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
