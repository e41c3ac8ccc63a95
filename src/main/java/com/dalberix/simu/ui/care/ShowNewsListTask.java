/*
 * Posted after a successful first-page load: hides the loading dialog, then renders newsList
 * through updateNewsList.
 */
package com.dalberix.simu.ui.care;

class ShowNewsListTask implements Runnable {
    final NewsResponseCallback owner;

    ShowNewsListTask(NewsResponseCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.dismissLoadingDialog();
        owner.owner.updateNewsList();
    }
}
