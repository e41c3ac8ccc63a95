/*
 * Close button handler for LeaveWordListActivity that dismisses the reply dialog when it exists
 * and is showing, then finishes the activity.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class LeaveWordListCloseListener implements View.OnClickListener {
    final LeaveWordListActivity activity;

    LeaveWordListCloseListener(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.replyDialog != null && activity.replyDialog.isShowing()) {
            activity.replyDialog.dismiss();
        }
        activity.finish();
    }
}
