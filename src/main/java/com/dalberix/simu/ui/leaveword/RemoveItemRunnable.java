/*
 * Removes the row at the stored index from deleteCallback's adapter and then refreshes the list.
 */
package com.dalberix.simu.ui.leaveword;

class RemoveItemRunnable implements Runnable {
	final RemoveItemCallback callback;

	RemoveItemRunnable(RemoveItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.deleteCallback.adapter.getItems().remove(callback.position);
		callback.deleteCallback.adapter.notifyDataSetChanged();
	}

}
