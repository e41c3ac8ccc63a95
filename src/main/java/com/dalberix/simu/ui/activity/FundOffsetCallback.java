/*
 * Stores a fetched FundWordOffset on the activity. Once fund detail has loaded, it also sets the
 * message page from it and clicks the fourth tab.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.my.FundWordOffset;
import com.dalberix.simu.ui.request.DataListener;

class FundOffsetCallback implements DataListener<FundWordOffset>
{
	final FundDetailActivity activity;

	FundOffsetCallback(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onData(int requestCode, DataResult<FundWordOffset> dataResult)
	{
		FundWordOffset data;
		// Failed results are ignored and leave mOffset unchanged.
		if (dataResult.isSuccess())
		{
			data = dataResult.getData();
			activity.mOffset = data;
			// When mFundDetail is still null, the offset stays stored and no tab is clicked.
			if (activity.mFundDetail != null)
			{
				activity.mPageMsg = data.page;
				activity.mTabs[3].callOnClick();
			}
		}
	}
}
