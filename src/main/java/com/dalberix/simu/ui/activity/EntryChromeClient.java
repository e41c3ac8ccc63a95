package com.dalberix.simu.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EntryChromeClient_1 extends WebChromeClient {
   
   final EntryActivity activity;
   
   EntryChromeClient_1(EntryActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void onProgressChanged(WebView view, int progress) {
      // Loading hides once progress reaches 80 of 100, before the page fully finishes.
      if (progress >= 80) {
         activity.hideLoading();
      }
   }
}
