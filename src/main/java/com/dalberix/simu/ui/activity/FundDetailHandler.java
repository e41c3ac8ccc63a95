/*
 * Handler bound to the Looper of the thread that creates it. Each message's arg1 value goes to
 * dispatchClick; what and obj are not read.
 */
package com.dalberix.simu.ui.activity;

import android.os.Handler;
import android.os.Message;

class FundDetailHandler extends Handler {
   
   final FundDetailActivity activity;
   
   FundDetailHandler(FundDetailActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      activity.dispatchClick(message.arg1);
   }
}
