/*
 * Click handler for the manager detail's more-news link. It schedules a DelayedMessenger callback
 * under the R.id.more_news id, with the detail info as its value.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.ManagerDetailInfo;
import com.dalberix.simu.runtime.DelayedMessenger;

class ManagerMoreNewsClickListener implements android.view.View.OnClickListener {
  final ManagerDetailActivity activity;
  final ManagerDetailInfo info;

  ManagerMoreNewsClickListener(ManagerDetailActivity activity, ManagerDetailInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(View v) {
    DelayedMessenger.getInstance().scheduleCallback(R.id.more_news, info);
  }
}
