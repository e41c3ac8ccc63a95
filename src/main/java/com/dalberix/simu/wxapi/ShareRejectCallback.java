/*
 * Callback for ERR_AUTH_DENIED responses: finishes the entry activity once its "分享拒绝" result
 * dialog is dismissed.
 */
package com.dalberix.simu.wxapi;

import com.dalberix.simu.data.RefreshListener;

class ShareRejectCallback implements RefreshListener {

    final WXEntryActivity activity;

    ShareRejectCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.finish();
    }
}
