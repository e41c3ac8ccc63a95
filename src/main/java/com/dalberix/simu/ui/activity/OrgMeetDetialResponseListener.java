/*
 * Applies a meeting detail response: it ends both the refresh and load-more states of the pull
 * layout, then passes the returned string list to updateList.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class OrgMeetDetialResponseListener implements DataListener<List<String>> {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialResponseListener(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onData(int statusCode, DataResult<List<String>> resultBean)
  {
    // The pulled bar goes back, so the next pull asks again.
    activity.refreshLayout.refreshFinish(0);
    // Both finishes run on every response, since this listener holds nothing that tells which
    // gesture started the request.
    activity.refreshLayout.loadMoreFinish(0);
    activity.updateList(resultBean.getData());
  }
}
