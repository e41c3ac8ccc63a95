/*
 * One object plays both roles. As a MessageCallback it sends closeMeet with false. As a
 * DataListener wrapped in a RequestCallback, it receives the success. The false flag is what sets
 * this apart from OrgMeetDetialCancelCallback, which sends true.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.RequestCallback;

/**
 * Close: ignores its value and closes the meeting's sign-up on the server. Success shows a tip
 * and reloads the detail; a refusal gets RequestCallback's error tip.
 */
class OrgMeetDetialCloseCallback implements MessageCallback, DataListener {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialCloseCallback(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    SimuApi.closeMeet(activity, activity.meetId, false, new RequestCallback(activity, this));
  }

  @Override
  public void onData(int requestId, DataResult result)
  {
    // requestId and result are not read; reaching onData is itself the success signal.
    activity.page = 1;
    activity.fetchMeetDetail();
    activity.showSubmitSuccess(false, "报名已关闭", null);
  }
}
