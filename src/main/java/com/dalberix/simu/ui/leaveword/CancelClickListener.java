/*
 * Closes MyLeaveWordAdapter's delete menu without deleting anything. The dialog object stays in
 * the adapter for reuse.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final MyLeaveWordAdapter adapter;

	CancelClickListener(MyLeaveWordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.dismiss();
	}
}
