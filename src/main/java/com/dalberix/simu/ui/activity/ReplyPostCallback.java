/*
 * Listener for a finished reply post. It shows the fixed success tip and passes a
 * ReplyRefreshListener, which later refreshes the list and clears the reply input. Status and data
 * are not read.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.my.LeaveWordBean;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class ReplyPostCallback implements DataListener<List<LeaveWordBean>> {
    final LeaveWordListActivity activity;

    ReplyPostCallback(LeaveWordListActivity leaveWordListActivity) {
        this.activity = leaveWordListActivity;
    }

    @Override
    public void onData(int status, DataResult<List<LeaveWordBean>> result) {
        this.activity.showSubmitSuccess(false, "发布成功", new ReplyRefreshListener(this));
    }
}
