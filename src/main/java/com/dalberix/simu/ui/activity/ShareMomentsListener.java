/*
 * Message callback that records a share event, sends the fund page as a WeChat web-page share with
 * scene 1 and the given thumbnail bitmap, then closes the popup.
 */
package com.dalberix.simu.ui.activity;

import android.graphics.Bitmap;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.text.ApiUrls;

class ShareMomentsListener implements MessageCallback
{
	final FundDetailActivity activity;
	final Bitmap bitmap;

	ShareMomentsListener(FundDetailActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onResult(Object object)
	{
		SimuApplication.getInstance().getTracker().trackNewsShare("朋友圈");
		// The title is passed as the description too, unlike ShareWeChatListener, which passes
		// buildShareText(). The link appends fund_id, so mFundDetail must be non-null.
		ShareUtils.shareWebpage(activity.mWXApi, 1, activity.buildShareTitle(), activity.buildShareTitle(),
			ApiUrls.fundDetailPageUrl + activity.mFundDetail.fund_info.fund_id, bitmap);
		activity.mSharePopupWindow.dismiss();
	}
}
