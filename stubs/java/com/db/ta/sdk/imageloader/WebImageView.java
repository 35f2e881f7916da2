/*
 * Stand-in for the Tuia ad SDK internals (not served): an ImageView that loads its image
 * from a URL off the main thread and tells its LoadCallback on the main Looper.
 */
package com.db.ta.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebImageView extends ImageView {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private LoadCallback mLoadCallback;
    private String mUrl;

    public WebImageView(Context context) {
        super(context);
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    public void loadImage(final String url, int placeholder) {
        mUrl = url;
        if (placeholder != 0) {
            setImageResource(placeholder);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                }
                final Bitmap loaded = bitmap;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(mUrl)) {
                            return;
                        }
                        if (loaded != null) {
                            setImageBitmap(loaded);
                        }
                        if (mLoadCallback != null) {
                            if (loaded != null) {
                                mLoadCallback.onSuccess();
                            } else {
                                mLoadCallback.onFailed();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /** Stops a load on its way; true also drops the image shown. */
    public void release(boolean clearImage) {
        mUrl = null;
        mLoadCallback = null;
        if (clearImage) {
            setImageDrawable(null);
        }
    }
}
