/*
 * Share callback that sends the news page to WeChat Moments. It records a tracking event, loads
 * the app logo as the thumbnail, shares the title, text and link through ShareUtils, then closes
 * the share dialog.
 */
package com.dalberix.simu.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.runtime.MessageCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class NewsDetailMomentsShareListener implements MessageCallback {
  final NewsDetailActivity activity;

  NewsDetailMomentsShareListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    SimuApplication.getInstance().getTracker().trackNewsShare("朋友圈");
    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
    // WXSceneTimeline selects the Moments feed; "&share=1" is appended with '&', so the URL is
    // expected to already carry a query string.
    ShareUtils.shareWebpage(activity.wxApi, SendMessageToWX.Req.WXSceneTimeline, activity.newsTitle, activity.shareText + "   \n   " + activity.shareText, activity.newsUrl + "&share=1", thumb);
    activity.shareDialog.dismiss();
  }
}
