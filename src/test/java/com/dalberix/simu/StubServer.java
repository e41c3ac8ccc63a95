package com.dalberix.simu;

import java.io.IOException;
import java.net.URI;

import stubserver.ApiServer;

/** Starts the API server stand-in once per test JVM, at the address simu.api.base names. */
public final class StubServer {

	public static synchronized void start() throws IOException {
		if (!Boolean.getBoolean("simu.stub.running")) {
			ApiServer.start(URI.create(System.getProperty("simu.api.base")).getPort());
			System.setProperty("simu.stub.running", "true");
		}
	}
}
