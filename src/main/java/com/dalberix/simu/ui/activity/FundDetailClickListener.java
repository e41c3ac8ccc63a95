package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.runtime.DelayedMessenger;

class FundDetailClickListener implements View.OnClickListener
{

	final FundDetailActivity activity;

	FundDetailClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Manager and org name taps pass their own view id to DelayedMessenger. A tap on the
			// float layout calls mFundChart.highlightTouch with null.
			case R.id.text_manager_name:
				DelayedMessenger.getInstance().scheduleCallback(R.id.text_manager_name);
				break;
			case R.id.text_org_name:
				DelayedMessenger.getInstance().scheduleCallback(R.id.text_org_name);
				break;
			case R.id.ll_float:
				activity.mFundChart.highlightTouch(null);
				break;
		}
	}
}
