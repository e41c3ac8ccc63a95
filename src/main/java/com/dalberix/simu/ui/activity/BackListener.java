/*
 * Item listener that sends any item click, whatever the position or view, to the activity's
 * back-press handling. Long clicks are ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class BackListener implements ItemListener
{
	final FundDetailActivity activity;

	BackListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View view)
	{
		activity.onBackPressed();
	}

	@Override
	public void onItemLongClick(int position, View view)
	{

	}
}
