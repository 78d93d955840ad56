/*
 * Starts the proxy and a one-page site, writes two scripts and a suite, runs the suite with
 * TestRunner and reads the results back through the proxy's report pages and ReportDB. The servers
 * are stopped in finally even when an assertion fails.
 */
package net.sf.torlevia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * A two-script suite run by TestRunner in the stand-in browser; one script fails.
 */
public class TestRunnerTest {

	@Test
	public void runsTheSuiteAndReturnsItsStatus() throws Exception {
		Proxy proxy = TestServer.start();
		// The page has only the "Sign in" link, so one.sah passes and the _link("Nowhere") step of
		// two.sah fails.
		HttpServer site = TestServer.site("<html><body><a href='/in'>Sign in</a></body></html>");
		File scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		Files.writeString(new File(scripts, "one.sah").toPath(), "_click(_link(\"Sign in\"));\n");
		Files.writeString(new File(scripts, "two.sah").toPath(), "_click(_link(\"Sign in\"));\n_click(_link(\"Nowhere\"));\n");
		// Each suite line names a script and its start page, which is relative to the base URL
		// given to SuiteInfo.
		Files.writeString(new File(scripts, "demo.suite").toPath(), "one.sah index.htm\ntwo.sah index.htm\n");
		try {
			SuiteInfo suiteInfo = new SuiteInfo(new File(scripts, "demo.suite").getAbsolutePath(),
					"http://localhost:" + site.getAddress().getPort() + "/", "standin");
			// execute returns the suite status as text; one failing script makes the whole suite
			// FAILURE.
			assertEquals("FAILURE", new TestRunner(suiteInfo).execute());
			// the run is reported as a distributed run is: suite row with its final status, script and step rows
			String suite = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteInfo.suiteReportId() + "&o=list").body;
			assertTrue(suite, suite.contains("demo.suite - FAILURE") && suite.contains("total 2, passed 1, failed 1") && suite.contains("one.sah"));
			// The script report id is taken from the database, since the suite result does not
			// return it.
			String twoId = ReportDB.getInstance().selectSingleValue("select SCRIPTREPORTID from SCRIPTREPORTS where SCRIPTNAME='two.sah'");
			String two = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_scriptReport?id=" + twoId).body;
			assertTrue(two, two.contains("two.sah - FAILURE") && two.contains("Element not found"));
			// The run is expected to leave no rows in QUERYLOG.
			assertEquals("0", ReportDB.getInstance().selectSingleValue("select count(*) from QUERYLOG"));
		} finally {
			site.stop(0);
			proxy.stop();
		}
	}
}
