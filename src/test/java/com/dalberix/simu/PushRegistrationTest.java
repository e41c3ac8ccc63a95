/*
 * Checks push registration by phone brand. At app start, before any brand is set, the app
 * registers with Xiaomi push and sets the device id as alias; with brand HUAWEI, registerPush and
 * a MainActivity start set Huawei tags for the vendor and the device id. Failed results broadcast
 * to the Xiaomi receiver become error reports on the stub server's ApiServer, with the device id
 * in the report's ext field.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dalberix.simu.service.push.PushHelper;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.util.device.DeviceUtils;
import com.huawei.android.pushagent.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import stubserver.ApiServer;

/** Push registration by brand, the device id bound as alias or tag, failures reported. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The id the app binds as alias and tag, read the same way the app reads it.
	 */
	private final String id = DeviceUtils.getDeviceId(app);

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Hands the app's Xiaomi receiver a failed result, as the push SDK does; returns the error report it brings. */
	private Map<String, String> xiaomiFailure(String type, String command, long code) throws Exception {
		// The count is taken before the broadcast, so the report at that index is the new one even
		// when earlier tests left reports behind.
		int before = ApiServer.errorReports().size();
		app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
				.putExtra("mipush_type", type).putExtra("mipush_command", command).putExtra("mipush_result_code", code));
		AppRun.idleUntil(() -> ApiServer.errorReports().size() > before);
		return ApiServer.errorReports().get(before);
	}

	@Test
	public void otherBrandsRegisterWithXiaomiAndHuaweiWithHuaweiEachBindingTheDeviceId() throws Exception {
		// The app registers at startup; the idle lets that finish before the alias and log are
		// read.
		AppRun.idle(100);
		assertEquals(Collections.singletonList(id), MiPushClient.getAllAlias(app));
		assertTrue(ShadowLog.getLogsForTag("MiPushRegister").stream().anyMatch(l -> l.msg.equals("setAlias " + id)));
		// No Huawei tags exist before the brand is switched.
		assertTrue(PushManager.getTags(app).isEmpty());

		ShadowBuild.setBrand("HUAWEI");
		PushHelper.registerPush();
		AppRun.start(new Intent(app, MainActivity.class));
		AppRun.idle(500);
		assertEquals("HUAWEI", PushManager.getTags(app).get("VENDOR"));
		assertEquals(id, PushManager.getTags(app).get("DEVICE_ID"));
		// The Xiaomi alias stays after the switch, so Huawei registration adds to it rather than
		// replacing it.
		assertEquals(Collections.singletonList(id), MiPushClient.getAllAlias(app));
	}

	@Test
	public void failedRegistrationIsReported() throws Exception {
		Map<String, String> report = xiaomiFailure("register", "register", 70000001L);
		assertTrue(report.get("err_info").startsWith("java.lang.Exception: Xiaomi push register failed"));
		// ext starts with the device id and carries the result code in braces.
		assertTrue(report.get("ext").startsWith("device id : " + id + ","));
		assertTrue(report.get("ext").contains("resultCode={70000001}"));
	}

	@Test
	public void failedAliasIsReported() throws Exception {
		assertTrue(xiaomiFailure("command", "set-alias", 22022L).get("err_info").startsWith("java.lang.Exception: Xiaomi set alias failed"));
	}
}
