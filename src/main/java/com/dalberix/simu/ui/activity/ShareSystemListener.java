/*
 * Message callback that shares the fund as plain text through ShareUtils.shareText, with the share
 * title as the subject. It then closes the popup.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.util.ShareUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.runtime.MessageCallback;

class ShareSystemListener implements MessageCallback
{
	final FundDetailActivity activity;

	ShareSystemListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object object)
	{
		String subject = activity.buildShareTitle();
		// The fund name goes in brackets before the share text; e.g. name X and text T give 【X】T.
		String content = "【" + activity.mFundDetail.fund_info.name + "】" + activity.buildShareText();
		ShareUtils.shareText(activity, subject, content, activity.getString(R.string.app_name));
		activity.mSharePopupWindow.dismiss();
	}
}
