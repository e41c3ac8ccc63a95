/*
 * Interpolator that runs an animation backwards: 0 maps to 1, 0.25 to 0.75 and 1 to 0.
 */
package com.dalberix.simu.ui.widget;

import android.view.animation.Interpolator;

class ReverseInterpolator implements Interpolator {
    final CircleIndicator indicator;

    ReverseInterpolator(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getInterpolation(float v) {
        return Math.abs(1.0f - v);
    }
}
