/*
 * Binds mixed SuggestItem suggestions into the same row layout as the fund suggestion adapter,
 * using the raw BaseListAdapter type so the list holds plain objects. bindView casts each element
 * and passes it to bindSuggestView, which switches on item.type. getItem goes through
 * getSuggestItem, which returns null instead of throwing for a position the list rejects or an
 * element that is not a SuggestItem.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.SuggestItem;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchSuggestAdapter extends BaseListAdapter {

	public SearchSuggestAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_think;
	}

	/**
	 * Views are local variables rather than fields, so each bind touches only the row view passed
	 * in.
	 */
	public View bindSuggestView(int index, View convertView, SuggestItem item) {
		TextView fundNameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
		TextView searchWordText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_search_word);
		TextView groupNameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_group_name);
		LinearLayout groupOtherLayout = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.ll_group_other);

		Log.i("SuggestType", "" + item.type);
		// Types 0 and 1 show only the fund name. Type 2 shows the search word with a group label.
		// Other types change nothing.
		switch(item.type) {
			case 0:
				groupOtherLayout.setVisibility(View.GONE);
				searchWordText.setText("");
				fundNameText.setVisibility(View.VISIBLE);

				fundNameText.setText(item.name);
				break;

			case 1:
				groupOtherLayout.setVisibility(View.GONE);
				searchWordText.setText("");
				fundNameText.setVisibility(View.VISIBLE);

				fundNameText.setText(item.name);
				break;

			case 2:
				searchWordText.setText(item.name);
				// "fund" selects the fund label, "company" the institution label, and any other
				// value the manager label.
				if(item.searchType.equals("fund")) {
					groupNameText.setText("基金");
				} else if(item.searchType.equals("company")){
					groupNameText.setText("机构");
				} else {
					groupNameText.setText("经理");
				}
				groupOtherLayout.setVisibility(View.VISIBLE);
				fundNameText.setVisibility(View.GONE);
				break;
		}

		return convertView;
	}

	@Override
	public View bindView(int index, View convertView, Object item) {
		// An element that is not a SuggestItem makes this cast throw ClassCastException, whereas
		// getItem returns null for the same element.
		return bindSuggestView(index, convertView, (SuggestItem) item);
	}

	public SuggestItem getSuggestItem(int position) {
		SuggestItem si = null;
		try {
			si = (SuggestItem)items.get(position);
		} catch (Exception e){

		}
		return si;
	}

	@Override
	public Object getItem(int position) {
		return getSuggestItem(position);
	}
}
