package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

class DisclosureNoDataTask implements Runnable {
   
   final DisclosureResponseHandler host;
   
   DisclosureNoDataTask(DisclosureResponseHandler host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      // Shows the shared network-error tip without hiding loading.
      host.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
   }
}
