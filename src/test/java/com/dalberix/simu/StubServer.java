/*
 * Gives the tests one API server per JVM, on the port of the simu.api.base URL, and a second HTTP
 * client that posts forms to it. The running flag is kept in a system property, which every test
 * class in the JVM shares, rather than in the static field. post() carries one cookie from answer
 * to answer, so login() must come before the publish() calls that are meant to carry the session.
 */
package com.dalberix.simu;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.dalberix.util.HashUtils;

import stubserver.ApiServer;

/** Starts the API server stand-in once per test JVM, at the address simu.api.base names. */
public final class StubServer {

	private static ApiServer server;

	public static synchronized void start() throws IOException {
		if (!Boolean.getBoolean("simu.stub.running")) {
			// Only the port of the base URL is used; the server listens on it.
			server = ApiServer.start(URI.create(System.getProperty("simu.api.base")).getPort());
			System.setProperty("simu.stub.running", "true");
		}
	}

	/** Stops the server, so the app's requests fail as with no network; start() brings up a fresh one. */
	public static synchronized void stop() {
		// Requires a server started through this class, since the field is only set in start().
		server.stop();
		System.setProperty("simu.stub.running", "false");
	}

	/** The other client's cookies (its org session once it posts a login). */
	private static String cookie = "";

	/** Posts a form (name, value, ...) to the server stand-in, as another client would; returns its answer. */
	public static String post(String path, String... form) throws IOException {
		StringBuilder body = new StringBuilder();
		// form holds name, value pairs: names are sent as given and values URL-encoded, so ("a",
		// "1", "b", "x y") gives a=1&b=x+y. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection c = (HttpURLConnection) URI.create(System.getProperty("simu.api.base") + path).toURL().openConnection();
		// Output enabled makes HttpURLConnection send a POST.
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", cookie);
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		// Reading a header sends the request. Only the name=value part of Set-Cookie is kept, and
		// an answer without one leaves the earlier cookie in place.
		cookie = c.getHeaderField("Set-Cookie") == null ? cookie : c.getHeaderField("Set-Cookie").split(";")[0];
		try (InputStream in = c.getInputStream()) {
			// getInputStream throws IOException on an error status, so a failed post never returns
			// a body.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs the other client in as an organisation, so its later posts carry that session. */
	public static void login(String user, String password) throws IOException {
		String time = "" + System.currentTimeMillis();
		// The password's MD5 is hashed again with the time appended, and the same time string goes
		// along so the server can repeat the hash.
		post("/fund/sso/clogin", "uname", user, "md5pwd", HashUtils.md5(HashUtils.md5(password) + time), "login_time", time);
	}

	/** The other client leaves a word (as the device named, or with none as its organisation); returns the word's id. */
	public static String publish(String fundId, String text, String replyId, String device) throws IOException {
		String answer = post("/fund/message/publish", "fund_id", fundId, "text", text, "reply_id", replyId, "device_id", device);
		// Picks the digits out of "data":"…"; when the answer has no such field, replaceAll
		// matches nothing and the whole answer comes back.
		return answer.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
	}
}
