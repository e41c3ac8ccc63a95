/*
 * Connects the pull-to-refresh layout to CompanyListActivity: pulling up to load more asks for the
 * page after currentPage, and pulling down does nothing.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

class CompanyListRefreshListener implements RefreshListener {
   
   final CompanyListActivity activity;
   
   CompanyListRefreshListener(CompanyListActivity activity) {
      this.activity = activity;
   }
   
   /**
    * A pull-down refresh requests nothing here.
    */
   @Override
   public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {}
   
   @Override
   public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      // Passes currentPage + 1 and 2 to requestPage; for example, currentPage 3 requests with 4.
      activity.requestPage(activity.currentPage + 1, 2);
   }
}
