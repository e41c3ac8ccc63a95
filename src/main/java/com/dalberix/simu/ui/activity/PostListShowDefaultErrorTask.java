package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

/**
 * Timeout path. It shows AppConfig.NETWORK_ERROR_TIP instead of a server
 * message.
 */
class PostListShowDefaultErrorTask implements Runnable {
    final PostListCallback callback;

    PostListShowDefaultErrorTask(PostListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
    }
}
