package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

import com.dalberix.util.PrefsUtils;

class InvestConfirmListener implements DialogInterface.OnClickListener
{
	final FundDetailActivity activity;

	InvestConfirmListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The flag is stored before showCallOrgDialog runs, so it is already true when that dialog
		// opens.
		PrefsUtils.putBoolean(activity, "SP_ISINVESTER", true);
		activity.showCallOrgDialog();
	}
}
