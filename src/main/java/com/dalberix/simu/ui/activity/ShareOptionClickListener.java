/*
 * Turns taps on the share popup's buttons into DelayedMessenger callbacks keyed by fixed integers.
 * The matching share or cancel handler then runs through the messenger instead of running from
 * this click.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.util.LogUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.runtime.DelayedMessenger;

class ShareOptionClickListener implements View.OnClickListener
{
	final FundDetailActivity activity;

	ShareOptionClickListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Only these four button ids schedule a callback; any other view id does nothing.
		switch (v.getId())
		{
			case R.id.btn_cancel:
				DelayedMessenger.getInstance().scheduleCallback(687728);
				break;
			case R.id.btn_top:
				LogUtils.logDebug("wxshareclick", "clidked");
				DelayedMessenger.getInstance().scheduleCallback(8379213);
				break;
			case R.id.btn_mid:
				DelayedMessenger.getInstance().scheduleCallback(8328923);
				break;
			case R.id.btn_bottom:
				DelayedMessenger.getInstance().scheduleCallback(27328329);
				break;
		}
	}
}
