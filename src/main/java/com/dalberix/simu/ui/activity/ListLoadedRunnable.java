/*
 * Posted when request 203 succeeds. It hides loading, passes the list to showNetValues with a null
 * second argument, then selects tab index 1.
 */
package com.dalberix.simu.ui.activity;

import java.util.ArrayList;

class ListLoadedRunnable implements Runnable
{
	final FundDetailCallback parent;
	final ArrayList list;

	ListLoadedRunnable(FundDetailCallback parent, ArrayList list)
	{
		this.parent = parent;
		this.list = list;
	}

	@Override
	public void run()
	{
		parent.activity.hideLoading();
		parent.activity.showNetValues(list, null);
		parent.activity.mTabSwitcher.selectTab(1);
	}
}
