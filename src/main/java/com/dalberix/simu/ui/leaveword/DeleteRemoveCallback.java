/*
 * Called through onRefresh after the success notice. It posts the removal of the stored position
 * to the adapter's handler instead of changing the list here.
 */
package com.dalberix.simu.ui.leaveword;

import com.dalberix.simu.data.RefreshListener;

class DeleteRemoveCallback implements RefreshListener {
	final DeleteCallback callback;
	final int position;

	DeleteRemoveCallback(DeleteCallback callback, int index) {
		this.callback = callback;
		this.position = index;
	}

	@Override
	public void onRefresh() {
		callback.adapter.handler.post(new DeleteRemoveRunnable(this));
	}

}
