package com.dalberix.simu.ui.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.OrgMeetDetialManagerActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * Meeting list adapter. Each item is a meeting id kept as a decimal string, and the adapter also
 * serves as the list's item-click listener.
 */
public class OrgMeetingAdapter extends BaseListAdapter<String> implements AdapterView.OnItemClickListener {

	private TextView descriptText;
	private TextView dateText;
	private TextView addressText;
	private TextView counterText;

	public OrgMeetingAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_org_meetinges;
	}

	@Override
	public View bindView(int index, View view, String item) {
		descriptText = (TextView) view.findViewById(R.id.txt_meet_discript);
		dateText = (TextView) view.findViewById(R.id.txt_date);
		addressText = (TextView) view.findViewById(R.id.txt_address);
		counterText = (TextView) view.findViewById(R.id.txt_counter);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item must parse as an int; a non-numeric string throws NumberFormatException here.
		int meetId = Integer.parseInt(getItem(position));
		Bundle data = new Bundle();
		data.putInt("INTENT_MEET_ID", meetId);
		((BaseQuActivity) context).openActivityWithExtras(OrgMeetDetialManagerActivity.class, data);
	}

}
