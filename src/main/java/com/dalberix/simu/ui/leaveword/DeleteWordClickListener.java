package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class DeleteWordClickListener implements View.OnClickListener {
	final LeaveWordListAdapter holder;

	DeleteWordClickListener(LeaveWordListAdapter adapter) {
		this.holder = adapter;
	}

	@Override
	public void onClick(View v) {
		// Sends the status update for the selected row with its position, then closes the menu.
		SimuApi.updateMessageStatus((BaseQuActivity) holder.context, null, holder.getItem(holder.selectedPosition).id,
				holder.selectedPosition, holder.deleteRequest);

		holder.dismissMenu();
	}

}
