/*
 * A Runnable that only hides the loading indicator of the activity reached through the given
 * PostListCallback.
 */
package com.dalberix.simu.ui.activity;

class PostListHideLoadingTask implements Runnable {
    final PostListCallback callback;

    PostListHideLoadingTask(PostListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
    }
}
