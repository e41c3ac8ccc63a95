/*
 * Opens FundDetailActivity for a tapped followed fund, passing fund_id and alias as FUND_ID and
 * FUND_SHORT_NAME. The position is reduced by one to index fundList, so position 1 opens element
 * 0. A null list or out-of-range position throws, is sent to CrashReporter, and nothing opens.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.entity.fund.MyFund;
import com.dalberix.simu.ui.activity.FundDetailActivity;

class FundItemClickListener implements AdapterView.OnItemClickListener {
	final CareFragment owner;

	FundItemClickListener(CareFragment careFragment) {
		this.owner = careFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyFund t = null;
		try {
			t = owner.fundList.get(position - 1);
		} catch (Exception e) {
			CrashReporter.reportCrash(e, "get my fund from postion[" + position + "] failed.");
		}

		if (t != null) {
			Intent fundDetailIntent = new Intent(owner.activity, FundDetailActivity.class);
			fundDetailIntent.putExtra("FUND_ID", t.fund_id);
			fundDetailIntent.putExtra("FUND_SHORT_NAME", t.alias);
			owner.startActivity(fundDetailIntent);
		}
	}
}
