package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Uses GONE rather than INVISIBLE, so the button also gives up its layout space while the dialog
 * is up.
 */
class CallOrgDialogShowListener implements DialogInterface.OnShowListener
{
	final FundDetailActivity activity;

	CallOrgDialogShowListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		// The call button is hidden while the dialog is shown; cancelling restores it.
		activity.mCallOrgBtn.setVisibility(View.GONE);
	}
}
