/*
 * Forwards an XListViewListener refresh to HomePageFragment.loadIndexData; load-more does nothing.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.ui.widget.xlistview.XListViewListener;

class HomePageRefreshListener implements XListViewListener {
    final HomePageFragment fragment;

    HomePageRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        fragment.loadIndexData();
    }

    public void onLoadMore() {
    }
}
