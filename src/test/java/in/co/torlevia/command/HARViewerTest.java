/*
 * Two end-to-end tests of the HAR viewer handlers, each against a freshly started test proxy that
 * is stopped in a finally block. The first builds one request and one response from raw HTTP text
 * and stores them through HarCreator under the script's report id. It then asks the server which
 * steps had network activity, pulls the JSON literal out of the viewer page and evaluates it with
 * Rhino to read the url, status and size back. The second plays a two-step script in a launched
 * browser against a local site and checks that each page load is filed under its own step.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.command.PlayerTest;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.session.Session;

import org.junit.Test;

import com.raltafen.lang.java.client.SingleBrowserMultiScriptHelper;
import com.sun.net.httpserver.HttpServer;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class HARViewerTest {

	@Test
	public void storedRequestIsShownInTheHarViewerPage() throws Exception {
		Proxy proxy = TestServer.start();
		try {
			SuiteInfo suiteInfo = new SuiteInfo("har.suite", "http://localhost/", "firefox");
			ScriptInfo scriptInfo = new ScriptInfo("har.sah", "har.sah", "http://localhost/", new HashMap<String, String>());
			// The query value contains an apostrophe, and the final assertion expects it back
			// unchanged, so the url must survive being embedded in the page's JSON literal.
			HttpRequest request = new HttpRequest(new ByteArrayInputStream("GET http://shop.example/cart?item=it's HTTP/1.1\r\nHost: shop.example\r\n\r\n".getBytes("UTF-8")), "127.0.0.1");
			Session session = request.session();
			session.setSuiteInfo(suiteInfo);
			session.setScriptInfo(scriptInfo);
			// Gives the session a script runner whose execute does nothing, so the stored entry
			// has a runner to belong to without any script being played.
			session.setScriptRunner(new ScriptRunner(null, session, scriptInfo, suiteInfo) {
				protected void execute() {
				}
			});
			// Content-Length 5 matches the five bytes of "hello", which is the content size the
			// assertion below reads back.
			HttpResponse response = new HttpResponse(new ByteArrayInputStream("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 5\r\n\r\nhello".getBytes("UTF-8")));
			HarCreator.storeHarEntry(request, response);

			String id = scriptInfo.getScriptReportId();
			// Exactly one entry was stored, so step 0 is expected to be the only step listed.
			assertEquals("[0]", TestServer.get(proxy, "/_s_/dyn/pro/HARViewer_getStepsWithNetworkActivity?scriptReportId=" + id).body);
			String page = TestServer.get(proxy, "/_s_/dyn/pro/HARViewer_viewHARLogs?scriptReportId=" + id + "&stepId=0").body;
			// Takes the text between "JSON.parse(" and the first ");\n", which is the argument the
			// page passes in. If either marker is missing, indexOf returns -1 and substring fails
			// rather than asserting.
			String json = page.substring(page.indexOf("JSON.parse(") + "JSON.parse(".length(), page.indexOf(");\n"));
			Context cx = Context.enter();
			try {
				Scriptable scope = cx.initStandardObjects();
				// The value of the script's last expression is returned, so the result is "url
				// status size", joined by single spaces.
				Object entry = cx.evaluateString(scope, "var e = JSON.parse(" + json + ").log.entries[0]; e.request.url + ' ' + e.response.status + ' ' + e.response.content.size", "page", 1, null);
				assertEquals("http://shop.example/cart?item=it's 200 5", entry);
			} finally {
				// Each Context.enter on this thread needs a matching exit, even when the assertion
				// fails.
				Context.exit();
			}
		} finally {
			proxy.stop();
		}
	}

	@Test
	public void pagesLoadedByAPlayedScriptAreListedUnderItsSteps() throws Exception {
		Proxy proxy = TestServer.start();
		HttpServer site = TestServer.site("<html><body>a page</body></html>");
		String page = "http://127.0.0.1:" + site.getAddress().getPort();
		File scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		// Each _navigateTo line is one step, so the load of /first falls under step 0 and the load
		// of /second under step 1.
		Files.writeString(new File(scripts, "two.sah").toPath(), "_navigateTo(\"" + page + "/first\");\n_navigateTo(\"" + page + "/second\");\n");
		SingleBrowserMultiScriptHelper helper = new SingleBrowserMultiScriptHelper("localhost", "" + proxy.getPort(), "standin");
		try {
			assertTrue(helper.launchBrowser(page + "/"));
			assertTrue(helper.executeScript(scripts.getAbsolutePath(), "two.sah"));
			// The report id is the log file name base of the runner in the session the browser
			// used, found through that browser's session id.
			String id = Session.getInstance(PlayerTest.sessionId(helper)).getScriptRunner().getLogFileNameBase();
			assertEquals("[0, 1]", TestServer.get(proxy, "/_s_/dyn/pro/HARViewer_getStepsWithNetworkActivity?scriptReportId=" + id).body);
			String logs = TestServer.get(proxy, "/_s_/dyn/pro/HARViewer_viewHARLogs?scriptReportId=" + id + "&stepId=1").body;
			// Step 1's log must contain the second page and must not contain the first, which
			// proves that entries are split per step rather than accumulated.
			assertTrue(logs, logs.contains(page + "/second") && !logs.contains(page + "/first"));
		} finally {
			helper.killBrowser();
			site.stop(0);
			proxy.stop();
		}
	}
}
