/*
 * Runnable, posted when a request finishes, that dismisses the fragment's loading dialog on the
 * handler's thread.
 */
package com.dalberix.simu.ui.care;

class HideLoadingTask implements Runnable {
    final NewsResponseCallback owner;


    HideLoadingTask(NewsResponseCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.dismissLoadingDialog();
    }
}
