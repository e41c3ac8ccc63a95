package com.dalberix.simu.ui.activity;

/**
 * Runs after posts was replaced. It hides loading first, then calls showPosts.
 */
class PostListRefreshDoneTask implements Runnable {
    final PostListCallback callback;

    PostListRefreshDoneTask(PostListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.showPosts();
    }
}
