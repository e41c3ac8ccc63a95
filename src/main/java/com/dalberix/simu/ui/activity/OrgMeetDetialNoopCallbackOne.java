package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Callback that ignores its value and does nothing.
 */
class OrgMeetDetialNoopCallbackOne implements MessageCallback {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialNoopCallbackOne(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
  }
}
