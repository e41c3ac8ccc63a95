/*
 * Posted after detailInfo is stored on success. On the handler's thread it hides the loading view
 * and binds that stored detail to the screen.
 */
package com.dalberix.simu.ui.activity;

class ShowDetailRunnable implements Runnable {
    final ManagerDetailCallback callback;

    ShowDetailRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.bindDetail(this.callback.activity.detailInfo);
    }
}
