package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.FundInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.runtime.MessageCallback;

/**
 * Message callback that opens ManagerDetailActivity for the current fund's manager, passing
 * manager_id and manager_name under the ManagerInfo keys.
 */
class ManagerClickListener implements MessageCallback
{

	final FundDetailActivity activity;

	ManagerClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object object)
	{
		// Before fund detail has loaded, mFundDetail is null, so the callback does nothing instead
		// of throwing.
		if (activity.mFundDetail != null)
		{
			FundInfo fund = activity.mFundDetail.fund_info;
			Intent intent = new Intent(activity.context, ManagerDetailActivity.class);
			intent.putExtra(ManagerInfo.MANAGER_ID, fund.manager_id);
			intent.putExtra(ManagerInfo.MANAGER_NAME, fund.manager_name);
			activity.startActivity(intent);
		}
	}
}
