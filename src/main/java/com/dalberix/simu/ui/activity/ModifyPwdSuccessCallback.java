/*
 * Runs after the success notice and posts the finish runnable onto the activity's handler, so the
 * screen closes on a later pass of that queue.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class ModifyPwdSuccessCallback implements RefreshListener {
  final ModifyPwdResponseListener parent;

  ModifyPwdSuccessCallback(ModifyPwdResponseListener parent) {
    this.parent = parent;
  }

  @Override
  public void onRefresh() {
    parent.activity.handler.post(new ModifyPwdFinishRunnable(this));
  }
}
