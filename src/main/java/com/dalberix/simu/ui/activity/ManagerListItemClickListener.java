/*
 * Item click handler for the manager list: it records a tracking event under the list title, then
 * opens the manager detail screen for the tapped row and passes that row's id as a text extra.
 */
package com.dalberix.simu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.search.ManagerSearchBean;

class ManagerListItemClickListener implements AdapterView.OnItemClickListener {
  final ManagerListActivity activity;

  ManagerListItemClickListener(ManagerListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SimuApplication.getInstance().getTracker().trackTopicListClick(activity.title);

    // 解析管理人ID，打开管理人详情页
    ManagerSearchBean managerBean = null;
    // position indexes activity.managers directly; any exception from the lookup, such as a
    // position past the end, is swallowed and leaves managerBean null, so the tap only records the
    // tracking event.
    try {
      managerBean = activity.managers.get(position);
    } catch (Exception e) {
    }

    if (managerBean != null) {
      Bundle extras = new Bundle();
      // String.valueOf turns the id into text whatever its type, because the extra is stored as a
      // CharSequence.
      extras.putCharSequence(ManagerInfo.MANAGER_ID, String.valueOf(managerBean.id));
      activity.openActivityWithExtras(ManagerDetailActivity.class, extras);
    }

  }
}
