/*
 * Fills each list row with one LeavePhoneWord: the message text, contact name, phone, amount text,
 * fund name and a publication time formatted by DateUtils. getLayoutResId names the row layout,
 * and bindView fills a given row view. Every view lookup is repeated on each bind, and the fields
 * only keep the views of the row bound last.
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

public class OrgLeavePhoneAdapter extends BaseListAdapter<LeavePhoneWord> {
	private TextView wordText;
	private TextView contactNameText;
	private TextView phoneText;
	private TextView amountText;
	private TextView fundNameText;
	private ImageView phoneIcon;
	private TextView dateText;

	public OrgLeavePhoneAdapter(Context context, List<LeavePhoneWord> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_org_leave_phone;
	}

	@Override
	public View bindView(int index, View convertView, LeavePhoneWord item) {
		// The message text is set straight after its lookup. The remaining views are all found
		// first and then filled.
		wordText = (TextView) convertView.findViewById(R.id.txt_word);
		wordText.setText(item.text);

		contactNameText = (TextView) convertView.findViewById(R.id.txt_appoint_name);
		phoneText = (TextView) convertView.findViewById(R.id.txt_phone);
		amountText = (TextView) convertView.findViewById(R.id.txt_appoint_je);
		fundNameText = (TextView) convertView.findViewById(R.id.txt_fund_name);
		dateText = (TextView) convertView.findViewById(R.id.txt_appoint_date);
		phoneIcon = (ImageView) convertView.findViewById(R.id.iv_phone);

		contactNameText.setText(item.contact_name);
		dateText.setText(DateUtils.toDateTimeString(item.pubtime));
		// Concatenating with an empty string turns amount_text into a String whatever its type,
		// and a null value becomes the text "null".
		amountText.setText("" + item.amount_text);
		fundNameText.setText(item.fund_name);
		phoneText.setText(item.contact_phone);

		return convertView;
	}
}
