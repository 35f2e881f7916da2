/*
 * Abstract base for floating ad placements. It keeps the context and the listener that receives
 * the built ad view, and stores the ad parameters through the inherited setter at construction.
 * Subclasses get a helper that loads an image URL into a Fresco drawee, with animated images
 * playing automatically.
 */
package ad.placement.suspension;

import ad.common.AdEvent;
import ad.common.AdParams;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseFloatAd extends AdEvent {
    protected final Context mContext;
    protected final OnFloatAdListener mListener;

    public interface OnFloatAdListener{
        void onGetView(View floatAdView);
    }

    public BaseFloatAd(Context ctx, AdParams params, OnFloatAdListener listener) {
        mContext = ctx;
        mListener = listener;
        setAdParams(params);
    }

    protected void setImgUrl(final String url, SimpleDraweeView draweeView) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build();
        // With a null view, the controller built above is simply dropped and nothing loads.
        if (draweeView != null) {
            draweeView.setController(controller);
        }
    }
}
