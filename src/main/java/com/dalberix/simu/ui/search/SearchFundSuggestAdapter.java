/*
 * Binds fund search suggestions into the suggestion row layout. Rows whose _search_group_name is
 * exactly the manager or institution label show the search word with that label and hide the fund
 * name. Every other row shows the alias in the fund name field and hides the group area.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchFundSuggestAdapter extends BaseListAdapter<FundSearchBean> {
	private TextView searchWordText;
	private TextView groupNameText;
	private TextView fundNameText;
	private LinearLayout groupOtherLayout;

	public SearchFundSuggestAdapter(Context context, List<FundSearchBean> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_think;
	}

	@Override
	public View bindView(int index, View convertView, FundSearchBean item) {
		fundNameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
		searchWordText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_search_word);
		groupNameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_group_name);
		groupOtherLayout = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.ll_group_other);

		// Matching is by exact string, so any other group name, including one with extra spaces,
		// falls to the fund-name branch.
		if(item._search_group_name.equals("经理") || item._search_group_name.equals("机构")) {
			groupOtherLayout.setVisibility(View.VISIBLE);
			searchWordText.setText(item.search_word);
			groupNameText.setText(item._search_group_name);
			fundNameText.setVisibility(View.GONE);
		} else {
			groupOtherLayout.setVisibility(View.GONE);
			// The search word is cleared so a view bound again holds no earlier word. The group
			// name text is left as is because its layout is hidden.
			searchWordText.setText("");
			fundNameText.setVisibility(View.VISIBLE);
			fundNameText.setText(item.alias);
		}

		return convertView;
	}
}
