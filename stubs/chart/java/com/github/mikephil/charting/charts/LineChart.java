// Stand-in for MPAndroidChart 2.1.0 charts.LineChart (not served by Maven Central): draws each data set as a line
// in its colour, scaled to the view (optional fill), and a line at the selected x index. Grid background,
// circles, values and description, which the app switches off, are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		mPaint.setTextSize(10 * density);
		if (mData == null) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.DKGRAY);
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
			return;
		}
		mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
		float bottom = getHeight() - mOffsetBottom;
		for (LineDataSet set : mData.getDataSets()) {
			if (set.getYVals().isEmpty())
				continue;
			Path line = new Path();
			for (Entry e : set.getYVals()) {
				if (line.isEmpty())
					line.moveTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
				else
					line.lineTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
			}
			if (set.isDrawFilledEnabled()) {
				Path fill = new Path(line);
				fill.lineTo(xPixel(set.getYVals().get(set.getYVals().size() - 1).getXIndex()), bottom);
				fill.lineTo(xPixel(set.getYVals().get(0).getXIndex()), bottom);
				fill.close();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getFillColor());
				mPaint.setAlpha(set.getFillAlpha());
				canvas.drawPath(fill, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(set.getColor());
			mPaint.setStrokeWidth(set.getLineWidth() * density);
			canvas.drawPath(line, mPaint);
		}
		LineDataSet selected = mHighlight == null ? null : mData.getDataSetByIndex(mHighlight.getDataSetIndex());
		if (selected != null) {
			float x = xPixel(mHighlight.getXIndex());
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(selected.getHighLightColor());
			mPaint.setStrokeWidth(density);
			// Only a vertical line marks the selection, while MPAndroidChart's line renderer also
			// draws a horizontal line through the selected value.
			canvas.drawLine(x, mOffsetTop, x, bottom, mPaint);
		}
	}
}
