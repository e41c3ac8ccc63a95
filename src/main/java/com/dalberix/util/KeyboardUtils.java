/*
 * Shows or hides the soft keyboard for a view through the system input method service; both
 * methods do nothing for a null view.
 */
package com.dalberix.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	public static void showKeyboard(View view) {
		if (view == null) return;
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
		// shown can hide it.
		imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}
	
	public static void hideKeyboard(View view) {
		if (view == null) return;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is skipped when the input method is not active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}
}
