package com.dalberix.simu.ui.widget.pullableView;

/**
 * Hears a PullToRefreshLayout's pulls: down past the header calls onRefresh, up past the footer
 * onLoadMore. The layout waits for refreshFinish or loadMoreFinish afterwards.
 */
public interface RefreshListener {
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
