/*
 * Hides loading, then shows the given message as the error tip, or a fixed fallback text when the
 * message is null.
 */
package com.dalberix.simu.ui.activity;

class PostListShowErrorTask implements Runnable {
    final PostListCallback callback;
    final String message;

    PostListShowErrorTask(PostListCallback callback, final String msg) {
        super();
        this.callback = callback;
        this.message = msg;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.showErrorTip(message != null ? message: "系统繁忙，请稍后再试");
    }
}
