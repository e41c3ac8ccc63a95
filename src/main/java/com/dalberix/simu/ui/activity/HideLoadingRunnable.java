/*
 * Runnable posted by ManagerDetailCallback when a request starts. On the handler's thread it only
 * hides the activity's loading view.
 */
package com.dalberix.simu.ui.activity;

class HideLoadingRunnable implements Runnable {
    final ManagerDetailCallback callback;

    HideLoadingRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
    }
}
