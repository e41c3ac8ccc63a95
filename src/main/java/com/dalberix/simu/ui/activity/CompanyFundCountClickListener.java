/*
 * Forwards a click on the fund count view to DelayedMessenger as a scheduled callback keyed by the
 * company_fund_cnt id. The stored activity is not read when the click is handled.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.runtime.DelayedMessenger;

class CompanyFundCountClickListener implements View.OnClickListener {
   
   final CompanyDetailActivity activity;
   
   CompanyFundCountClickListener(CompanyDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view) {
      DelayedMessenger.getInstance().scheduleCallback(R.id.company_fund_cnt);
   }
}
