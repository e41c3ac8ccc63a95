/*
 * Connects the pull gestures to the fragment: pulling down reloads page 1 through loadNews(false),
 * and pulling up requests the next page through loadNews(true).
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class NewsRefreshListener implements RefreshListener {
    final LatestNewsFragment owner;


    NewsRefreshListener(LatestNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        owner.loadNews(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        owner.loadNews(true);
    }
}
