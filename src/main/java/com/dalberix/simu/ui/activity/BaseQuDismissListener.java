/*
 * Dialog button handler that closes the clicked dialog for any button index, with no other effect
 * on the held activity.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class BaseQuDismissListener implements android.content.DialogInterface.OnClickListener {
    final BaseQuActivity activity;

    BaseQuDismissListener(BaseQuActivity baseQuActivity) {
        activity = baseQuActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
