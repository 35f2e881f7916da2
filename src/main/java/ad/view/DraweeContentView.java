/*
 * Ad view that stacks a full-size WebView for HTML and a Fresco SimpleDraweeView for images. The
 * image view is added last, so it sits on top. loadImage posts a 5-second timeout on the view's
 * message queue and hands the URL to Fresco, and whichever of success, failure or timeout comes
 * first decides what the listener hears. mLoading is set when loading starts and cleared by the
 * timeout, so Fresco results that arrive after a timeout already reported ERROR_NO_MATERIAL are
 * not passed on. loadHtml reports material at once, and detaching from the window cancels any
 * pending timeout.
 */
package ad.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class DraweeContentView extends AdContentView {

    private static final String TAG = "DraweeContentView";
    private WebView mWebView;
    private SimpleDraweeView mSimpleDraweeView;

    /**
     * True from loadImage until the timeout fires; the Fresco callbacks notify the listener only
     * while it is true.
     */
    private boolean mLoading;
    /**
     * Image load timeout in milliseconds.
     */
    private static final long DEFAULT_TIMEOUT = 5000l;

    /**
     * Posted by loadImage and removed by any Fresco result or by detaching. If it runs first, it
     * clears mLoading and reports ERROR_NO_MATERIAL.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "Time out");
            mLoading = false;
            if (mAdControllerListener != null) {
                Log.i("PlayerView", "DraweeContentView loadImage timeout! AdFinishEvent.ERROR_NO_MATERIAL");
                mAdControllerListener.onFinish(AdFinishEvent.ERROR_NO_MATERIAL);
            }
        }
    };

    public DraweeContentView(Context context) {
        super(context);
        init(context);
    }

    public DraweeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraweeContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both children fill the parent. The WebView is added first and the image view second, so the
     * image covers the web content.
     */
    private void init(Context context) {
        mWebView = new WebView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mWebView, params);
        mWebView.setVisibility(View.VISIBLE);

        mSimpleDraweeView = new SimpleDraweeView(context);
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        mSimpleDraweeView.setHierarchy(hierarchy);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mSimpleDraweeView, params);
    }

    @Override
    public void loadImage(String url) {
        Log.i(TAG, "[loadImage] url=>" + url);
        // Posting the timeout before the controller is built means every callback below has a
        // pending timeout to cancel.
        postDelayed(mRunnable, DEFAULT_TIMEOUT);
        mLoading = true;

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            // Success cancels the timeout and marks material even if the timeout already fired,
            // but it notifies the listener only while mLoading is still true.
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                removeCallbacks(mRunnable);
                mHasMaterial = true;
                Log.i(TAG, "[onLoadingComplete] w=>" + imageInfo.getWidth() + ", h=>" + imageInfo.getHeight());
                addMarkerView();
                if (mAdControllerListener != null && mLoading) {
                    mAdControllerListener.onReceiveMaterial();
                }
            }

            // A failed intermediate, progressive or low-resolution, image is treated as a full
            // failure: the timeout is cancelled and ERROR_NO_MATERIAL is reported.
            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
                Log.i(TAG, "[onIntermediateImageFailed]");
                removeCallbacks(mRunnable);
                if (mAdControllerListener != null && mLoading) {
                    mAdControllerListener.onFinish(AdFinishEvent.ERROR_NO_MATERIAL);
                }
            }

            // The final failure ends the same way as an intermediate failure.
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                Log.i(TAG, "[onLoadingFailed]");
                removeCallbacks(mRunnable);
                if (mAdControllerListener != null && mLoading) {
                    mAdControllerListener.onFinish(AdFinishEvent.ERROR_NO_MATERIAL);
                }
            }
        };

        // Passing the current controller lets Fresco reuse it instead of allocating a new one.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(mSimpleDraweeView.getController());
        controller.setControllerListener(controllerListener);
        // Animated images start playing as soon as they are set.
        controller.setAutoPlayAnimations(true);
        AbstractDraweeController draweeController = controller.build();
        mSimpleDraweeView.setController(draweeController);
    }

    /**
     * Loads the HTML with empty base and history URLs. Material is reported right away, before the
     * WebView finishes rendering, and without the mLoading check used for images.
     */
    @Override
    public void loadHtml(String html) {
        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        mHasMaterial = true;
        addMarkerView();
        if (mAdControllerListener != null) {
            mAdControllerListener.onReceiveMaterial();
        }
    }

    /**
     * Clicks go to the image view, which covers the web view, not to this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mSimpleDraweeView.setOnClickListener(l);
    }

    /**
     * Cancels a pending timeout so it cannot fire after the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, " onDetached ");
        removeCallbacks(mRunnable);
    }
}
