/*
 * Binds a followed manager's name, company name and avatar into each adapter_follow_manager_item
 * row.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.manager.ManagerBaseInfo;

import java.util.List;

public class FollowManagerAdapter extends BaseListAdapter<ManagerBaseInfo> {

	public FollowManagerAdapter(Context context, List<ManagerBaseInfo> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_follow_manager_item;
	}

	@Override
	public View bindView(int position, View convertView, ManagerBaseInfo item) {
		TextView text_name = ViewFinder.findCachedView(convertView, R.id.text_name);
		TextView text_company_name = ViewFinder.findCachedView(convertView, R.id.text_company_name);
		ImageView image_avatar = ViewFinder.findCachedView(convertView, R.id.image_avatar);
		
		text_name.setText(item.name);
		text_company_name.setText(item.company_name);
		// As in CompanyFollowAdapter, the avatar call passes a 4dp value converted to pixels and
		// avatar_default as the default image. The avatar string is passed as is, with no null or
		// empty check like the one in CompanyManagerAdapter.
		ImageLoader.display(image_avatar, item.avatar, DensityUtil.dip2px(convertView.getContext(), 4.0F), R.drawable.avatar_default);
		
		return convertView;
	}

}
