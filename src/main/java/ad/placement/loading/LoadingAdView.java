/*
 * Wraps the inflated loading-ad layout. Ad classes add getView to their root, put the provider's
 * view into getAdContainer, then call showAdTimer. That starts a once-per-second countdown, which
 * calls finish on the SplashAdListener when it runs out or when the timer text is tapped.
 */
package ad.placement.loading;

import ad.view.DraweeContentView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huanxi.toutiao.R;

public class LoadingAdView {
    private final Context mContext;
    private RelativeLayout mRootView;
    private BaseLoadingAd.SplashAdListener mSplashAdListener;

    private FrameLayout mAdContainer;
    private TextView mAdMark;
    private TextView mAdTimerText;
    private TextView mAdSkipText;
    private int mCounter;
    private ImageView adLogo;
    private DraweeContentView adContentView;

    public LoadingAdView(Context ctx) {
        mContext = ctx;
        init();
    }

    private void init() {
        // Inflated without a parent, so the caller can add the returned view to its own root.
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_loading_ad, null, false);
        mAdContainer = (FrameLayout) mRootView.findViewById(R.id.splash_ad_container);
        mAdContainer.setVisibility(View.VISIBLE);

        mAdTimerText = (TextView) mRootView.findViewById(R.id.tv_timer);
        mAdSkipText = (TextView) mRootView.findViewById(R.id.tv_skip);

        mAdMark = (TextView) mRootView.findViewById(R.id.ad_mark);
        adContentView = (DraweeContentView) mRootView.findViewById(R.id.ad_content_view);
        adLogo = (ImageView) mRootView.findViewById(R.id.ad_logo);

    }

    public RelativeLayout getView() {
        return mRootView;
    }

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }


    /**
     * Removing the runnable before posting keeps one countdown when this is called again. For
     * example, showAdTimer(5) shows 5, 4, 3, 2, 1, 0 one second apart and calls finish about six
     * seconds after the call.
     */
    public void showAdTimer(int count) {
        mAdTimerText = (TextView) mRootView.findViewById(R.id.tv_timer);
        mAdTimerText.setOnClickListener(v -> {
            if (mSplashAdListener != null) {
                mSplashAdListener.finish();
            }
        });
        mAdTimerText.setVisibility(View.VISIBLE);
        mAdSkipText.setVisibility(View.VISIBLE);
        mCounter = count;
        mRootView.removeCallbacks(mRunnable);
        mRootView.post(mRunnable);
    }

    /**
     * Shows the bare number, while the countdown runnable prefixes it with label text.
     */
    public void onTick(int timer) {
        mAdTimerText.setVisibility(View.VISIBLE);
        mAdTimerText.setText(String.valueOf(timer));
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is shown, then decremented; finish runs on the tick after it reaches -1,
            // so a count of n shows n + 1 values.
            if (mCounter >= 0) {
                mAdTimerText.setText("点击跳过" + String.valueOf(mCounter));
                mCounter--;
                mRootView.postDelayed(this, 1000);
            } else {
                if (mSplashAdListener != null) {
                    mSplashAdListener.finish();
                }
            }
        }
    };

    public DraweeContentView getAdContentView() {
        return adContentView;
    }

    public void showGdtLogo() {
        adLogo.setVisibility(View.VISIBLE);
        adLogo.setImageDrawable(mRootView.getResources().getDrawable(R.drawable.gdt_logo));
    }

    public void showBaiduLogo() {
        adLogo.setVisibility(View.VISIBLE);
        adLogo.setImageDrawable(mRootView.getResources().getDrawable(R.drawable.baidu_logo));
    }

    public void loadImage(String imgUrl) {
        adContentView.setVisibility(View.VISIBLE);
        adContentView.loadImage(imgUrl);
    }

    /**
     * A null listener is allowed; finish is then skipped both on tap and at the end of the
     * countdown.
     */
    public void setSplashAdListener(BaseLoadingAd.SplashAdListener splashAdListener) {
        this.mSplashAdListener = splashAdListener;
    }
}
