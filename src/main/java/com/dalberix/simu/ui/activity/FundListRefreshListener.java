/*
 * Pull-to-refresh listener for the fund list: pulling down runs an empty handler, and pulling up
 * asks the activity to request funds with true.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class FundListRefreshListener implements RefreshListener {
    final FundListActivity activity;

    FundListRefreshListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.requestFunds(true);
    }
}
