package com.dalberix.simu.ui.activity;

/**
 * Wraps one hideLoading call on the fund-detail activity, reached through parent at run time.
 */
class FundDetailHideLoadingRunnable implements Runnable
{
	final FundDetailCallback parent;

	FundDetailHideLoadingRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		// Posted from FundDetailCallback.onStart; its only effect is hiding the loading view.
		parent.activity.hideLoading();
	}
}
