/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final FundDetailActivity activity;

	DismissDialogListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
