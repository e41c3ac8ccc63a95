/*
 * Hides the loading indicator before showing the given message through showErrorTip, with no
 * fallback for a null message.
 */
package com.dalberix.simu.ui.activity;

class PostListShowMessageTask implements Runnable {
    final PostListCallback callback;
    final String message;

    PostListShowMessageTask(PostListCallback callback, final String message) {
        super();
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.showErrorTip(message);
    }
}
