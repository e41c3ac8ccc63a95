/*
 * On submit result data of any code, tells LeavePhoneActivity to show submit success with false
 * and null. It passes a LeavePhoneDoneCallback that later posts the notice dialog.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.request.DataListener;

class LeavePhoneResultListener implements DataListener<String> {
    final LeavePhoneActivity activity;

    LeavePhoneResultListener(LeavePhoneActivity leavePhoneActivity) {
        activity = leavePhoneActivity;
    }

    @Override
    public void onData(int i, DataResult<String> dataResult) {
        activity.showSubmitSuccess(false, null, new LeavePhoneDoneCallback(this));
    }
}
