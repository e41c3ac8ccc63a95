/*
 * Walks the app from its launcher activity to MainActivity, following each activity it starts and
 * printing each screen's texts, and on the guide screen jumps to the last page and taps it. After
 * the main screen settles it draws the window's decor view into an ARGB bitmap under native
 * graphics and writes it as a PNG.
 */
package com.dalberix.simu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalberix.simu.ui.activity.GuidePageActivity;
import com.dalberix.simu.ui.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app from its launcher activity against the server stand-in, handed on
 * from screen to screen until the main screen shows the home page; its picture goes to
 * target/main-screen.png and its texts to the output. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity activity = AppRun.launch();
		// At most 20 passes; if no new screen starts, next returns null and the current one is
		// kept, so the run ends instead of hanging.
		for (int i = 0; i < 20 && !(activity instanceof MainActivity); i++) {
			System.out.println("screen: " + activity.getClass().getSimpleName() + " " + AppRun.texts(activity.getWindow().getDecorView()));
			AppRun.idle(500);
			if (activity instanceof GuidePageActivity) {
				// first run: swipe to the last guide page and tap its button, as a person would
				ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_page_viewpager);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				AppRun.idle(500);
				System.out.println("screen: " + activity.getClass().getSimpleName() + " " + AppRun.texts(pager));
				activity.findViewById(R.id.guide_page_layout).performClick();
			}
			// next waits up to 10 s for a started activity, so a stalled screen costs that much
			// per pass.
			Activity next = AppRun.next();
			if (next != null) {
				activity = next;
			}
		}
		// Three seconds let the home page's requests and pictures settle before drawing.
		AppRun.idle(3000);
		View screen = activity.getWindow().getDecorView();
		// The decor view must have a nonzero size, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist; try-with-resources closes the stream even if
		// compress throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + activity.getClass().getSimpleName() + " " + AppRun.texts(screen));
	}
}
