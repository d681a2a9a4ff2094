package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalletia.rbiblequiz.webaccess.ConHeader;
import com.dalletia.rbiblequiz.webaccess.HttpHelper;
import com.dalletia.rbiblequiz.webaccess.RestClient;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAccessTest {

	private HttpServer server;
	private String base;

	/** Answers /echo with the request's method, content type, X-Quiz header and body; 404 elsewhere. */
	@Before
	public void startEcho() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String echo = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ exchange.getRequestHeaders().getFirst("X-Quiz") + " " + new String(body, StandardCharsets.UTF_8);
			byte[] out = echo.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/echo") ? 200 : 404, out.length);
			try (OutputStream stream = exchange.getResponseBody()) {
				stream.write(out);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopEcho() {
		server.stop(0);
	}

	private static String read(InputStream in) throws Exception {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void postsTextWithHeadersAndFilesThatAreThenDeleted() throws Exception {
		HttpHelper http = new HttpHelper();
		assertEquals("POST text/json; charset=UTF-8 on {\"name\":\"Ann\"}", read(http.sendPOSTRequest(base + "/echo",
				"{\"name\":\"Ann\"}", new ConHeader[] { new ConHeader("X-Quiz", "on") })));

		Path file = Files.createTempFile("request", ".json");
		Files.write(file, "{\"score\":12}".getBytes(StandardCharsets.UTF_8));
		assertEquals("POST text/json; charset=UTF-8 null {\"score\":12}", read(http.sendPostAsStreamRequest(base + "/echo", file.toString(), null)));
		assertFalse(Files.exists(file));
	}

	@Test
	public void otherUrlsGiveTheirStreamOnlyWhenOkAndFailuresGiveNull() throws Exception {
		assertEquals("GET null null ", read(HttpHelper.getInputStreamFromOtherUrl(base + "/echo")));
		assertNull(HttpHelper.getInputStreamFromOtherUrl(base + "/missing"));
		server.stop(0);
		assertNull(new HttpHelper().sendPOSTRequest(base + "/echo", "{}", null));
		assertNull(new RestClient().sendRequest(ServiceMethods.LOAD_DB_SCORES, null, null));
	}
}
