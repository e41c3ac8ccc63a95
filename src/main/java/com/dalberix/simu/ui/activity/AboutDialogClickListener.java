/*
 * Dialog button handler that closes the dialog, then asks AboutActivity to dial the number held in
 * the app_contract_phone string resource.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

import com.dalberix.simu.R;

class AboutDialogClickListener implements DialogInterface.OnClickListener
{
	final AboutActivity activity;

	AboutDialogClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.dialPhone(activity.getResources().getString(R.string.app_contract_phone));
	}
}
