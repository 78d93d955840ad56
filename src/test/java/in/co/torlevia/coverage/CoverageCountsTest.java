package in.co.torlevia.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * A page's JavaScript instrumented, run with the page-side counting of _sahi.instrument, and the
 * counts read back by the JSCodeCoverage handler of the server.
 */
public class CoverageCountsTest {

	@Test
	public void countsOfAnInstrumentedScriptReachTheCoverageReport() throws Exception {
		Proxy proxy = TestServer.start();
		try {
			String url = "http://app/cart.js";
			String js = "function total(n) {\n  if (n > 1) {\n    return n * 2;\n  }\n  return n;\n}\ntotal(3);\ntotal(5);\n";
			String instrumented = CoverageInstrumentor.instrument(url, js);
			String hash = CoverageInstrumentor.getHash(url, js);
			assertTrue(instrumented, instrumented.contains("_sahi.instrument('"));

			String counts = runCounted(url, instrumented);
			Utils.writeFile(counts, Utils.concatPaths(Configuration.getCodeCoverageDir(), "data/suite7_script1.txt"), true);

			TestServer.Reply reply = TestServer.get(proxy, "/_s_/dyn/pro/JSCodeCoverage_jsreport?suiteReportId=suite7&id=" + hash);
			assertEquals(200, reply.status);
			// the function body ran twice, as did the if part
			assertTrue(reply.body, reply.body.contains("function total(n) <b class='visited'> 2 </b>{\n  if (n &gt; 1) <b class='visited'> 2 </b>{"));
		} finally {
			proxy.stop();
		}
	}

	/**
	 * Runs an instrumented file as a page would, its runtime counting each instrument call per file
	 * hash and position; gives the counts as JSON.
	 */
	public static String runCounted(String url, String instrumented) {
		Context cx = Context.enter();
		try {
			Scriptable scope = cx.initStandardObjects();
			cx.evaluateString(scope, "var c = {}; var _sahi = {instrument: function(p, h) { c[h] = c[h] || {}; c[h]['_' + p] = (c[h]['_' + p] || 0) + 1; }};", "page", 1, null);
			cx.evaluateString(scope, instrumented, url, 1, null);
			return (String) cx.evaluateString(scope, "JSON.stringify(c)", "page", 1, null);
		} finally {
			Context.exit();
		}
	}
}
