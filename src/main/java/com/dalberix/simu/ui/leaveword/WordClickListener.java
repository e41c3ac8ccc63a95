/*
 * Opens LeavePhoneActivity for the tapped row's entry. The word is captured when the row is bound,
 * and the adapter's context must be a BaseQuActivity.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.LeavePhoneActivity;

class WordClickListener implements View.OnClickListener {
	final LeavePhoneAdapter adapter;
	final LeavePhoneWord word;

	WordClickListener(LeavePhoneAdapter adapter, LeavePhoneWord word) {
		this.adapter = adapter;
		this.word = word;
	}

	@Override
	public void onClick(View v) {
		LeavePhoneActivity.start((BaseQuActivity) adapter.context, word);
	}

}
