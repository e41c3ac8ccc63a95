/*
 * Intercepts links inside the news page. A URL containing /related/detail? with both type and id
 * query values opens the native manager, fund or company screen and stops the WebView load. Any
 * other URL, or an unknown type, loads normally.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;

import java.util.HashMap;

class NewsDetailUrlClient extends WebViewClient {
  final NewsDetailActivity activity;

  NewsDetailUrlClient(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // The whole URL is lower-cased before it is matched and parsed, so the path check ignores case
    // and the type and id values are also lower case.
    String lower = url.toLowerCase();
    if (lower.contains("/related/detail?"))
    {
      HashMap<String, String> params = activity.parseQuery(lower);
      if ((params != null) && (params.containsKey("type")) && (params.containsKey("id")))
      {
        String relatedType = params.get("type");
        String relatedId = params.get("id");
        // Only the exact types manager, fund and company are handled. If parseQuery yields type
        // "fund" and id "ab12", the fund screen opens with "ab12"; type "news" falls to default,
        // and the page loads the link itself.
        switch (relatedType) {
        case "manager":
          Intent managerDetail = new Intent(activity.context, ManagerDetailActivity.class);
          managerDetail.putExtra(ManagerInfo.MANAGER_ID, relatedId);
          activity.startActivity(managerDetail);
          return true;
        case "fund":
          Intent fundDetail = new Intent(activity.context, FundDetailActivity.class);
          // The fund id goes under the literal key FUND_ID, while manager and company use their
          // entity constants.
          fundDetail.putExtra("FUND_ID", relatedId);
          activity.startActivity(fundDetail);
          return true;
        case "company":
          Intent companyDetail = new Intent(activity.context, CompanyDetailActivity.class);
          companyDetail.putExtra(CompanyInfo.COMPANY_ID, relatedId);
          activity.startActivity(companyDetail);
          return true;
        default:
          return false;
        }
      }
    }
    return false;
  }
}
