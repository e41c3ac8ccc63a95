/*
 * Click handler for the manager detail's more-funds link. It schedules a DelayedMessenger callback
 * under the R.id.text_more_fund id and passes the detail info as its value.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.ManagerDetailInfo;
import com.dalberix.simu.runtime.DelayedMessenger;

class ManagerMoreFundClickListener implements android.view.View.OnClickListener {
  final ManagerDetailActivity activity;
  final ManagerDetailInfo info;

  ManagerMoreFundClickListener(ManagerDetailActivity activity, ManagerDetailInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(View v) {
    // Only info is used here, although the activity is also held.
    DelayedMessenger.getInstance().scheduleCallback(R.id.text_more_fund, info);
  }
}
