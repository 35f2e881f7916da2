package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomBanner20_3Bean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * The app's own ad as a big banner image; a tap opens its url.
 */
public class BigBannerHolder extends BaseMuiltyViewHolder<CustomBanner20_3Bean> {
    @Override
    public void init(final CustomBanner20_3Bean ad, BaseViewHolder helper, final Context context) {
        ImageUtils.loadImage(context, ad.getImgurl(), (ImageView) helper.getView(R.id.iv_ad_banner));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(WebHelperActivity.getIntent(context, ad.getUrl(), "", false));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_customer_ad1;
    }
}
