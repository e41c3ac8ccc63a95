package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

/**
 * Unlike FundDetailFailRunnable, it leaves the loading indicator as it is.
 */
class FundDetailTimeoutRunnable implements Runnable
{
	final FundDetailCallback parent;

	FundDetailTimeoutRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		// Posted when method 200 times out; it shows the network-error tip.
		parent.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
	}
}
