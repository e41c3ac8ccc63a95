/*
 * Handles the result of posting a reply from HadNewsAdapter. It ignores the returned data and
 * shows a success notice whose ReplyDoneListener then removes the selected row.
 */
package com.dalberix.simu.ui.leaveword;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.my.LeaveWordBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class LeaveWordReplyCallback implements DataListener<List<LeaveWordBean>> {

	final HadNewsAdapter owner;
	
	LeaveWordReplyCallback(HadNewsAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onData(int tag, DataResult<List<LeaveWordBean>> result) {
		((BaseQuActivity) owner.context).showSubmitSuccess(false, "发布成功", new ReplyDoneListener(this));

	}

}
