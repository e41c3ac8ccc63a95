/*
 * Posted by DisclosureResponseHandler.onFailure. It hides loading and shows the failure text, or a
 * fixed busy message when that text is null.
 */
package com.dalberix.simu.ui.activity;

class DisclosureErrorTask implements Runnable {
   
   final DisclosureResponseHandler host;
   final String messageToShow;
   
   DisclosureErrorTask(DisclosureResponseHandler host, String messageToShow) {
      this.host = host;
      this.messageToShow = messageToShow;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.showErrorTip(messageToShow != null ? messageToShow : "系统繁忙，请稍后再试");
   }
}
