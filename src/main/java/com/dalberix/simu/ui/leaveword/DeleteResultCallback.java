/*
 * Answers a finished delete request by showing a success notice on the hosting activity, passing
 * on a RemoveItemCallback built from this object and the request tag.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.request.DataListener;

// 删除留言的反馈委托
class DeleteResultCallback implements DataListener {

	final LeaveWordListAdapter adapter;
	/**
	 * Must be a BaseQuActivity, because onData casts it to one.
	 */
	final Context context;

	DeleteResultCallback(LeaveWordListAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onData(int tag, DataResult result) {
		((BaseQuActivity) context).showSubmitSuccess(false, "删除成功", new RemoveItemCallback(this, tag) );
	}
}
