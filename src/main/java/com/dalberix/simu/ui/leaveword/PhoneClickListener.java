/*
 * Dials the row's contact_phone through the hosting activity. The adapter's context must be a
 * BaseQuActivity, or the cast throws ClassCastException.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.ui.activity.BaseQuActivity;

class PhoneClickListener implements View.OnClickListener {
	final LeavePhoneAdapter adapter;
	final LeavePhoneWord word;

	PhoneClickListener(LeavePhoneAdapter adapter, LeavePhoneWord word) {
		this.adapter = adapter;
		this.word = word;
	}

	@Override
	public void onClick(View v) {
		((BaseQuActivity) adapter.context).dialPhone(word.contact_phone);
	}

}
