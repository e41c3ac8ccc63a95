package com.dalberix.simu.ui.widget.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short lines, one per page, centred; the current page's line is white, the others
 * faint. The count is set apart from the pager, whose adapter may hold extra loop pages.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float lineWidth;
	private final float gap;
	private int count;
	private int current;

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		lineWidth = 12 * density;
		gap = 4 * density;
		paint.setStrokeWidth(2 * density);
	}

	public void setViewPager(ViewPager viewPager) {
		viewPager.setOnPageChangeListener(this);
		current = viewPager.getCurrentItem();
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = (getWidth() - count * lineWidth - (count - 1) * gap) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : 0x66ffffff);
			float x = left + i * (lineWidth + gap);
			canvas.drawLine(x, y, x + lineWidth, y, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
