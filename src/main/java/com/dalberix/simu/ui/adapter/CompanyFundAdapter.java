/*
 * Lists a company's funds; each row shows the alias, strategy text, peer rank and this year's
 * return, and a tap opens FundDetailActivity. The adapter is its own OnItemClickListener, so the
 * owning list view must register it for taps to have any effect.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.SimpleFundInfo;
import com.dalberix.simu.ui.activity.FundDetailActivity;

import java.util.List;

public class CompanyFundAdapter extends BaseListAdapter<SimpleFundInfo> implements AdapterView.OnItemClickListener{

	public CompanyFundAdapter(Context context, List<SimpleFundInfo> list) {
		super(context, list);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_company_fund_item;
	}

	@Override
	public View bindView(int position, View convertView, SimpleFundInfo item) {
		TextView company_fund_name = ViewFinder.findCachedView(convertView, R.id.company_fund_name);
		TextView company_fund_type = ViewFinder.findCachedView(convertView, R.id.company_fund_type);
		TextView company_fund_rank = ViewFinder.findCachedView(convertView, R.id.company_fund_rank);
		TextView company_fund_profit = ViewFinder.findCachedView(convertView, R.id.company_fund_profit);
		LinearLayout company_fund_line = ViewFinder.findCachedView(convertView, R.id.company_fund_line);
		
		company_fund_name.setText(item.alias);
		company_fund_type.setText(item.strategy_text);
		// A null or empty rank shows the placeholder "--/--".
		if (item.similar_rank!=null && !item.similar_rank.equals("")) {
			company_fund_rank.setText(item.similar_rank);
		} else{
			company_fund_rank.setText("--/--");
		}
		// this_year is multiplied by 0.01 before formatting, so 1523 becomes 15.23, and "%" is
		// then appended to what formatDecimal returns.
		company_fund_profit.setText(NumberUtils.formatDecimal(item.this_year*0.01)+"%");
		// Positive returns are red and negative ones green; zero sets no colour.
		if (item.this_year>0) {
			company_fund_profit.setTextColor(context.getResources().getColor(R.color.qcg_red));
		} else if (item.this_year<0) {
			company_fund_profit.setTextColor(context.getResources().getColor(R.color.qcg_green));
		}
		// Every row gets the same dark background and the same selector on its line view, whatever
		// its position.
		convertView.setBackgroundColor(context.getResources().getColor(R.color.qcg_dark));
		company_fund_line.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fund_item_even_selector));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Looks up the item at the clicked position and sends its id and alias under the FUND_ID
		// and FUND_SHORT_NAME keys.
		SimpleFundInfo info = this.getItem(position);
		Intent intent = new Intent(this.context, FundDetailActivity.class);
		intent.putExtra("FUND_ID", info.fund_id);
		intent.putExtra("FUND_SHORT_NAME", info.alias);
		this.context.startActivity(intent);
	}

}
