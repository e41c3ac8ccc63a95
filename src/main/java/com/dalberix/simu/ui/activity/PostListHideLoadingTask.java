package com.dalberix.simu.ui.activity;

/**
 * Posted from onFinish, so the loading indicator is hidden whatever the outcome.
 */
class PostListHideLoadingTask implements Runnable {
    final PostListCallback2 callback;

    PostListHideLoadingTask(PostListCallback2 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
    }
}
