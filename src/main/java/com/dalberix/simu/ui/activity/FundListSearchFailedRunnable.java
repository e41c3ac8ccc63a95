/*
 * Posted when a code 202 search returns a non-success result: hides loading and shows the server
 * message, which may be null, as the error tip.
 */
package com.dalberix.simu.ui.activity;

class FundListSearchFailedRunnable implements Runnable {
    final FundListRequestCallback callback;
    final String message;

    FundListSearchFailedRunnable(FundListRequestCallback fundListRequestCallback, String errorInfo) {
        callback = fundListRequestCallback;
        message = errorInfo;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showErrorTip(message);
    }
}
