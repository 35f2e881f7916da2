/*
 * Ad params with one extra flag marking a foreground splash, which BaseSplashAd reads to choose
 * the type.
 */
package ad.placement.splash;

import ad.common.AdParams;

public class SplashAdParams extends AdParams {

    private boolean mIsForeground;

    public boolean isForeground() {
        return mIsForeground;
    }

    public void setIsForeground(boolean isForeground) {
        this.mIsForeground = isForeground;
    }

}
