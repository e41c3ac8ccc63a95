/*
 * Shows profit summary rows: period text with fund, hs300 and similar figures, all as formatted
 * strings. Only the fund figure is coloured, by its leading characters.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundProfitSummary;

import java.util.List;

public class ProfitSummaryAdapter extends BaseListAdapter<FundProfitSummary> {

	public ProfitSummaryAdapter(Context context, List<FundProfitSummary> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_profit_summary_item;
	}

	@Override
	public View bindView(int position, View convertView,
			FundProfitSummary item) {
		TextView textTime = ViewFinder.findCachedView(convertView, R.id.text_time);
		TextView textFund = ViewFinder.findCachedView(convertView, R.id.text_fund);
		TextView textHS = ViewFinder.findCachedView(convertView, R.id.text_hs);
		TextView textAvg = ViewFinder.findCachedView(convertView, R.id.text_avg);
		textTime.setText(item.text);
		textFund.setText(item.fund);
		textHS.setText(item.hs300);
		textAvg.setText(item.similar);
		// The "--" test must come before "-", because "--" also starts with "-" and would
		// otherwise turn green. So "+3.2%" is red, "--" is font_light, "-1.5%" is green and
		// anything else is white. fund must not be null.
		if (item.fund.startsWith("+")) {
			textFund.setTextColor(context.getResources().getColor(R.color.qcg_red));
		} else if(item.fund.startsWith("--")){
			textFund.setTextColor(context.getResources().getColor(R.color.font_light));
		}
		else if (item.fund.startsWith("-")) {
			textFund.setTextColor(context.getResources().getColor(R.color.qcg_green));
		} else {
			textFund.setTextColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

}
