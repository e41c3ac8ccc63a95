package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class ShareOpenListener implements MessageCallback
{
	final FundDetailActivity activity;

	ShareOpenListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object object)
	{
		// Delegates to activity.onShareOpen; the result object is ignored.
		activity.sendLeaveWord();
	}
}
