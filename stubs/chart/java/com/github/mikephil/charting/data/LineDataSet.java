// Stand-in for MPAndroidChart 2.1.0 data.LineDataSet (not served by Maven Central): entries plus how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
	private final List<Entry> mYVals;
	private int mColor = Color.DKGRAY;
	private float mLineWidth = 1f;
	private boolean mDrawFilled;
	private int mFillColor = Color.DKGRAY, mFillAlpha = 64;
	private int mHighLightColor = Color.GRAY;

	public LineDataSet(List<Entry> yVals, String label) {
		mYVals = yVals;
	}

	public List<Entry> getYVals() {
		return mYVals;
	}

	/** The entry at exactly this x index, or null. */
	public Entry getEntryForXIndex(int xIndex) {
		// With no entry at exactly this index the result is null, where MPAndroidChart gives the
		// nearest entry its binary search lands on.
		for (Entry e : mYVals) {
			if (e.getXIndex() == xIndex)
				return e;
		}
		return null;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	/** Width in dp. */
	public void setLineWidth(float width) {
		// The width is kept as given, while MPAndroidChart limits it to between 0.2 and 10 dp.
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setDrawCircles(boolean enabled) {
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setDrawValues(boolean enabled) {
	}

	/** Fills the area between the line and the bottom of the chart. */
	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilledEnabled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}

	/** 0..255 */
	public void setFillAlpha(int alpha) {
		mFillAlpha = alpha;
	}

	public int getFillAlpha() {
		return mFillAlpha;
	}

	public void setHighLightColor(int color) {
		mHighLightColor = color;
	}

	public int getHighLightColor() {
		return mHighLightColor;
	}
}
