/*
 * Tests the version check the main screen runs on resume, against a server whose latest version is
 * 1.0. startOlderInstall fakes an installed 0.9 and goes through the splash screen to the main
 * screen. It returns once an upgrade dialog is up. Confirming starts a download to external
 * storage with a progress dialog, then an install intent. The dialog and intent helpers poll
 * through AppRun.idleUntil, because these steps finish on the main looper at no fixed time.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.widget.AppleStyleDialog;
import com.dalberix.util.PrefsUtils;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ApiServer;

/** The version check on the main screen's resume, the upgrade dialog, the APK download and install. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Starts an install of version 0.9, older than the server's latest, through the splash to the main screen. */
	private static MainActivity startOlderInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The installed versionName is overwritten in the package manager shadow, so the app
		// compares 0.9 with the server's 1.0.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		// The guide flag is turned off so the splash screen leads straight to the main screen.
		PrefsUtils.putBoolean(app, "SHOW_GUIDE_PAGE", false);
		AppRun.launch();
		AppRun.idle(2500);
		MainActivity main = (MainActivity) AppRun.next();
		upgradeDialog();
		return main;
	}

	/** The upgrade dialog shown last, waiting for it (the home tab's loading dialog may come first). */
	private static Dialog upgradeDialog() throws Exception {
		Dialog[] shown = new Dialog[1];
		// The one-element array lets the lambda hand back what it found. reduce((a, b) -> b) keeps
		// the last AppleStyleDialog shown, so a later check gets the newer dialog.
		AppRun.idleUntil(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppleStyleDialog)
				.reduce((a, b) -> b).orElse(null)) != null);
		return shown[0];
	}

	private static Intent installIntent() throws Exception {
		Intent[] started = new Intent[1];
		// Waits for a started activity and keeps it; getNextStartedActivity removes it from the
		// shadow's queue.
		AppRun.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void olderVersionIsOfferedTheUpgradeOnceAndConfirmingDownloadsAndInstallsIt() throws Exception {
		// Mounted storage gives the download a place to write the APK.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startOlderInstall();
		assertTrue(AppConfig.latestApk.endsWith("/download/smq.apk"));
		assertEquals("1.0", AppConfig.latestVersion);
		assertFalse(SimuApplication.getInstance().getFundMenuItems().isEmpty());
		Dialog upgrade = upgradeDialog();
		assertTrue(AppRun.texts(upgrade.getWindow().getDecorView()).contains("发现新版本"));
		// A second main screen resumes and runs the check again; the count below proves no second
		// upgrade dialog was shown.
		Robolectric.buildActivity(MainActivity.class).setup();
		AppRun.idle(2000);
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppleStyleDialog).count());

		upgrade.findViewById(R.id.confirm_btn).performClick();
		// The confirm click shows the progress dialog, so it is now the latest dialog.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Intent install = installIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "updata.apk"), apk);
		assertTrue(apk.length() > 0);
		// Progress is counted in bytes, so at the end both max and progress equal the file length.
		assertEquals(apk.length(), progress.getMax());
		assertEquals(apk.length(), progress.getProgress());
		AppRun.idle(100);
		assertFalse(progress.isShowing());
	}

	@Test
	public void levelOneGetsOneButtonAndWithoutStorageTheFailureIsReported() throws Exception {
		// With storage removed the download has nowhere to write, which drives the failure path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity main = startOlderInstall();
		upgradeDialog().dismiss();
		// The level is set by hand and the check rerun, so only the layout for that level changes.
		AppConfig.upgrade = AppConfig.upgradeLevelA;
		main.checkUpdate();
		Dialog upgrade = upgradeDialog();
		// At this level the dialog hides its title and two-button row and offers the single
		// confirm_btn_one.
		assertFalse(upgrade.findViewById(R.id.title).isShown());
		assertFalse(upgrade.findViewById(R.id.confirm_btn).isShown());
		upgrade.findViewById(R.id.confirm_btn_one).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The failure is posted to the server as a report whose err_info text names the download
		// thread; the check waits until it arrives.
		AppRun.idleUntil(() -> ApiServer.errorReports().stream().anyMatch(r -> r.get("err_info").contains("DownloadThread")));
		Map<String, String> report = ApiServer.errorReports().stream().filter(r -> r.get("err_info").contains("DownloadThread")).findFirst().get();
		assertTrue(report.get("err_info").startsWith("java.lang.NullPointerException"));
		// the failed download closes its progress dialog
		AppRun.idleUntil(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
	}
}
