/*
 * Each show call builds a new dialog, fills in its title and description, and stores it so isShow
 * reports on the latest one. The WeChat button closes the dialog and shares the title, description
 * and url as a web page through ShareSDK's Wechat platform, with the caller's listener attached to
 * that platform. The cancel button only closes the dialog.
 */
package com.cymevik.dance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cymevik.dance.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shows what is about to be shared and shares it as a web page to WeChat friends through
 * ShareSDK; the listener hears how the share ended.
 */
public class ShareDialog {
    private final Activity mActivity;
    /**
     * Replaced on every show; only the newest dialog is tracked.
     */
    private Dialog mDialog;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(final String title, final String desc, final String url, final PlatformActionListener listener) {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_share);
        ((TextView) mDialog.findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) mDialog.findViewById(R.id.tv_share_desc)).setText(desc);
        mDialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the share starts, so it is already gone when the
                // share flow takes over.
                mDialog.dismiss();
                Platform.ShareParams params = new Platform.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle(title);
                params.setText(desc);
                params.setUrl(url);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Set before share so that this share's result reaches the caller's listener.
                wechat.setPlatformActionListener(listener);
                wechat.share(params);
            }
        });
        mDialog.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }
}
