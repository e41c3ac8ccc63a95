/*
 * Handles the reply menu entry: opens the activity's reply dialog for the row at selectedPosition,
 * passing both the item and its index, then closes the menu.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.util.LogUtils;

class AddReplyClickListener implements View.OnClickListener {
	final LeaveWordListAdapter adapter;

	AddReplyClickListener(LeaveWordListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logError("追加回复");
		adapter.activity.showReplyDialog(adapter.words.get(adapter.selectedPosition), adapter.selectedPosition);

		adapter.dismissMenu();
	}

}
