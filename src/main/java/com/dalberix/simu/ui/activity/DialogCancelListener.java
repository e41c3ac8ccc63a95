package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final FundDetailActivity activity;

	DialogCancelListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Cancelling the dialog brings the loading view back, undoing what DialogShowListener
		// hides.
		activity.mCallOrgBtn.setVisibility(View.VISIBLE);
	}
}
