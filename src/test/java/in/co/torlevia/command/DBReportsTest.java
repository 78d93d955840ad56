/*
 * Writes report rows through the program's Report and SuiteSummary classes, then checks what the
 * server's DBReports and UserUI handlers return over HTTP and what DBReports methods return
 * directly. writeSuite starts the server and records one suite, "demo.suite", whose id the tests
 * treat as a run that must survive deletions and filtering. Tests also write suites of their own,
 * "old.suite" and "odd.suite". The sync test empties all three report tables and refills them from
 * the demo suite's export, so the database is shared state and rows written by other tests may be
 * gone after it runs.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.report.DeleteDBSuite;

import java.io.File;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.SuiteSummary;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DBReportsTest {
	private static Proxy proxy;
	/**
	 * Report id of the demo suite, set once in writeSuite and read by several tests.
	 */
	private static String suiteId;

	@BeforeClass
	public static void writeSuite() throws Exception {
		proxy = TestServer.start();
		suiteId = runSuite("demo.suite");
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	/** A suite of two scripts, one passing and one failing, written through the program's report classes. */
	public static String runSuite(String name) {
		return runSuite(new SuiteInfo(name, "http://localhost/", "firefox"));
	}

	/**
	 * Initialises the summary from suiteInfo, folds in one passing and one failing script, and
	 * persists it with status FAILURE. It returns suiteInfo's report id, which for the quoted-id
	 * test is the id set on it beforehand.
	 */
	public static String runSuite(SuiteInfo suiteInfo) {
		SuiteSummary suiteSummary = new SuiteSummary();
		suiteSummary.init(suiteInfo);
		suiteSummary.update(runScript(suiteInfo, "passing.sah", null));
		suiteSummary.update(runScript(suiteInfo, "failing.sah", "Assertion failed: can't find link"));
		suiteSummary.persist(Status.FAILURE);
		return suiteInfo.suiteReportId();
	}

	/**
	 * Adds the script's row, records a successful click and, when failure is non-null, a failed
	 * _assertExists carrying that message, then updates the row. The passing script ends with one
	 * step and the failing one with two.
	 */
	public static net.sf.torlevia.report.TestSummary runScript(SuiteInfo suiteInfo, String script, String failure) {
		Report report = new Report(new ScriptInfo(script, script, "http://localhost/", new java.util.HashMap<String, String>()), suiteInfo);
		report.addScriptReportToDB();
		report.addResult("_click(_link(\"Home\"))", ResultType.SUCCESS, "", null, 1);
		if (failure != null) report.addResult("_assertExists(_link(\"Next\"))", ResultType.FAILURE, "", failure, 2);
		report.updateScriptReportToDB();
		return report.getTestSummary();
	}

	@Test
	public void listsSuiteAndShowsReportsInHtmlAndExcel() throws Exception {
		TestServer.Reply list = TestServer.get(proxy, "/_s_/dyn/pro/DBReports");
		assertEquals(200, list.status);
		assertTrue(list.body, list.body.contains("demo.suite") && list.body.contains(suiteId));

		TestServer.Reply suite = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteId + "&o=list");
		assertTrue(suite.body, suite.body.contains("passing.sah") && suite.body.contains("failing.sah") && suite.body.contains("SUCCESS") && suite.body.contains("FAILURE"));

		// The leading % matches any stored name that ends in failing.sah.
		String failingId = ReportDB.getInstance().selectSingleValue("select SCRIPTREPORTID from SCRIPTREPORTS where SCRIPTNAME like '%failing.sah'");
		TestServer.Reply script = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_scriptReport?id=" + failingId);
		// Either form is accepted, so the step may come back HTML-escaped or with raw quotes.
		assertTrue(script.body, script.body.contains("_click(_link(&quot;Home&quot;))") || script.body.contains("_click(_link(\"Home\"))"));
		assertTrue(script.body, script.body.contains("can't find link"));

		TestServer.Reply excel = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteId + "&type=excel");
		assertEquals(200, excel.status);
		assertTrue(excel.body.contains("failing.sah"));
		TestServer.Reply scriptExcel = TestServer.get(proxy, "/_s_/dyn/pro/DBReports_scriptReport?id=" + failingId + "&type=excel");
		assertTrue(scriptExcel.body.contains("can't find link"));
	}

	@Test
	public void userLogsInWithRightPasswordOnly() throws Exception {
		// The right admin password gets an empty body, and the wrong one gets the text "Invalid
		// password.".
		TestServer.Reply right = TestServer.request(proxy, "POST", "/_s_/dyn/pro/UserUI_validateUserForLogin", "user=" + Configuration.getAdminUser() + "&password=" + Configuration.getAdminPassword());
		assertEquals("", right.body);
		TestServer.Reply wrong = TestServer.request(proxy, "POST", "/_s_/dyn/pro/UserUI_validateUserForLogin", "user=" + Configuration.getAdminUser() + "&password=wrong");
		assertEquals("Invalid password.", wrong.body);
	}

	@Test
	public void deleteDBSuiteRemovesTheRun() throws Exception {
		String id = runSuite("old.suite");
		ReportDB db = ReportDB.getInstance();
		// Moves the start time of old.suite back ten days. With -duration=5, a run started 10 days
		// ago is older than 5 days and is deleted, while the demo suite, started during this run,
		// is kept.
		db.executeSQL("update SUITEREPORTS set STARTTIME=DATEADD('DAY', -10, STARTTIME) where SUITENAME='old.suite'");
		DeleteDBSuite.main(new String[] { Configuration.getBaseDir(), TestServer.userdata.getPath(), "-duration=5" });
		assertEquals("0", db.selectSingleValue("select count(*) from SUITEREPORTS where SUITEREPORTID=?", id));
		assertEquals("0", db.selectSingleValue("select count(*) from SCRIPTREPORTS where SUITEREPORTID=?", id));
		assertEquals("1", db.selectSingleValue("select count(*) from SUITEREPORTS where SUITEREPORTID=?", suiteId));
	}

	@Test
	public void syncCopiesARunIntoAnEmptyDatabaseOnlyWhenVersionsMatch() throws Exception {
		DBReports reports = new DBReports();
		// A made-up version string is refused, and the version the server itself reports is
		// accepted.
		assertFalse(DBReports.isDatabaseCompatible("other-version"));
		assertTrue(DBReports.isDatabaseCompatible(TestServer.get(proxy, "/_s_/dyn/pro/DBReports_getVersion").body));
		// With the last flag false the export for this run is empty; with it true, as on the next
		// line, it holds the rows.
		assertEquals("", reports.getXMLReportsFromDB(new String[] { suiteId }, true, false, false));
		String xml = reports.getXMLReportsFromDB(new String[] { suiteId }, true, false, true);
		ReportDB db = ReportDB.getInstance();
		String sql = "select FAILUREMESSAGE from STEPREPORTS where FAILUREMESSAGE like '%find link'";
		String stored = db.selectSingleValue(sql);
		// The stored failure message must appear unchanged in the exported XML.
		assertTrue(xml, xml.contains(stored));
		// Empties the three report tables so the import below writes into an empty database.
		for (String table : new String[] { "STEPREPORTS", "SCRIPTREPORTS", "SUITEREPORTS" }) db.executeSQL("delete from " + table);
		TestServer.Reply reply = TestServer.request(proxy, "POST", "/_s_/dyn/pro/DBReports_addReportsToDB?machineName=m", xml);
		assertEquals("SUCCESS", reply.body);
		assertEquals(stored, db.selectSingleValue(sql));
		// An export naming the QUERYLOG table is refused with FAILURE.
		String other = "<reports><table name=\"QUERYLOG\"><row><SQLQUERY>x</SQLQUERY><LAUNCHERID>y</LAUNCHERID></row></table></reports>";
		assertEquals("FAILURE", TestServer.request(proxy, "POST", "/_s_/dyn/pro/DBReports_addReportsToDB?machineName=m", other).body);
	}

	@Test
	public void idsHoldingQuotesGiveTheirOwnRowsOnly() throws Exception {
		SuiteInfo odd = new SuiteInfo("odd.suite", "http://localhost/", "firefox");
		// Both ids hold single quotes, and lookups must treat them as plain values. The
		// user-defined id "run'1" finds its FAILURE status, and a text that only looks like a
		// condition finds nothing. Exporting by the odd report id gives that suite alone, without
		// the demo suite.
		odd.setSuiteReportId("') or ('1'='1");
		odd.setUserDefinedId("run'1");
		runSuite(odd);
		assertEquals("FAILURE", DBReports.getSuiteReportStausByUserDefinedId("run'1"));
		assertEquals(null, DBReports.getSuiteReportStausByUserDefinedId("' or '1'='1"));
		String xml = new DBReports().getXMLReportsFromDB(new String[] { "') or ('1'='1" }, true, false, true);
		assertTrue(xml, xml.contains("odd.suite") && xml.contains("failing.sah"));
		assertFalse(xml, xml.contains("demo.suite") || xml.contains(suiteId));
	}
}
