package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class PullRefreshListener implements RefreshListener
{
	final FundDetailActivity activity;

	PullRefreshListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout)
	{
		// Pull-down reloads page 1 of messages only while leaveWordCountText is active. Otherwise
		// nothing is refreshed.
		if (activity.mTxtTabLeaveWord.isChecked())
		{
			activity.mPageMsg = 1;
			activity.loadLeaveWords(activity.mPageMsg);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout layout)
	{
		// Load-more prefers the net-value tab and loads its next page. Only when that
		// is inactive does it advance the message page.
		if (activity.mTxtTabNetValue.isChecked())
		{
			activity.mHasMoreNetValue = false;
			activity.loadNetValues();
		}
		else if (activity.mTxtTabLeaveWord.isChecked())
		{
			activity.mPageMsg++;
			activity.loadLeaveWords(activity.mPageMsg);
		}
	}
}
