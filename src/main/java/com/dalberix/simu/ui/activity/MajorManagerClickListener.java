/*
 * Forwards a click on the major manager text to DelayedMessenger as a scheduled callback keyed by
 * the text_major_manager id. The stored activity is not read on click.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.runtime.DelayedMessenger;

class MajorManagerClickListener implements View.OnClickListener {
   
   final CompanyDetailActivity activity;
   
   MajorManagerClickListener(CompanyDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view) {
      DelayedMessenger.getInstance().scheduleCallback(R.id.text_major_manager);
   }
}
