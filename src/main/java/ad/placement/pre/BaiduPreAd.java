/*
 * Pre-roll ad source registered under provider code 1. Its request, click and show hooks are all
 * empty, so a request made through it never reports success or failure.
 */
package ad.placement.pre;

import ad.common.AdParams;

import android.content.Context;
import android.view.View;

public class BaiduPreAd extends BasePreAd {

    public BaiduPreAd(AdParams params, PreAdManager.AdStateListener adStateListener, Context context) {
        super(params, 1, adStateListener, context);
    }

    @Override
    public void requestAd(int index) {

    }

    @Override
    public void onAdClick(View view) {

    }

    @Override
    public void onAdShow(View view) {

    }
}
