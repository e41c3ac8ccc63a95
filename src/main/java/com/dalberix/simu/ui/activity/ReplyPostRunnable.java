/*
 * Runs on the activity's handler. It reloads the first page of messages, then resets the selected
 * position to -1.
 */
package com.dalberix.simu.ui.activity;

class ReplyPostRunnable implements Runnable {
    final ReplyRefreshListener listener;

    ReplyPostRunnable(ReplyRefreshListener replyRefreshListener) {
        this.listener = replyRefreshListener;
    }

    @Override
    public void run() {
        this.listener.callback.activity.loadPage(1);
        this.listener.callback.activity.selectedPosition = -1;
    }
}
