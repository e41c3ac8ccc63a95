package com.dalberix.simu.ui.leaveword;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LeaveWordListAdapter holder;

	DismissClickListener(LeaveWordListAdapter adapter) {
		this.holder = adapter;
	}

	@Override
	public void onClick(View v) {
		// Only hides the menu dialog; the selection is left as it was.
		holder.menuDialog.dismiss();
	}

}
