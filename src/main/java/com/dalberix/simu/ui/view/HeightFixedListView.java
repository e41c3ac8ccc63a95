/*
 * List view that measures itself tall enough for all of its items and disables the over-scroll
 * effect, so it can be nested inside another scrolling view.
 */
package com.dalberix.simu.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class HeightFixedListView extends ListView {
    public HeightFixedListView(Context context) {
        super(context);
        disableOverScroll(context);
    }

    public HeightFixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableOverScroll(context);
    }

    public HeightFixedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableOverScroll(context);
    }

    /**
     * This constructor is marked for API 21, where the four-argument ListView constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeightFixedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        disableOverScroll(context);
    }

    public void disableOverScroll(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is discarded. AT_MOST with the largest size MeasureSpec
        // can hold makes the list measure all of its items.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Adds no behaviour beyond the base class.
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
