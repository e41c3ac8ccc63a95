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
		// The flag is stored before openInvestPage runs, so it is already true when that page
		// opens.
		PrefsUtils.putBoolean(activity, "SP_ISINVESTER", true);
		activity.showCallOrgDialog();
	}
}
