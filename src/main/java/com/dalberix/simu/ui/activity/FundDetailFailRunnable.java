package com.dalberix.simu.ui.activity;

/**
 * Packages a failure message from FundDetailCallback into a Runnable. message goes to showErrorTip
 * as given, so a null is passed through.
 */
class FundDetailFailRunnable implements Runnable
{
	final FundDetailCallback parent;
	final String message;

	FundDetailFailRunnable(FundDetailCallback parent, String message)
	{
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run()
	{
		parent.activity.hideLoading();
		// Shows the failed result's message after hiding loading.
		parent.activity.showErrorTip(message);
	}
}
