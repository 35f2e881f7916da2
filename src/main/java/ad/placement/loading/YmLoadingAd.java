/*
 * Shows a loading-screen ad by attaching a LoadingAdView to a caller-supplied RelativeLayout. The
 * constructor gives the view a forwarding listener, so its finish, getView and click callbacks
 * reach the caller's SplashAdListener. requestAd then adds the view's content to the root.
 */
package ad.placement.loading;

import ad.placement.splash.SplashAdParams;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class YmLoadingAd extends BaseLoadingAd {
    private static final String TAG = "YmLoadingAd";

    private Point iTouchPoint = new Point();
    private final LoadingAdView mAdView;





    public YmLoadingAd(SplashAdParams params,  RelativeLayout rootView,
                                 final SplashAdListener splashAdLisener) {
        super(params, rootView, 2);
        mAdView = new LoadingAdView(rootView.getContext());
        // Each forwarded call is dropped when the caller passed a null listener, so the view needs
        // no null checks of its own.
        mAdView.setSplashAdListener(new SplashAdListener() {
            @Override
            public void finish() {
                if(splashAdLisener != null){
                    splashAdLisener.finish();
                }
            }

            @Override
            public void getView(View view) {
                if(splashAdLisener != null){
                    splashAdLisener.getView(view);
                }
            }
            @Override
            public void onClickedAd() {
                if(splashAdLisener != null){
                    splashAdLisener.onClickedAd();
                }
            }
        });
        mSplashAdListener=splashAdLisener;
    }

    @Override
    public void requestAd(int messageId) {
        Log.i(TAG, "requestAd index = " + messageId);
        initGDTSplashAd(messageId);
    }


    /**
     * Runs at once, with no load callback; the view is attached right away, and messageId only
     * reaches the log in requestAd.
     */
    void initGDTSplashAd(final int messageId) {

        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        mRootView.setLayoutParams(params);
        mRootView.addView(mAdView.getView());

    }

}
