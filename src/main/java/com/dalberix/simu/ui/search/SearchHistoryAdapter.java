/*
 * Shows each saved search history entry as a single text row, putting the bean's Txt field into
 * the view found through ViewFinder.findCachedView. wordText only keeps the view of the row bound
 * last.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.SearchHisBean;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<SearchHisBean> {
	private TextView wordText;

	public SearchHistoryAdapter(Context context, List<SearchHisBean> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_his;
	}

	@Override
	public View bindView(int index, View convertView, SearchHisBean item) {
		wordText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_his_work);
		wordText.setText(item.Txt);
		return convertView;
	}
}
