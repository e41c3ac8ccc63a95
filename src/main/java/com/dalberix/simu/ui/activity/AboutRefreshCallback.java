package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class AboutRefreshCallback_1 implements MessageCallback {
   
   final AboutActivity activity;
   
   AboutRefreshCallback_1(AboutActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onResult(Object data) {
      // Ignores the delivered data and shows the customer-service dialog.
      activity.showCustomerServiceDialog();
   }
}
