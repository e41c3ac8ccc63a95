/*
 * Runnable posted 200 ms after the org login screen starts finishing; it keeps its success
 * callback only as a link and posts one event to the shared SingletonHolder instance.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.a.holder.OrgLoginEvent;

/**
 * Broadcasts OrgLoginEvent(true) on the event bus after login.
 */
class OrgLoginFinishRunnable implements Runnable {
  final OrgLoginSuccessCallback parent;

  OrgLoginFinishRunnable(OrgLoginSuccessCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    SingletonHolder.getInstance().post(new OrgLoginEvent(true));
  }
}
