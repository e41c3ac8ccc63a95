/*
 * Lists a fund's disclosures: alias, last disclosure date, net value and change. The change is
 * coloured by its sign, and row backgrounds alternate.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.a.c.format.PercentFormatter;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundDisclosure;

import java.util.List;

public class FundDisclosureAdapter extends BaseListAdapter<FundDisclosure> {

	public FundDisclosureAdapter(Context context, List<FundDisclosure> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_fund_disclosure;
	}

	@Override
	public View bindView(int position, View convertView, FundDisclosure item) {
		TextView text_fund = ViewFinder.findCachedView(convertView, R.id.text_fund);
		TextView text_net_value = ViewFinder.findCachedView(convertView, R.id.text_net_value);
		TextView text_date = ViewFinder.findCachedView(convertView, R.id.text_date);
		TextView text_percent = ViewFinder.findCachedView(convertView, R.id.text_percent);
		
		text_fund.setText(item.alias);
		text_date.setText(TimeUtils.insertSeparator(item.last_disclosure_date, "."));
		// jz_price is divided by 10000 and shown to 4 decimals, so 10250 gives 1.025 before
		// formatting; the third argument is false here, where FollowFundAdapter passes true.
		text_net_value.setText(NumberUtils.formatDecimal(item.jz_price*1.0/10000, 4, false));
		// p_change is passed as a fraction, so 250 becomes 0.025.
		text_percent.setText(PercentFormatter.formatPercent(item.p_change*1.0/10000, false));
		// Zero gets white, so every branch sets a colour and recycled rows are recoloured.
		if(item.p_change > 0){
			text_percent.setTextColor(context.getResources().getColor(R.color.qcg_red));
		}else if(item.p_change < 0){
			text_percent.setTextColor(context.getResources().getColor(R.color.qcg_green));
		}else{
			text_percent.setTextColor(context.getResources().getColor(R.color.white));
		}
		// Even positions get a fixed parsed colour and odd positions are transparent, which gives
		// stripes starting at position 0.
		if (position%2==0) {
			convertView.setBackgroundColor(Color.parseColor("#232c31"));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		return convertView;
	}

}
