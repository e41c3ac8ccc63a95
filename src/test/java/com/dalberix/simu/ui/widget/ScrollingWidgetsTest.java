/*
 * Unit-tests three widgets in a bare Activity, with Robolectric's main looper advanced by hand
 * through idle(). The first test pulls PullToRefreshLayout with synthetic touch sequences. The
 * second lets AutoScrollViewPager wrap from the last page to the first. The third checks which dot
 * CircleIndicator marks. The heard list records listener calls in order, and each test compares it
 * at the end; pages() is the shared three-page adapter.
 */
package com.dalberix.simu.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh threshold and fake pulls; the auto-scroll pager's loop positions; the page dots. */
@RunWith(RobolectricTestRunner.class)
public class ScrollingWidgetsTest {

	private Activity activity;
	/**
	 * A new test instance is made for each test, so the list starts empty every time.
	 */
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle(long ms) {
		// Advances the paused main looper by that much virtual time, running every message that
		// comes due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		// Twenty equal steps 10 ms apart; from 50 to 450 each move goes 20 pixels, and the up
		// event follows at 220 ms.
		for (int i = 1; i <= 20; i++) {
			float y = fromY + (toY - fromY) * i / 20;
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 50, toY, 0));
		// The long idle lets the layout's release animation finish before the next gesture.
		idle(2000);
	}

	@Test
	public void pullPastTheBarCallsTheListenerUnlessFake() {
		PullToRefreshLayout layout = new PullToRefreshLayout(activity, null);
		layout.addView(new PullableListView(activity, null));
		layout.setOnRefreshListener(new RefreshListener() {
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				heard.add("refresh");
			}

			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				heard.add("more");
			}
		});
		activity.setContentView(layout);
		idle(100);

		// A 30-pixel pull stays under the refresh threshold, so no listener call is made.
		drag(layout, 100, 130);
		assertEquals(0, heard.size());
		// A 400-pixel pull down goes past the threshold and calls onRefresh; refreshFinish then
		// lets the layout settle back.
		drag(layout, 50, 450);
		layout.refreshFinish(0);
		idle(2000);
		drag(layout, 450, 50);
		layout.loadMoreFinish(1);
		idle(2000);
		// With both fake flags set, the same pulls below call neither listener method, so only the
		// first two calls are recorded.
		layout.setPullDownFake(true);
		layout.setPullUpFake(true);
		drag(layout, 50, 450);
		drag(layout, 450, 50);
		assertEquals("[refresh, more]", heard.toString());
	}

	@Test
	public void autoScrollLoopsOverTheInnerPages() {
		AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
		pager.setCycle(true);
		pager.setInterval(1000);
		pager.setAutoScrollDurationFactor(2);
		activity.setContentView(pager);
		pager.setAdapter(pages());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				heard.add("selected " + position);
			}
		});
		idle(100);
		// two copies around the three pages, and the first real page shows
		assertEquals(5, pager.getAdapter().getCount());
		// The current item counts real pages: 0 here is the first real page, not the leading copy.
		assertEquals(0, pager.getCurrentItem());
		assertEquals("page 0", shownPage(pager));

		// Jumps without animation to the last real page, which the listener hears as selected 2.
		pager.setCurrentItem(2, false);
		idle(100);
		assertEquals("page 2", shownPage(pager));
		// the step past the last page reaches the copy of the first, then jumps to the real one
		pager.startAutoScroll();
		// The interval is 1000 ms, so exactly one auto step comes due here.
		idle(1000);
		// one step only: the next one is dropped
		pager.removeCallbacks(pager);
		idle(1000);
		// nothing draws here, so the settling scroll is stepped by hand: to its end, then done
		pager.computeScroll();
		pager.computeScroll();
		idle(100);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("page 0", shownPage(pager));
		// The listener hears real positions only: 2 from the jump, then 0 after the wrap, with
		// nothing for the copy.
		assertEquals("[selected 2, selected 0]", heard.toString());
	}

	@Test
	public void theIndicatorSelectsOnlyThePagersCurrentDot() {
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(pages());
		// The current item is set before the indicator is attached, so it has to read it from the
		// pager.
		pager.setCurrentItem(2);
		CircleIndicator dots = new CircleIndicator(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.ci_f_drawable, "@drawable/ic_sort_up")
				.addAttribute(R.attr.ci_g_drawable_unselected, "@drawable/ic_sort_down").build());
		dots.setViewPager(pager);
		for (int i = 0; i < 3; i++) {
			assertEquals(i == 2 ? R.drawable.ic_sort_up : R.drawable.ic_sort_down,
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
		}
	}

	/** Three text pages; each destroyed page must be the one made at that position. */
	private PagerAdapter pages() {
		return new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(container.getContext());
				page.setText("page " + position);
				container.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				// Fails if the pager destroys a page at a position other than the one it was made
				// for.
				assertEquals("page " + position, ((TextView) object).getText().toString());
				container.removeView((View) object);
			}
		};
	}

	private String shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page in view is the child whose left edge sits at the pager's scroll position;
			// mid-scroll none matches and null is returned.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return ((TextView) pager.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}
}
