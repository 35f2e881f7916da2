/*
 * Binds a news item to a row: title and source text, the images that loadImages chooses, and a tap
 * that opens the article detail with the item's url and urlmd5. Subclasses change only the image
 * part and the layout by overriding loadImages and getHolderLayout, and keep the text and click
 * handling.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.utils.ImageUtils;

/**
 * A news row with its first image beside the title; a tap opens the article.
 */
public class NewsOneImageHolder extends BaseMuiltyViewHolder<NewsItemBean> {
    @Override
    public void init(final NewsItemBean news, BaseViewHolder helper, final Context context) {
        helper.setText(R.id.tv_news_title, news.getTitle()).setText(R.id.tv_news_source, news.getSource());
        // The image step runs between setting the text and the click listener;
        // NewsThreeImageHolder overrides it to fill three slots.
        loadImages(news, helper, context);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(NewsDetailActivity.getIntent(context, news.getUrl(), news.getUrlmd5()));
            }
        });
    }

    /**
     * Shows the row's image: the first of the news.
     */
    protected void loadImages(NewsItemBean news, BaseViewHolder helper, Context context) {
        ImageView image = helper.getView(R.id.iv_news_img);
        // A null or empty image list passes null instead of indexing, so an item without images
        // still binds.
        ImageUtils.loadImage(context, news.getImgs() == null || news.getImgs().isEmpty() ? null : news.getImgs().get(0), image);
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_news_one_image;
    }
}
