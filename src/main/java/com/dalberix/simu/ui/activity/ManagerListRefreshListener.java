/*
 * Pull listener for the manager list that acts only on load-more and asks the activity for the
 * page after the current one.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class ManagerListRefreshListener implements RefreshListener {
  final ManagerListActivity activity;

  ManagerListRefreshListener(ManagerListActivity activity) {
    this.activity = activity;
  }

  /**
   * A pull-down refresh is accepted but does nothing here.
   */
  @Override
  public void onRefresh(PullToRefreshLayout layout) {

  }

  /**
   * The second argument, 2, goes to requestPage unchanged.
   */
  @Override
  public void onLoadMore(PullToRefreshLayout layout) {
    // Asks for the page after currentPage.
    activity.requestPage(activity.currentPage + 1, 2);
  }
}
