/*
 * Applies a meetings response: it ends the refresh and load-more states, then passes the returned
 * meetings to updateList.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class OrgMeetesResponseListener implements DataListener<List<MeetInfoBean>> {
  final OrgMeetesActivity activity;

  OrgMeetesResponseListener(OrgMeetesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onData(int statusCode, DataResult<List<MeetInfoBean>> resultBean)
  {
    // The pulled bar goes back whether or not the page held rows.
    activity.refreshLayout.refreshFinish(0);
    activity.refreshLayout.loadMoreFinish(0);
    // An empty page leaves the list as it is, so a load-more that returns no rows adds nothing.
    if (resultBean.getData().size() > 0) {
      activity.updateList(resultBean.getData());
    }
  }
}
