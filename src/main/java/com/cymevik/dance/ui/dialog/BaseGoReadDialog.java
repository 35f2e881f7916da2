/*
 * A dialog base that fills its layout in the constructor: the message comes from the subclass's
 * getMessage, and both buttons pass the tap to the listener without closing the dialog.
 */
package com.cymevik.dance.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseActivity;

/**
 * Asks the user to go and read for gold: its message, a "去读书" button and a "详情" button, each
 * handed to the listener.
 */
public abstract class BaseGoReadDialog extends Dialog {
    public interface GoReadDialogListener {
        void onClicGoRead();

        void onClickDetail();
    }

    public BaseGoReadDialog(BaseActivity activity, final GoReadDialogListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_go_read);
        ((TextView) findViewById(R.id.tv_go_read_message)).setText(getMessage());
        findViewById(R.id.tv_go_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicGoRead();
            }
        });
        findViewById(R.id.tv_go_read_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDetail();
            }
        });
    }

    /**
     * Returns a string resource id, which goes to TextView.setText(int).
     */
    protected abstract int getMessage();
}
