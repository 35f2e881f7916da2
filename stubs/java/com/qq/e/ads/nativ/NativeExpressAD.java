/*
 * Stand-in for Tencent's GDT ad SDK (not served): loads express ads. Each load answers on the main
 * Looper after the call returns, with the asked number of placeholder ads, or with onNoAD when a
 * test has switched the stand-in to no fill.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private static boolean sNoFill;

    private final Context mContext;
    private final NativeExpressADListener mListener;

    /** For tests: every later load answers onNoAD. */
    public static void setNoFill(boolean noFill) {
        sNoFill = noFill;
    }

    /**
     * This stub ignores appId and posId; GDT uses them to request ads.
     */
    public NativeExpressAD(Context context, String appId, String posId, NativeExpressADListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void loadAD(final int count) {
        final boolean noFill = sNoFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    mListener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(mContext, mListener));
                }
                mListener.onADLoaded(views);
            }
        });
    }
}
