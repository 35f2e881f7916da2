/*
 * Stand-in for Tencent's GDT ad SDK (not served): the size of a banner ad.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
