/*
 * Plays scripts end to end: a proxy, a local page with a link and a text box, and a
 * SingleBrowserMultiScriptHelper driving the browser named standin through the proxy. Several
 * scripts run one after another in one browser session, and after each the test asks the proxy's
 * Player handlers about play state and errors and reads that run's report by the runner's log file
 * name base. The finally block kills the browser and stops the site and proxy whichever assertion
 * fails.
 */
package net.sf.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

import com.raltafen.lang.java.client.SingleBrowserMultiScriptHelper;
import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.session.Session;

/**
 * A script played through the Java client's SingleBrowserMultiScriptHelper in the stand-in
 * browser (stubs/browser), behind the licence check.
 */
public class PlayerTest {

	@Test
	public void failingScriptHasErrorsAndItsStepsAreReportedPassingScriptHasNone() throws Exception {
		Proxy proxy = TestServer.start();
		// The page holds the title, the Sign in link and the text box q; it has no Missing link,
		// so the step on it fails.
		HttpServer site = TestServer.site("<html><title>Page two</title><body><a href='/in'>Sign in</a><input name='q'></body></html>");
		File scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		Files.writeString(new File(scripts, "lib.sah").toPath(), "function login($user){\n  _setValue(_textbox(\"q\"), $user);\n}\n");
		// The variable passes through the function from lib.sah, so the report must show "bob" + 1
		// evaluated to bob1 inside the included step; the step after the failing one still appears
		// in the report.
		Files.writeString(new File(scripts, "failing.sah").toPath(), "_include(\"lib.sah\");\nvar $name = \"bob\" + 1;\n"
				+ "_click(_link(\"Sign in\"));\nlogin($name);\n_click(_link(\"Missing link\"));\n_assertEqual(\"x\", \"x\");\n");
		Files.writeString(new File(scripts, "passing.sah").toPath(), "_include(\"lib.sah\");\n_click(_link(\"Sign in\"));\nlogin(\"amy\");\n");
		// Host and port point the client at the proxy; the third argument names the browser to
		// launch.
		SingleBrowserMultiScriptHelper helper = new SingleBrowserMultiScriptHelper("localhost", "" + proxy.getPort(), "standin");
		try {
			assertTrue(helper.launchBrowser("http://localhost:" + site.getAddress().getPort() + "/"));
			assertFalse(helper.executeScript(scripts.getAbsolutePath(), "failing.sah"));
			// The helper keeps its session id in a private field, read by reflection in sessionId
			// below.
			String sid = sessionId(helper);
			// 0 means nothing is playing once executeScript has returned.
			assertEquals("0", TestServer.get(proxy, "/_s_/dyn/Player_isPlaying?sahisid=" + sid).body);
			assertEquals("true", TestServer.get(proxy, "/_s_/dyn/Player_hasErrors?sahisid=" + sid).body);
			// Each run gets its own report, so the id is looked up again after later runs.
			String reportId = Session.getInstance(sid).getScriptRunner().getLogFileNameBase();
			String report = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_scriptReport?id=" + reportId).body;
			assertTrue(report, report.contains("_setValue(_textbox(\"q\"), \"bob1\")"));
			assertTrue(report, report.contains("Element not found: _link(\"Missing link\")"));
			assertTrue(report, report.contains("_assertEqual(\"x\", \"x\")"));

			assertTrue(helper.executeScript(scripts.getAbsolutePath(), "passing.sah"));
			// hasErrors follows the latest run only: the same session answers false after a
			// passing script.
			assertEquals("false", TestServer.get(proxy, "/_s_/dyn/Player_hasErrors?sahisid=" + sid).body);

			// values read from the page reach the script decoded: a string and a boolean
			Files.writeString(new File(scripts, "read.sah").toPath(), "var $t = _title();\n_assertEqual(\"Page two\", $t);\n"
					+ "if (_exists(_link(\"Nowhere\"))) _fail($t);\n");
			// _title gives a string and _exists a boolean; the script fails if the title is not
			// Page two or if the absent link is found.
			assertTrue(helper.executeScript(scripts.getAbsolutePath(), "read.sah"));

			// a script that can't be loaded fails as any failed script does, with the Rhino message
			Files.writeString(new File(scripts, "broken.sah").toPath(), "_click(_link(\"Sign in\"));\n\n_click(_link(\"Sign in\");\n");
			assertFalse(helper.executeScript(scripts.getAbsolutePath(), "broken.sah"));
			assertEquals("true", TestServer.get(proxy, "/_s_/dyn/Player_hasErrors?sahisid=" + sid).body);
			reportId = Session.getInstance(sid).getScriptRunner().getLogFileNameBase();
			report = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_scriptReport?id=" + reportId).body;
			assertTrue(report, report.contains("broken.sah - ERROR") && report.contains("missing ) after argument list (" + scripts + "/broken.sah#3)"));

			// a killed browser takes no more scripts: the call gives false without waiting out the timeout
			helper.setScriptExecutionTimeout(20000);
			helper.killBrowser();
			long start = System.currentTimeMillis();
			assertFalse(helper.executeScript(scripts.getAbsolutePath(), "passing.sah"));
			assertTrue(System.currentTimeMillis() - start < 20000);
		} finally {
			// Runs on every exit, so an earlier failure still closes the browser.
			helper.killBrowser();
			site.stop(0);
			proxy.stop();
		}
	}

	public static String sessionId(SingleBrowserMultiScriptHelper helper) throws Exception {
		// Bound to the private field name sessionId of the client class; a rename there makes this
		// throw NoSuchFieldException.
		Field field = SingleBrowserMultiScriptHelper.class.getDeclaredField("sessionId");
		field.setAccessible(true);
		return (String) field.get(helper);
	}
}
