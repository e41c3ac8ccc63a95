/*
 * Lays out strategy names in a three-column grid and hides the vertical divider on the last column
 * and the horizontal divider on the last row.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.index.StrategyInfo;

import java.util.List;

public class FundTypeAdapter extends BaseListAdapter<StrategyInfo> {

	public FundTypeAdapter(Context context, List<StrategyInfo> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_fund_type_item;
	}

	@Override
	public View bindView(int position, View convertView, StrategyInfo item) {
		TextView fund_type_tv = ViewFinder.findCachedView(convertView, R.id.fund_type_tv);
		fund_type_tv.setText(item.text);
		View horizontal_line = ViewFinder.findCachedView(convertView, R.id.horizontal_line);
		View vertical_line = ViewFinder.findCachedView(convertView, R.id.vertical_line);
		// 每行3个，最后一列不显示竖线，最后一行不显示横线
		if (position%3==2) {
			vertical_line.setVisibility(View.INVISIBLE);
		}
		// The left side is the first position of the last row. With 7 items, ((7+2)/3-1)*3 = 6, so
		// only position 6 hides its line; with 6 items the result is 3, which covers positions 3
		// to 5.
		if ((((items.size()+2)/3)-1)*3 <=position) {
			horizontal_line.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
