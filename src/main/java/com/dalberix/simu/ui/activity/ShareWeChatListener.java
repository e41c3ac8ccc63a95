/*
 * Message callback for a WeChat chat share. It records the event, closes the popup first, then
 * shares the fund page link with scene 0, separate title and text, and the thumbnail.
 */
package com.dalberix.simu.ui.activity;

import android.graphics.Bitmap;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.text.ApiUrls;

class ShareWeChatListener implements MessageCallback
{
	final FundDetailActivity activity;
	final Bitmap bitmap;

	ShareWeChatListener(FundDetailActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onResult(Object object)
	{
		SimuApplication.getInstance().getTracker().trackNewsShare("微信对话");
		activity.mSharePopupWindow.dismiss();
		// This reads mFundDetail.fund_info, so it needs fund detail to have loaded.
		ShareUtils.shareWebpage(activity.mWXApi, 0, activity.buildShareTitle(), activity.buildShareText(),
			ApiUrls.fundDetailPageUrl + activity.mFundDetail.fund_info.fund_id, bitmap);
	}
}
