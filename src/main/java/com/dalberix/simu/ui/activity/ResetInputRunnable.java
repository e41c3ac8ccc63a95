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
		parent.parent.activity.leaveWordInput.setText("");
		parent.parent.activity.leaveWordPanel.setVisibility(View.GONE);
		// Reset to page 1 so the reload also refreshes the count, which only page 1 updates.
		parent.parent.activity.pageIndex = 1;
		FundDetailActivity.loadLeaveWords(parent.parent.activity, parent.parent.activity.pageIndex);
	}
}
