/*
 * Posted when the list request returns a non-success result: hides loading, then shows the server
 * message as the error tip, with no fallback for null.
 */
package com.dalberix.simu.ui.activity;

class FundListLoadFailedRunnable implements Runnable {
    final FundListRequestCallback callback;
    final String message;

    FundListLoadFailedRunnable(FundListRequestCallback fundListRequestCallback, String failed) {
        callback = fundListRequestCallback;
        message = failed;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showErrorTip(message);
    }
}
