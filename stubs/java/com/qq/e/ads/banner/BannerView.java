/*
 * Stand-in for Tencent's GDT ad SDK (not served): a banner ad shown as a plain placeholder ("广告"
 * on a coloured strip). loadAD answers on the main Looper after the call returns with onADReceiv,
 * or with onNoAD when a test has switched the stand-in to no fill.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private static boolean sNoFill;

    private final TextView mLabel;
    private AbstractBannerADListener mListener;
    private boolean mDestroyed;

    /** For tests: every later load answers onNoAD. */
    public static void setNoFill(boolean noFill) {
        sNoFill = noFill;
    }

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        mLabel = new TextView(activity);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setBackgroundColor(0xFF1E88E5);
        mLabel.setMinHeight(120);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        final boolean noFill = sNoFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || mListener == null) {
                    return;
                }
                if (noFill) {
                    mListener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                mLabel.setText("广告");
                mListener.onADReceiv();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
