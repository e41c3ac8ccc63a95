/*
 * Binds a fund's message thread. Each row shows the sender's name, the date, the text and a photo.
 * bindView chooses the sender shown from the first positive id among reply_id, company_id and
 * device_uid. Views are looked up again on every bind.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DateUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.my.LeaveWordBean;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.widget.CircleImageView;

import java.util.List;

public class LeaveWordAdapter extends BaseListAdapter<LeaveWordBean> {

	private TextView backerText;
	private TextView beBackText;
	private TextView backDateText;
	private TextView wordText;
	/**
	 * Loaded from the cus_left string resource in the constructor. It is empty only before that.
	 */
	private String cusLeftText = "";

	public LeaveWordAdapter(Context context, List<LeaveWordBean> items) {
		super(context, items);
		this.cusLeftText = context.getString(R.string.cus_left);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_fund_leave_words;
	}

	@Override
	public View bindView(int index, View view, LeaveWordBean item) {
		backerText = (TextView) view.findViewById(R.id.tv_backer);
		CircleImageView backerImage = (CircleImageView) view.findViewById(R.id.iv_backer_photo);
		beBackText = (TextView) view.findViewById(R.id.tv_be_back);
		backDateText = (TextView) view.findViewById(R.id.tv_back_date);

		wordText = (TextView) view.findViewById(R.id.tv_word);

		backDateText.setText(DateUtils.toDateString(item.pubtime));
		wordText.setText(item.text);

		// The checks run in order. For example, reply_id 5 with company_id 3 takes this branch, so
		// the logo is not loaded and the photo keeps what the view last showed.
		if (item.reply_id > 0) {
			backerText.setText(item.company_name);
			beBackText.setText("回复 " + item.reply_to);
			// 来自机构
		} else if (item.company_id > 0) {
			backerText.setText(item.company_name);
			// When the logo is empty, the photo keeps the image from the view's previous bind.
			if (!StringUtils.isEmpty(item.logo)) {
				ImageLoader.display(backerImage, item.logo);
			}
			beBackText.setText("");
			// 来自投资人
		} else if (item.device_uid > 0) {
			backerText.setText(item.device_name);
			beBackText.setText("");
			backerImage.setImageResource(R.drawable.ic_fund_tz_photo);
		}

		return view;
	}

}
