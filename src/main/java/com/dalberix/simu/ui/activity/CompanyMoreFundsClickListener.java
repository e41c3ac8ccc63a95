package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.runtime.DelayedMessenger;

/**
 * Turns a click into a call on the shared DelayedMessenger instance. The integer id is the only
 * link between this click and the code that runs for it.
 */
class CompanyMoreFundsClickListener implements View.OnClickListener {
   
   final CompanyDetailActivity activity;
   
   CompanyMoreFundsClickListener(CompanyDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view) {
      // Schedules the DelayedMessenger callback keyed by this literal id rather than an R.id
      // constant.
      DelayedMessenger.getInstance().scheduleCallback(728923845);
   }
}
