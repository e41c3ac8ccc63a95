/*
 * Posted when a full reload starts; shows the fragment's loading dialog, cancelable as
 * AppConfig.progressDlgCancelable says.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.config.AppConfig;

class ShowLoadingTask implements Runnable {
    final NewsResponseCallback owner;


    ShowLoadingTask(NewsResponseCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.showLoadingDialog(AppConfig.progressDlgCancelable);
    }
}
