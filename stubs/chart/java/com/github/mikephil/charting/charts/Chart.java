// Stand-in for MPAndroidChart 2.1.0 charts.Chart (not served by Maven Central): a ViewGroup holding line data,
// the selected value and the selection listener. Drawing is in LineChart, touch in BarLineChartBase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart extends ViewGroup {
	protected LineData mData;
	protected Highlight mHighlight;
	protected String mNoDataText = "";
	protected boolean mHighlightEnabled = true;
	protected boolean mTouchEnabled = true;
	protected OnChartValueSelectedListener mSelectionListener;
	protected final Legend mLegend = new Legend();

	public Chart(Context context) {
		this(context, null);
	}

	public Chart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public void setData(LineData data) {
		mData = data;
		mHighlight = null;
	}

	public LineData getData() {
		return mData;
	}

	/**
	 * Ignored here, whereas MPAndroidChart draws the description text in the chart's lower right
	 * corner.
	 */
	public void setDescription(String desc) {
	}

	/** Drawn in the middle while there is no data. */
	public void setNoDataText(String text) {
		mNoDataText = text;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public Legend getLegend() {
		return mLegend;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		mSelectionListener = l;
	}

	/**
	 * Selects the value the highlight points at (null, or one pointing at no entry, clears the selection),
	 * redraws and tells the listener.
	 */
	public void highlightTouch(Highlight high) {
		Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
		mHighlight = e == null ? null : high;
		invalidate();
		if (mSelectionListener != null) {
			if (mHighlight == null)
				mSelectionListener.onNothingSelected();
			else
				mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// no child views
	}
}
