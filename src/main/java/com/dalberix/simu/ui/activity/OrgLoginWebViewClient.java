/*
 * Intercepts links on the org login web page. A lower-cased URL containing /fund/kefu? with a
 * phone query value goes to dialPhone and is not loaded. Every other URL loads in the WebView.
 */
package com.dalberix.simu.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

class OrgLoginWebViewClient extends WebViewClient {
  final OrgLoginActivity activity;

  OrgLoginWebViewClient(OrgLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    String lower = url.toLowerCase();
    if (lower.contains("/fund/kefu?"))
    {
      HashMap<String, String> params = activity.parseQuery(lower);
      if ((params != null) && (params.containsKey("phone")))
      {
        // The phone value comes from the lower-cased URL, and lower-casing leaves digits and
        // dashes unchanged.
        String phone = params.get("phone");
        activity.dialPhone(phone);
        return true;
      }
    }
    return false;
  }
}
