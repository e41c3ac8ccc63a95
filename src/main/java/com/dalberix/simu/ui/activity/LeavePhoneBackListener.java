/*
 * Item listener used as the back action of LeavePhoneActivity: a click at any position calls
 * finish rather than onBackPressed, and long clicks are ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class LeavePhoneBackListener implements ItemListener {
    final LeavePhoneActivity activity;

    LeavePhoneBackListener(LeavePhoneActivity leavePhoneActivity) {
        activity = leavePhoneActivity;
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.finish();
    }
}
