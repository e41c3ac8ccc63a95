/*
 * Grid view that measures itself tall enough for all of its rows and never shows the over-scroll
 * effect, so it can sit inside an outer scrolling container.
 */
package com.dalberix.simu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HeightFixedGridView extends GridView {
    public HeightFixedGridView(Context context) {
        super(context);
        disableOverScroll(context);
    }

    public HeightFixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableOverScroll(context);
    }

    public HeightFixedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableOverScroll(context);
    }

    public void disableOverScroll(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST and a very large size, so the grid
        // measures every row instead of scrolling. Shifting right by 2 keeps the size within the
        // bits MeasureSpec leaves beside its two mode bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
