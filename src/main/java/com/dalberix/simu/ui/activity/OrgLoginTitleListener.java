/*
 * Title-bar listener for the org login screen: a click closes the activity and a long click does
 * nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class OrgLoginTitleListener implements ItemListener {
  final OrgLoginActivity activity;

  OrgLoginTitleListener(OrgLoginActivity activity) {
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
