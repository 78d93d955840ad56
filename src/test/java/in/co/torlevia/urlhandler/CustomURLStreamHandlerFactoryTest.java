/*
 * Checks the http handler from CustomURLStreamHandlerFactory against a one-shot local socket
 * server that reads the request and then writes a fixed reply. The first test turns the setting on
 * in a temporary user.properties and installs the factory for the whole JVM. It expects a
 * CustomURLConnection that reports 1 for a reply without a status line, while https URLs still
 * open. The second test takes the handler directly and passes it to the URL constructor, and
 * expects 404 from a normal status line.
 */
package in.co.torlevia.urlhandler;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import net.sf.torlevia.config.Configuration;

import org.junit.Test;

/**
 * With http.negative_response_code_handler.enabled, the factory the start installs makes http
 * connections report a reply without a status line as 1 instead of -1. The JVM needs
 * --add-exports java.base/sun.net.www.protocol.http=ALL-UNNAMED.
 */
public class CustomURLStreamHandlerFactoryTest {
	@Test
	public void aReplyWithoutStatusLineCountsAsOne() throws Exception {
		File userdata = Files.createTempDirectory("userdata").toFile();
		new File(userdata, "config").mkdirs();
		Files.write(new File(userdata, "config/user.properties").toPath(),
				"http.negative_response_code_handler.enabled=true\n".getBytes());
		// Points Configuration at the temporary userdata, so the setting written above is the one
		// in effect when the factory is installed.
		Configuration.init(new File(".").getAbsolutePath(), userdata.getAbsolutePath());
		// URL.setURLStreamHandlerFactory throws an Error if a factory is already set in this JVM,
		// so no other test may install one.
		URL.setURLStreamHandlerFactory(new CustomURLStreamHandlerFactory());

		try (ServerSocket server = new ServerSocket(0)) {
			// The replier reads the request before answering, so the client has finished sending.
			// Errors are swallowed because the test only looks at what the client receives.
			Thread replier = new Thread(() -> {
				try (Socket client = server.accept(); OutputStream out = client.getOutputStream()) {
					client.getInputStream().read(new byte[4096]);
					out.write("no status line here\r\n".getBytes());
				} catch (Exception e) {
				}
			});
			// A daemon thread cannot keep the JVM alive if it is still waiting in accept.
			replier.setDaemon(true);
			replier.start();
			HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getLocalPort() + "/").openConnection();
			assertEquals(CustomURLConnection.class, connection.getClass());
			assertEquals(1, connection.getResponseCode());
		}
		// other protocols keep the JDK's handlers
		assertEquals("https", new URL("https://localhost/").openConnection().getURL().getProtocol());
	}

	@Test
	public void aReplyWithStatusLineGivesItsCode() throws Exception {
		Configuration.init(new File(".").getAbsolutePath(), Files.createTempDirectory("userdata").toFile().getAbsolutePath());
		// the handler the factory hands out for http; the factory itself can be set once per JVM
		java.net.URLStreamHandler handler = new CustomURLStreamHandlerFactory().createURLStreamHandler("http");
		try (ServerSocket server = new ServerSocket(0)) {
			Thread replier = new Thread(() -> {
				try (Socket client = server.accept(); OutputStream out = client.getOutputStream()) {
					client.getInputStream().read(new byte[4096]);
					out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
				} catch (Exception e) {
				}
			});
			replier.setDaemon(true);
			replier.start();
			// The three-argument URL constructor uses the given handler for this one URL and
			// leaves the JVM-wide factory alone.
			HttpURLConnection connection = (HttpURLConnection) new URL(null, "http://localhost:" + server.getLocalPort() + "/", handler).openConnection();
			assertEquals(404, connection.getResponseCode());
		}
	}
}
