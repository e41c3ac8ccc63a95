package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

/**
 * Connects the pull-to-refresh layout to LeaveWordListActivity's paging. pageNumber is the state
 * both actions change before they call loadPage. Refresh sets it back to 1, and load more counts
 * up from whatever value it holds now.
 */
class LeaveWordListRefreshListener implements RefreshListener {
    final LeaveWordListActivity activity;

    LeaveWordListRefreshListener(LeaveWordListActivity leaveWordListActivity) {
        this.activity = leaveWordListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from page 1.
        this.activity.pageNumber = 1;
        // The field is passed rather than a literal, so the request and pageNumber agree on page
        // 1.
        this.activity.loadPage(this.activity.pageNumber);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pre-increment advances pageNumber before the request, so page 3 asks for page 4. It is
        // not rolled back here if that load fails.
        this.activity.loadPage(++this.activity.pageNumber);
    }
}
