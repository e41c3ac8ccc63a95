package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalberix.util.KeyboardUtils;
import com.dalberix.simu.SimuApplication;

class LeaveWordItemClickListener implements AdapterView.OnItemClickListener
{
	final FundDetailActivity activity;

	LeaveWordItemClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A reply goes ahead only when the item's company_id is zero or less and isLoggedIn()
		// returns true. Otherwise the previous selection is cleared.
		if (activity.mLeaveWordAdapter.getItem(position).company_id > 0 || !SimuApplication.getInstance().isLoggedIn())
		{
			activity.mReplyWord = null;
			return;
		}
		// The selection is stored before the input opens, so it is set while the reply is typed.
		activity.mReplyWord = activity.mLeaveWordAdapter.getItem(position);
		KeyboardUtils.showKeyboard(activity.mEditInput);
		activity.updateWordHint();
	}
}
