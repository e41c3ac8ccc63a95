package com.dalberix.simu.ui.activity;

import android.util.Pair;
import android.view.View;

import com.dalberix.simu.entity.fund.FundDetailInfo;
import com.dalberix.simu.runtime.FundTrendChart;

/**
 * Applies a loaded fund detail to FundDetailActivity in one run, in a set order: store the detail
 * and chart, draw the chart, bind each section, reveal the list, select tabs, then update the call
 * button. pair.first must be a FundDetailInfo and pair.second a FundTrendChart, or the casts throw
 * ClassCastException. Each show helper returns whether its section has content, and those flags
 * alone decide which selectTab calls happen.
 */
class FundDetailLoadedRunnable implements Runnable
{
	final FundDetailCallback parent;
	final Pair pair;

	FundDetailLoadedRunnable(FundDetailCallback parent, Pair pair)
	{
		this.parent = parent;
		this.pair = pair;
	}

	@Override
	public void run()
	{
		boolean b;
		parent.activity.hideLoading();
		// mFundDetail is assigned before loadWordOffset and the bind calls that take it.
		parent.activity.mFundDetail = (FundDetailInfo) pair.first;
		parent.activity.loadWordOffset();
		// The chart is stored on the activity before it renders into mFundChart, so later code
		// reads the same chart that was drawn.
		parent.activity.mChartInfo = (FundTrendChart) pair.second;
		parent.activity.mChartInfo.render(parent.activity.mFundChart);
		parent.activity.showChartLabels(parent.activity.mChartInfo);
		parent.activity.showDetailInfo(parent.activity.mFundDetail);
		b = parent.activity.showPerformance(parent.activity.mFundDetail);
		boolean b0 = parent.activity.showIntroduce(parent.activity.mFundDetail);
		// The net-value list and the dividend info are passed as two separate arguments from the
		// same detail.
		boolean b1 = parent.activity.showNetValues(parent.activity.mFundDetail != null ? parent.activity.mFundDetail.jz_list : null,
			parent.activity.mFundDetail.fenhong_info);
		boolean b2 = parent.activity.showLeaveWordSection(parent.activity.mFundDetail);
		// Content becomes visible only after all binding is done.
		parent.activity.mPullListView.setVisibility(View.VISIBLE);
		// A section tab is shown only when its helper reported content: status 0, value and
		// dividend list 1, fee 2, tags 3.
		if (b)
		{
			parent.activity.mTabSwitcher.selectTab(0);
		}
		if (b0)
		{
			parent.activity.mTabSwitcher.selectTab(2);
		}
		if (b1)
		{
			parent.activity.mTabSwitcher.selectTab(1);
		}
		if (b2)
		{
			parent.activity.mTabSwitcher.selectTab(3);
		}
		// Runs last, after the detail is stored and the content is shown.
		parent.activity.updateCallOrgButton();
	}
}
