/*
 * Opens ManagerDetailActivity for a tapped followed manager, passing its id and name under the
 * ManagerInfo keys. The tapped position is reduced by one to index managerList, so position 1
 * opens element 0. A null list or an out-of-range position throws inside the try and is sent to
 * CrashReporter, and no screen opens.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.manager.ManagerBaseInfo;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;

class ManagerItemClickListener implements AdapterView.OnItemClickListener {
	final CareFragment owner;

	ManagerItemClickListener(CareFragment careFragment) {
		this.owner = careFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ManagerBaseInfo t = null;

		try {
			t = owner.managerList.get(position - 1);
		} catch (Exception e) {
			CrashReporter.reportCrash(e, "get followed manager from postion[" + position + "] failed.");
		}

		if (t != null) {
			Intent managerIntent = new Intent(owner.activity, ManagerDetailActivity.class);
			managerIntent.putExtra(ManagerInfo.MANAGER_ID, t.id);
			managerIntent.putExtra(ManagerInfo.MANAGER_NAME, t.name);
			owner.startActivity(managerIntent);
		}
	}
}
