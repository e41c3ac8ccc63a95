package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view that pins the last descendant tagged "sticky" whose top has scrolled past its top
 * edge: a copy of it is drawn there, pushed up by the next sticky one as that arrives.
 */
public class StickyScrollView extends ScrollView {
	View stickyView;
	/** Where the pinned copy is drawn, from the top edge (0 or less). */
	int stickyOffset;
	private final List<View> stickyViews = new ArrayList<View>();
	private final Runnable invalidateRunnable = new StickyInvalidateRunnable(this);

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		stickyViews.clear();
		if (getChildCount() > 0) {
			findStickyViews(getChildAt(0));
		}
		pickStickyView();
	}

	private void findStickyViews(View view) {
		if ("sticky".equals(view.getTag())) {
			stickyViews.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findStickyViews(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void pickStickyView() {
		stickyView = null;
		stickyOffset = 0;
		for (View view : stickyViews) {
			int top = getViewTop(view) - getScrollY();
			if (top <= 0 && (stickyView == null || top > getViewTop(stickyView) - getScrollY())) {
				stickyView = view;
			}
		}
		for (View view : stickyViews) {
			int top = getViewTop(view) - getScrollY();
			if (stickyView != null && top > 0 && top < stickyView.getHeight()) {
				stickyOffset = Math.min(stickyOffset, top - stickyView.getHeight());
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		pickStickyView();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickyView != null) {
			canvas.save();
			canvas.translate(getViewLeft(stickyView), getScrollY() + stickyOffset);
			canvas.clipRect(0, 0, stickyView.getWidth(), stickyView.getHeight());
			stickyView.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(invalidateRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(invalidateRunnable);
		super.onDetachedFromWindow();
	}

	/** A descendant's left edge in this view's content. */
	int getViewLeft(View view) {
		int left = view.getLeft();
		for (View parent = (View) view.getParent(); parent != this; parent = (View) parent.getParent()) {
			left += parent.getLeft();
		}
		return left;
	}

	int getViewTop(View view) {
		int top = view.getTop();
		for (View parent = (View) view.getParent(); parent != this; parent = (View) parent.getParent()) {
			top += parent.getTop();
		}
		return top;
	}

	int getViewRight(View view) {
		return getViewLeft(view) + view.getWidth();
	}
}
