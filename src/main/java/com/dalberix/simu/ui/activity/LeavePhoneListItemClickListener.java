package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.AdapterView;


class LeavePhoneListItemClickListener implements AdapterView.OnItemClickListener {
    final LeavePhoneListActivity activity;

    LeavePhoneListItemClickListener(LeavePhoneListActivity leavePhoneListActivity) {
        activity = leavePhoneListActivity;
    }

    /**
     * The item is read from orgAdapter, not adapter. That adapter must be set and must hold
     * LeavePhoneWord entries.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.dialPhone(activity.orgAdapter.getItem(i).contact_phone);
    }
}
