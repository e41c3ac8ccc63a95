/*
 * Pull listener for the post list that sends both gestures to requestPosts, passing false for a
 * pull-down refresh and true for a load-more.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class PostListRefreshListener implements RefreshListener {
  final PostListActivity activity;

  PostListRefreshListener(PostListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshLayout layout) {
    activity.requestPosts(false);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout layout) {
    activity.requestPosts(true);
  }
}
