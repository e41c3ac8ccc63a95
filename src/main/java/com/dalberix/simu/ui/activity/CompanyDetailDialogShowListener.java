/*
 * When a dialog is shown, sets the activity's callButton to GONE so it takes no space;
 * CompanyDetailDialogCancelListener makes it visible again on cancel.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class CompanyDetailDialogShowListener implements DialogInterface.OnShowListener {
    final CompanyDetailActivity activity;

    CompanyDetailDialogShowListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.activity.callButton.setVisibility(View.GONE);
    }
}
