/*
 * Posted to the activity handler so that hideLoading runs on the handler's thread rather than on
 * the request callback's thread.
 */
package com.dalberix.simu.ui.activity;

class FundListHideLoadingRunnable implements Runnable {
    final FundListRequestCallback callback;

    FundListHideLoadingRunnable(FundListRequestCallback fundListRequestCallback) {
        callback = fundListRequestCallback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
    }
}
