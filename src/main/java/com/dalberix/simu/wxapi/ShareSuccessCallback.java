/*
 * Callback for ERR_OK responses: finishes the entry activity once its "分享成功" result dialog is
 * dismissed.
 */
package com.dalberix.simu.wxapi;

import com.dalberix.simu.data.RefreshListener;

class ShareSuccessCallback implements RefreshListener {

    final WXEntryActivity activity;

    ShareSuccessCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.finish();
    }
}
