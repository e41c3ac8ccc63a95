/*
 * Shows a fixed failure toast; unlike UnfollowErrorTask it does not touch the loading view.
 */
package com.dalberix.simu.ui.activity;

class UnfollowFailTask implements Runnable {
   
   final CompanyDetailCallback host;
   
   UnfollowFailTask(CompanyDetailCallback host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.showToast("取消关注失败，请稍后重试");
   }
}
