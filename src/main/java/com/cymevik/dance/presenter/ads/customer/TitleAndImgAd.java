/*
 * Looks up the title and image views inside the given layout, loads the AdBean's image URL into
 * iv_image and attaches a click listener.
 */
package com.cymevik.dance.presenter.ads.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.ads.AdBean;
import com.cymevik.dance.utils.ImageUtils;

public class TitleAndImgAd {

    private TextView mTvTitle;
    private ImageView mImageView;

    public void init(View view, AdBean bean) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mImageView = (ImageView) view.findViewById(R.id.iv_image);
        ImageUtils.loadImage(view.getContext(), bean.getUrl(), mImageView);
        // The listener is set on the root view, so taps anywhere in the layout reach it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
