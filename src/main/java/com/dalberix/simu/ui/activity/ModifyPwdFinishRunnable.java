/*
 * Runnable that closes the change-password activity, reaching it through its success callback and
 * that callback's response listener.
 */
package com.dalberix.simu.ui.activity;

class ModifyPwdFinishRunnable implements Runnable {
  final ModifyPwdSuccessCallback parent;

  ModifyPwdFinishRunnable(ModifyPwdSuccessCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.parent.activity.finish();
  }
}
