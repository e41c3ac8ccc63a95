/*
 * Connects a MessageCallback delivery on the change-password screen to that screen's submit step,
 * holding the activity it acts on.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Ignores the value and only calls submitPasswordChange.
 */
class ModifyPwdCallback implements MessageCallback {
  final ModifyPwdActivity activity;

  ModifyPwdCallback(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    activity.submitPasswordChange();
  }
}
