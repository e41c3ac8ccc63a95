package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

/**
 * A Runnable bound to a DisclosureResponseHandler. It reaches the activity through host only when
 * run.
 */
class DisclosureTimeoutTask implements Runnable {
   
   final DisclosureResponseHandler host;
   
   DisclosureTimeoutTask(DisclosureResponseHandler host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      // Shows the shared network-error tip without hiding loading.
      host.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
   }
}
