package ad;

import android.content.Context;

/**
 * The ad code's hold on the app: its context, set up by MyApplication at start.
 */
public class AdEnvironment {
    private static final AdEnvironment sInstance = new AdEnvironment();
    private Context mContext;

    public static AdEnvironment getInstance() {
        return sInstance;
    }

    /**
     * Keeps the given context; getContext returns null until this runs, and a later call replaces
     * it.
     */
    public static void init(Context context) {
        sInstance.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
