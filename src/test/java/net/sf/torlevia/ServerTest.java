/*
 * Starts one Proxy for the whole class through TestServer.start and drives it over HTTP. It covers
 * the Configuration_getPort handler; ConfigureUI reading, saving and viewing confined to userdata
 * config; caching and purging through CacheManagerUI; and HTTPS fetched through the proxy. Each
 * outside site is an in-process com.sun.net.httpserver server on a free local port, and each is
 * stopped in finally. All tests share the one proxy and the TestServer userdata folder.
 */
package net.sf.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class ServerTest {
	static Proxy proxy;

	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	@Test
	public void handlerAnswersThePort() throws Exception {
		TestServer.Reply reply = TestServer.get(proxy, "/_s_/dyn/Configuration_getPort");
		assertEquals(200, reply.status);
		// The body is trimmed, so a trailing line break does not fail the comparison with the port
		// number.
		assertEquals(String.valueOf(proxy.getPort()), reply.body.trim());
	}

	@Test
	public void configureUIReadsAndSavesUserdataConfigFilesOnly() throws Exception {
		String contents = "greeting=hello\n";
		// The contents are URL-encoded so the newline and "=" survive the form body.
		TestServer.Reply saved = TestServer.request(proxy, "POST", "/_s_/dyn/ConfigureUI_saveFile",
				"fileName=config/try.properties&contents=" + URLEncoder.encode(contents, "UTF-8"));
		assertEquals(200, saved.status);
		// The saved file must hold exactly the posted contents, under userdata/config.
		assertEquals(contents, new String(Files.readAllBytes(new File(TestServer.userdata, "config/try.properties").toPath()), StandardCharsets.UTF_8));
		TestServer.Reply read = TestServer.get(proxy, "/_s_/dyn/ConfigureUI_readFile?fileName=config/try.properties");
		assertEquals(200, read.status);
		assertEquals(contents, read.body);

		Files.write(new File(TestServer.userdata, "secret.txt").toPath(), "top secret".getBytes(StandardCharsets.UTF_8));
		// Two routes outside config are tried: a file at the userdata root, and the same file
		// reached by climbing out with "..". Any status other than 200 passes, but the body must
		// never carry the file's text.
		for (String outside : new String[] { "secret.txt", "config/../secret.txt" }) {
			TestServer.Reply refused = TestServer.get(proxy, "/_s_/dyn/ConfigureUI_readFile?fileName=" + URLEncoder.encode(outside, "UTF-8"));
			assertNotEquals(200, refused.status);
			assertFalse(refused.body.contains("top secret"));
		}
		// Only the file system is checked here: a save that climbs out with ".." must not create
		// the file.
		TestServer.request(proxy, "POST", "/_s_/dyn/ConfigureUI_saveFile", "fileName=config/../outside.txt&contents=x");
		assertFalse(new File(TestServer.userdata, "outside.txt").exists());
	}

	@Test
	public void configureUIViewShowsAUserdataConfigFile() throws Exception {
		File file = new File(TestServer.userdata, "config/shown.properties");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "shown=yes".getBytes(StandardCharsets.UTF_8));
		TestServer.Reply view = TestServer.get(proxy, "/_s_/dyn/ConfigureUI_view?fileName=config/shown.properties&title=Shown");
		assertEquals(200, view.status);
		assertTrue(view.body.contains("shown=yes"));
	}

	@Test
	public void pageFetchedThroughTheProxyIsCachedAndPurged() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through
		// getAddress().getPort().
		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/cached-page", exchange -> {
			byte[] body = "a page to keep".getBytes(StandardCharsets.UTF_8);
			// public with max-age=300 marks the reply as cacheable for five minutes, so the proxy
			// may keep it.
			exchange.getResponseHeaders().set("Cache-Control", "public, max-age=300");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		site.start();
		try {
			String pageUrl = "http://localhost:" + site.getAddress().getPort() + "/cached-page";
			// Sending the request through an HTTP-type java.net.Proxy makes the server act as this
			// connection's proxy.
			java.net.Proxy viaServer = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("localhost", proxy.getPort()));
			HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection(viaServer);
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				in.transferTo(bytes);
				assertEquals("a page to keep", bytes.toString(StandardCharsets.UTF_8));
			}

			TestServer.Reply cachePage = TestServer.get(proxy, "/_s_/dyn/CacheManagerUI");
			assertEquals(200, cachePage.status);
			assertTrue(cachePage.body.contains(pageUrl));

			// After purgeAll the reply reports 0 under "now", and the cache listing no longer
			// shows the page.
			TestServer.Reply purged = TestServer.get(proxy, "/_s_/dyn/CacheManagerUI_purgeAll?do=1");
			assertEquals(200, purged.status);
			assertTrue(purged.body, purged.body.contains("\"now\": 0"));
			assertFalse(TestServer.get(proxy, "/_s_/dyn/CacheManagerUI").body.contains(pageUrl));
		} finally {
			site.stop(0);
		}
	}

	@Test
	public void httpsPageIsFetchedThroughTheTunnel() throws Exception {
		File store = new File(TestServer.userdata, "site.p12");
		char[] password = "changeit".toCharArray();
		// keytool makes an RSA key pair for CN=localhost with a localhost SAN, so hostname
		// checking on the client matches. inheritIO puts keytool's messages in the test output.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "site",
				"-dname", "CN=localhost", "-ext", "san=dns:localhost", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance(store, password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
		// The same keystore serves as the trust store, so the client trusts exactly the site's own
		// certificate.
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsServer site = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		site.setHttpsConfigurator(new HttpsConfigurator(tls));
		site.createContext("/", exchange -> {
			// The declared length 12 is the byte count of "secure page!".
			exchange.sendResponseHeaders(200, 12);
			exchange.getResponseBody().write("secure page!".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		site.start();
		try {
			java.net.Proxy viaServer = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("localhost", proxy.getPort()));
			HttpsURLConnection connection = (HttpsURLConnection) new URL("https://localhost:" + site.getAddress().getPort() + "/").openConnection(viaServer);
			// The client trusts only the site's certificate, so the handshake succeeds only when
			// the proxy relays the site's own TLS session.
			connection.setSSLSocketFactory(tls.getSocketFactory());
			// The read timeout makes a stalled tunnel fail after 10 seconds instead of hanging the
			// test.
			connection.setReadTimeout(10000);
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				assertEquals("secure page!", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} finally {
			site.stop(0);
		}
	}
}
