/*
 * Binds each meeting into four text views, and on a tap opens OrgMeetDetialManagerActivity for
 * that meeting.
 */
package com.dalberix.simu.ui.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.OrgMeetDetialManagerActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * Meeting list adapter. Each row shows one meeting's title, time, place and sign-up count, and the
 * adapter also serves as the list's item-click listener.
 */
public class OrgMeetingAdapter extends BaseListAdapter<MeetInfoBean> implements AdapterView.OnItemClickListener {

	private TextView titleText;
	private TextView dateText;
	private TextView addressText;
	private TextView counterText;

	public OrgMeetingAdapter(Context context, List<MeetInfoBean> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_org_meetinges;
	}

	@Override
	public View bindView(int index, View view, MeetInfoBean item) {
		titleText = (TextView) view.findViewById(R.id.txt_meet_discript);
		dateText = (TextView) view.findViewById(R.id.txt_date);
		addressText = (TextView) view.findViewById(R.id.txt_address);
		counterText = (TextView) view.findViewById(R.id.txt_counter);
		titleText.setText(item.title);
		// Joins the two times with " 至 ". For example, start "09:00" and end "11:00" give "09:00 至
		// 11:00".
		dateText.setText(item.start_time + " 至 " + item.end_time);
		addressText.setText(item.city + " " + item.address);
		// For example, a participant_count of 12 gives "12人报名 " followed by status_text.
		counterText.setText(item.participant_count + "人报名 " + item.status_text);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int meetId = getItem(position).id;
		Bundle data = new Bundle();
		// The detail activity must read the id back under this same "INTENT_MEET_ID" key.
		data.putInt("INTENT_MEET_ID", meetId);
		((BaseQuActivity) context).openActivityWithExtras(OrgMeetDetialManagerActivity.class, data);
	}

}
