package com.dalberix.simu.ui.activity;

import com.dalberix.simu.listener.CompletionListener;

class LeavePhoneDoneCallback implements CompletionListener {
    final LeavePhoneResultListener callback;

    LeavePhoneDoneCallback(LeavePhoneResultListener resultListener) {
        callback = resultListener;
    }

    /**
     * The notice dialog is posted to the activity handler instead of being shown inside
     * onComplete.
     */
    @Override
    public void onComplete() {
        callback.activity.handler.post(new LeavePhoneDoneRunnable(this));
    }
}
