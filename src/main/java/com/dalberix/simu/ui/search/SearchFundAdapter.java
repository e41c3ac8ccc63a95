/*
 * Binds FundSearchBean results into fund rows: alias, status, management, jz_date, a value derived
 * from jz_price, percent, strategy text, an optional tag banner and a sort label. The sort label
 * is sortName, set through setSortName, so every row shows the same text. Red and green colours
 * are read once in the constructor and chosen per row by the sign of percent.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.text.StatusText;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchFundAdapter extends BaseListAdapter<FundSearchBean> {

	private ImageView openIcon;
	private TextView statusText;
	public TextView nameText;
	private TextView managementText;
	private TextView lastDateText;
	private TextView lastNetValueText;
	private TextView percentText;
	private TextView typeText;
	private TextView sortNameText;
	private TextView recentBarText;
	public String sortName = "";
	private int redColor;
	private int greenColor;

	public SearchFundAdapter(Context context, List<FundSearchBean> items) {
		super(context, items);
		redColor = context.getResources().getColor(R.color.qcg_red);
		greenColor = context.getResources().getColor(R.color.qcg_green);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_fund;
	}

	@Override
	public View bindView(int index, View convertView, FundSearchBean item) {
		nameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
		statusText = (TextView) ViewFinder.findCachedView(convertView, R.id.btn_fund_status);
		managementText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_management);
		lastDateText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_last_time);
		lastNetValueText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_last_jingzhi);
		percentText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_percent);
		typeText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_type);
		openIcon = (ImageView) ViewFinder.findCachedView(convertView, R.id.img_fund_open);
		sortNameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_sort_name);
		recentBarText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_recent_bar);

		// Empty tag_text makes the banner INVISIBLE, so it keeps its space. Text containing a
		// newline is trimmed and set to size 8, in sp units. Single-line text is trimmed and keeps
		// the view's current size.
		if(item.tag_text.isEmpty()) {
			recentBarText.setVisibility(View.INVISIBLE);
		} else if(item.tag_text.indexOf("\n") != -1){
			recentBarText.setVisibility(View.VISIBLE);
			recentBarText.setText(item.tag_text.trim());
			recentBarText.setTextSize(8);
		} else {
			recentBarText.setVisibility(View.VISIBLE);
			recentBarText.setText(item.tag_text.trim());
		}

		nameText.setText(item.alias.trim());
		statusText.setText(item.status.trim());
		managementText.setText(item.getManagementString().trim());
		lastDateText.setText(TimeUtils.insertSeparator(item.jz_date, "."));
		// Shows jz_price divided by 10000, where multiplying by 1.0 forces floating-point
		// division. For example, 12345 gives 1.2345, which is then passed to formatDecimal with 4
		// and true.
		lastNetValueText.setText(NumberUtils.formatDecimal(item.jz_price * 1.0 / 10000, 4, true));
		// Zero counts as non-negative and is coloured red; only a negative percent is green.
		if(item.percent >= 0) {
			percentText.setTextColor(redColor);
		} else {
			percentText.setTextColor(greenColor);
		}
		percentText.setText(item.percent_text);
		typeText.setText(item.strategy_text.trim());
		sortNameText.setText(sortName);

		// Compares the untrimmed status. "1" shows only the open icon, "0" shows neither view, and
		// any other value shows StatusText.statusLabel in place of the trimmed status set above.
		if(item.status.equals("1")) {
			openIcon.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
		} else if(item.status.equals("0")) {
			openIcon.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
		} else {
			openIcon.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(StatusText.statusLabel(item.status));
		}

		return convertView;
	}

	/**
	 * Only affects rows bound after the call, because the adapter is not refreshed here.
	 */
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
}
