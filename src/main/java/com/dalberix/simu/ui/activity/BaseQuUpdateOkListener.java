package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

import com.dalberix.simu.config.AppConfig;

/**
 * The confirm button of an update prompt. AppConfig.latestApk is read at click time, so the
 * download uses the value current when the user confirms.
 */
class BaseQuUpdateOkListener implements DialogInterface.OnClickListener {
    final BaseQuActivity activity;

    BaseQuUpdateOkListener(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog, then starts downloading AppConfig.latestApk.
        dialog.dismiss();
        this.activity.downloadUpdate(AppConfig.latestApk);
    }
}
