/*
 * Sends the delete for the long-pressed row's reply. reply_info is non-null here because the menu
 * only opens after isOwnReply checks that row. The id sent is reply_info.id, along with
 * longClickPosition.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class OrgDeleteClickListener implements View.OnClickListener {
	final OrgBackLeaveWordAdapter adapter;

	OrgDeleteClickListener(OrgBackLeaveWordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LeaveWordLinkBean item = adapter.getItem(adapter.longClickPosition);
		SimuApi.deleteMessage((BaseQuActivity) adapter.context, null, item.reply_info.id,
				adapter.longClickPosition, adapter.deleteRequest);
	}
}
