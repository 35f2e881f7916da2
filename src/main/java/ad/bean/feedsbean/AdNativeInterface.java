/*
 * Common contract for a feed ad from any source: display text and image, show and click reporting,
 * flags for both, type and landing type.
 */
package ad.bean.feedsbean;

import android.view.View;

public interface AdNativeInterface {
    String getTitle();//标题

    String getContent();//内容

    String getImage();//图片

    boolean hasShown();

    boolean hasClicked();

    void reportAdShown(View view);

    void clickAd(View view);

    String getAdNativeType();

    int getLandingType();
}
