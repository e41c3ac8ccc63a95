/*
 * Watches FilingDetailActivity's web view progress. It shows a network tip while offline and hides
 * the loading view once progress reaches 80.
 */
package com.dalberix.simu.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.util.NetworkUtils;

class FilingChromeClient extends WebChromeClient {
   
   final FilingDetailActivity activity;
   
   FilingChromeClient(FilingDetailActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void onProgressChanged(WebView view, int progress) {
      // The network tip shows only while there is no network.
      if (!NetworkUtils.isNetworkAvailable(activity)) {
         activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
      }
      // For example, progress 79 keeps the loading view, while 80 or more hides it, and each later
      // update hides it again.
      if (progress >= 80) {
         activity.hideLoading();
      }
   }
}
