/*
 * Posted on request failure to hide loading and show an error tip, falling back to a fixed
 * busy-system message when the failure message is null.
 */
package com.dalberix.simu.ui.activity;

class FundListErrorRunnable implements Runnable {
    final FundListRequestCallback callback;
    final String message;

    FundListErrorRunnable(FundListRequestCallback fundListRequestCallback, String errorMsg) {
        callback = fundListRequestCallback;
        message = errorMsg;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        callback.activity.showErrorTip(message != null ? message : "系统繁忙，请稍后再试");
    }
}
