package com.dalberix.simu.ui.activity;

/**
 * Reports a failed follow with a toast; nothing else on screen changes.
 */
class FollowErrorTask_1 implements Runnable {
   
   final CompanyDetailCallback_1 host;
   
   FollowErrorTask_1(CompanyDetailCallback_1 host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.showToast("关注失败，请稍后重试");
   }
}
