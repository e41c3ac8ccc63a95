/*
 * Hides loading, then shows the given message as the error tip; unlike PostListShowErrorTask, a
 * null message is passed on as is.
 */
package com.dalberix.simu.ui.activity;

class PostListShowFailureTask implements Runnable {
    final PostListCallback callback;
    final String message;

    PostListShowFailureTask(PostListCallback callback, final String msg) {
        super();
        this.callback = callback;
        this.message = msg;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.showErrorTip(message);
    }
}
