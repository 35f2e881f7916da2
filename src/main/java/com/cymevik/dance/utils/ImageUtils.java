/*
 * Downloads an image with one shared OkHttp client on a pool of two threads, decodes it, and posts
 * the bitmap back to the main thread for the ImageView. The view's tag holds the URL of its latest
 * request. When a view is reused for another URL before an older download ends, the older bitmap
 * is dropped.
 */
package com.cymevik.dance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from its URL into an ImageView, off the main thread.
 */
public class ImageUtils {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(2);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, final String url, final ImageView imageView) {
        // Set before the empty check, so clearing a view also discards any load still running for
        // its previous URL.
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream in = response.body().byteStream();
                        // decodeStream gives null for bytes that are not an image, and the view
                        // then keeps what it shows.
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception ignored) {
                    // On a network or I/O failure nothing is posted, and the view keeps its
                    // current image.
                    return;
                }
                final Bitmap loaded = bitmap;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares with the tag at delivery time: a view tagged a and then b gets
                        // only b's bitmap, even if a finishes last.
                        if (loaded != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        loadImage(fragment.getContext(), url, imageView);
    }
}
