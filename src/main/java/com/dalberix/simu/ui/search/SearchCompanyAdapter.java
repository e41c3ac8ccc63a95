/*
 * Binds CompanySearchBean search results into rows showing a logo, company name, main manager
 * name, main fund name and fund count. Views come from ViewFinder.findCachedView on each bind. The
 * logo goes through ImageLoader.display with the result of DensityUtil.dip2px for 4.0 and
 * R.drawable.default_company.
 */
package com.dalberix.simu.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.search.CompanySearchBean;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;

import java.util.List;

public class SearchCompanyAdapter extends BaseListAdapter<CompanySearchBean> {
	private TextView managerText;
	private ImageView logoImage;
	private TextView nameText;
	private TextView fundText;
	private TextView fundCountText;
	private TextView dengText;

	public SearchCompanyAdapter(Context context, List<CompanySearchBean> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_search_company;
	}

	@Override
	public View bindView(int index, View convertView, CompanySearchBean item) {
		logoImage = (ImageView) ViewFinder.findCachedView(convertView, R.id.imgv_photo);
		nameText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_company_name);
		managerText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_manager_name);
		fundText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
		fundCountText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_some_fund);
		dengText = (TextView) ViewFinder.findCachedView(convertView, R.id.txt_deng);
		// A null item leaves every row view as it already was.
		if(item != null) {
			ImageLoader.display(logoImage, item.logo, DensityUtil.dip2px(convertView.getContext(), 4.0F),
					R.drawable.default_company);
			nameText.setText(item.name);
			managerText.setText(item.major_manager_name);
			fundText.setText(item.major_fund_name);
			fundCountText.setText(item.fund_num);
			// fund_num is shown as text and also parsed. "0" hides dengText, while "3" leaves its
			// current visibility unchanged. A non-numeric value makes parseInt throw
			// NumberFormatException.
			if(Integer.parseInt(item.fund_num) == 0) {
				dengText.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
