/*
 * After the success notice, posts the login event runnable 200 ms later and finishes the activity
 * at once, so the event is posted after finish has been called.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class OrgLoginSuccessCallback implements RefreshListener {
  final OrgLoginResponseListener parent;

  OrgLoginSuccessCallback(OrgLoginResponseListener parent) {
    this.parent = parent;
  }

  @Override
  public void onRefresh() {
    parent.activity.handler.postDelayed(new OrgLoginFinishRunnable(this), 200L);
    parent.activity.finish();
  }
}
