/*
 * Routes a MessageCallback delivery straight to FundDetailActivity, so the send runs on whatever
 * thread calls onResult.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class SendLeaveWordCallback implements MessageCallback
{
	final FundDetailActivity activity;

	SendLeaveWordCallback(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object object)
	{
		// Delegates to activity.sendLeaveWord; the result object is ignored.
		activity.sendLeaveWord();
	}
}
