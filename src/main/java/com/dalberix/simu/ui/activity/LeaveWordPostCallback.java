/*
 * Refresh hook that runs after a leave word is posted. It hides the keyboard at once, then posts
 * ResetInputRunnable to clear the input and reload page 1.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.util.KeyboardUtils;
import com.dalberix.simu.data.RefreshListener;

class LeaveWordPostCallback implements RefreshListener
{
	final FundLeaveWordCallback parent;

	LeaveWordPostCallback(FundLeaveWordCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onRefresh()
	{
		KeyboardUtils.hideKeyboard(parent.activity.mEditInput);
		parent.activity.handler.post(new ResetInputRunnable(this));
	}
}
