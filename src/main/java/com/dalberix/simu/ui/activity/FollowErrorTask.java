/*
 * Runnable holding a CompanyDetailCallback whose activity shows a fixed failure toast when it
 * runs.
 */
package com.dalberix.simu.ui.activity;

class FollowErrorTask implements Runnable {
   
   final CompanyDetailCallback host;
   
   FollowErrorTask(CompanyDetailCallback host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.showToast("关注失败，请稍后重试");
   }
}
