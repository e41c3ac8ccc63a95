/*
 * Horizontal scroll view that reports its scrolls to the hosting context, so several tables can be
 * kept aligned. The view touched last marks itself active, and only the active view forwards its
 * scroll offsets to the host.
 */
package com.dalberix.simu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CHTableScrollView extends HorizontalScrollView {
    ScrollSyncHost host;

    public CHTableScrollView(Context context) {
        super(context);
        // The context must implement ScrollSyncHost, or this cast throws ClassCastException during
        // inflation.
        host = (ScrollSyncHost) context;
    }

    public CHTableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        host = (ScrollSyncHost) context;
    }

    public CHTableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        host = (ScrollSyncHost) context;
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot){
        // Only the active view forwards its offsets, so views the host scrolls in response do not
        // feed back into it.
        if(host.getActiveScrollView() == this){
            host.onTableScrolled(l, t, ol, ot);
        }else{
            super.onScrollChanged(l, t, ol, ot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Marks this view active before the scroll is handled, so the scrolls that follow from
        // this touch are forwarded.
        host.setActiveScrollView(this);
        return super.onTouchEvent(ev);
    }
}
