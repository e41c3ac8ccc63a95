/*
 * Called through onRefresh after the success notice. It posts removal of the stored position to
 * the adapter's handler rather than changing the list here.
 */
package com.dalberix.simu.ui.leaveword;

import com.dalberix.simu.data.RefreshListener;

class OrgRemoveCallback implements RefreshListener {
	final OrgDeleteCallback callback;
	final int position;

	OrgRemoveCallback(OrgDeleteCallback callback, int index) {
		this.callback = callback;
		this.position = index;
	}

	@Override
	public void onRefresh() {
		callback.adapter.handler.post(new OrgRemoveRunnable(this));
	}

}
