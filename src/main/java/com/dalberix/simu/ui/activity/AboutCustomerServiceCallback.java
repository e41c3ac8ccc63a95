/*
 * Bridges a MessageCallback delivery to AboutActivity, keeping that activity referenced for as
 * long as this callback is held.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class AboutCustomerServiceCallback implements MessageCallback {
   
   final AboutActivity activity;
   
   AboutCustomerServiceCallback(AboutActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onResult(Object data) {
      // Ignores the delivered data and shows the customer-service dialog.
      activity.showCustomerServiceDialog();
   }
}
