/*
 * Title-bar listener for the manager list. A click goes back. A long click records a search-entry
 * tracking event and opens the pre-search screen, passing "manager" as the search type under the
 * string key INTENT_SEARCH_TYPE.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.ui.request.ItemListener;

class ManagerListTitleListener implements ItemListener {
  final ManagerListActivity activity;

  ManagerListTitleListener(ManagerListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int i, View v) {
    activity.onBackPressed();
  }

  @Override
  public void onItemLongClick(int i, View v) {
    SimuApplication.getInstance().getTracker().trackSearchEntranceClick("列表");
    Intent searchIntent = new Intent(activity.context, PreSearchActivity.class);
    searchIntent.putExtra("INTENT_SEARCH_TYPE", "manager");
    activity.startActivity(searchIntent);
  }
}
