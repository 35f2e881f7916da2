/*
 * Abstract RelativeLayout base for ad views that show either an image from a URL or an HTML
 * string. Subclasses implement loadImage and loadHtml, set mHasMaterial when content arrives and
 * report progress through mAdControllerListener. addMarkerView and removeDefaultLogo are empty
 * hooks that subclasses may override.
 */
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class AdContentView extends RelativeLayout {

    private static final String TAG = "AdContentView-lipei";

    protected AdControllerListener mAdControllerListener;
    /**
     * Stays false until a subclass marks its content as loaded.
     */
    protected boolean mHasMaterial = false;

    public AdContentView(Context context) {
        super(context);
        init();
    }

    public AdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void setAdControllerListener(AdControllerListener adControllerListener) {
        mAdControllerListener = adControllerListener;
    }

    public abstract void loadImage(String url);

    public abstract void loadHtml(String html);

    protected void addMarkerView() {

    }

    public boolean hasMaterial() { return mHasMaterial; }

    public void removeDefaultLogo() { }
}
