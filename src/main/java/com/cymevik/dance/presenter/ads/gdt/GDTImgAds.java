/*
 * Wraps one NativeExpressAD loader: each load asks for mCount ads, and every batch that arrives is
 * queued, passed to the OnAdReceived callback and then to the optional listener. getGdtAd takes
 * ads from the front of the queue and starts the next load when it takes the last one, so the
 * first load runs from the constructor and later loads follow use. destory marks the loader gone,
 * destroys the queued views and clears the queue; after it, load does nothing and any late batch
 * is dropped.
 */
package com.cymevik.dance.presenter.ads.gdt;

import com.cymevik.dance.MyApplication;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads GDT express ads, count at a time, starting at construction and again when all are handed
 * out; getGdtAd hands out each loaded ad once. The optional listener hears every ad event.
 */
public class GDTImgAds {
    private static final String APP_ID = "GDT_APP_ID";
    private static final String POS_ID = "GDT_NATIVE_POS_ID";

    /**
     * Told of each loaded batch after it is queued and before the optional listener hears of it.
     */
    public interface OnAdReceived {
        void onGdtImgAdReceived(List<NativeExpressADView> adViews);
    }

    private final OnAdReceived mOnAdReceived;
    private final int mCount;
    private final NativeExpressAD.NativeExpressADListener mListener;
    /**
     * Loaded ads not handed out yet, oldest first.
     */
    private final LinkedList<NativeExpressADView> mAds = new LinkedList<>();
    private NativeExpressAD mNativeExpressAD;

    public GDTImgAds(OnAdReceived onAdReceived, int count) {
        this(onAdReceived, count, null);
    }

    public GDTImgAds(OnAdReceived onAdReceived, int count, NativeExpressAD.NativeExpressADListener listener) {
        mOnAdReceived = onAdReceived;
        mCount = count;
        mListener = listener;
        // Each callback forwards to mListener when one was given; only onADLoaded also feeds the
        // queue and the OnAdReceived callback.
        mNativeExpressAD = new NativeExpressAD(MyApplication.getInstance(), APP_ID, POS_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (mListener != null) mListener.onNoAD(adError);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A batch that arrives after destory is dropped without being queued or reported.
                if (mNativeExpressAD == null) return;
                mAds.addAll(list);
                if (mOnAdReceived != null) mOnAdReceived.onGdtImgAdReceived(list);
                if (mListener != null) mListener.onADLoaded(list);
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (mListener != null) mListener.onRenderFail(view);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (mListener != null) mListener.onRenderSuccess(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (mListener != null) mListener.onADExposure(view);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (mListener != null) mListener.onADClicked(view);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (mListener != null) mListener.onADClosed(view);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                if (mListener != null) mListener.onADLeftApplication(view);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                if (mListener != null) mListener.onADOpenOverlay(view);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                if (mListener != null) mListener.onADCloseOverlay(view);
            }
        });
        // The first batch is asked for at once, so ads can arrive before the caller has stored
        // this object.
        load();
    }

    /**
     * Public so a caller can ask for more; does nothing once destory has run.
     */
    public void load() {
        if (mNativeExpressAD != null) {
            mNativeExpressAD.loadAD(mCount);
        }
    }

    /**
     * The next loaded ad not handed out yet, or null when none is left; handing out the last one
     * loads count more.
     */
    public NativeExpressADView getGdtAd() {
        NativeExpressADView ad = mAds.poll();
        // Reloads only when this call took the last ad: with count 3, the third call starts a
        // load; a call on an empty queue returns null and starts nothing.
        if (ad != null && mAds.isEmpty()) load();
        return ad;
    }

    /**
     * Only ads still in the queue are destroyed; ones already handed out are left to whoever took
     * them.
     */
    public void destory() {
        mNativeExpressAD = null;
        for (NativeExpressADView ad : mAds) {
            ad.destroy();
        }
        mAds.clear();
    }
}
