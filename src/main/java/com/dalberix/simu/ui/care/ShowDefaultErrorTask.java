/*
 * Posted when a request fails: hides the loading dialog and shows the failure message, or a fixed
 * fallback text when the message is null.
 */
package com.dalberix.simu.ui.care;

class ShowDefaultErrorTask implements Runnable {
    final String message;
    final NewsResponseCallback owner;

    ShowDefaultErrorTask(NewsResponseCallback owner, String responseMessage) {
        this.owner = owner;
        this.message = responseMessage;
    }

    public void run() {
        owner.owner.dismissLoadingDialog();
        owner.owner.showError((message != null) ? message : "系统繁忙，请稍后再试");
    }
}
