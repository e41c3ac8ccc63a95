/*
 * Posted on the activity handler when follow request 500 reports failure; it shows a retry toast.
 */
package com.dalberix.simu.ui.activity;

class FollowFailRunnable implements Runnable
{
	final FundDetailCallback parent;

	FollowFailRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.showToast("关注失败，请稍后重试");
	}
}
