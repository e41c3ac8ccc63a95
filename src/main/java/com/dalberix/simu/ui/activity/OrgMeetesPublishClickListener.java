/*
 * Message callback on the meetings screen that opens the publish-meeting screen whenever a result
 * arrives, ignoring its value.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class OrgMeetesPublishClickListener implements MessageCallback {
  final OrgMeetesActivity activity;

  OrgMeetesPublishClickListener(OrgMeetesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    activity.openActivity(PublishMeetActivity.class);
  }
}
