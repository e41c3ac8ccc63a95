/*
 * Hides loading and shows the message as an error tip, with no fallback text when the message is
 * null.
 */
package com.dalberix.simu.ui.activity;

class UnfollowErrorTask implements Runnable {
   
   final CompanyDetailCallback host;
   final String message;
   
   UnfollowErrorTask(CompanyDetailCallback host, String message) {
      this.host = host;
      this.message = message;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.showErrorTip(message);
   }
}
