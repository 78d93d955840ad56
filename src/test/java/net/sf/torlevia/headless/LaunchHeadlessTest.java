/*
 * Runs LaunchHeadless with a browser name, session id and readiness URL, polls the proxy until
 * Driver_isReady answers true for that session, and kills the driver and stops the proxy in
 * finally.
 */
package net.sf.torlevia.headless;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * LaunchHeadless, which calls the server on port 9999, launches the stand-in browser through
 * Driver_launchHeadless.
 */
public class LaunchHeadlessTest {

	@Test
	public void launchesTheBrowserOfTheSession() throws Exception {
		TestServer.initSettings();
		// initSettings is called alone here because TestServer.start takes no port.
		Proxy proxy = new Proxy(9999);
		proxy.start();
		String sid = "sahi_headless_test";
		try {
			LaunchHeadless.main(new String[] { "standin", sid, "http://localhost:9999/_s_/dyn/Driver_isReady" });
			String ready = "";
			// Up to 100 polls 100 ms apart, so about 10 seconds before the assertion fails.
			for (int i = 0; i < 100 && !"true".equals(ready); i++) {
				Thread.sleep(100);
				ready = TestServer.get(proxy, "/_s_/dyn/Driver_isReady?sahisid=" + sid).body;
			}
			assertEquals("true", ready);
		} finally {
			TestServer.get(proxy, "/_s_/dyn/Driver_kill?sahisid=" + sid);
			proxy.stop();
		}
	}
}
