/*
 * Dialog button handler for any button index that first dismisses the dialog and then finishes
 * LeavePhoneActivity.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class LeavePhoneExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final LeavePhoneActivity activity;

    LeavePhoneExitDialogListener(LeavePhoneActivity leavePhoneActivity) {
        activity = leavePhoneActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
