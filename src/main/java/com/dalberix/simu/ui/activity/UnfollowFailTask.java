package com.dalberix.simu.ui.activity;

/**
 * Reports a failed unfollow with a toast; the button state is left unchanged.
 */
class UnfollowFailTask_1 implements Runnable {
   
   final CompanyDetailCallback_1 host;
   
   UnfollowFailTask_1(CompanyDetailCallback_1 host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.showToast("取消关注失败，请稍后重试");
   }
}
