package com.dalberix.simu.ui.activity;

/**
 * Queued from onComplete; it only hides the loading indicator.
 */
class DisclosureLoadingHideTask_1 implements Runnable {
   
   final DisclosureResponseHandler_1 host;
   
   DisclosureLoadingHideTask_1(DisclosureResponseHandler_1 host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
   }
}
