/*
 * Stand-in for Tencent's GDT ad SDK (not served): the callbacks of a banner ad.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public void onADReceiv() {
    }
}
