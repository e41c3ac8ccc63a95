package com.dalberix.simu.ui.widget.pullableView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalberix.simu.ui.widget.StickyScrollView;

/**
 * A scroll view inside a PullToRefreshLayout. Scrolling down fades in the backgrounds of the
 * gradient view (a title bar over the content) and of the search view, reaching full opacity at a
 * third of the screen height. A header tagged "sticky" stays pinned at the top once scrolled past.
 */
public class PullableScrollView extends StickyScrollView {
	private View searchView;
	private View gradientView;

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSearchView(View searchView) {
		this.searchView = searchView;
		fade(searchView);
	}

	public void setGradientView(View gradientView) {
		this.gradientView = gradientView;
		fade(gradientView);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		fade(searchView);
		fade(gradientView);
	}

	private void fade(View view) {
		Drawable background = view == null ? null : view.getBackground();
		if (background != null) {
			float distance = getResources().getDisplayMetrics().heightPixels / 3f;
			background.mutate().setAlpha((int) (255 * Math.min(1f, getScrollY() / distance)));
		}
	}
}
