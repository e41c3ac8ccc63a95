/*
 * Posted by ManagerDetailCallback when a request fails. It runs on the activity's handler, hides
 * the loading view and shows the error text.
 */
package com.dalberix.simu.ui.activity;

class ErrorMessageRunnable implements Runnable {
    final ManagerDetailCallback callback;
    final String message;

    ErrorMessageRunnable(ManagerDetailCallback managerDetailCallback, String message) {
        this.callback = managerDetailCallback;
        this.message = message;
    }

    @Override
    public void run() {
        String text;
        this.callback.activity.hideLoading();
        // A null message falls back to a fixed default tip, so the user always sees some text.
        if (this.message != null) {
            text = this.message;
        } else {
            text = "系统繁忙，请稍后再试";
        }
        this.callback.activity.showErrorTip(text);
    }
}
