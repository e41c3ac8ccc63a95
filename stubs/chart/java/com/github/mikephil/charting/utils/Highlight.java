// Stand-in for MPAndroidChart 2.1.0 utils.Highlight (not served by Maven Central): a selected x index in one data set.
package com.github.mikephil.charting.utils;

public class Highlight {
	private final int mXIndex;
	private final int mDataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		mXIndex = xIndex;
		mDataSetIndex = dataSetIndex;
	}

	public int getXIndex() {
		return mXIndex;
	}

	public int getDataSetIndex() {
		return mDataSetIndex;
	}
}
