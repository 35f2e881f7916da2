/*
 * Base for pre-roll ads whose creative is a video file that must be on local storage before it can
 * play. handleVideoAd checks the VideoAd, then looks for a cached copy: a hit goes to the
 * subclass's onDownloadSuccess, a miss fails the current index and starts a download to that same
 * path. Clicks report once through AdManager and then request every tracking URL in the ad.
 */
package ad.placement.pre;

import ad.bean.VideoAd;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.network.UrlService;
import ad.utils.DownloadAdUtils;
import ad.utils.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import java.io.File;

public abstract class VideoPreAd extends BasePreAd {
    private static final String THIRD_AD_VIDEO_DIR = "ThinkoSdk/video";
    protected int index;
    /**
     * 贴片视频类
     */
    protected VideoAd mVideoAd;

    public VideoPreAd(AdParams adParams, int provider, PreAdManager.AdStateListener adStateListener, Context context) {
        super(adParams, provider, adStateListener, context);
    }

    /**
     * 处理视频广告，需先下载视频
     */
    protected void handleVideoAd(VideoAd videoAd) {
        if (videoAd == null || TextUtils.isEmpty(videoAd.videoUrl)) {
            onFailed(index);
            return;
        }
        downloadVideoAdFile(videoAd.videoUrl);
    }


    /**
     * 下载三方视频广告
     */
    private void downloadVideoAdFile(String videoUrl) {
        String fileName = URLUtil.guessFileName(videoUrl, null, null);
        File videoDir = DownloadAdUtils.getInstance().getCacheDir(THIRD_AD_VIDEO_DIR);
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }
        // The cache name is the MD5 of the file name guessed from the URL, so two URLs with the
        // same guessed name share one file.
        String path = videoDir.getPath() + "/" + Utils.MD5(fileName);
        File file = new File(path);
        if (file.exists()) {
            onDownloadSuccess(path);
        } else {
            onFailed(index);
            DownloadAdUtils.getInstance().download(videoUrl, path);
        }
    }

    protected abstract void onDownloadSuccess(String path);

    protected abstract void onDownloadError();

    @Override
    public void onAdClick(View view) {
        AdManager.get().reportAdEventClick(getAdParams());
        // mVideoAd must be set before a click arrives; a null or empty click_url list leaves only
        // the AdManager report.
        if (mVideoAd.click_url != null && mVideoAd.click_url.size() > 0) {
            for (int i = 0; i < mVideoAd.click_url.size(); i++) {
                reportAdData(mVideoAd.click_url.get(i));
            }
        }
    }

    private void reportAdData(String url) {
        UrlService.request(url);
    }

    public VideoAd getVideoAd() {
        return this.mVideoAd;
    }
}
