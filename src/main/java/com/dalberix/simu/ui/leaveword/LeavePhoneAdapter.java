/*
 * Binds rows that show a fund name and a time, plus phone and message icons. A tap on the phone
 * icon dials the row's contact_phone, and a tap on the message icon opens LeavePhoneActivity for
 * that row. Both listeners are rebuilt on every bind, so recycled views act on their current
 * entry.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.util.DateUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.ui.adapter.BaseListAdapter;

import java.util.List;

public class LeavePhoneAdapter extends BaseListAdapter<LeavePhoneWord> {

	/**
	 * These hold only the most recently bound row's views, because every bindView call overwrites
	 * them.
	 */
	private TextView fundNameText;
	private TextView dateText;
	private ImageView phoneImage;
	private ImageView wordImage;

	public LeavePhoneAdapter(Context context, List<LeavePhoneWord> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_my_leave_phone;
	}

	@Override
	public View bindView(int index, View view, LeavePhoneWord word) {
		fundNameText = (TextView) view.findViewById(R.id.txt_fund_name);

		phoneImage = (ImageView) view.findViewById(R.id.iv_phone);
		// The listener captures this row's word, so a recycled icon never acts on the entry it
		// showed before.
		phoneImage.setOnClickListener(new PhoneClickListener(this, word));
		wordImage = (ImageView) view.findViewById(R.id.iv_word);
		wordImage.setOnClickListener(new WordClickListener(this, word));

		dateText = (TextView) view.findViewById(R.id.tv_date);
		dateText.setText(DateUtils.toDateTimeString(word.pubtime));
		fundNameText.setText(word.fund_name);
		return view;
	}

}
