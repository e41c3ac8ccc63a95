/*
 * Routes the one-button dialog's tap to the builder's positiveListener, read at click time,
 * passing the dialog and BUTTON_POSITIVE; nothing is dismissed here.
 */
package com.dalberix.simu.ui.widget;

import android.content.DialogInterface;
import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    final AppleDialogBuilder builder;
    final AppleStyleDialog dialog;

    SingleButtonClickListener(AppleDialogBuilder builder, AppleStyleDialog dialog) {
        this.builder = builder;
    	this.dialog = dialog;
    }

    @Override public void onClick(View v) {
    	builder.positiveListener.onClick(dialog,
    	        DialogInterface.BUTTON_POSITIVE);
    }
}
