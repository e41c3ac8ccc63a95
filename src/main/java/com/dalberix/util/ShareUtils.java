/*
 * Shares content either as a plain-text send intent through the system chooser, or as a webpage
 * card sent to WeChat through the IWXAPI handle passed in.
 */
package com.dalberix.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareUtils {
	
	/**
	 * 通过系统分享菜单分享文本，任一参数为空时不分享
	 * @param subject 指定邮件主题
	 * @param content 分享内容
	 * @param title 分享视图标题
	 */
	public static void shareText(Activity context, String subject, String content, String title) {
		// A null activity, or any blank subject, content or title, makes the method log and return
		// without sharing.
		if (context == null || StringUtils.isEmpty(subject) || StringUtils.isEmpty(content) || StringUtils.isEmpty(title)) {
			LogUtils.logDebug("ShareUtils", "参数有为空");
			return;
		}
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		
        // The NEW_TASK flag goes on the inner send intent, while the chooser is started from the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, title));
	}

    /**
     * 分享网页到微信，scene为0时发给好友，否则分享到朋友圈
     */
    public static void shareWebpage(IWXAPI wxapi, int scene, String title, String description, String webpageUrl, Bitmap bmp) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags the request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only WXSceneSession passes through; any other scene value, including invalid ones,
        // becomes WXSceneTimeline.
        req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }
}
