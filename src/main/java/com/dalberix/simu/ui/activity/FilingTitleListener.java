/*
 * Title bar handler for FilingDetailActivity: any button click goes back, whatever its id, and a
 * long click does nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class FilingTitleListener implements ItemListener {
   
   final FilingDetailActivity activity;
   
   FilingTitleListener(FilingDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(int i, View view) {
      activity.onBackPressed();
   }
   
   @Override
   public void onItemLongClick(int i, View view) {}
}
