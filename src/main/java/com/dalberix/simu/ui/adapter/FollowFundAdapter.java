/*
 * Binds a followed fund into each row: alias, net value date, net value, this year's return with a
 * colour set by its sign, and up to three tag icons driven by the item's attr list. Price and
 * return arrive as integers scaled by 10000 and are divided before formatting.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.a.c.format.PercentFormatter;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.MyFund;

import java.util.List;

public class FollowFundAdapter extends BaseListAdapter<MyFund> {

	public FollowFundAdapter(Context context, List<MyFund> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_follow_fund_item;
	}
	/**
	 * Hold the icons of the most recently bound row; each bindView call overwrites them before
	 * using them.
	 */
	private ImageView kaiIcon;
	private ImageView hongIcon;
	private ImageView chaiIcon;
	@Override
	public View bindView(int position, View convertView, MyFund item) {
		TextView text_fund = ViewFinder.findCachedView(convertView, R.id.text_fund);
		TextView text_net_value = ViewFinder.findCachedView(convertView, R.id.text_net_value);
		TextView text_date = ViewFinder.findCachedView(convertView, R.id.text_date);
		TextView text_percent = ViewFinder.findCachedView(convertView, R.id.text_percent);
		
		kaiIcon = ViewFinder.findCachedView(convertView, R.id.img_kai);
        hongIcon = ViewFinder.findCachedView(convertView, R.id.img_hong);
        chaiIcon = ViewFinder.findCachedView(convertView, R.id.img_chai);
        // Recognised tags are "open" for kaiIcon, "chaigu" for chaiIcon and "fenhong" for
        // hongIcon, and unknown tags are ignored. A recycled row's icons are hidden first.
        kaiIcon.setVisibility(View.GONE);
        hongIcon.setVisibility(View.GONE);
        chaiIcon.setVisibility(View.GONE);
        // A null or empty attr list leaves all three icons hidden, and a repeated tag just sets
        // the same icon again. Entries must not be null, because switching on a null String throws
        // NullPointerException.
        if(item.attr != null && item.attr.size() != 0){
            for(int i = 0; i < item.attr.size(); i++){
                String str = item.attr.get(i);
                switch(str){
                case "open":
                	kaiIcon.setVisibility(View.VISIBLE);
                	break;
                case "chaigu":
                	chaiIcon.setVisibility(View.VISIBLE);
                	break;
                	
                case "fenhong":
                	hongIcon.setVisibility(View.VISIBLE);
                	break;
                	
                default : break;
                }
            }
        }
		
		text_fund.setText(item.alias);
		text_date.setText(TimeUtils.insertSeparator(item.jz_date, "."));
		// jz_price is divided by 10000 and shown to 4 decimals, so 12345 becomes 1.2345.
		text_net_value.setText(NumberUtils.formatDecimal(item.jz_price*1.0/10000, 4, true));
		// this_year is passed to formatPercent as a fraction, so 1523 becomes 0.1523.
		text_percent.setText(PercentFormatter.formatPercent(item.this_year*1.0/10000, false));
		// Every branch sets a colour (positive red, negative green, zero white), so a recycled row
		// never keeps the previous fund's colour.
		if(item.this_year > 0){
			text_percent.setTextColor(context.getResources().getColor(R.color.qcg_red));
		}else if(item.this_year < 0){
			text_percent.setTextColor(context.getResources().getColor(R.color.qcg_green));
		}else{
			text_percent.setTextColor(context.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}

}
