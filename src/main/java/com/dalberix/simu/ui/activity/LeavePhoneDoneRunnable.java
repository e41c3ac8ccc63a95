/*
 * Posted by LeavePhoneDoneCallback to show the activity's notice dialog, reaching the activity
 * through that callback's result listener.
 */
package com.dalberix.simu.ui.activity;

class LeavePhoneDoneRunnable implements Runnable {
    final LeavePhoneDoneCallback callback;

    LeavePhoneDoneRunnable(LeavePhoneDoneCallback leavePhoneDoneCallback) {
        callback = leavePhoneDoneCallback;
    }

    @Override
    public void run() {
        callback.callback.activity.showNoticeDialog();
    }
}
