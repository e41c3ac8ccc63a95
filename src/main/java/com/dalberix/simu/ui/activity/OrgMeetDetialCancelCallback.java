/*
 * One object plays both roles. As a MessageCallback it sends closeMeet with true. As a
 * DataListener wrapped in a RequestCallback, it receives the success. The true flag is what sets
 * this apart from OrgMeetDetialCloseCallback, which sends false.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.RequestCallback;

/**
 * Cancel: ignores its value and cancels the meeting on the server. Success shows a tip and
 * reloads the detail; a refusal gets RequestCallback's error tip.
 */
class OrgMeetDetialCancelCallback implements MessageCallback, DataListener {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialCancelCallback(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    SimuApi.closeMeet(activity, activity.meetId, true, new RequestCallback(activity, this));
  }

  @Override
  public void onData(int requestId, DataResult result)
  {
    // requestId and result are not read; reaching onData is itself the success signal.
    activity.page = 1;
    activity.fetchMeetDetail();
    activity.showSubmitSuccess(false, "会议已取消", null);
  }
}
