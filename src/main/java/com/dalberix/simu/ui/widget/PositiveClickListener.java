/*
 * Routes a confirm-button tap to the builder's positiveListener, read at click time, passing the
 * dialog and BUTTON_POSITIVE; the dialog is not dismissed here.
 */
package com.dalberix.simu.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AppleDialogBuilder builder;
    final AppleStyleDialog dialog;

    PositiveClickListener(AppleDialogBuilder builder, AppleStyleDialog dialog) {
        this.builder = builder;
    	this.dialog = dialog;
    }

    @Override public void onClick(View v) {
    	builder.positiveListener.onClick(dialog,
    	        DialogInterface.BUTTON_POSITIVE);
    }
}
