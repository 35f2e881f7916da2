/*
 * Reuses the one-image binding but swaps in a three-image layout and an image step that fills
 * three slots.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * A news row with its title over three images; a tap opens the article.
 */
public class NewsThreeImageHolder extends NewsOneImageHolder {
    private static final int[] IMAGES = {R.id.iv_news_img1, R.id.iv_news_img2, R.id.iv_news_img3};

    @Override
    protected void loadImages(NewsItemBean news, BaseViewHolder helper, Context context) {
        for (int i = 0; i < IMAGES.length; i++) {
            // Needs a non-null image list with at least three entries; urls past the third are not
            // shown.
            ImageUtils.loadImage(context, news.getImgs().get(i), (ImageView) helper.getView(IMAGES[i]));
        }
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_news_three_image;
    }
}
