/*
 * Opens CompanyDetailActivity for a tapped followed company, passing its company_id and name under
 * the CompanyInfo keys. The tapped position is reduced by one to index companyList, so position 1
 * opens element 0. A null list or an out-of-range position throws inside the try and is sent to
 * CrashReporter, and no screen opens.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.entity.company.CompanyBaseInfo;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.ui.activity.CompanyDetailActivity;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

	final CareFragment owner;

	CompanyItemClickListener(CareFragment careFragment) {
		this.owner = careFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CompanyBaseInfo t = null;
		try {
			t = owner.companyList.get(position - 1);
		} catch (Exception e) {
			CrashReporter.reportCrash(e, "get followed manager from postion[" + position + "] failed.");
		}

		if (t != null) {
			Intent companyIntent = new Intent(owner.activity, CompanyDetailActivity.class);
			companyIntent.putExtra(CompanyInfo.COMPANY_ID, t.company_id);
			companyIntent.putExtra(CompanyInfo.COMPANY_NAME, t.name);
			owner.startActivity(companyIntent);
		}
	}
}
