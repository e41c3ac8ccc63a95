/*
 * Checks that activity resume and pause and a home topic tap are recorded by the analytics SDK, by
 * reading the lines it writes to a private app file. Each check rereads the whole file, so earlier
 * entries stay and contains() needs one matching line.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;

import com.dalberix.simu.ui.activity.AboutActivity;
import com.dalberix.simu.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Page visits and named events reach the analytics SDK stand-in (stubs/umeng), which caches them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private List<String> cached() throws Exception {
		File cache = app.getFileStreamPath("mobclick_agent_cache");
		// A missing file means nothing was recorded yet and gives an empty list instead of an
		// exception.
		return cache.exists() ? Files.readAllLines(cache.toPath()) : List.of();
	}

	@Test
	public void screensReportTheirVisitsAndTheHomeTopicItsClick() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(cached().contains("resume " + MainActivity.class.getName()));
		GridView topics = (GridView) main.findViewById(R.id.topic_gridview);
		// The grid gets its adapter only once the topics have loaded, so clicking earlier would
		// find no child to tap.
		AppRun.idleUntil(() -> topics.getAdapter() != null);
		topics.performItemClick(topics.getChildAt(0), 0, 0);
		assertTrue(cached().contains("event Topic_Entrance_Click {name=今年最赚}"));

		// setup runs the activity through resume, and pause() then produces the pause record
		// checked next.
		Robolectric.buildActivity(AboutActivity.class).setup().pause();
		assertTrue(cached().contains("pause " + AboutActivity.class.getName()));
	}
}
