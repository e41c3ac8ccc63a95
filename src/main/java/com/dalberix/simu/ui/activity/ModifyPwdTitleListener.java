/*
 * Title-bar listener for the change-password screen: a click closes the activity and a long click
 * does nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class ModifyPwdTitleListener implements ItemListener {
  final ModifyPwdActivity activity;

  ModifyPwdTitleListener(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position, View item)
  {
    activity.finish();
  }

  @Override
  public void onItemLongClick(int position, View item)
  {
  }
}
