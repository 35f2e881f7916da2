/*
 * Wraps a template express ad view as a feed item, with a fixed title and no reporting of its own.
 */
package ad.bean.feedsbean;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

public class GdtTplAdData extends FeedsAdData {
    private NativeExpressADView mNativeExpressADView;

    /**
     * Typed as a plain View so callers can add it to a layout directly.
     */
    public View getNativeExpressADView() {
        return mNativeExpressADView;
    }

    public GdtTplAdData(NativeExpressADView nativeExpressADView) {
        mNativeExpressADView = nativeExpressADView;
        mTitle = "广告";
    }
}
