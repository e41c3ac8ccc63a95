/*
 * Share callback that sends the news page into a WeChat chat. It records a tracking event, uses
 * the app logo as the thumbnail, shares the title, text and tagged link, then closes the share
 * dialog.
 */
package com.dalberix.simu.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.runtime.MessageCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class NewsDetailWeChatShareListener implements MessageCallback {
  final NewsDetailActivity activity;

  NewsDetailWeChatShareListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    SimuApplication.getInstance().getTracker().trackNewsShare("微信对话");
    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
    // WXSceneSession targets a single chat, unlike the Moments share, and here the description is
    // the share text alone.
    ShareUtils.shareWebpage(activity.wxApi, SendMessageToWX.Req.WXSceneSession, activity.newsTitle, activity.shareText, activity.newsUrl + "&share=1", thumb);
    activity.shareDialog.dismiss();
  }
}
