/*
 * Posted on the activity handler when unfollow request 501 reports failure; it shows a retry
 * toast.
 */
package com.dalberix.simu.ui.activity;

class UnfollowFailRunnable implements Runnable
{
	final FundDetailCallback parent;

	UnfollowFailRunnable(FundDetailCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.showToast("取消关注失败，请稍后重试");
	}
}
