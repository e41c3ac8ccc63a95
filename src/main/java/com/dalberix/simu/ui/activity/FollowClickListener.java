package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.util.device.DeviceUtils;

class FollowClickListener implements View.OnClickListener
{
	final FundDetailActivity activity;

	FollowClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The button tag holds the follow state. "0" sends request 500, and any other value sends
		// 501. Results come back through activity.detailCallback.
		if (activity.mBtnCare.getTag().toString().equals("0"))
		{
			// 关注基金
			activity.followFund(activity.context, activity.mFundId, DeviceUtils.getDeviceId(activity.context),
				500, activity.detailCallback);
		}
		else
		{
			// 取消关注
			activity.unfollowFund(activity.context, activity.mFundId, DeviceUtils.getDeviceId(activity.context),
				501, activity.detailCallback);
		}
	}
}
