package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

class DisclosureNoDataTask_1 implements Runnable {
   
   final DisclosureResponseHandler_1 host;
   
   DisclosureNoDataTask_1(DisclosureResponseHandler_1 host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      // Shows the shared network-error tip without hiding loading.
      host.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
   }
}
