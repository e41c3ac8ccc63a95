/*
 * Posted from DisclosureResponseHandler.onFinish to hide the loading view on the activity handler.
 */
package com.dalberix.simu.ui.activity;

class DisclosureLoadingHideTask implements Runnable {
   
   final DisclosureResponseHandler host;
   
   DisclosureLoadingHideTask(DisclosureResponseHandler host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
   }
}
