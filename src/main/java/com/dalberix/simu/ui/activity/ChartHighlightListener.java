/*
 * Keeps a floating info panel in step with the chart highlight on FundDetailActivity. When a point
 * is selected, it reads the date and three series values at that x index from mChartInfo and
 * writes them into the panel's text views. It then pins the panel next to the point, anchored to
 * the left or right edge. When the selection is cleared, the panel is hidden.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalberix.util.DensityUtil;
import com.dalberix.util.TimeUtils;
import com.dalberix.a.c.format.PercentFormatter;

class ChartHighlightListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener
{
	final FundDetailActivity activity;

	ChartHighlightListener(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.Highlight highlight)
	{
		int right;
		RelativeLayout.LayoutParams layoutParams;
		double width;
		double origin;
		// Only a highlight updates the marker; null leaves it as it was.
		if (!(highlight instanceof com.github.mikephil.charting.utils.Highlight))
		{
			return;
		}
		int index = highlight.getXIndex();
		right = activity.mChartInfo.getCount();
		// Skips indexes outside 0..count-1 and skips a one-point chart, because right - 1 would be
		// zero in the position math below.
		if (index >= right || index < 0 || right == 1)
		{
			return;
		}
		activity.mFloatDateText.setText(TimeUtils.insertSeparator(activity.mChartInfo.getDate(index), "-"));
		// Stored values are divided by 10000 before formatting; e.g. a stored 1250 becomes 0.125
		// and is passed to formatPercent with true.
		activity.mFloatFundText.setText("本基金：" + PercentFormatter.formatPercent(activity.mChartInfo.getFundValue(index) * 1.0 / 10000, true));
		activity.mFloatHsText.setText("沪深300：" + PercentFormatter.formatPercent(activity.mChartInfo.getHs300Value(index) * 1.0 / 10000, true));
		activity.mFloatAvgText.setText("同类均值：" + PercentFormatter.formatPercent(activity.mChartInfo.getSimilarValue(index) * 1.0 / 10000,
			true));
		layoutParams = (RelativeLayout.LayoutParams) activity.mFloatLayout.getLayoutParams();
		// Points in the left half anchor the panel to the parent's left edge, and other points to
		// the right edge, so the panel extends toward the wider side.
		if (index < right * 1.0 / 2)
		{
			// The left margin is the point's x plus 8dp: with 11 points on a 500px chart, index 2
			// gives 2*500/10 = 100px plus 8dp.
			origin = index * activity.mFundChart.getWidth() * 1.0 / (right - 1) + DensityUtil.dip2px(activity.context,
				8.0F);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			// The params object is reused across selections, so the opposite alignment rule is
			// cleared here; otherwise both rules would stay set.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			layoutParams.setMargins((int) origin, layoutParams.topMargin, 0, layoutParams.bottomMargin);
		}
		else
		{
			// The right margin is measured from the right edge: with the same 11 points, index 8
			// gives (11-8-1)*500/10 = 100px plus 8dp.
			width = (right - index - 1) * activity.mFundChart.getWidth() * 1.0 / (right - 1) + DensityUtil.dip2px(activity.context,
				8.0F);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layoutParams.setMargins(0, layoutParams.topMargin, (int) width, layoutParams.bottomMargin);
		}
		activity.mFloatLayout.setLayoutParams(layoutParams);
		activity.mFloatLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected()
	{
		activity.mFloatLayout.setVisibility(View.GONE);
	}
}
