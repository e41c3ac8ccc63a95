package com.dalberix.simu.ui.activity;

import android.util.Pair;
import android.view.View;

import com.dalberix.simu.entity.fund.FundDetailInfo;
import com.dalberix.simu.runtime.FundTrendChart;

class DetailLoadedRunnable implements Runnable
{
	final FundDetailCallback parent;
	final Pair pair;

	DetailLoadedRunnable(FundDetailCallback parent, Pair pair)
	{
		this.parent = parent;
		this.pair = pair;
	}

	@Override
	public void run()
	{
		boolean b;
		parent.activity.hideLoading();
		// fundDetail is assigned before initFundViews and the bind calls that take it.
		parent.activity.fundDetail = (FundDetailInfo) pair.first;
		parent.activity.initFundViews();
		parent.activity.trendChart = (FundTrendChart) pair.second;
		parent.activity.trendChart.render(parent.activity.lineChart);
		FundDetailActivity.bindTrendChart(parent.activity, parent.activity.trendChart);
		FundDetailActivity.bindFundInfo(parent.activity, parent.activity.fundDetail);
		b = FundDetailActivity.hasFundStatus(parent.activity, parent.activity.fundDetail);
		boolean b0 = FundDetailActivity.hasFundFee(parent.activity, parent.activity.fundDetail);
		boolean b1 = FundDetailActivity.bindJzAndFenhong(parent.activity, parent.activity.fundDetail != null ? parent.activity.fundDetail.jz_list : null,
			parent.activity.fundDetail.fenhong_info);
		boolean b2 = FundDetailActivity.hasFundTags(parent.activity, parent.activity.fundDetail);
		// Content becomes visible only after all binding is done.
		parent.activity.contentView.setVisibility(View.VISIBLE);
		// A section tab is shown only when its helper reported content: status 0, value and
		// dividend list 1, fee 2, tags 3.
		if (b)
		{
			parent.activity.sectionTabs.showTab(0);
		}
		if (b0)
		{
			parent.activity.sectionTabs.showTab(2);
		}
		if (b1)
		{
			parent.activity.sectionTabs.showTab(1);
		}
		if (b2)
		{
			parent.activity.sectionTabs.showTab(3);
		}
		parent.activity.refreshViews();
	}
}
