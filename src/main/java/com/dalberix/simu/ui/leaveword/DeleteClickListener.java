/*
 * Sends the delete for the long-pressed row. The item's id and longClickPosition go to
 * SimuApi.deleteMessage, and the adapter's deleteRequest receives the result. The menu stays open
 * until DeleteCallback dismisses it.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class DeleteClickListener implements View.OnClickListener {
	final MyLeaveWordAdapter adapter;

	DeleteClickListener(MyLeaveWordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SimuApi.deleteMessage((BaseQuActivity) adapter.context, null, adapter.getItem(adapter.longClickPosition).id,
				adapter.longClickPosition, adapter.deleteRequest);
	}
}
