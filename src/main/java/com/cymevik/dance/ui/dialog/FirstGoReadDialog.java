/*
 * Supplies the first-visit message resource to the shared go-read layout; the buttons and the
 * listener work as in BaseGoReadDialog.
 */
package com.cymevik.dance.ui.dialog;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseActivity;

/**
 * The go-read dialog of a first visit.
 */
public class FirstGoReadDialog extends BaseGoReadDialog {
    public FirstGoReadDialog(BaseActivity activity, GoReadDialogListener listener) {
        super(activity, listener);
    }

    @Override
    protected int getMessage() {
        return R.string.go_read_first;
    }
}
