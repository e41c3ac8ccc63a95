/*
 * Click handler that opens the activity's share dialog, whichever view was clicked.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class ShareButtonListener implements View.OnClickListener
{
	final FundDetailActivity activity;

	ShareButtonListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showShareDialog();
	}
}
