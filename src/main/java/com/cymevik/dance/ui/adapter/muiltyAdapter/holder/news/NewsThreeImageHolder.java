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
 * A news row with its title over three images; a tap opens the article.
 */
public class NewsThreeImageHolder extends BaseMuiltyViewHolder<NewsItemBean> {
    private static final int[] IMAGES = {R.id.iv_news_img1, R.id.iv_news_img2, R.id.iv_news_img3};

    @Override
    public void init(final NewsItemBean news, BaseViewHolder helper, final Context context) {
        helper.setText(R.id.tv_news_title, news.getTitle()).setText(R.id.tv_news_source, news.getSource());
        for (int i = 0; i < IMAGES.length; i++) {
            ImageUtils.loadImage(context, news.getImgs().get(i), (ImageView) helper.getView(IMAGES[i]));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(NewsDetailActivity.getIntent(context, news.getUrl(), news.getUrlmd5()));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_news_three_image;
    }
}
