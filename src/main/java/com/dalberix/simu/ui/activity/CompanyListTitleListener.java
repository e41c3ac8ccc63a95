/*
 * Handles the company list title bar: a click goes back, and a long click records a search
 * entrance click and opens PreSearchActivity.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.ui.request.ItemListener;

class CompanyListTitleListener implements ItemListener {
   
   final CompanyListActivity activity;
   
   CompanyListTitleListener(CompanyListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(int buttonId, View rightImageView) {
      // buttonId is not checked, so every title button click goes back.
      activity.onBackPressed();
   }
   
   @Override
   public void onItemLongClick(int buttonId, View rightImageView) {
      SimuApplication.getInstance().getTracker().trackSearchEntranceClick("列表");
      Intent intent = new Intent(activity.context, PreSearchActivity.class);
      // The search type travels as the "company" string under the INTENT_SEARCH_TYPE key.
      intent.putExtra("INTENT_SEARCH_TYPE", "company");
      activity.startActivity(intent);
   }
}
