/*
 * Posted when unfollow request 501 succeeds. It shows the not-followed icon, sets tag "0" so the
 * next tap follows again, posts a FundFollowEvent and shows a toast.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.FundFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

class UnfollowSuccessRunnable implements Runnable
{
	final FundDetailCallback parent;

	UnfollowSuccessRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.mBtnCare.setImageResource(R.drawable.ic_not_follow);
		parent.activity.mBtnCare.setTag("0");
		SingletonHolder.getInstance().post(new FundFollowEvent());
		parent.activity.showToast("取消关注成功");
	}
}
