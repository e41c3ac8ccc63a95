/*
 * Callback for any unmatched error code: finishes the entry activity after its "未知错误" result
 * dialog is dismissed.
 */
package com.dalberix.simu.wxapi;

import com.dalberix.simu.data.RefreshListener;

class ShareUnknownErrorCallback implements RefreshListener {

    final WXEntryActivity activity;

    ShareUnknownErrorCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.finish();
    }

}
