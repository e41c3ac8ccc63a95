/*
 * Removes the whole row at the stored index and refreshes the list. The index must still be within
 * the list when this runs.
 */
package com.dalberix.simu.ui.leaveword;

class OrgRemoveRunnable implements Runnable {
	final OrgRemoveCallback removeCallback;

	OrgRemoveRunnable(OrgRemoveCallback removeCallback) {
		this.removeCallback = removeCallback;
	}

	@Override
	public void run() {
		removeCallback.callback.adapter.getItems().remove(removeCallback.position);
		removeCallback.callback.adapter.notifyDataSetChanged();
	}

}
