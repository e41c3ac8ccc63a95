/*
 * Share callback that hands the news text, app name and link to ShareUtils.shareText for a plain
 * text share, then closes the share dialog.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.runtime.MessageCallback;

class NewsDetailSmsShareListener implements MessageCallback {
  final NewsDetailActivity activity;

  NewsDetailSmsShareListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    // The body joins the share text, a credit naming the app from R.string.app_name, and newsUrl
    // with "&share=1" on its own line.
    ShareUtils.shareText(activity, activity.shareText, activity.shareText + "   \n" + "   " + activity.shareText + "...(分享自@" + activity.getString(R.string.app_name) + ")\n" + activity.newsUrl + "&share=1", activity.getString(R.string.app_name));
    activity.shareDialog.dismiss();
  }
}
