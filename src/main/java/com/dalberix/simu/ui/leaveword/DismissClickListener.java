/*
 * Closes LeaveWordListAdapter's menu dialog directly. menuDialog must already exist when this
 * listener fires.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LeaveWordListAdapter adapter;

	DismissClickListener(LeaveWordListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.menuDialog.dismiss();
	}

}
