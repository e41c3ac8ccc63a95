/*
 * When a dialog is cancelled, makes the activity's callButton visible again, reversing what
 * CompanyDetailDialogShowListener does when a dialog appears.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class CompanyDetailDialogCancelListener implements DialogInterface.OnCancelListener {
    final CompanyDetailActivity activity;
    CompanyDetailDialogCancelListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.callButton.setVisibility(View.VISIBLE);
    }
}
