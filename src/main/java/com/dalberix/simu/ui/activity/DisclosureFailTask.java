package com.dalberix.simu.ui.activity;

class DisclosureFailTask implements Runnable {
   
   final DisclosureResponseHandler host;
   final String messageToShow;
   
   DisclosureFailTask(DisclosureResponseHandler host, String messageToShow) {
      this.host = host;
      this.messageToShow = messageToShow;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      // Unlike DisclosureErrorTask, a null message is passed through without fallback text.
      host.activity.showErrorTip(messageToShow);
   }
}
