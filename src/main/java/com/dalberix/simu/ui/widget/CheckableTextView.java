/*
 * Text view with a checked state that adds android state_checked to its drawable state, so
 * selectors can react to it. It can also switch between two text colours when either colour has
 * been set.
 */
package com.dalberix.simu.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckableTextView extends TextView {
    private static final int[] CHECKED_STATE = new int[] { android.R.attr.state_checked };
    private boolean checked = false;
    /**
     * Set by either colour setter, and required before setChecked changes the text colour; the
     * colour not set stays 0.
     */
    private boolean colorSet = false;
    private int normalColor = 0;
    private int checkedColor = 0;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after every drawable state change so the selector's new look appears.
        invalidate();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that merging state_checked fits into the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    public void setChecked(boolean checked) {
        // Does nothing when the value is unchanged, so it avoids a needless refresh.
        if (checked != this.checked) {
            this.checked = checked;
            if (colorSet) {
                setTextColor(this.checked ? checkedColor : normalColor);
            }
            // Triggers onCreateDrawableState, which adds or drops state_checked.
            refreshDrawableState();
        }
    }

    /**
     * Does not recolour now; the colour applies on the next change of the checked state.
     */
    public void setCheckedColor(int color) {
        this.checkedColor = color;
        this.colorSet = true;
    }
    public void setColor(int color) {
        this.normalColor = color;
        this.colorSet = true;
    }
}
