/*
 * Inflates the splash-ad layout once and exposes its root view, ad container, image content view
 * and overlay controls: timer, skip, ad mark and logo. showAdTimer starts a countdown that
 * re-posts one Runnable on the root view every 1000 ms. When the counter drops below zero, or the
 * skip control is clicked, the registered SplashAdListener's finish is called. mCounter and
 * mRunnable are the state shared between showAdTimer and that Runnable, and setSplashAdListener
 * must be called before the countdown ends for finish to reach anyone.
 */
package ad.placement.splash;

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

public class SplashAdView {
    private final Context mContext;
    private RelativeLayout mRootView;
    private FrameLayout mAdContainer;
    private TextView mAdTimerText;
    private TextView mAdSkipText;
    View mAdSkipButton;
    private TextView mAdMark;
    private BaseSplashAd.SplashAdListener mSplashAdListener;
    private DraweeContentView adContentView;
    private ImageView adLogo;

    public SplashAdView(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the root gets its layout params only when a caller adds
        // getView() to a container.
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_splash_ad, null, false);
        mAdContainer = mRootView.findViewById(R.id.splash_ad_container);
        mAdContainer.setVisibility(View.VISIBLE);
        mAdTimerText = mRootView.findViewById(R.id.tv_timer);
        mAdSkipText = mRootView.findViewById(R.id.tv_skip);
        mAdSkipButton = mRootView.findViewById(R.id.tv_skip_container);
        mAdMark = mRootView.findViewById(R.id.ad_mark);
        adContentView = mRootView.findViewById(R.id.ad_content_view);
        adLogo = mRootView.findViewById(R.id.ad_logo);
    }

    public RelativeLayout getView() {
        return mRootView;
    }

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    public void showAdTimer(int timeout) {
        mAdTimerText = mRootView.findViewById(R.id.tv_timer);
        mAdSkipText = mRootView.findViewById(R.id.tv_skip);
        // On skip, the pending Runnable is removed after finish so the countdown cannot call
        // finish a second time.
        mRootView.findViewById(R.id.tv_skip_container).setOnClickListener(view -> {
            if (mSplashAdListener != null) {
                mSplashAdListener.finish();
            }
            mRootView.removeCallbacks(mRunnable);
        });
        mAdTimerText.setVisibility(View.VISIBLE);
        mAdSkipText.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_skip_container).setVisibility(View.VISIBLE);
        mAdMark.setVisibility(View.VISIBLE);
        // Removing any pending Runnable before posting keeps a second call from running two
        // countdown chains at once.
        mCounter = timeout;
        mRootView.removeCallbacks(mRunnable);
        mRootView.post(mRunnable);
    }

    /**
     * Only displays the given value and leaves mCounter alone, so the Runnable's next tick
     * overwrites it while a countdown is running.
     */
    public void onTick(int timeout) {
        mAdTimerText.setVisibility(View.VISIBLE);
        mAdTimerText.setText(String.valueOf(timeout));
    }

    private int mCounter;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // With timeout 5 the text shows 5, 4, 3, 2, 1 and 0, about one second apart. On the
            // next run mCounter is -1, so finish is called and nothing is re-posted, which ends
            // the chain.
            if (mCounter >= 0) {
                mAdTimerText.setText(String.valueOf(mCounter));
                mCounter--;
                mRootView.postDelayed(mRunnable, 1000);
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

    /**
     * Both logo methods make the same ImageView visible and only swap its drawable, so the most
     * recent call wins.
     */
    public void showGdtLogo() {
        adLogo.setVisibility(View.VISIBLE);
        adLogo.setImageDrawable(mRootView.getResources().getDrawable(R.drawable.gdt_logo));
    }

    public void showBaiduLogo() {
        adLogo.setVisibility(View.VISIBLE);
        adLogo.setImageDrawable(mRootView.getResources().getDrawable(R.drawable.baidu_logo));
    }

    public void loadImage(String url) {
        adContentView.loadImage(url);
    }

    public void setSplashAdListener(BaseSplashAd.SplashAdListener splashAdListener) {
        mSplashAdListener = splashAdListener;
    }
}
