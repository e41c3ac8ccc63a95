/*
 * Checks when the app sends its device report to the stub server after the main screen loads home
 * data, and what the UserSession flags say afterwards. device gives each test a fresh device id by
 * setting a distinct Wi-Fi MAC on the shadow WifiManager and clearing the session's reported
 * state, so tests don't share server records. loadHome opens MainActivity and idles until a
 * session condition holds. The test then reads the stored fields with ApiServer.device.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalberix.simu.session.UserSession;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stubserver.ApiServer;

/** The device report after the home data loads (first run, a new app version, a failed report). */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared session whose reported flags tests set before a load and read after it.
	 */
	private final UserSession session = UserSession.getInstance(app);

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** A device of its own (by its MAC), unknown to the server and never reported; returns its id. */
	private String device(String mac) {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress(mac);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Clears reported state left by an earlier test, so the next load sees a first run.
		session.resetDeviceReported(app);
		return DeviceUtils.getDeviceId(app);
	}

	/** Opens the main screen, whose home tab loads the home data, and waits for the report's answer. */
	private void loadHome(java.util.function.BooleanSupplier answered) throws Exception {
		AppRun.start(new Intent(app, MainActivity.class));
		AppRun.idleUntil(answered);
	}

	@Test
	public void firstRunReportsTheDevice() throws Exception {
		String id = device("02:00:00:00:37:01");
		loadHome(() -> session.isDeviceReported());
		assertFalse(ApiServer.device(id, "report_time").isEmpty());
		assertEquals("1.0", ApiServer.device(id, "app_version"));
		assertEquals("robolectric", ApiServer.device(id, "device_brand"));
		// ext must contain the id without its first character.
		assertTrue(ApiServer.device(id, "ext").contains(id.substring(1)));
		assertEquals("1.0", app.getSharedPreferences("simuquan_app", Context.MODE_PRIVATE).getString("", ""));
		assertTrue(session.isDeviceReportValid());
	}

	@Test
	public void newAppVersionReportsTheVersion() throws Exception {
		String id = device("02:00:00:00:37:02");
		// Registers the device on the server at version 0.9, so the later report updates a known
		// device.
		StubServer.post("/app/savedevice", "device_id", id, "app_version", "0.9");
		// Marks the device as already reported with 0.9, older than the running 1.0, so the home
		// load should send a version report.
		session.setDeviceReported(app, 1, "0.9");
		loadHome(() -> session.isDeviceReportValid());
		assertEquals("1.0", ApiServer.device(id, "app_version"));
	}

	@Test
	public void refusedVersionReportIsSentAsANewDeviceNextTime() throws Exception {
		String id = device("02:00:00:00:37:03");
		// Only the session says reported; the server has no record of this device, so the version
		// report is refused, the session drops its reported flag and no report_time is stored.
		session.setDeviceReported(app, 1, "0.9");
		loadHome(() -> !session.isDeviceReported());
		assertEquals("", ApiServer.device(id, "report_time"));
		// The second load treats the device as new and sends a full report, which sets
		// report_time.
		loadHome(() -> session.isDeviceReportValid());
		assertEquals("1.0", ApiServer.device(id, "app_version"));
		assertFalse(ApiServer.device(id, "report_time").isEmpty());
	}
}
