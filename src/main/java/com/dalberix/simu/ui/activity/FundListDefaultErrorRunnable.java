package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

class FundListDefaultErrorRunnable implements Runnable {
    final FundListRequestCallback callback;

    FundListDefaultErrorRunnable(FundListRequestCallback fundListRequestCallback) {
        callback = fundListRequestCallback;
    }

    /**
     * Shows the error tip with AppConfig.NETWORK_ERROR_TIP as its argument, without hiding
     * loading first.
     */
    @Override
    public void run() {
        callback.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
    }
}
