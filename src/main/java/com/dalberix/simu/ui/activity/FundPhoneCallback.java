package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class FundPhoneCallback implements RefreshListener {
   
   final FundDetailActivity activity;
   
   FundPhoneCallback(FundDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onRefresh() {
      // The work is posted to activity.handler instead of running inside the refresh callback.
      activity.handler.post(new FundPhoneNumberTask(this));
   }
}
