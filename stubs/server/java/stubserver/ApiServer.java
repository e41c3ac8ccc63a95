// Stand-in for the app's API server (the URLs in ApiUrls), for the tests and the start: HTTP on
// 127.0.0.1 only; the answers come from Api, the generated images and the APK download from here.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

	static final String APK = "/download/smq.apk";

	private final HttpServer http;
	private final ExecutorService pool;
	private final Api api;

	private ApiServer(int port, Api api) throws IOException {
		this.api = api;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Loads the data file (system property simu.stub.data) and listens on 127.0.0.1:port, 0 = any free port. */
	public static ApiServer start(int port) throws IOException {
		String data = System.getProperty("simu.stub.data", "stubs/server/data.json");
		ApiServer s = new ApiServer(port, new Api(new String(Files.readAllBytes(Paths.get(data)), UTF_8)));
		last = s.api;
		return s;
	}

	private static Api last;

	/** For the tests: the error reports (/app/errorreport) the server started last has logged so far, oldest first. */
	public static List<Map<String, String>> errorReports() {
		synchronized (last) {
			return new ArrayList<>(last.reports);
		}
	}

	/** For the tests: a field of that server's record of a device (/app/savedevice), "" when it has none. */
	public static String device(String deviceId, String field) {
		synchronized (last) {
			return Api.s(last.devices.get(deviceId), field);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub API server on " + s.getBaseUrl());
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			Req r = new Req(ex, getBaseUrl());
			if (r.path.startsWith("/img/")) {
				type = "image/png";
				out = png(r.path.hashCode());
			} else if (r.path.equals(APK)) {
				type = "application/vnd.android.package-archive";
				out = apk();
			} else {
				Object res = api.call(r);
				if (res instanceof String) {
					type = "text/html; charset=utf-8";
				} else if (res == null) {
					status = 404;
					res = Api.o("code", 10002, "msg", "接口不存在", "data", "");
				}
				out = res.toString().getBytes(UTF_8);
				for (String c : r.setCookies)
					ex.getResponseHeaders().add("Set-Cookie", c);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "text/plain; charset=utf-8";
			out = String.valueOf(e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** A 48x48 PNG of one colour, picked from the image path. */
	static byte[] png(int seed) throws IOException {
		int[] colours = {0xd9534f, 0x5b8def, 0x3fae6a, 0xf0a030, 0x8e63c8, 0x2aa5b5, 0xb5653a};
		int rgb = colours[Math.floorMod(seed, colours.length)], w = 48, line = 1 + w * 3;
		byte[] raw = new byte[w * line];
		for (int i = 0; i < raw.length; i++) {
			int x = i % line;
			raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw);
		}
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(head);
		h.writeInt(w);
		h.writeInt(w);
		h.write(new byte[] {8, 2, 0, 0, 0});
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bo);
		o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(o, "IHDR", head.toByteArray());
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return bo.toByteArray();
	}

	private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(UTF_8));
		crc.update(data);
		o.writeInt(data.length);
		o.write(type.getBytes(UTF_8));
		o.write(data);
		o.writeInt((int) crc.getValue());
	}

	/** The upgrade download: a small zip standing for the APK. */
	static byte[] apk() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write("stand-in upgrade package".getBytes(UTF_8));
		}
		return b.toByteArray();
	}

	/** One request: path, query and form parameters merged (the form wins), cookies in, cookies out. */
	static final class Req {
		final String path, base;
		final Map<String, String> params = new HashMap<>(), cookies = new HashMap<>();
		final List<String> setCookies = new ArrayList<>();

		Req(HttpExchange ex, String fallbackBase) throws IOException {
			path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			base = host == null ? fallbackBase : "http://" + host;
			form(ex.getRequestURI().getRawQuery());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0 && (ct == null || ct.contains("urlencoded")))
				form(new String(body, UTF_8));
			for (String line : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
				for (String c : line.split(";")) {
					int i = c.indexOf('=');
					if (i > 0)
						cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim().replace("\"", ""));
				}
		}

		private void form(String q) {
			if (q == null)
				return;
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				if (!kv.isEmpty())
					params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
							i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		}

		String get(String k) {
			return params.getOrDefault(k, "").trim();
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}
}
