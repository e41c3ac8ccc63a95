/*
 * Runs real HTTP exchanges against a local JDK HttpServer and checks how ApiClient hands each
 * answer to an ApiCallback through a StatusParser. Each test sends one request with id 7, then
 * pumps the Robolectric main looper until the recorder holds a result or a failure and has seen
 * onFinish, or ten seconds pass. The three server paths cover a refused business code, a body that
 * is not JSON and an HTTP 500.
 */
package com.dalberix.common.http;

import static org.junit.Assert.assertEquals;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.parser.StatusParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The response envelope through ApiClient, ApiResponseHandler and the app's parsers. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; send reads it back through getAddress, so no
		// fixed port can clash.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		answer("/refused", 200, "{\"code\":10002,\"msg\":\"bad id\",\"data\":\"\"}");
		answer("/text", 200, "<html>down</html>");
		answer("/broken", 500, "{\"error\":\"down\"}");
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void answer(String path, int status, String body) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body
			// of unknown length.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
	}

	/**
	 * Keeps what each callback received so the test thread can poll it; finishedId starts at -1 so
	 * a finish with id 7 is told apart from no finish at all.
	 */
	static class Recorder extends ApiCallback<DataResult> {
		DataResult result;
		String failure;
		int finishedId = -1;

		@Override
		public void onSuccess(int requestId, DataResult result) {
			this.result = result;
		}

		@Override
		public void onFailure(int requestId, String msg) {
			failure = msg;
		}

		@Override
		public void onFinish(int requestId) {
			finishedId = requestId;
		}
	}

	private Recorder send(String path, com.dalberix.a.a.parser.ResponseParser parser) throws Exception {
		RequestBuilder<DataResult> rb = new RequestBuilder<DataResult>(RuntimeEnvironment.getApplication());
		rb.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
		rb.setRequestId(7);
		rb.setParser(parser);
		Recorder recorder = new Recorder();
		ApiClient.send(rb, recorder);
		long end = System.currentTimeMillis() + 10000;
		// Loops while neither outcome has arrived or onFinish has not yet run, so a test sees
		// both; idling the main looper lets callbacks queued there run.
		while ((recorder.result == null && recorder.failure == null || recorder.finishedId < 0) && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// On timeout the recorder comes back as it is, so the asserts fail on null fields instead
		// of the test hanging.
		return recorder;
	}

	@Test
	public void otherCodeGivesItsMessage() throws Exception {
		Recorder r = send("/refused", new StatusParser());
		assertEquals(10002, r.result.getCode());
		assertEquals("bad id", r.result.getMessage());
		assertEquals(7, r.finishedId);
	}

	@Test
	public void bodyThatIsNotJsonGivesBusy() throws Exception {
		Recorder r = send("/text", new StatusParser());
		// The HTML body is not turned into onFailure: it arrives as a result with code 10001 and
		// the busy message.
		assertEquals(10001, r.result.getCode());
		assertEquals("系统繁忙，请稍后再试", r.result.getMessage());
	}

	@Test
	public void serverErrorReachesOnFailureWithItsBody() throws Exception {
		Recorder r = send("/broken", new StatusParser());
		// An HTTP 500 reaches onFailure with the raw response body as its message, not a parsed
		// result.
		assertEquals("{\"error\":\"down\"}", r.failure);
	}
}
