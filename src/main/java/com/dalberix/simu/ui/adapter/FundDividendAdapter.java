/*
 * Shows one dividend record per row as its date, type and value texts, copied as given without
 * formatting.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundFenHongBean;

import java.util.List;

public class FundDividendAdapter extends BaseListAdapter<FundFenHongBean> {
	/**
	 * Hold the views of the most recently bound row and are reassigned on every bindView call.
	 */
	private TextView dateView;
	private TextView typeView;
	private TextView numberView;
	public FundDividendAdapter(Context context, List<FundFenHongBean> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_fund_recent_part;
	}
	
		@Override
		public View bindView(int position, View convertView, FundFenHongBean item) {
			// Views are looked up directly with findViewById on every bind, not through
			// ViewFinder.
			dateView = (TextView) convertView.findViewById(R.id.txt_date);
	        typeView = (TextView) convertView.findViewById(R.id.txt_type);
	        numberView = (TextView) convertView.findViewById(R.id.txt_number);
			dateView.setText(item.date_text);
			numberView.setText(item.value_text);
			typeView.setText(item.type_text);
			return convertView;
	}

}
