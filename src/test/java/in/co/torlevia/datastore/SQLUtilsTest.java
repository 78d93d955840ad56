/*
 * Stores one failing step whose debug and healed texts contain single quotes and backslashes, then
 * reads the STEPREPORTS row back over plain JDBC to check that both texts are unchanged.
 */
package in.co.torlevia.datastore;

import static org.junit.Assert.assertEquals;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.ResultType;

import org.junit.Test;

public class SQLUtilsTest {

	@Test
	public void quotesAndBackslashesInAStepAreStoredAsTheyAre() throws Exception {
		// Loads settings so Configuration can return the database URL and credentials used below.
		TestServer.initSettings();
		SuiteInfo suiteInfo = new SuiteInfo("q.suite", "http://localhost/", "firefox");
		Report report = new Report(new ScriptInfo("q.sah", "q.sah", "http://localhost/", new HashMap<String, String>()), suiteInfo);
		// The script report is written first, so the step added next has a script report to belong
		// to.
		report.addScriptReportToDB();
		// The doubled backslashes are single in the value, so the stored text holds backslashes, a
		// quote and an ampersand.
		String debugInfo = "C:\\scripts\\it's.sah&n=3";
		String healed = "can't \\' healed";
		report.addResult("_assert(\"can't\")", ResultType.FAILURE, debugInfo, "can't find", 1, "", null, null, healed);

		try (Connection c = DriverManager.getConnection(Configuration.getDBJdbcURL(), Configuration.getDBUserName(), Configuration.getDBPassword());
				ResultSet rs = c.createStatement().executeQuery("select DEBUGINFORMATION, HEALEDMESSAGE from STEPREPORTS")) {
			// Only the first row is read, so the check relies on this step being the first row the
			// table returns.
			rs.next();
			assertEquals(debugInfo, rs.getString(1));
			assertEquals(healed, rs.getString(2));
		}
	}
}
