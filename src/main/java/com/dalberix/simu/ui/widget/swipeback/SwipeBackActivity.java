package com.dalberix.simu.ui.widget.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * A swipe that starts at the left edge and crosses a third of the screen finishes the activity.
 */
public class SwipeBackActivity extends FragmentActivity {

	private boolean swipeBackEnabled = true;
	private float downX = -1;

	public void setSwipeBackEnabled(boolean enabled) {
		swipeBackEnabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnabled) {
			int width = getWindow().getDecorView().getWidth();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = ev.getX() < 20 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0 && ev.getX() - downX > width / 3) {
				downX = -1;
				finish();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
