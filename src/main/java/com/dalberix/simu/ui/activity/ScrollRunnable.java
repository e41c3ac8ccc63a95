/*
 * Scrolls the activity's scroll view down to the message position given by mOffset, then clears
 * it.
 */
package com.dalberix.simu.ui.activity;

import android.widget.LinearLayout;

import com.dalberix.util.DensityUtil;

class ScrollRunnable implements Runnable
{
	final FundDetailActivity activity;
	final LinearLayout layout;

	ScrollRunnable(FundDetailActivity activity, LinearLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run()
	{
		int offset = DensityUtil.getScreenHeight(activity);
		// factor is the offset's place within its page plus one; with mPageSize 10 and offset 23,
		// factor is 4.
		float factor = activity.mOffset.offset % activity.mPageSize + 1;
		// e.g. a 1920px screen gives 1920/10*4 = 768px, and the layout's height is added below.
		offset = (int) (offset / activity.mPageSize * factor);
		activity.mScrollView.smoothScrollBy(0, offset + layout.getHeight());
		// Clearing mOffset means each fetched offset scrolls once.
		activity.mOffset = null;
	}
}
