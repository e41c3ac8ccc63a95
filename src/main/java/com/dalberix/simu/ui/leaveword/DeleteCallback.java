/*
 * Listener for the result of a delete started from MyLeaveWordAdapter's menu. It closes the menu
 * dialog, shows the success notice, and passes action on as the row index that
 * DeleteRemoveCallback removes when the notice calls back.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.request.DataListener;

class DeleteCallback implements DataListener {
	final Context context;
	final MyLeaveWordAdapter adapter;

	DeleteCallback(MyLeaveWordAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onData(int action, DataResult data) {
		adapter.dismissDialog();
		((BaseQuActivity) context).showSubmitSuccess(false, "删除成功", new DeleteRemoveCallback(this, action));
	}

}
