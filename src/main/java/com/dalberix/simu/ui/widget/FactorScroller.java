/*
 * Scroller that scales the duration of every startScroll call by a settable factor.
 */
package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FactorScroller extends Scroller {
    private double scrollFactor = 1d;

    public FactorScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration is scaled and then truncated: 250 ms with factor 1.5 gives 375 ms, and the
        // default factor of 1 leaves it unchanged.
        int scrollDuration = (int) (duration * scrollFactor);
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
    
    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }
}
