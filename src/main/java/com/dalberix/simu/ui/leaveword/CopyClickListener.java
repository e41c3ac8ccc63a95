package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.util.Logger2;

class CopyClickListener implements View.OnClickListener {
	final LeaveWordListAdapter holder;

	CopyClickListener(LeaveWordListAdapter adapter) {
		this.holder = adapter;
	}

	@Override
	public void onClick(View v) {
		Logger2.logError("复制到剪切板");
		// Records the copied row as selectedItem before putting its text on the clipboard.
		holder.selectedItem = holder.words.get(holder.selectedPosition);
		holder.clipboardManager.setText(holder.selectedItem.text);
		Logger2.logError(holder.selectedItem.text);
		holder.dismissMenu();
	}

}
