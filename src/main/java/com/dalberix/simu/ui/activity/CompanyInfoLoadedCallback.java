package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class CompanyInfoLoadedCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   
   CompanyInfoLoadedCallback(CompanyDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onResult(Object data) {
      // Ignores the data argument; every delivery opens the call dialog.
      activity.showCallDialog();
   }
}
