/*
 * Posted after a successful list load to hide loading and then render the funds that the callback
 * already stored on the activity.
 */
package com.dalberix.simu.ui.activity;

class FundListLoadedRunnable implements Runnable {
    final FundListRequestCallback callback;

    FundListLoadedRunnable(FundListRequestCallback fundListRequestCallback) {
        callback = fundListRequestCallback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showFundList();
    }
}
