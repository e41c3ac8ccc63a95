/*
 * Edit text that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the field when the icon is tapped. It registers itself as both focus and text
 * listener, so focus changes and edits toggle the icon. After each edit, the text is passed on to
 * an optional EditableChangeListener.
 */
package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalberix.simu.R;

public class ClearEditText extends EditText
        implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Taken from the XML right drawable, or from a default resource when none is set.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors focus, so text changes can tell whether the icon should show.
     */
    private boolean hasFocus;
    private EditableChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit text style so that the view looks like a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.edit_css_delete_selector);
        }
        // Bounds are required because setCompoundDrawables draws with the drawable's existing
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Another call to setOnFocusChangeListener would replace this one and stop the icon from
        // toggling on focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the strip taken by the icon, between the total right padding and
                // the plain right padding. For example, width 400, padding 10 and total padding 60
                // give x between 340 and 390.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    // Clearing the text fires onTextChanged, which hides the icon.
                    setText("");
                }
            }
        }
        // The event still goes to the base class, so cursor and focus handling work as usual.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are kept; only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus, the icon shows only if there is text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the field is unfocused, the icon stays hidden even when the text is set in code.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener receives the Editable itself, so any change it makes goes straight into the
        // field.
        if (textChangeListener != null) {
            textChangeListener.onEditableChanged(s);
        }
    }

    public void setOnTxtChanged(EditableChangeListener listener) {
        textChangeListener = listener;
    }
}
