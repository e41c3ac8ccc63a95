/*
 * Posted after a successful disclosure response has set activity.post. It hides loading, then
 * calls showDisclosures.
 */
package com.dalberix.simu.ui.activity;

class DisclosureLoadedTask implements Runnable {
   
   final DisclosureResponseHandler host;
   
   DisclosureLoadedTask(DisclosureResponseHandler host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.showDisclosures();
   }
}
