// Stand-in for MPAndroidChart 2.1.0 charts.BarLineChartBase (not served by Maven Central): axes, the plot area
// inside the view-port offsets, value-to-pixel scaling, and a touch that selects the nearest x index.
// The stand-in neither zooms nor drags, so the zoom/drag switches have nothing to turn off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Highlight;

public abstract class BarLineChartBase extends Chart {
	protected final YAxis mAxisLeft = new YAxis();
	protected final YAxis mAxisRight = new YAxis();
	protected final XAxis mXAxis = new XAxis();
	protected float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	/**
	 * Does nothing here; in MPAndroidChart this switches the grey fill drawn behind the plot area.
	 */
	public void setDrawGridBackground(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	/** Member of the fork the app was built with, not of upstream 2.1.0; it has no effect here. */
	public void setHighlightType(int type) {
	}

	/** Space in pixels between the view's edges and the plot area. */
	public void setViewPortOffsets(float left, float top, float right, float bottom) {
		mOffsetLeft = left;
		mOffsetTop = top;
		mOffsetRight = right;
		mOffsetBottom = bottom;
		invalidate();
	}

	/** Pixel x of an x index: the first index at the plot's left edge, the last x label at its right edge. */
	protected float xPixel(int xIndex) {
		int n = mData.getXValCount();
		return mOffsetLeft + (n > 1 ? xIndex * (getWidth() - mOffsetLeft - mOffsetRight) / (n - 1) : 0f);
	}

	/** Pixel y of a value on the left axis' range (computed by LineChart before drawing). */
	protected float yPixel(float val) {
		float bottom = getHeight() - mOffsetBottom;
		return bottom - (val - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * (bottom - mOffsetTop);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled || mData == null || mData.getXValCount() == 0)
			return false;
		int action = event.getActionMasked();
		if (mHighlightEnabled && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
			int n = mData.getXValCount();
			float width = getWidth() - mOffsetLeft - mOffsetRight;
			int index = n > 1 && width > 0 ? Math.round((event.getX() - mOffsetLeft) * (n - 1) / width) : 0;
			index = Math.max(0, Math.min(n - 1, index));
			if (mHighlight == null || mHighlight.getXIndex() != index)
				highlightTouch(new Highlight(index, 0));
		}
		return true;
	}
}
