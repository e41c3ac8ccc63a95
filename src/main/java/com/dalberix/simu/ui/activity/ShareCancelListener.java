/*
 * Message callback that closes the share popup window without sharing; the message object is
 * ignored.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class ShareCancelListener implements MessageCallback
{
	final FundDetailActivity activity;

	ShareCancelListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object object)
	{
		activity.mSharePopupWindow.dismiss();
	}
}
