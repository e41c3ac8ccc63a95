/*
 * Lists filing entries by their cn_name, with alternating row colours and a click on each row that
 * opens that filing's detail.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FillingInfo;

import java.util.List;

public class FilingAdapter extends BaseListAdapter<FillingInfo> {
	
	public FilingAdapter(Context context, List<FillingInfo> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_company_filing_item;
	}
	@Override
	public View bindView(int position, View convertView, FillingInfo item) {
		TextView file_company_name = ViewFinder.findCachedView(convertView, R.id.file_company_name);
		file_company_name.setText(item.cn_name);
		// Even positions are qcg_dark and odd ones qcg_gray_back; both branches set a colour, so a
		// recycled row never keeps its old one.
		if (position%2==0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.qcg_dark));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.qcg_gray_back));
		}
		// A new listener is set on every bind, so a recycled row opens the item it now shows, not
		// the one it showed before.
		convertView.setOnClickListener(new FilingClickListener(this, item));
		return convertView;
	}


}
