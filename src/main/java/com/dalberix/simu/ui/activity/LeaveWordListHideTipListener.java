/*
 * Click handler that hides the activity's tip mask by setting it to GONE, which also removes it
 * from layout.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class LeaveWordListHideTipListener implements View.OnClickListener {
    final LeaveWordListActivity activity;

    LeaveWordListHideTipListener(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.maskView.setVisibility(View.GONE);
    }
}
