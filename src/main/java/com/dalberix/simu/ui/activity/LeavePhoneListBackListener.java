/*
 * Back action for LeavePhoneListActivity: a click at any position finishes the activity directly,
 * and the long-click callback is an empty handler.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class LeavePhoneListBackListener implements ItemListener {
    final LeavePhoneListActivity activity;

    LeavePhoneListBackListener(LeavePhoneListActivity leavePhoneListActivity) {
        activity = leavePhoneListActivity;
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.finish();
    }
}
