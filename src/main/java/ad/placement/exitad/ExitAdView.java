/*
 * Holds the quit-prompt dialog that the ad classes fill in. initView inflates a fresh layout,
 * dismisses any dialog still held, wires default buttons and builds a new dialog. Callers then set
 * the image, may replace the handlers, and call show. The field is cleared on dismiss, so calling
 * show after a dismissal without a new initView does nothing.
 */
package ad.placement.exitad;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.huanxi.toutiao.R;

public class ExitAdView {

    protected final Activity mActivity;
    protected final BaseExitAd.OnExitListener mListener;

    public Dialog mDialog;
    public LinearLayout mContainer;
    public SimpleDraweeView mImage;
    public ImageView mLogo;
    public Button mLeftButton;
    public Button mRightButton;

    public ExitAdView(Activity activity, BaseExitAd.OnExitListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void initView() {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_quit, null);

        mContainer = dialogView.findViewById(R.id.ad_container);

        // This runs before mDialog is reassigned below, so the dialog from an earlier initView is
        // dismissed rather than left on screen.
        dismissDialog();

        mImage = dialogView.findViewById(R.id.ad_content_view);

        mLogo = dialogView.findViewById(R.id.ad_logo);

        mLeftButton = dialogView.findViewById(R.id.btn_left);
        mLeftButton.setText(R.string.quit);
        mLeftButton.setOnClickListener(v -> {
                dismissDialog();
                if (mListener != null) {
                    mListener.onExit();
                }
        });

        mRightButton = dialogView.findViewById(R.id.btn_right);
        mRightButton.setText("了解一下");
        mRightButton.setOnClickListener(v -> dismissDialog());

        mDialog = new Dialog(mActivity, R.style.dialog);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(dialog -> {
                if (mListener != null) {
                    mListener.onDismiss();
                }
                // Clearing the field lets show and the key listener treat the dialog as gone.
                mDialog = null;
        });
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if ((keyCode ==  KeyEvent.KEYCODE_BACK) && mDialog != null && mDialog.isShowing()) {
                dismissDialog();
            }
            // 消费所有按键事件
            return true;
        });
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (!mActivity.isFinishing()) {
            if (mDialog != null) {
                mDialog.show();
                // The listener is called with no null check, so show needs a non-null listener.
                mListener.onShowDialog(mDialog);
            }
        }
    }
}
