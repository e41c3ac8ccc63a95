package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Callback that ignores its value and does nothing.
 */
class OrgMeetDetialNoopCallbackTwo implements MessageCallback {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialNoopCallbackTwo(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
  }
}
