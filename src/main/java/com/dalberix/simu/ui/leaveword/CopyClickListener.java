package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.util.LogUtils;

class CopyClickListener implements View.OnClickListener {
	final LeaveWordListAdapter holder;

	CopyClickListener(LeaveWordListAdapter adapter) {
		this.holder = adapter;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logError("复制到剪切板");
		// Records the copied row as selectedItem before putting its text on the clipboard.
		holder.selectedItem = holder.items2.get(holder.selectedPosition);
		holder.clipboardManager.setText(holder.selectedItem.text);
		LogUtils.logError(holder.selectedItem.text);
		holder.dismissMenu();
	}

}
