package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * A pager that turns to the next page every interval once startAutoScroll is called. When cycling
 * it shows its adapter through an InfinitePagerAdapter (a copy of the last page first, of the first
 * page last), and its page listener, current item and setCurrentItem all speak the wrapped
 * adapter's positions: outer = inner + 1.
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {
	PagerAdapter innerAdapter;
	/** Whether the jump from an end copy to its real page animates. */
	boolean smoothScroll;
	private boolean cycle;
	private boolean stopScrollWhenTouch = true;
	private boolean borderAnimation = true;
	/** Without cycling, 1 sends an auto-scroll on the last page back to the first; else it stays. */
	private int slideBorderMode;
	private long interval = 1500;
	private boolean autoScroll;
	private double autoScrollFactor = 1d;
	private FactorScroller scroller;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/** Stretches auto-scroll's page turns by the factor; a swipe keeps its own speed. */
	public void setAutoScrollDurationFactor(double factor) {
		autoScrollFactor = factor;
		if (scroller == null) {
			// ViewPager keeps its scroller and interpolator private
			try {
				Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
				interpolator.setAccessible(true);
				scroller = new FactorScroller(getContext(), (Interpolator) interpolator.get(null));
				Field field = ViewPager.class.getDeclaredField("mScroller");
				field.setAccessible(true);
				field.set(this, scroller);
			} catch (Exception e) {
				scroller = null;
			}
		}
	}

	private boolean looping() {
		return cycle && innerAdapter != null && innerAdapter.getCount() > 1;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		innerAdapter = adapter;
		super.setAdapter(cycle && adapter != null ? new InfinitePagerAdapter(this, adapter) : adapter);
		if (looping()) {
			super.setCurrentItem(1, false);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(cycle && listener != null ? new LoopPageChangeListener(this, listener) : listener);
	}

	@Override
	public int getCurrentItem() {
		return looping() ? super.getCurrentItem() - 1 : super.getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(looping() ? item + 1 : item, smoothScroll);
	}

	public void startAutoScroll() {
		autoScroll = true;
		removeCallbacks(this);
		postDelayed(this, interval);
	}

	/** One auto-scroll step, then the next is scheduled. */
	@Override
	public void run() {
		PagerAdapter adapter = getAdapter();
		int next = super.getCurrentItem() + 1;
		if (scroller != null) {
			scroller.setScrollFactor(autoScrollFactor);
		}
		if (adapter != null && next < adapter.getCount()) {
			super.setCurrentItem(next, true);
		} else if (adapter != null && slideBorderMode == 1) {
			super.setCurrentItem(0, borderAnimation);
		}
		if (scroller != null) {
			scroller.setScrollFactor(1d);
		}
		postDelayed(this, interval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// a touch holds the auto-scroll until the finger lifts
		if (stopScrollWhenTouch && autoScroll && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			removeCallbacks(this);
		} else if (stopScrollWhenTouch && autoScroll && (ev.getActionMasked() == MotionEvent.ACTION_UP
				|| ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScroll) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
