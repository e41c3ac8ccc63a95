package com.dalberix.simu.ui.activity;

/**
 * Hides the loading indicator, then shows the supplied message as an error tip.
 */
class UnfollowErrorTask_1 implements Runnable {
   
   final CompanyDetailCallback_1 host;
   final String message;
   
   UnfollowErrorTask_1(CompanyDetailCallback_1 host, String message) {
      this.host = host;
      this.message = message;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.showErrorTip(message);
   }
}
