/*
 * Handles a reply submit click for one row. It stores the trimmed input in the bean's temp field,
 * records this EditText on the adapter, and schedules a message on replyHandler, 200 ms later,
 * whose what code is the row position. It then hides the soft keyboard.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalberix.simu.entity.my.LeaveWordLinkBean;

class ReplySubmitListener implements View.OnClickListener {
	
	final HadNewsAdapter adapter;
	final LeaveWordLinkBean bean;
	final EditText editText;
	final int position;

	ReplySubmitListener(HadNewsAdapter adapter, LeaveWordLinkBean bean,
			EditText editText, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.editText = editText;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		bean.temp = this.editText.getText().toString().trim();
		adapter.editText = this.editText;
		// Removing any pending message for this position first means quick repeated taps lead to a
		// single delayed message.
		adapter.replyHandler.removeMessages(position);
		Message m = Message.obtain();
		m.what = position;
		adapter.replyHandler.sendMessageDelayed(m, 200L);
		InputMethodManager im = (InputMethodManager) adapter.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im.isActive()) {
			im.hideSoftInputFromWindow(this.editText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
