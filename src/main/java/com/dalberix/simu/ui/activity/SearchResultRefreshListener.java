/*
 * Supports only pull-up paging: pull-down refresh does nothing, while load-more increments
 * pageIndex before the call, so a screen on page 1 requests page 2 with the current dateFilter.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.RefreshListener;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;

class SearchResultRefreshListener implements RefreshListener {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.activity.loadPage(++this.activity.pageIndex, this.activity.dateFilter);
    }
}
