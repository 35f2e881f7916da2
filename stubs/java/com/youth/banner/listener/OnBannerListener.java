/*
 * Stand-in for the youth banner library (com.youth.banner, not served): hears a tap on a banner
 * image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
