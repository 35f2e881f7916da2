/*
 * Builds a new exit dialog on each show call and keeps the latest one in a static field so isShow
 * can report whether it is on screen. The ad area holds either a tappable image of the app's own
 * ad, which opens its url in the web screen, or the caller's banner view. The sure button
 * dismisses the dialog and then calls onClickSure; the cancel button, like any other cancel,
 * reaches onClickCancel through the cancel listener.
 */
package com.cymevik.dance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.utils.ImageUtils;

/**
 * Asks whether to leave the video, over the app's own exit ad or, when there is none, the given
 * banner. Closing it any other way than sure counts as cancel.
 */
public class AdvancedExitVideoDialog {
    /**
     * The latest dialog shown. It is cleared on dismissal only while it is still the latest, so an
     * older dialog closing does not hide a newer one from isShow.
     */
    private static Dialog sDialog;

    public static void show(final Activity activity, final OnClickListener listener, View banner, final NewAdBean newAdBean) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_video);
        FrameLayout adContainer = dialog.findViewById(R.id.fl_exit_ad);
        // The app's own ad takes precedence: the banner is used only when newAdBean is null, and
        // with both null the ad area stays empty.
        if (newAdBean != null) {
            ImageView imageView = new ImageView(activity);
            adContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageUtils.loadImage(activity, newAdBean.getImgurl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(WebHelperActivity.getIntent(activity, newAdBean.getUrl(), newAdBean.getTitle(), false));
                }
            });
        } else if (banner != null) {
            // The caller hands the same banner every time: take it out of the last dialog first.
            if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
            adContainer.addView(banner);
        }
        dialog.findViewById(R.id.tv_exit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss, not cancel, so the cancel listener does not fire and only
                // onClickSure is called.
                dialog.dismiss();
                listener.onClickSure();
            }
        });
        dialog.findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs the cancel listener and then dismisses, so this button and the back
                // key share one path to onClickCancel.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onClickCancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (sDialog == dialog) sDialog = null;
            }
        });
        // Replaces any earlier reference. The listener must not be null, since both buttons end in
        // a call on it.
        sDialog = dialog;
        dialog.show();
    }

    public static boolean isShow() {
        return sDialog != null && sDialog.isShowing();
    }
}
