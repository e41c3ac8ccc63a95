/*
 * Shows one plain string per row. Only the content view receives text. The name, date, phone and
 * status views are looked up on each bind but keep whatever the layout gives them.
 */
package com.dalberix.simu.ui.meeting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.adapter.BaseListAdapter;

import java.util.List;

public class MeetParticipantAdapter extends BaseListAdapter<String> {

	private TextView nameText;
	private TextView dateText;
	private TextView phoneText;
	private TextView statusText;
	private TextView contentText;

	public MeetParticipantAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_meet_participants;
	}

	@Override
	public View bindView(int index, View view, String item) {
		nameText = (TextView) view.findViewById(R.id.txt_name);
		dateText = (TextView) view.findViewById(R.id.txt_date);
		phoneText = (TextView) view.findViewById(R.id.txt_phone);
		statusText = (TextView) view.findViewById(R.id.txt_status);

		contentText = (TextView) view.findViewById(R.id.txt_fy_content);

		contentText.setText(item);

		return view;
	}

}
