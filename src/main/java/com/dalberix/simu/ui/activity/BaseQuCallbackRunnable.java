/*
 * A Runnable that closes the activity's submitDialog and then, if a listener was given, calls its
 * onRefresh, so follow-up work starts only after the dialog is gone.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class BaseQuCallbackRunnable implements Runnable {
    final BaseQuActivity activity;
    final RefreshListener listener;

    BaseQuCallbackRunnable(BaseQuActivity activity, RefreshListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.activity.dismissDialog(this.activity.submitDialog);
        if (this.listener != null) {
            this.listener.onRefresh();
        }
    }
}
