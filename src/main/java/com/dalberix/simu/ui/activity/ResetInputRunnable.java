/*
 * Resets the leave-word input after a post: it empties the edit text, hides the reply layout and
 * reloads messages from page 1.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class ResetInputRunnable implements Runnable
{
	final LeaveWordPostCallback parent;

	ResetInputRunnable(LeaveWordPostCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.parent.activity.mEditInput.setText("");
		parent.parent.activity.mReplyLayout.setVisibility(View.GONE);
		// The page is reset before loading, so a later load-more in PullRefreshListener continues
		// from page 2.
		parent.parent.activity.mPageMsg = 1;
		parent.parent.activity.loadLeaveWords(parent.parent.activity.mPageMsg);
	}
}
