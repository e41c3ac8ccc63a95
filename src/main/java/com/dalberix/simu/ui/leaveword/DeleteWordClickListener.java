package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class DeleteWordClickListener implements View.OnClickListener {
	final LeaveWordListAdapter adapter;

	DeleteWordClickListener(LeaveWordListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Sends the delete for the selected row with its position, then closes the menu.
		SimuApi.deleteMessage((BaseQuActivity) adapter.context, null, adapter.getItem(adapter.selectedPosition).id,
				adapter.selectedPosition, adapter.deleteRequest);

		adapter.dismissMenu();
	}

}
