/*
 * Keeps link navigation inside FilingDetailActivity's web view. Each requested URL is loaded into
 * the same view, and returning true marks the load as handled.
 */
package com.dalberix.simu.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FilingWebViewClient extends WebViewClient {
   
   final FilingDetailActivity activity;
   
   FilingWebViewClient(FilingDetailActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
   }
}
