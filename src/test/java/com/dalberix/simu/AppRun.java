package com.dalberix.simu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.simu.runtime.ActivityStack;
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
		for (long t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(5);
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
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity the app asked for last, as the system would; null when it asked for none. */
	public static Activity next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : start(intent);
	}

	/** Logs an organisation in through the app's own login request, as OrgLoginActivity sends it. */
	public static void login(String user, String password) throws Exception {
		Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), OrgLoginActivity.class));
		idle(500);
		((EditText) activity.findViewById(R.id.c_edit_user)).setText(user);
		((EditText) activity.findViewById(R.id.c_edit_pass)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		idle(1500);
	}

	/** The texts of the visible TextViews under view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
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
