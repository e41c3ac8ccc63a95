package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class LeavePhoneSubmitCallback implements MessageCallback {
    final LeavePhoneActivity activity;

    LeavePhoneSubmitCallback(LeavePhoneActivity leavePhoneActivity) {
        activity = leavePhoneActivity;
    }

    /**
     * The result object is ignored; any result calls submitForm on the activity.
     */
    @Override
    public void onResult(Object obj) {
        activity.submitForm();
    }
}
