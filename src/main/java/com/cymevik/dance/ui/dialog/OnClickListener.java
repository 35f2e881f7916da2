package com.cymevik.dance.ui.dialog;

/**
 * The two buttons of a dialog that asks for a yes or no.
 */
public interface OnClickListener {
    void onClickSure();

    /**
     * Also called when the dialog closes without a button, as AdvancedExitVideoDialog does.
     */
    void onClickCancel();
}
