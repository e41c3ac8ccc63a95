/*
 * A dialog button handler that closes its dialog and does nothing else, whichever button was
 * pressed.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class CompanyDetailDialogDismissListener implements DialogInterface.OnClickListener {
    final CompanyDetailActivity activity;

    CompanyDetailDialogDismissListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
