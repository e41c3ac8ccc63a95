/*
 * Checks that the Me tab's red dot appears only after login, by rendering the tab into a bitmap
 * and reading one pixel. NATIVE graphics mode is what makes draw() produce real pixels.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dalberix.simu.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home data's unread flag shows the Me tab's red dot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnreadDotTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private static boolean redDot(View tab) {
		// createBitmap rejects a zero width or height, so the tab must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
		tab.draw(new Canvas(bitmap));
		float density = tab.getResources().getDisplayMetrics().density;
		// Samples the point 12dp in from the right edge and 14dp down; at density 2 on a
		// 200-pixel-wide tab that is pixel (176, 28).
		return bitmap.getPixel((int) (tab.getWidth() - 12 * density), (int) (14 * density)) == Color.RED;
	}

	@Test
	public void unreadMessagesOfTheOrganisationShowTheMeTabDot() throws Exception {
		MainActivity main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1000);
		assertFalse(redDot(main.meTab));
		AppRun.login("hengyuan", "hy123456");
		// A fresh main screen is started so its home request is made with the login's session.
		main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1000);
		assertTrue(redDot(main.meTab));
	}
}
