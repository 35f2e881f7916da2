/*
 * Stand-in for the Tuia ad SDK internals (not served): shows a GIF ad; here its first frame,
 * loaded like any web image.
 */
package com.db.ta.sdk.imageloader;

import android.content.Context;

public class GifView extends WebImageView {
    public GifView(Context context) {
        super(context);
    }

    public void setGifUrl(String url) {
        loadImage(url, 0);
    }
}
