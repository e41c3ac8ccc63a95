package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

import com.dalberix.util.PrefsUtils;

/**
 * The confirm button of a dialog in CompanyDetailActivity. The steps run in order: close this
 * dialog, write the preference with the activity as context, then open the call dialog.
 */
class CompanyDetailInvestorConfirmListener implements DialogInterface.OnClickListener {
    final CompanyDetailActivity activity;

    CompanyDetailInvestorConfirmListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is stored as true before the call dialog opens. Nothing here ever resets it.
        PrefsUtils.putBoolean(this.activity, "SP_ISINVESTER", true);
        this.activity.showCallDialog();
    }
}
