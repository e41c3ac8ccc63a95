/*
 * Posted when a first-page response reports failure: hides the loading dialog and shows the
 * response's message as given.
 */
package com.dalberix.simu.ui.care;

class ShowErrorTask implements Runnable {
    final String message;
    final NewsResponseCallback owner;


    ShowErrorTask(NewsResponseCallback owner, String responseMessage) {
        this.owner = owner;
        this.message = responseMessage;
    }

    public void run() {
        owner.owner.dismissLoadingDialog();
        owner.owner.showError(message);
    }
}
