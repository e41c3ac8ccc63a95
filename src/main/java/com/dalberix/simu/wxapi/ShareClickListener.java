/*
 * Handles taps on the four share-sheet buttons by view id, reading title, content, url and api
 * straight from the activity. The top and middle buttons send a webpage to WeChat, the bottom one
 * shares plain text, and cancel finishes the activity.
 */
package com.dalberix.simu.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class ShareClickListener implements View.OnClickListener {

    final WXEntryActivity activity;

    ShareClickListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logo bitmap is decoded on every click, including cancel, where it goes unused.
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);

        switch (v.getId()) {
            case R.id.btn_top_wx:
                // 微信
                SimuApplication.getInstance().getTracker().trackNewsShare("微信对话");
                // WXSceneSession targets a chat; "&share=1" is appended to url, so a missing url
                // extra gives "null&share=1".
                ShareUtils.shareWebpage(activity.api, SendMessageToWX.Req.WXSceneSession, activity.title, activity.content, activity.url + "&share=1", image);
                break;

            case R.id.btn_mid_wx:
                SimuApplication.getInstance().getTracker().trackNewsShare("朋友圈");
                // WXSceneTimeline targets Moments, and the description is content repeated twice
                // with a spaced newline between.
                ShareUtils.shareWebpage(activity.api, SendMessageToWX.Req.WXSceneTimeline, activity.title, activity.content + "   \n   " + activity.content, activity.url + "&share=1", image);
                break;

            case R.id.btn_bottom_wx:
                // The body is content twice, the app-name attribution, then the url on its own
                // line; no tracking event is sent here.
                ShareUtils.shareText(activity, activity.content, activity.content + "   \n   " + activity.content + "...(分享自@" + activity.getString(R.string.app_name) + ")\n" + activity.url + "&share=1", activity.getString(R.string.app_name));
                break;

            case R.id.btn_cancel_wx:
                activity.finish();
                break;
        }

    }

}
