/*
 * Runnable that ManagerDetailCallback posts when a request times out. It shows the network error
 * tip and leaves the loading view as it is.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

class ShowTimeoutRunnable implements Runnable {
    final ManagerDetailCallback callback;

    ShowTimeoutRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        // On timeout, shows AppConfig.NETWORK_ERROR_TIP as the error tip.
        this.callback.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
    }
}
