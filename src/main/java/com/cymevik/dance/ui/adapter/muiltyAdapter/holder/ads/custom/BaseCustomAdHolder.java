/*
 * Shared base for custom ad holders that adds two click actions. One starts AdDownloadServiceNew
 * with the ad bean; the other opens a URL with a title in WebHelperActivity.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.content.Intent;

import com.cymevik.dance.service.AdDownloadServiceNew;
import com.cymevik.dance.service.DownloadServiceInterface;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;

public abstract class BaseCustomAdHolder<T> extends BaseMuiltyViewHolder<T> {

    public void startToDownload(Context context, DownloadServiceInterface adBean){
        Intent intentService = new Intent(context, AdDownloadServiceNew.class);
        // The service has to read the bean back under this same key.
        intentService.putExtra("download_interface", adBean);
        context.startService(intentService);
    }

    public void startToGoWeb(Context mContext,String url,String title) {
        mContext.startActivity(WebHelperActivity.getIntent(mContext,url,title,false));
    }
}
