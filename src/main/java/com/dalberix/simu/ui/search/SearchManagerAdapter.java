/*
 * Binds ManagerSearchBean search results into rows with an avatar, company name, manager name,
 * main fund name and fund count. Views come from ViewFinder.findCachedView on each bind. The
 * avatar goes through ImageLoader.display with the result of DensityUtil.dip2px for 4.0 and
 * R.drawable.default_manager.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.ManagerSearchBean;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchManagerAdapter extends BaseListAdapter<ManagerSearchBean> {

	private TextView fundText;
	private TextView companyText;
	private ImageView	avatarImage;
	private TextView nameText;
	private TextView fundCountText;
	private TextView dengText;

	public SearchManagerAdapter(Context context, List<ManagerSearchBean> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_manager;
	}

	@Override
	public View bindView(int index, View convertView, ManagerSearchBean item) {
		avatarImage = (ImageView) ViewFinder.findCachedView(convertView, R.id.imgv_photo);
		companyText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_company_name);
		nameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_manager_name);
		fundText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
		fundCountText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_some_fund);
		dengText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_deng);

		// A null item leaves every row view as it already was.
		if(item != null) {
			ImageLoader.display(avatarImage, item.avatar, DensityUtil.dip2px(convertView.getContext(), 4.0F),
					R.drawable.default_manager);
			companyText.setText(item.company_name);
			nameText.setText(item.name);
			fundText.setText(item.major_fund_name);
			fundCountText.setText(item.fund_num);
			// fund_num is shown as text and also parsed. "0" hides dengText, while a nonzero count
			// such as "5" leaves its current visibility unchanged. A non-numeric value makes
			// parseInt throw NumberFormatException.
			if(Integer.parseInt(item.fund_num) == 0) {
				dengText.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
