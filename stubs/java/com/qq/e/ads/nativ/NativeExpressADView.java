/*
 * Stand-in for Tencent's GDT ad SDK (not served): one express ad, shown as a plain placeholder
 * ("广告" on a coloured panel). render() reports success to the ad's listener on the main Looper;
 * a tap reports a click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFF1E88E5);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onRenderSuccess(NativeExpressADView.this);
                // This stub reports exposure right after rendering; GDT reports it only once the
                // ad is shown on screen.
                mListener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
