/*
 * Long-click listener for the leave-phone list that returns false, so the long press is not
 * consumed and the list handles the touch as usual.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class LeavePhoneListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LeavePhoneListActivity activity;

    LeavePhoneListItemLongClickListener(LeavePhoneListActivity leavePhoneListActivity) {
        activity = leavePhoneListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }
}
