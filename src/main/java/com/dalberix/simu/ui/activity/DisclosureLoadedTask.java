package com.dalberix.simu.ui.activity;

class DisclosureLoadedTask_1 implements Runnable {
   
   final DisclosureResponseHandler_1 host;
   
   DisclosureLoadedTask_1(DisclosureResponseHandler_1 host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      // Runs after activity.post is set, so showDisclosures reads the fresh post.
      host.activity.showDisclosures();
   }
}
