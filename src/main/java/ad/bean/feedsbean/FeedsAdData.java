/*
 * Base for all feed ad items: holds the ad id, the title, content and image shown to the user, and
 * two flags telling whether show and click were reported. Subclasses fill the text fields and
 * override clickAd and reportAdShown. They call setReportShowEvent or setReportClickEvent so that
 * hasShown and hasClicked can block repeat reports. The defaults here do nothing, give an empty
 * type string and landing type 0.
 */
package ad.bean.feedsbean;

import android.view.View;

public class FeedsAdData implements AdNativeInterface {
    /**
     * Starts at -1 until a caller assigns a value; no method in this class reads it.
     */
    public int mAdFocusIndex = -1;
    public int mAdId;
    protected String mTitle;
    protected String mContent;
    protected String mImage;
    /**
     * These flags only go from false to true; nothing here clears them.
     */
    protected boolean isReportShowEvent;
    protected boolean isReportClickEvent;

    public FeedsAdData() {
    }

    public FeedsAdData(int adId) {
        mAdId = adId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setImage(String image) {
        mImage = image;
    }

    @Override
    public String getImage() {
        return mImage;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public boolean hasShown() {
        return isReportShowEvent;
    }

    @Override
    public boolean hasClicked() {
        return isReportClickEvent;
    }

    protected void setReportShowEvent() {
        isReportShowEvent = true;
    }

    protected void setReportClickEvent() {
        isReportClickEvent = true;
    }


    @Override
    public void clickAd(View view) {
    }

    @Override
    public String getAdNativeType() {
        return "";
    }

    @Override
    public int getLandingType() {
        return 0;
    }

    @Override
    public void reportAdShown(View view) {
    }
}
