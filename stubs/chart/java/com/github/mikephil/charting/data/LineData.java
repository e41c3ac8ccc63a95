// Stand-in for MPAndroidChart 2.1.0 data.LineData (not served by Maven Central): x labels and the data sets over them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class LineData {
	private final List<String> mXVals;
	private final List<LineDataSet> mDataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public int getXValCount() {
		return mXVals.size();
	}

	public List<LineDataSet> getDataSets() {
		return mDataSets;
	}

	public LineDataSet getDataSetByIndex(int index) {
		return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
	}

	/**
	 * The entries are rescanned on every call, while MPAndroidChart keeps the bounds worked out at
	 * construction until notifyDataChanged.
	 */
	public float getYMin() {
		float min = Float.MAX_VALUE;
		for (LineDataSet set : mDataSets)
			for (Entry e : set.getYVals())
				min = Math.min(min, e.getVal());
		return min == Float.MAX_VALUE ? 0f : min;
	}

	public float getYMax() {
		float max = -Float.MAX_VALUE;
		for (LineDataSet set : mDataSets)
			for (Entry e : set.getYVals())
				max = Math.max(max, e.getVal());
		return max == -Float.MAX_VALUE ? 0f : max;
	}

	/** The entry the highlight points at, or null. */
	public Entry getEntryForHighlight(Highlight h) {
		LineDataSet set = getDataSetByIndex(h.getDataSetIndex());
		return set == null ? null : set.getEntryForXIndex(h.getXIndex());
	}
}
