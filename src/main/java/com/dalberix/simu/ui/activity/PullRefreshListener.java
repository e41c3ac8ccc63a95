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
		if (activity.leaveWordCountText.isActive())
		{
			activity.pageIndex = 1;
			FundDetailActivity.loadLeaveWords(activity, activity.pageIndex);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout layout)
	{
		// Load-more prefers pageLoader: it clears hasMore and reloads the detail. Only when that
		// is inactive does it advance the message page.
		if (activity.pageLoader.isActive())
		{
			activity.hasMore = false;
			activity.loadFundDetail();
		}
		else if (activity.leaveWordCountText.isActive())
		{
			activity.pageIndex++;
			FundDetailActivity.loadLeaveWords(activity, activity.pageIndex);
		}
	}
}
