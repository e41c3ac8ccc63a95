/*
 * Pull listener for the meeting detail list. A pull-down resets the shared page counter to 1, a
 * pull-up raises it by one, and each then fetches again through the activity.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

/**
 * Changes the page before calling fetchMeetDetail, so that step sees the new value.
 */
class OrgMeetDetialRefreshListener implements RefreshListener {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialRefreshListener(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
  {
    activity.page = 1;
    activity.fetchMeetDetail();
  }
  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
  {
    // For example, from page 3 a load-more sets page to 4 before the fetch runs.
    activity.page += 1;
    activity.fetchMeetDetail();
  }
}
