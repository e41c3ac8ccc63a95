/*
 * Routes a cancel-button tap to the builder's negativeListener, read at click time, passing the
 * dialog and BUTTON_NEGATIVE; the dialog is not dismissed here.
 */
package com.dalberix.simu.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AppleDialogBuilder builder;
    final AppleStyleDialog dialog;

    NegativeClickListener(AppleDialogBuilder builder, AppleStyleDialog dialog) {
        this.builder = builder;
    	this.dialog = dialog;
    }

    @Override public void onClick(View v) {
    	builder.negativeListener.onClick(dialog,
    	        DialogInterface.BUTTON_NEGATIVE);
    }
}
