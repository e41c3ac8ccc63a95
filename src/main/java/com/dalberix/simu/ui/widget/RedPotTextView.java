package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can draw a small red dot (an unread badge). Its centre sits the pot offset, in
 * dp, left of the right edge and below the top edge. Callers invalidate after a change.
 */
public class RedPotTextView extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean redPotVisible;
	private int potOffsetX;
	private int potOffsetY;

	public RedPotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	public void setRedPotVisible(boolean visible) {
		redPotVisible = visible;
	}

	public void setPotOffset(int x, int y) {
		potOffsetX = x;
		potOffsetY = y;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redPotVisible) {
			float density = getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() - potOffsetX * density, potOffsetY * density, 4 * density, paint);
		}
	}
}
