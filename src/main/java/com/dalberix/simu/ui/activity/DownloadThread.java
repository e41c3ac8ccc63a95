/*
 * Background thread that downloads an APK from the given link while the progress dialog is shown.
 * It then asks the activity to install the file and closes the dialog.
 */
package com.dalberix.simu.ui.activity;

import android.app.ProgressDialog;

import com.dalberix.simu.runtime.ApkDownloader;
import com.dalberix.simu.crash.CrashReporter;

import java.io.File;

class DownloadThread extends Thread {
    final BaseQuActivity activity;
    final String url;
    final ProgressDialog dialog;

    DownloadThread(BaseQuActivity baseQuActivity, String updateLinkUrl, ProgressDialog progressDialog) {
        this.activity = baseQuActivity;
        this.url = updateLinkUrl;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            File file = ApkDownloader.downloadApk(this.url, this.dialog);
            // The dialog stays up through this fixed 3000 ms pause, before installApk receives the
            // downloaded file.
            sleep(3000);
            this.activity.installApk(file);
            this.dialog.dismiss();
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, is reported, with an empty message, and
            // closes the progress dialog.
            CrashReporter.reportCrash(e, "");
            this.dialog.dismiss();
        }
    }
}
