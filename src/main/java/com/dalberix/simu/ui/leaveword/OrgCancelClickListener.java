/*
 * Closes OrgBackLeaveWordAdapter's delete menu without deleting. The dialog stays cached for
 * reuse.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

class OrgCancelClickListener implements View.OnClickListener {
	final OrgBackLeaveWordAdapter adapter;

	OrgCancelClickListener(OrgBackLeaveWordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.dismiss();
	}
}
