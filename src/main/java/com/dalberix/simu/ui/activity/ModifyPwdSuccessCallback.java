package com.dalberix.simu.ui.activity;

import com.dalberix.simu.common.ActionCallback;

/**
 * Posts the finish through the activity handler so it runs later on that handler's thread, not
 * inside this callback.
 */
class ModifyPwdSuccessCallback implements ActionCallback {
  final ModifyPwdResponseListener parent;

  ModifyPwdSuccessCallback(ModifyPwdResponseListener parent) {
    this.parent = parent;
  }

  @Override
  public void onRefresh() {
    parent.activity.handler.post(new ModifyPwdFinishRunnable(this));
  }
}
