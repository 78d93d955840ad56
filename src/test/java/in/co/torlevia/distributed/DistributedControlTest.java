/*
 * Reuses DistributedRunTest's master, node and scripts folder by calling its start and stop. Each
 * test starts slow.suite in a background thread and acts on it from the command line while it
 * runs. runInBackground returns only once the suite's report row exists, which gives DKill and
 * DNodeClient a running suite to find by userDefinedId. Each test then waits up to a minute for
 * the run to end and checks the report database.
 */
package in.co.torlevia.distributed;

import static in.co.torlevia.distributed.DistributedRunTest.args;
import static in.co.torlevia.distributed.DistributedRunTest.master;
import static in.co.torlevia.distributed.DistributedRunTest.scripts;
import static in.co.torlevia.distributed.DistributedRunTest.scriptsOf;
import static in.co.torlevia.distributed.DistributedRunTest.suiteReportId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import in.co.torlevia.datastore.ReportDB;

/**
 * A running suite of a master (this JVM) and a node (a second JVM) is killed, or gets one more
 * node registered, from the command line.
 */
public class DistributedControlTest {

	@BeforeClass
	public static void start() throws Exception {
		DistributedRunTest.start();
	}

	@AfterClass
	public static void stop() {
		DistributedRunTest.stop();
	}

	private static Thread runInBackground(final String userDefinedId) throws Exception {
		Thread run = new Thread(() -> DSahiRunner.main(args(userDefinedId, new File(scripts, "slow.suite").getAbsolutePath(),
				"-nodesFilePath", new File(scripts, "nodes.txt").getAbsolutePath(), "-threads", "1")));
		run.start();
		// Polls every 200 ms for at most 20 s; on timeout it returns anyway, and the later
		// assertions then fail.
		long end = System.currentTimeMillis() + 20000;
		while (suiteReportId(userDefinedId) == null && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		return run;
	}

	@Test
	public void killStopsARunningSuite() throws Exception {
		Thread run = runInBackground("kill");
		DKill.main(new String[] { "-host", "localhost", "-port", String.valueOf(master.getPort()), "-userDefinedId", "kill" });
		run.join(60000);
		assertFalse(run.isAlive());
		String id = suiteReportId("kill");
		assertEquals("USER_ABORTED", ReportDB.getInstance().selectSingleValue("select SUITESTATUS from SUITEREPORTS where SUITEREPORTID=?", id));
		// slow.suite lists two scripts whose pages each answer after 3 s, so fewer than two script
		// reports shows the kill cut the run short.
		assertTrue(scriptsOf(id).toString(), scriptsOf(id).size() < 2);
	}

	@Test
	public void nodeClientRegistersANodeToARunningSuite() throws Exception {
		Thread run = runInBackground("register");
		DNodeClient.main(new String[] { "-action", "registerNodes", "-host", "localhost", "-port", String.valueOf(master.getPort()),
				"-userDefinedId", "register", "-extNodes", "localhost:" + master.getPort() });
		run.join(60000);
		ArrayList<ArrayList<String>> nodes = ReportDB.getInstance().selectAs2DList(
				"select PORT from NODEREPORTS where SUITEREPORTID=? order by PORT", suiteReportId("register"));
		assertEquals(3, nodes.size()); // a title row, the node and the registered master
	}
}
