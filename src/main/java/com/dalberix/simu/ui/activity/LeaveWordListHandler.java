/*
 * Handler for delayed send-reply messages: what carries the list position, which is stored as
 * selectedPosition, and obj carries the LeaveWordLinkBean to reply to.
 */
package com.dalberix.simu.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dalberix.simu.entity.my.LeaveWordLinkBean;

class LeaveWordListHandler extends Handler {
    final LeaveWordListActivity activity;

    LeaveWordListHandler(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // selectedPosition is set even when obj is null, and in that case no reply is sent.
        activity.selectedPosition = message.what;
        LeaveWordLinkBean leaveWordLinkBean = (LeaveWordLinkBean) message.obj;
        if (leaveWordLinkBean != null) {
            activity.sendReply(leaveWordLinkBean);
        }
    }
}
