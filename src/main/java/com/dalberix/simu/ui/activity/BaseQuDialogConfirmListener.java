/*
 * Confirm handler for a dialog: closes the dialog first, then asks the activity to download the
 * APK held in AppConfig.latestApk.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

import com.dalberix.simu.config.AppConfig;

class BaseQuDialogConfirmListener implements DialogInterface.OnClickListener {
    final BaseQuActivity activity;

    BaseQuDialogConfirmListener(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.downloadUpdate(AppConfig.latestApk);
    }
}
