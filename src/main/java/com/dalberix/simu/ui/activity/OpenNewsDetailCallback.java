/*
 * Message callback that opens NewsDetailActivity, passing the result's string form as the
 * "news_id" extra in a Bundle. A null result throws on toString.
 */
package com.dalberix.simu.ui.activity;

import android.os.Bundle;

import com.dalberix.simu.runtime.MessageCallback;

class OpenNewsDetailCallback implements MessageCallback {
    final ManagerDetailActivity activity;

    OpenNewsDetailCallback(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void onResult(Object resultObj) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("news_id", resultObj.toString());
        this.activity.openActivityWithExtras(NewsDetailActivity.class, bundle);
    }
}
