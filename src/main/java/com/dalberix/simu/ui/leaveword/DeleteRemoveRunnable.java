/*
 * Removes the stored row by index, since remove(int) works by position, and then refreshes the
 * list. The index must still be in range when this runs.
 */
package com.dalberix.simu.ui.leaveword;

class DeleteRemoveRunnable implements Runnable {
	final DeleteRemoveCallback removeCallback;

	DeleteRemoveRunnable(DeleteRemoveCallback removeCallback) {
		this.removeCallback = removeCallback;
	}

	@Override
	public void run() {
		removeCallback.callback.adapter.getItems().remove(removeCallback.position);
		removeCallback.callback.adapter.notifyDataSetChanged();
	}

}
