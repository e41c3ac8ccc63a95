/*
 * Posted when a detail request returns a non-success result. It hides the loading view and shows
 * the result's message unchanged.
 */
package com.dalberix.simu.ui.activity;

class ErrorRunnable implements Runnable {
    final ManagerDetailCallback callback;
    final String message;

    ErrorRunnable(ManagerDetailCallback managerDetailCallback, String message) {
        this.callback = managerDetailCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.showErrorTip(this.message);
    }
}
