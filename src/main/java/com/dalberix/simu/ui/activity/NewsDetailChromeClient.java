/*
 * Progress listener for the news web page. On each progress report it shows the network error tip
 * while offline, and it hides the loading view once progress reaches 80.
 */
package com.dalberix.simu.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.util.NetworkUtils;

class NewsDetailChromeClient extends WebChromeClient {
  final NewsDetailActivity activity;

  NewsDetailChromeClient(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    // The network tip shows only while there is no network.
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
    }
    // The loader goes before the page reports 100; for example, a report of 85 hides it, and 79
    // leaves it shown.
    if (newProgress >= 80) {
      activity.hideLoading();
    }
  }
}
