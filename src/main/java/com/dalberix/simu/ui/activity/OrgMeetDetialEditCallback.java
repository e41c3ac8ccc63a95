/*
 * Packs activity.meet into a Bundle and opens PublishMeetActivity with it.
 */
package com.dalberix.simu.ui.activity;

import android.os.Bundle;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Edit: ignores its value and opens the publish form filled with this meeting.
 */
class OrgMeetDetialEditCallback implements MessageCallback {
  final OrgMeetDetialManagerActivity activity;

  OrgMeetDetialEditCallback(OrgMeetDetialManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    Bundle data = new Bundle();
    // activity.meet must be Serializable for putSerializable, and PublishMeetActivity must read
    // the same INTENT_MEET key.
    data.putSerializable("INTENT_MEET", activity.meet);
    activity.openActivityWithExtras(PublishMeetActivity.class, data);
  }
}
