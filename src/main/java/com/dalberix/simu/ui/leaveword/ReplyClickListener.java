package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class ReplyClickListener implements View.OnClickListener {
	final LeaveWordListAdapter holder;

	ReplyClickListener(LeaveWordListAdapter adapter) {
		this.holder = adapter;
	}

	@Override
	public void onClick(View v) {
		// Sends the delete for the selected row with its position, then closes the menu.
		SimuApi.deleteMessage((BaseQuActivity) holder.context, null, holder.getItem(holder.selectedPosition).id,
				holder.selectedPosition, holder.actionHelper);

		holder.dismissMenu();
	}

}
