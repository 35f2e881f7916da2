/*
 * Shared base for pre-roll ad sources. The constructor stores the params with the subclass's
 * provider code and a wait time looked up for that page, type and provider, and keeps the listener
 * and context. Subclasses fetch an ad in requestAd, then either call onSuccess, which notifies the
 * listener before the inherited onSucceed bookkeeping, or call onFailed. Clicks go through
 * loadLandUrl, which opens a web page through the listener or starts an app download, depending on
 * the ad's landing type.
 */
package ad.placement.pre;

import ad.bean.Ad;
import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;
import ad.utils.DownloadAdUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public abstract class BasePreAd extends AdEvent {

    protected static final String TAG = "BasePreAd";
    protected final PreAdManager.AdStateListener mAdStateListener;
    protected Context mContext;


    public BasePreAd(AdParams params, int provider, PreAdManager.AdStateListener adStateListener, Context context) {
        setAdParams(params);
        // The wait-time argument is evaluated only after setProvider has returned, so the identity
        // lookup sees the provider code passed in by the subclass.
        getAdParams()
                .setProvider(provider)
                .setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(AdManager.get().getAdIdentity(getPage(), getType(), getProvider())));
        this.mAdStateListener = adStateListener;
        this.mContext = context;
    }

    /**
     * 广告点击
     */
    public abstract void onAdClick(View view);

    /**
     * 广告展示
     */
    public abstract void onAdShow(View view);


    /**
     * 广告加载成功
     *
     * @param preAd
     */
    protected void onSuccess(PreAd preAd, int index) {
        // The listener is optional. With a null listener the notification is skipped, but
        // onSucceed still runs with the index.
        if (mAdStateListener != null) {
            mAdStateListener.onSuccess(preAd);
        }
        onSucceed(index);
    }

    /**
     * 根据落地页类型处理广告点击
     *
     * @param ad 广告数据
     */
    protected void loadLandUrl(Ad ad) {
        // Landing type 1 opens the landing URL as a web page and type 2 downloads it as an app.
        // Other types take neither action here.
        if (ad.getLandingType() == 1) {
            openWebpage(ad.getLandingUrl());

        } else if (ad.getLandingType() == 2) {
            downloadApp(ad.getLandingUrl(), "", true);

        } else if (ad.getLandingType() == 3) {
            String landingUrl = ad.getLandingUrl();
            if (TextUtils.isEmpty(landingUrl)) {
                return;
            }

            Uri uri = Uri.parse(landingUrl);
            if (uri == null) {
                return;
            }
            String authority = uri.getAuthority();
        }
    }

    /**
     * 打开网页
     *
     * @param url
     */
    protected void openWebpage(String url) {
        // Without a listener the URL is dropped and nothing opens.
        if (mAdStateListener != null) {
            this.mAdStateListener.onOpenWebView(url);
        }
    }

    public void downloadApp(String url, String name, boolean isNotice) {
        String projectName = mContext.getPackageName();
        // A host app with the matching package name uses the two-argument download call. Every
        // other host passes an extra fixed string argument.
        if (!TextUtils.isEmpty(projectName)&&projectName.equals("dopool.player")){
            DownloadAdUtils.getInstance().downloadApp(url, name);
        }else {
            DownloadAdUtils.getInstance().downloadApp(url, name, "ThinkoSdk/thirdapp");
        }


    }
}
