/*
 * Checks that crash reports reach the stub server's error-report list in two ways: a non-fatal
 * throwable passed straight to CrashReporter, and a fatal one sent through the default
 * uncaught-exception handler. StubServer starts once for the class, and every test ends by
 * finishing all screens through AppRun. report polls ApiServer.errorReports until an entry's
 * err_info holds the given message. crash drives the installed handler while a temporary
 * SecurityManager records the exit code and blocks the exit. The uncaught-crash tests set the
 * static AppConfig.crashReport first, and the test with it at 0 expects nothing to be sent.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.ui.activity.AboutActivity;
import com.dalberix.util.device.DeviceUtils;

import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** Non-fatal and fatal crash reports reach the server's error report endpoint. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	/**
	 * Robolectric's application, used to build intents and to compute the device id the reports
	 * must carry.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** The report about this message that reached the server, waiting for it. */
	private static Map<String, String> report(String message) throws Exception {
		// A one-slot array lets the lambda below hand its match back out, since a Java lambda can
		// only capture effectively final locals.
		Map<String, String>[] found = new Map[1];
		AppRun.idleUntil(() -> {
			List<Map<String, String>> reports = ApiServer.errorReports();
			// Keeps only reports whose err_info contains the message, since the server also holds
			// reports sent by other tests.
			reports.removeIf(r -> !r.get("err_info").contains(message));
			// Stores the first match, or null, and stops waiting once it is non-null.
			return (found[0] = reports.isEmpty() ? null : reports.get(0)) != null;
		});
		return found[0];
	}

	/** Crashes the main thread as the runtime does: the default handler runs; the process exit it asks for is stopped. */
	private static int crash(Throwable e) {
		// Read before the security manager is swapped in; this is the handler currently installed
		// as the default.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Stays -1 if the handler never asks to exit, so the tests' expected status of 0 then
		// fails.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so only the exit is intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing here stops System.exit from ending the test JVM; the exception unwinds
				// out of the handler and is caught below.
				throw new SecurityException("exit " + code);
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), e);
		} catch (SecurityException exited) {
		} finally {
			// Removed in finally, so later tests run without the exit block whether or not the
			// handler threw.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	@Test
	public void nonFatalReportCarriesItsFields() throws Exception {
		CrashReporter.reportCrash(new IndexOutOfBoundsException("position 7 of 3"), "list click");
		Map<String, String> report = report("position 7 of 3");
		assertTrue(report.get("err_info").startsWith("java.lang.IndexOutOfBoundsException: position 7 of 3"));
		assertEquals("list click", report.get("ext"));
		assertEquals(DeviceUtils.getDeviceId(app), report.get("device_id"));
		assertEquals("1.0", report.get("app_version"));
		assertEquals("smq", report.get("app_name"));
		assertEquals("robolectric", report.get("brand"));
	}

	@Test
	public void uncaughtCrashIsReportedThenScreensCloseAndTheProcessExits() throws Exception {
		AppConfig.crashReport = 1;
		Activity about = AppRun.start(new Intent(app, AboutActivity.class));
		// The handler must ask for exit status 0 and leave the open About screen finishing.
		assertEquals(0, crash(new IllegalStateException("fatal one")));
		assertTrue(about.isFinishing());
		Map<String, String> report = report("fatal one");
		assertTrue(report.get("err_info").startsWith("java.lang.IllegalStateException: fatal one"));
		assertEquals(DeviceUtils.getDeviceId(app), report.get("device_id"));
		assertEquals("1", report.get("app_type"));
		assertEquals("1.0", report.get("app_version"));
		assertEquals("robolectric", report.get("model"));
	}

	@Test
	public void uncaughtCrashIsNotSentWhenTheConfigSaysNo() throws Exception {
		AppConfig.crashReport = 0;
		assertEquals(0, crash(new IllegalStateException("quiet one")));
		// With reporting off there is no report to wait for, so a fixed 2-second idle gives any
		// send the time it would need before the check.
		AppRun.idle(2000);
		assertTrue(ApiServer.errorReports().stream().noneMatch(r -> r.get("err_info").contains("quiet one")));
	}
}
