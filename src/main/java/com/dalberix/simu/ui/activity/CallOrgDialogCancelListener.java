package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Works with CallOrgDialogShowListener on one dialog to keep mCallOrgBtn hidden while it shows.
 * Only a cancel restores it, since this listener does not run on a plain dismiss.
 */
class CallOrgDialogCancelListener implements DialogInterface.OnCancelListener
{
	final FundDetailActivity activity;

	CallOrgDialogCancelListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Cancelling the dialog brings the call button back, undoing what CallOrgDialogShowListener
		// hides.
		activity.mCallOrgBtn.setVisibility(View.VISIBLE);
	}
}
