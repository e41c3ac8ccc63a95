/*
 * Shows a company's managers as avatar-and-name rows and opens ManagerDetailActivity for the
 * tapped manager. Like CompanyFundAdapter, it is its own item click listener, and the list view
 * must register it.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;

import java.util.List;

public class CompanyManagerAdapter extends BaseListAdapter<ManagerInfo> implements AdapterView.OnItemClickListener {

	public CompanyManagerAdapter(Context context, List<ManagerInfo> list) {
		super(context, list);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_company_manager_item;
	}

	@Override
	public View bindView(int position, View convertView, ManagerInfo item) {
		ImageView manager_avatar = ViewFinder.findCachedView(convertView, R.id.manager_avatar);
		TextView manager_name = ViewFinder.findCachedView(convertView, R.id.manager_name);
		manager_name.setText(item.name);
		// A null or empty avatar URL shows the default avatar.
		if (item.avatar!=null && !item.avatar.equals("")) {
			ImageLoader.display(manager_avatar, item.avatar);
		} else {
			ImageLoader.display(manager_avatar, "drawable://" + R.drawable.default_manager);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Id and name go under ManagerInfo's key constants; MiMessageReceiver uses the same id key
		// for manager_detail notifications.
		ManagerInfo info = this.getItem(position);
		Intent intent = new Intent(this.context, ManagerDetailActivity.class);
    	intent.putExtra(ManagerInfo.MANAGER_ID, info.id);
    	intent.putExtra(ManagerInfo.MANAGER_NAME, info.name);
		this.context.startActivity(intent);
	}
}
