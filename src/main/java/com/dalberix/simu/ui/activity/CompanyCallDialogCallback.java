package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Adapts MessageCallback to CompanyDetailActivity.showCallDialog, acting on the activity captured
 * at construction.
 */
class CompanyCallDialogCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   
   CompanyCallDialogCallback(CompanyDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onResult(Object data) {
      // Ignores the data argument; every delivery opens the call dialog.
      activity.showCallDialog();
   }
}
