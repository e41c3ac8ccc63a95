/*
 * Posted when list request 203 reports failure. It hides the loading view and shows the server's
 * message as an error tip.
 */
package com.dalberix.simu.ui.activity;

class ListFailRunnable implements Runnable
{
	final FundDetailCallback parent;
	final String message;

	ListFailRunnable(FundDetailCallback parent, String message)
	{
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run()
	{
		parent.activity.hideLoading();
		parent.activity.showErrorTip(message);
	}
}
