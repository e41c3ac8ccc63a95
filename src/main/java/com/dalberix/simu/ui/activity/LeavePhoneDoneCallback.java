package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class LeavePhoneDoneCallback implements RefreshListener {
    final LeavePhoneResultListener callback;

    LeavePhoneDoneCallback(LeavePhoneResultListener resultListener) {
        callback = resultListener;
    }

    /**
     * The notice dialog is posted to the activity handler instead of being shown inside
     * onRefresh.
     */
    @Override
    public void onRefresh() {
        callback.activity.handler.post(new LeavePhoneDoneRunnable(this));
    }
}
