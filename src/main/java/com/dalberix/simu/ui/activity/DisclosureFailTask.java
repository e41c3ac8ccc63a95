package com.dalberix.simu.ui.activity;

class DisclosureFailTask_1 implements Runnable {
   
   final DisclosureResponseHandler_1 host;
   final String messageToShow;
   
   DisclosureFailTask_1(DisclosureResponseHandler_1 host, String messageToShow) {
      this.host = host;
      this.messageToShow = messageToShow;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      // Unlike DisclosureErrorTask_1, a null message is passed through without fallback text.
      host.activity.showErrorTip(messageToShow);
   }
}
