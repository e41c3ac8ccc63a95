/*
 * Title bar handler for the disclosure detail screen: a click on any button calls onBackPressed,
 * and a long click is ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class DisclosureTitleListener implements ItemListener {
   
   final DisclosureDetailActivity activity;
   
   DisclosureTitleListener(DisclosureDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(int buttonId, View buttonView) {
      activity.onBackPressed();
   }
   
   @Override
   public void onItemLongClick(int buttonId, View button) {}
}
