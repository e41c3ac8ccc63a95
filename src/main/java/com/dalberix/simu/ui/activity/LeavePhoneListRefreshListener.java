/*
 * Keeps LeavePhoneListActivity's page counter in step with pull gestures: pulling down resets page
 * to 1, pulling up increments it, and each then loads that page.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class LeavePhoneListRefreshListener implements RefreshListener {
    final LeavePhoneListActivity activity;

    LeavePhoneListRefreshListener(LeavePhoneListActivity leavePhoneListActivity) {
        activity = leavePhoneListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.page = 1;
        activity.loadPage(activity.page);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // For example, from page 2 a pull-up loads page 3, and page stays 3 whatever that load
        // returns.
        activity.page++;
        activity.loadPage(activity.page);
    }
}
