/*
 * onRefresh posts a RemoveItemTask to the adapter's handler, but only when selectedIndex is not
 * -1.
 */
package com.dalberix.simu.ui.leaveword;

import com.dalberix.simu.data.RefreshListener;

class ReplyDoneListener implements RefreshListener {
	
	final LeaveWordReplyCallback parent;

	ReplyDoneListener(LeaveWordReplyCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onRefresh() {
		if (parent.owner.selectedIndex != -1) {
			parent.owner.handler.post(new RemoveItemTask(this));
		}
	}

}
