/*
 * Called through onRefresh. It posts a RemoveItemRunnable for the stored position to the handler
 * of deleteCallback's adapter, and the posted work changes the list.
 */
package com.dalberix.simu.ui.leaveword;

import com.dalberix.simu.data.RefreshListener;

class RemoveItemCallback implements RefreshListener {
	final DeleteResultCallback deleteCallback;
	final int position;

	RemoveItemCallback(DeleteResultCallback deleteCallback, int index) {
		this.deleteCallback = deleteCallback;
		this.position = index;
	}

	@Override
	public void onRefresh() {
		deleteCallback.adapter.handler.post(new RemoveItemRunnable(this));
	}

}
