/*
 * Callback for ERR_USER_CANCEL responses: finishes the entry activity once its "分享失败" result
 * dialog is dismissed.
 */
package com.dalberix.simu.wxapi;

import com.dalberix.simu.data.RefreshListener;

class ShareFailCallback implements RefreshListener {

    final WXEntryActivity activity;

    ShareFailCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.finish();
    }

}
