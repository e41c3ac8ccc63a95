/*
 * Message callback that starts the org login request through the activity and ignores the
 * delivered value.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class OrgLoginPostCallback implements MessageCallback {
  final OrgLoginActivity activity;

  OrgLoginPostCallback(OrgLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value) {
    activity.login();
  }
}
