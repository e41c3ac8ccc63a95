/*
 * Send button handler that queues a message for LeaveWordListHandler, with this listener's code as
 * what and its bean as obj, for delivery 200 ms later.
 */
package com.dalberix.simu.ui.activity;

import android.os.Message;
import android.view.View;

import com.dalberix.util.LogUtils;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;

class LeaveWordListSendClickListener implements View.OnClickListener {
    final LeaveWordListActivity activity;
    final int what;
    final LeaveWordLinkBean bean;

    LeaveWordListSendClickListener(LeaveWordListActivity leaveWordListActivity, int msgCode, LeaveWordLinkBean leaveWordLinkBean) {
        activity = leaveWordListActivity;
        what = msgCode;
        bean = leaveWordLinkBean;
    }

    @Override
    public void onClick(View view) {
        LogUtils.logError("发送聊天消息");
        // Pending messages with the same code are removed first, so repeated taps within 200 ms
        // collapse into a single send.
        activity.uiHandler.removeMessages(what);
        Message message = Message.obtain();
        message.what = what;
        message.obj = bean;
        activity.uiHandler.sendMessageDelayed(message, 200);
    }
}
