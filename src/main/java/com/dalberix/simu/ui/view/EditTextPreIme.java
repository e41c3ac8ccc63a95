/*
 * Edit text that intercepts the back key before the input method gets it, and sends it to the
 * hosting activity as a back press.
 */
package com.dalberix.simu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextPreIme extends EditText {
    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean handled = false;

        // Both the down and the up events are consumed, so the back press is handled once, on
        // release. The context must be an Activity for the cast to succeed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) ((Activity)getContext()).onBackPressed();
            handled = true;
        } else {
            // Any other key continues through normal key dispatch.
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }
}
