/*
 * Click handler on the manager detail screen that sends the manager's id to the activity's event
 * handler as message 123, 200 ms after the click.
 */
package com.dalberix.simu.ui.activity;

import android.os.Message;
import android.view.View;

import com.dalberix.simu.entity.fund.ManagerDetailInfo;

class ManagerIdMessageClickListener implements android.view.View.OnClickListener {
  final ManagerDetailActivity activity;
  final ManagerDetailInfo info;

  ManagerIdMessageClickListener(ManagerDetailActivity activity, ManagerDetailInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(View v) {
    // 移除尚未处理的消息后延迟发送，避免重复点击
    activity.eventHandler.removeMessages(123);
    Message msg = Message.obtain();
    msg.what = 123;
    // info.manager_info must be non-null at click time; the id reaches the handler of what == 123
    // as msg.obj.
    msg.obj = info.manager_info.id;
    activity.eventHandler.sendMessageDelayed(msg, 200);
  }
}
