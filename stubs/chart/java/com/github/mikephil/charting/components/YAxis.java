// Stand-in for MPAndroidChart 2.1.0 components.YAxis (not served by Maven Central): the value range the chart scales to.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	public float mAxisMinimum, mAxisMaximum;
	private float mCustomMin = Float.NaN, mCustomMax = Float.NaN;
	private boolean mStartAtZero = true;

	public void setAxisMinValue(float min) {
		mCustomMin = min;
	}

	public void setAxisMaxValue(float max) {
		mCustomMax = max;
	}

	/** Keeps zero inside the range unless a minimum or maximum was set. */
	public void setStartAtZero(boolean enabled) {
		mStartAtZero = enabled;
	}

	/** Sets mAxisMinimum/mAxisMaximum from the data's range and the settings above. */
	public void calculate(float dataMin, float dataMax) {
		// The range is the data bounds as they are, while MPAndroidChart adds space above and
		// below them by default.
		mAxisMinimum = !Float.isNaN(mCustomMin) ? mCustomMin : mStartAtZero ? Math.min(0f, dataMin) : dataMin;
		mAxisMaximum = !Float.isNaN(mCustomMax) ? mCustomMax : mStartAtZero ? Math.max(0f, dataMax) : dataMax;
		if (mAxisMaximum <= mAxisMinimum)
			mAxisMaximum = mAxisMinimum + 1f;
	}
}
