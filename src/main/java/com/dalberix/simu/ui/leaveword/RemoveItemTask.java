/*
 * Removes the selected row from the reply adapter's list, clears temporary state and refreshes the
 * view. It resets selectedIndex to -1 only afterwards, because the removal reads it.
 */
package com.dalberix.simu.ui.leaveword;

class RemoveItemTask implements Runnable {
	
	final ReplyDoneListener parent;

	RemoveItemTask(ReplyDoneListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.owner.getItems().remove(parent.parent.owner.selectedIndex);
		parent.parent.owner.clearTemps();
		parent.parent.owner.notifyDataSetChanged();
		parent.parent.owner.selectedIndex = -1;
	}

}
