/*
 * Handles reply requests on the thread that built the adapter. Message.what carries the row index,
 * which is stored in selectedIndex before the item is read. When getItem returns null, no reply is
 * sent.
 */
package com.dalberix.simu.ui.leaveword;

import android.os.Handler;
import android.os.Message;

import com.dalberix.simu.entity.my.LeaveWordLinkBean;

class ReplyHandler extends Handler {
	ReplyHandler(HadNewsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final HadNewsAdapter adapter;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		adapter.selectedIndex = msg.what;
		LeaveWordLinkBean item = adapter.getItem(adapter.selectedIndex);
		if (item != null) {
			adapter.sendReply(item);
		}
	}
}
