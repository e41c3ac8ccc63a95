/*
 * Refresh step after a reply is posted. It reloads the list when a message is selected, closes the
 * reply dialog if it is open, and empties the reply input.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class ReplyRefreshListener implements RefreshListener {
    final ReplyPostCallback callback;

    ReplyRefreshListener(ReplyPostCallback replyPostCallback) {
        this.callback = replyPostCallback;
    }

    @Override
    public void onRefresh() {
        // The reset to -1 happens later, inside ReplyPostRunnable, so when no message is selected
        // there is no reload.
        if (this.callback.activity.selectedPosition != -1) {
            this.callback.activity.handler.post(new ReplyPostRunnable(this));
        }
        if (this.callback.activity.replyDialog != null && this.callback.activity.replyDialog.isShowing()) {
            this.callback.activity.replyDialog.dismiss();
        }
        this.callback.activity.replyEditText.setText("");
    }
}
