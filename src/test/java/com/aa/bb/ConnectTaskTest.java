/*
 * Tests ConnectTask's config fetch against a local HTTP server that records each request body and
 * answers with whatever the test put in answer. A success answer is cached in preferences and
 * applied. A failed answer or no answer moves ServerConfig to its next server. With no network the
 * fetch fails without moving it.
 */
package com.aa.bb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ConnectTaskTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String answer;
	private String request;
	private AppConnect connect;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/connect", exchange -> {
			// Kept so the tests can check the exact parameters sent; answer must be set before any
			// fetch reaches the server.
			request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		int port = server.getAddress().getPort();
		// Both entries reach this one server under two host names, so a switch changes
		// getServerHost's text while the next fetch still lands here.
		System.setProperty("offerwall.servers", "http://127.0.0.1:" + port + ",http://localhost:" + port);
		// Built with the constructor rather than getInstance, so no background ConnectTask runs
		// alongside the test's own fetches; the constructor also sets the static preferences the
		// assertions read.
		connect = new AppConnect(app);
	}

	@After
	public void tearDown() {
		server.stop(0);
		// ServerConfig reads the property on every call, so clearing it returns later tests to the
		// default list.
		System.clearProperty("offerwall.servers");
	}

	/**
	 * Calls fetchConfig directly and takes its boolean result, so each test can assert right
	 * after.
	 */
	private boolean fetch() {
		return new ConnectTask(connect).fetchConfig(null);
	}

	@Test
	public void successfulAnswerIsKeptAndApplied() {
		answer = "result=Success&userId=u7&channel=shop";
		// extraParams must come last in the request body, as the endsWith check shows.
		connect.extraParams = "tag=1";
		String host = ServerConfig.getServerHost();
		assertTrue(fetch());
		// A success keeps the current server.
		assertEquals(host, ServerConfig.getServerHost());
		assertEquals(answer, AppConnect.preferences.getString("AttrConfig", ""));
		assertEquals("u7", AppConnect.userId);
		assertTrue(request.startsWith("app_id=com.sytetor.guess&udid="));
		assertTrue(request.endsWith("&tag=1"));
	}

	@Test
	public void failedAnswerSwitchesTheServer() {
		answer = "result=Fail";
		String host = ServerConfig.getServerHost();
		assertFalse(fetch());
		assertNotEquals(host, ServerConfig.getServerHost());
		// With extraParams left empty, the body must not end in a dangling separator.
		assertFalse(request.endsWith("&"));
	}

	@Test
	public void noAnswerFallsBackToTheCachedConfig() {
		// With the server stopped the request gets no answer, NetHelper gives null, and the cached
		// AttrConfig string is applied instead, setting channel to cached.
		server.stop(0);
		AppConnect.preferences.edit().putString("AttrConfig", "result=Success&channel=cached").commit();
		String host = ServerConfig.getServerHost();
		assertFalse(fetch());
		assertNotEquals(host, ServerConfig.getServerHost());
		assertEquals("cached", AppConnect.channel);

		// With no active network the fetch still fails, but unlike a failed request it leaves the
		// server unchanged.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		host = ServerConfig.getServerHost();
		assertFalse(fetch());
		assertEquals(host, ServerConfig.getServerHost());
	}
}
