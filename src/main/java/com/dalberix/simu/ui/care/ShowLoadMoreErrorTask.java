/*
 * Posted when a load-more response reports failure: dismisses the loading dialog and shows the
 * response's message through the fragment.
 */
package com.dalberix.simu.ui.care;

class ShowLoadMoreErrorTask implements Runnable {

    final NewsResponseCallback owner;
    final String message;


    ShowLoadMoreErrorTask(NewsResponseCallback newsResponseCallback, String responseMessage) {
        this.owner = newsResponseCallback;
        this.message = responseMessage;
    }

    public void run() {
        owner.owner.dismissLoadingDialog();
        owner.owner.showError(message);
    }
}
