/*
 * Helpers shared by the tests for driving the app under Robolectric: starting activities from
 * intents, advancing the main looper in steps, following the activity the app starts next, opening
 * tabs, logging in, simulating pull gestures and collecting visible text. Most helpers idle
 * between actions, so network answers from the stub server and posted UI work land before the next
 * check.
 */
package com.dalberix.simu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.dalberix.simu.runtime.ActivityStack;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.OrgLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's part of running the app: starting activities, letting time pass, reading the screen. */
public final class AppRun {

	/** Lets ms of app time pass in small steps, so answers from the server stand-in arrive on the way. */
	public static void idle(long ms) throws InterruptedException {
		// Each step advances the looper clock by 50 ms and sleeps 5 ms of real time, so idle(500)
		// gives background threads about 50 ms; ms is rounded up to a multiple of 50, so idle(1)
		// still runs one step.
		for (long t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(5);
		}
	}

	/** Lets app time pass until done holds, or 10 s of real time went by (a busy machine answers slowly). */
	public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// done is checked before each 50 ms step, so a condition already true returns at once; on
		// timeout it returns quietly and the caller's assert reports the failure.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			idle(50);
		}
	}

	/** Finishes the test's screens, so answers still on their way are dropped, as the app drops them. */
	public static void finishAll() {
		ActivityStack.getInstance().finishAll();
	}

	/** Starts the manifest's launcher activity. */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public static Activity start(Intent intent) throws Exception {
		// The intent must name a component, or getComponent gives null and this throws; asSubclass
		// throws ClassCastException if the class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start, post-create, resume and visible, so the returned activity is
		// laid out and interactive.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity the app asks for next, as the system would; null when it asked for none within 10 s. */
	public static Activity next() throws Exception {
		// peek leaves the intent queued; getNextStartedActivity then removes it, so one intent is
		// never started twice.
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent without a component, such as an implicit one, is still consumed and gives
		// null.
		return intent == null || intent.getComponent() == null ? null : start(intent);
	}

	/** Starts the main screen, opens the tab (R.id.tab_*) as a tap does and returns the fragment it shows. */
	public static Fragment tab(int tabId) throws Exception {
		MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		idle(500);
		main.findViewById(tabId).performClick();
		idle(1000);
		// Returns the first visible fragment after the waits; null if none is visible by then.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment != null && fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	/** Logs an organisation in through the app's own login request, as OrgLoginActivity sends it. */
	public static void login(String user, String password) throws Exception {
		Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), OrgLoginActivity.class));
		idle(500);
		((EditText) activity.findViewById(R.id.c_edit_user)).setText(user);
		((EditText) activity.findViewById(R.id.c_edit_pass)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		// the screen closes once the session is stored; the login event follows 200 ms later
		idleUntil(activity::isFinishing);
		// Half a second more lets the delayed login event run before the caller goes on.
		idle(500);
	}

	/** Scrolls a pull layout's list to its end and drags it up; returns the footer's text on letting go. */
	public static String pullUp(View pullLayout) throws InterruptedException {
		ViewGroup layout = (ViewGroup) pullLayout;
		// Children are taken by position, 0 header text, 1 footer text and 2 the list, so this
		// relies on the pull layout's child order.
		android.widget.AbsListView list = (android.widget.AbsListView) layout.getChildAt(2);
		// Selecting the last item scrolls the list to its bottom, the position from which an
		// upward drag is a pull-up.
		list.setSelection(list.getCount() - 1);
		idle(100);
		long t = android.os.SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
		// y runs 380, 360 down to 0: twenty moves after the down at 400, a 400 px upward drag, all
		// with one shared time stamp.
		for (int y = 380; y >= 0; y -= 20) {
			layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 0, 0));
		// The footer is read right after ACTION_UP, before idling, to catch the text the release
		// produced; after idle(1500) it may already have changed.
		String footer = ((TextView) layout.getChildAt(1)).getText().toString();
		idle(1500);
		return footer;
	}

	/** Drags a pull layout's list down from its top; returns the header's text on letting go. */
	public static String pullDown(View pullLayout) throws InterruptedException {
		ViewGroup layout = (ViewGroup) pullLayout;
		long t = android.os.SystemClock.uptimeMillis();
		// y runs 0 to 400 in 20 px steps: the down at 0, the up at 400 and 19 moves between.
		for (int y = 0; y <= 400; y += 20) {
			layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, y == 0 ? android.view.MotionEvent.ACTION_DOWN
					: y == 400 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		String header = ((TextView) layout.getChildAt(0)).getText().toString();
		idle(1500);
		return header;
	}

	/** The texts of the visible TextViews under view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Hidden views and their whole subtree are skipped, since isShown also checks the
		// ancestors.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out; the walk is depth-first in child order, so texts come in
		// layout order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
