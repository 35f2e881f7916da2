/*
 * Stand-in for Tencent's GDT ad SDK (not served): a banner ad shown as a plain placeholder ("广告"
 * on a coloured strip). loadAD answers on the main Looper after the call returns with onADReceiv.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;


public class BannerView extends FrameLayout {
    private final TextView mLabel;
    private AbstractBannerADListener mListener;
    private boolean mDestroyed;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        mLabel = new TextView(activity);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setBackgroundColor(0xFF1E88E5);
        mLabel.setMinHeight(120);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignored in this stub; the GDT banner reloads its ad every given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || mListener == null) {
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
