/*
 * Runs each of RESTConnector's four calls, GET, POST, PUT and DELETE, against a local HttpServer
 * started before every test and stopped after it. The singleton's baseURL is pointed at that
 * server by reflection. Replies are then checked for the query and body the connector sent, and
 * error statuses for the exception type and codes they become.
 */
package com.beltenor.app42.paas.sdk.android.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beltenor.app42.paas.sdk.android.App42BadParameterException;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42LimitException;
import com.beltenor.app42.paas.sdk.android.App42NotFoundException;
import com.beltenor.app42.paas.sdk.android.App42SecurityException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * RESTConnector against a small server of the test's own, which answers /ok with what it received
 * and /status/N with status N.
 */
public class RESTConnectorTest {

	interface Call {
		String run(RESTConnector connector, String resource, Hashtable<String, String> params) throws Exception;
	}

	private static final Call[] CALLS = {
			(connector, resource, params) -> connector.executeGet("sig", resource, params),
			(connector, resource, params) -> connector.executePost("sig", resource, params, "{\"a\":1}"),
			(connector, resource, params) -> connector.executePut("sig", resource, params, "{\"a\":1}"),
			(connector, resource, params) -> connector.executeDelete("sig", resource, params) };
	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	private HttpServer server;
	private RESTConnector connector;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when baseURL is set.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The echo is the method, the raw query and the body, separated by spaces, so the test
			// can read back exactly what was sent.
			String body = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int status = 200;
			if (path.startsWith("/status/")) {
				status = Integer.parseInt(path.substring(8));
				// The app error code is sent as a string, 1 followed by the status, so 404 gives
				// "1404" and the test expects the int 1404.
				body = "{\"app42Fault\":{\"httpErrorCode\":" + status + ",\"appErrorCode\":\"1" + status
						+ "\",\"message\":\"m\",\"details\":\"d\"}}";
			} else if (path.equals("/notjson")) {
				status = 500;
				body = "<html>down</html>";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		connector = RESTConnector.getInstance();
		// The connector is a shared singleton, so each test points it at this run's port.
		Field baseURL = RESTConnector.class.getDeclaredField("baseURL");
		baseURL.setAccessible(true);
		baseURL.set(connector, "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void eachCallSendsSignatureAndParamsInTheQueryAndReturnsTheBodyOf200() throws Exception {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("name", "a b");
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Console output is captured while the calls run and restored in finally, even when an
		// assertion fails.
		System.setOut(new PrintStream(printed, true));
		try {
			for (int i = 0; i < CALLS.length; i++) {
				String reply = CALLS[i].run(connector, "ok", params);
				assertTrue(reply, reply.startsWith(METHODS[i] + " "));
				assertTrue(reply, reply.contains("signature=sig&"));
				// The space in "a b" is form-encoded as a plus, and the trailing ampersand shows
				// that another parameter follows.
				assertTrue(reply, reply.contains("name=a+b&"));
				// CALLS and METHODS line up by index; only POST (1) and PUT (2) end with the JSON
				// body.
				assertEquals(reply, i == 1 || i == 2, reply.endsWith(" {\"a\":1}"));
			}
		} finally {
			System.setOut(console);
		}
		// neither the signature nor a parameter's value is printed
		for (String value : new String[] { ": sig", "=sig", "a b", "a+b" }) {
			assertFalse(printed.toString(), printed.toString().contains(value));
		}
	}

	@Test
	public void errorRepliesBecomeTheirExceptions() throws Exception {
		Object[][] cases = { { "status/404", App42NotFoundException.class, 404, 1404 },
				{ "status/400", App42BadParameterException.class, 400, 1400 },
				{ "status/401", App42SecurityException.class, 401, 1401 },
				{ "status/413", App42LimitException.class, 413, 1413 },
				{ "status/500", App42Exception.class, 500, 1500 },
				{ "status/503", App42Exception.class, 500, 1500 },
				{ "notjson", App42Exception.class, 0, 0 } };
		for (Call call : CALLS) {
			for (Object[] expected : cases) {
				try {
					call.run(connector, (String) expected[0], new Hashtable<String, String>());
					fail(expected[0] + " gave no exception");
				} catch (App42Exception e) {
					String resource = (String) expected[0];
					assertEquals(resource, expected[1], e.getClass());
					assertEquals(resource, expected[2], e.getHttpErrorCode());
					assertEquals(resource, expected[3], e.getAppErrorCode());
					if (resource.equals("status/503")) {
						assertEquals("We are sorry something has gone wrong on our side", e.getMessage());
					} else if (resource.equals("notjson")) {
						assertTrue(e.getMessage(), e.getMessage().startsWith("JSON Parsing Exception"));
					}
				}
			}
		}
	}
}
