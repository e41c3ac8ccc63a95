/*
 * Scheduled 700 ms after a result dialog appears, dismisses the activity's progressDialog if still
 * showing, then runs the callback when one was given.
 */
package com.dalberix.simu.wxapi;

import com.dalberix.simu.data.RefreshListener;

class DismissRunnable implements Runnable {

    final WXEntryActivity activity;
    final RefreshListener callback;

    DismissRunnable(WXEntryActivity activity, RefreshListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.dismissDialog(activity.progressDialog);
        if (callback != null) {
            callback.onRefresh();
        }
    }

}
