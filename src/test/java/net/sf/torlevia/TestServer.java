/*
 * Shared test helpers that set up configuration over the working directory with a new temporary
 * userdata folder, start a Proxy, serve a fixed page from a JDK HttpServer and send HTTP requests
 * to the proxy, returning status and body as a Reply. initSettings must run before the server is
 * built, so start calls it first, and tests that build their own Proxy call it themselves. Each
 * call to initSettings replaces the userdata folder, so callers read the field right after their
 * own setup.
 */
package net.sf.torlevia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.config.Configuration;

/**
 * For tests: settings over the project's base folder with a fresh userdata folder, and the server
 * started behind the licence check (the method Proxy.main calls once the check passes).
 */
public class TestServer {

	/**
	 * Static and shared by every test in the JVM; it points to the folder of the latest
	 * initSettings call only.
	 */
	public static File userdata;

	public static void initSettings() throws IOException {
		userdata = Files.createTempDirectory("userdata").toFile();
		Configuration.init(new File(".").getAbsolutePath(), userdata.getAbsolutePath());
	}

	public static Proxy start() throws IOException {
		initSettings();
		// Callers reach the server through proxy.getPort(), as request does, never through a fixed
		// number.
		Proxy proxy = new Proxy(0);
		proxy.start();
		return proxy;
	}

	/** A started site on localhost that answers every path with this page. */
	public static HttpServer site(String html) throws IOException {
		// Port 0 lets the system choose a free port, read back with getAddress().getPort();
		// backlog 0 takes the system default.
		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", x -> {
			byte[] b = html.getBytes(StandardCharsets.UTF_8);
			// The length sent is the UTF-8 byte count rather than the string length, so a page
			// with non-ASCII text is not cut short.
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		site.start();
		return site;
	}

	public static Reply get(Proxy proxy, String path) throws IOException {
		return request(proxy, "GET", path, null);
	}

	public static Reply request(Proxy proxy, String method, String path, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + proxy.getPort() + path).openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		// HttpURLConnection throws from getInputStream for status 400 and above, so the error
		// stream is read instead; that stream can be null when there is no body, hence the check
		// below.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			in.transferTo(bytes);
			in.close();
		}
		// The body is always decoded as UTF-8, and is the empty string when no stream was given.
		return new Reply(status, bytes.toString(StandardCharsets.UTF_8));
	}

	public static class Reply {
		public final int status;
		public final String body;

		Reply(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}
}
