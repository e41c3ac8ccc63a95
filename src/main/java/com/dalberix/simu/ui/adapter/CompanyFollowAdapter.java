/*
 * Binds a followed company's name and logo into each adapter_follow_company_item row.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.company.CompanyBaseInfo;

import java.util.List;

public class CompanyFollowAdapter extends BaseListAdapter<CompanyBaseInfo> {

	public CompanyFollowAdapter(Context context, List<CompanyBaseInfo> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_follow_company_item;
	}

	@Override
	public View bindView(int position, View convertView, CompanyBaseInfo item) {
		TextView text_company_name = ViewFinder.findCachedView(convertView, R.id.text_company_name);
		ImageView image_avatar = ViewFinder.findCachedView(convertView, R.id.image_avatar);
		
		text_company_name.setText(item.name);
		// The logo is loaded with a 4dp value converted to pixels for the screen density, and with
		// default_company passed as the default image.
		ImageLoader.display(image_avatar, item.logo, DensityUtil.dip2px(convertView.getContext(), 4.0F), R.drawable.default_company);
		
		return convertView;
	}

}
