package com.dalberix.simu.ui.activity;

import android.view.View;

/**
 * Any view using this listener opens the share dialog, whatever its id.
 */
class ActionClickListener implements View.OnClickListener
{
	final FundDetailActivity activity;

	ActionClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showShareDialog();
	}
}
