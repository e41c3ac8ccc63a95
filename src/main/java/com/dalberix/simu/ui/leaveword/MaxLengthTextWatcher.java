/*
 * Caps an EditText used by HadNewsAdapter at 100 characters by cutting longer text back after each
 * edit.
 */
package com.dalberix.simu.ui.leaveword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class MaxLengthTextWatcher implements TextWatcher {
	
	final HadNewsAdapter adapter;
	final EditText editText;

	MaxLengthTextWatcher(HadNewsAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// Example: pasting text that reaches 105 characters keeps the first 100, moves the cursor
		// to the end and shows an error dialog. If this watcher is attached to the same field,
		// setText re-enters it with exactly 100 characters, which passes the check.
		if (str.length() > 100) {
			String newStr = str.substring(0, 100);
			this.editText.setText(newStr);
			Editable newEditable = this.editText.getText();
			this.editText.setSelection(newEditable.length());
			adapter.activity.showErrorDialog("不能超过100个字");
		}
	}

}
