/*
 * Builds a new dialog on each show call. The send button dismisses it and then passes the typed
 * text, which may be empty, to the listener. The dialog is not kept, so the caller cannot close it
 * later.
 */
package com.cymevik.dance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.cymevik.dance.R;

/**
 * Asks for a comment's text; send closes it and hands the text to the listener.
 */
public class CommentDialog {
    public interface OnDialogClickListener {
        void onClickSure(String content);
    }

    public void show(Activity activity, final OnDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment);
        final EditText etContent = dialog.findViewById(R.id.et_comment_content);
        dialog.findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is read after dismiss, while the EditText still holds it; it is passed
                // on without trimming or an empty check.
                listener.onClickSure(etContent.getText().toString());
            }
        });
        dialog.show();
    }
}
