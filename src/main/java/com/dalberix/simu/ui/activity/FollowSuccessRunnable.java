/*
 * Posted on the activity handler when follow request 500 succeeds. It switches the care button to
 * the followed icon, posts a FundFollowEvent and shows a toast.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.FundFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

class FollowSuccessRunnable implements Runnable
{
	final FundDetailCallback parent;

	FollowSuccessRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		// The icon and tag change together, so the look matches the state FollowClickListener
		// reads.
		parent.activity.mBtnCare.setImageResource(R.drawable.ic_followed);
		// Tag "1" makes the next tap unfollow. The FundFollowEvent lets SingletonHolder
		// subscribers update.
		parent.activity.mBtnCare.setTag("1");
		SingletonHolder.getInstance().post(new FundFollowEvent());
		parent.activity.showToast("关注成功");
	}
}
