/*
 * Click handler for the change-password screen that schedules a DelayedMessenger callback keyed by
 * the clicked view's id, with no value attached.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.runtime.DelayedMessenger;

class ModifyPwdClickListener implements android.view.View.OnClickListener {
  final ModifyPwdActivity activity;

  ModifyPwdClickListener(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    DelayedMessenger.getInstance().scheduleCallback(v.getId());
  }
}
