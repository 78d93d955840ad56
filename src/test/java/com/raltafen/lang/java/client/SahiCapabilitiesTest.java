/*
 * Opens a "standin" browser on a one-page site, then builds a RhinoScriptRunner on that browser's
 * session and sets it as the session's runner. Steps from SahiCapabilities' iOS, Windows and Java
 * application views, and from SAP, then go through that one session. Five clicks run in order, and
 * the last one targets a button the page does not have. The step log must list four SUCCESS lines
 * and then a FAILURE that names the missing element. Because that click is not wrapped in a try,
 * the test also shows that the failure is recorded in the log and not thrown.
 */
package com.raltafen.lang.java.client;

import static org.junit.Assert.assertTrue;


import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.session.Session;

/**
 * The application kinds built on the script runner of a session (the in-server path) hand their
 * steps to the browser of that session.
 */
public class SahiCapabilitiesTest {

	@Test
	public void iosSapWindowsAndJavaApplicationStepsReachTheBrowserOfTheSession() throws Exception {
		Proxy proxy = TestServer.start();
		HttpServer site = TestServer.site("<html><body><button>OK</button><input name='q'></body></html>");
		Browser browser = new Browser("standin", "localhost", proxy.getPort());
		browser.open();
		try {
			browser.navigateTo("http://localhost:" + site.getAddress().getPort() + "/");
			Session session = Session.getInstance(browser.sessionId);
			RhinoScriptRunner runner = new RhinoScriptRunner(null, session, null, null);
			// The runner is set on the session before any step, so the steps below run through
			// this session.
			session.setScriptRunner(runner);
			SahiCapabilities capabilities = new SahiCapabilities(runner);

			capabilities.getIOS().button("OK").click();
			new SAP(runner).textbox("q").click();
			// The Windows edit("q") is logged as _click(_textbox("q")), the same as SAP's
			// textbox("q"), which the expected log's second and third lines show.
			capabilities.getWindows().edit("q").click();
			capabilities.getJavaApplication().button("OK").click();
			capabilities.getWindows().button("Cancel").click();

			String steps = runner.getLastStepsWithResult();
			assertTrue(steps, steps.contains("_click(_button(\"OK\")) [SUCCESS]\n_click(_textbox(\"q\")) [SUCCESS]\n"
					+ "_click(_textbox(\"q\")) [SUCCESS]\n_click(_button(\"OK\")) [SUCCESS]\n"
					+ "_click(_button(\"Cancel\")) [FAILURE] Element not found: _button(\"Cancel\")"));
		} finally {
			// Teardown runs in the reverse order of setup: browser, then site, then server.
			browser.close();
			site.stop(0);
			proxy.stop();
		}
	}
}
