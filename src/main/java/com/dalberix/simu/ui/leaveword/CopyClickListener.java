/*
 * Copies the selected row's text to the clipboard. It first records the row in selectedItem, then
 * sets the clipboard text, logs it and closes the menu.
 */
package com.dalberix.simu.ui.leaveword;

import android.view.View;

import com.dalberix.util.LogUtils;

class CopyClickListener implements View.OnClickListener {
	final LeaveWordListAdapter adapter;

	CopyClickListener(LeaveWordListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logError("复制到剪切板");
		adapter.selectedItem = adapter.words.get(adapter.selectedPosition);
		adapter.clipboardManager.setText(adapter.selectedItem.text);
		LogUtils.logError(adapter.selectedItem.text);
		adapter.dismissMenu();
	}

}
