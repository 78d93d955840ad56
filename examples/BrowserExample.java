import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.raltafen.lang.java.client.Browser;
import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;

/**
 * Drives the stand-in browser (browser type "standin") through the Java client: starts the server
 * behind the licence check (as tests do), serves a small page, runs three steps on it and reads
 * the page title back.
 */
public class BrowserExample {
	public static void main(String[] args) throws Exception {
		Configuration.init(new File(".").getAbsolutePath(), Files.createTempDirectory("userdata").toString());
		Proxy proxy = new Proxy(0);
		proxy.start();

		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			byte[] page = "<html><head><title>Example shop</title></head><body><a href='/in'>Sign in</a><input name='q'></body></html>".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		site.start();

		try {
			Browser browser = new Browser("standin", "localhost", proxy.getPort());
			browser.open();
			try {
				browser.navigateTo("http://localhost:" + site.getAddress().getPort() + "/");
				browser.click(browser.link("Sign in"));
				browser.setValue(browser.textbox("q"), "amy");
				System.out.println("title: " + browser.title());
				System.out.println("link Sign in exists: " + browser.link("Sign in").exists());
			} finally {
				browser.close();
			}
		} finally {
			site.stop(0);
			proxy.stop();
		}
	}
}
