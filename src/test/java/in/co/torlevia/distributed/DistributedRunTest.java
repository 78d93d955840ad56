/*
 * Starts one master in this JVM, one node in a second JVM and a small local site, and writes the
 * scripts, suites and nodes file that every test runs. Each test calls DSahiRunner.main, or an Ant
 * drun task, with the common flags from args, then checks the master's report database through
 * suiteReportId and scriptsOf. Tests tell their runs apart by userDefinedId, so each one must use
 * a distinct id. start and stop are also called by DistributedControlTest.
 */
package in.co.torlevia.distributed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import in.co.torlevia.datastore.ReportDB;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * A master (this JVM) and a node (a second JVM) run suites of the stand-in browser: from the
 * command line, without nodes, from a build file, in the browser of an Android device (stubs/devices).
 * The master's report database shows the results.
 * (The fixture serves DistributedControlTest too.)
 */
public class DistributedRunTest {

	static Proxy master;
	static Node node;
	private static HttpServer site;
	static File scripts;
	private static String baseURL;

	@BeforeClass
	public static void start() throws Exception {
		// master, node and the script files are static and package-visible so
		// DistributedControlTest can use them after calling start.
		master = TestServer.start();
		node = new Node();
		site = Node.site();
		baseURL = "http://localhost:" + site.getAddress().getPort() + "/";
		// The folder lives in the master's userdata, which is what -scriptsPathMaster scripts
		// names.
		scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		write("one.sah", "_click(_link(\"Sign in\"));\n");
		write("two.sah", "_click(_link(\"Sign in\"));\n_click(_link(\"Nowhere\"));\n");
		// Each suite line is a script name and a start page relative to baseURL.
		write("demo.suite", "one.sah index.htm\ntwo.sah index.htm\n");
		write("slow.sah", "_click(_link(\"Sign in\"));\n");
		// slow.sah runs twice, against /slow and /slow?2, and the site answers each after 3 s, so
		// the run lasts long enough to be acted on.
		write("slow.suite", "slow.sah slow\nslow.sah slow?2\n");
		write("nodes.txt", "localhost:" + node.port);
		write("device.suite", "one.sah index.htm\n");
		write("mobile.sah", "_launchNewMobileBrowser(\"" + baseURL + "mobile\");\n_click(_link(\"Sign in\"));\n");
		write("mobile.suite", "mobile.sah index.htm\n");
	}

	@AfterClass
	public static void stop() {
		node.stop();
		site.stop(0);
		master.stop();
	}

	private static void write(String name, String text) throws Exception {
		Files.writeString(new File(scripts, name).toPath(), text);
	}

	/**
	 * Builds the flags every run needs; more is appended after them, so a test can add or repeat
	 * flags such as -browserDeviceParams.
	 */
	static String[] args(String userDefinedId, String suite, String... more) {
		List<String> args = new ArrayList<String>(List.of("-suite", suite, "-scriptsPathMaster", "scripts",
				"-browserDeviceParams", "standin", "-baseURL", baseURL, "-host", "localhost", "-port",
				String.valueOf(master.getPort()), "-userDefinedId", userDefinedId));
		args.addAll(List.of(more));
		return args.toArray(new String[0]);
	}

	static String suiteReportId(String userDefinedId) {
		// Read by the polling loop in DistributedControlTest, which treats a null result as no
		// report yet.
		return ReportDB.getInstance().selectSingleValue("select SUITEREPORTID from SUITEREPORTS where USERDEFINEDID=?", userDefinedId);
	}

	/** Scripts of the suite report with their status and step count, e.g. "one.sah SUCCESS 1". */
	static List<String> scriptsOf(String suiteReportId) throws Exception {
		ArrayList<ArrayList<String>> rows = ReportDB.getInstance().selectAs2DList(
				"select r.SCRIPTNAME, r.SCRIPTSTATUS, (select count(*) from STEPREPORTS s where s.SCRIPTREPORTID=r.SCRIPTREPORTID"
						+ " and s.MESSAGETYPE in ('SUCCESS','FAILURE')) from SCRIPTREPORTS r where r.SUITEREPORTID=?"
						+ " order by r.SCRIPTNAME", suiteReportId);
		List<String> scripts = new ArrayList<String>();
		// Starts at 1 because row 0 of selectAs2DList is the title row.
		for (int i = 1; i < rows.size(); i++) {
			// Joins name, status and step count with spaces, e.g. two.sah FAILURE 2.
			scripts.add(String.join(" ", rows.get(i)));
		}
		return scripts;
	}

	private static void assertDemoSuiteReported(String userDefinedId) throws Exception {
		String id = suiteReportId(userDefinedId);
		// The suite fails because two.sah clicks a Nowhere link that the site's page lacks.
		assertEquals("FAILURE", ReportDB.getInstance().selectSingleValue("select SUITESTATUS from SUITEREPORTS where SUITEREPORTID=?", id));
		// one.sah has one passed step; two.sah has two steps, the second of which fails.
		assertEquals(List.of("one.sah SUCCESS 1", "two.sah FAILURE 2"), scriptsOf(id));
		// The runner writes the failed scripts to a suite named after the suite and browser. It is
		// deleted so the next test does not see a stale file.
		File failed = new File(scripts, "demo_failed_standin.suite");
		String failedSuite = Files.readString(failed.toPath());
		assertTrue(failedSuite, failedSuite.contains("two.sah") && !failedSuite.contains("one.sah"));
		failed.delete();
	}

	@Test
	public void runsTheSuiteOnTheNode() throws Exception {
		DSahiRunner.main(args("drun", new File(scripts, "demo.suite").getAbsolutePath(), "-nodesFilePath",
				new File(scripts, "nodes.txt").getAbsolutePath()));
		assertDemoSuiteReported("drun");
		String nodePort = ReportDB.getInstance().selectSingleValue("select PORT from NODEREPORTS where SUITEREPORTID=?", suiteReportId("drun"));
		// The run must be reported against the node's port, not the master's.
		assertEquals(String.valueOf(node.port), nodePort);
	}

	@Test
	public void runsASuiteNamedRelativeToTheScriptsFolderOnTheNode() throws Exception {
		// The suite is named relative to the scripts folder instead of by an absolute path.
		DSahiRunner.main(args("relative", "demo.suite", "-nodesFilePath", new File(scripts, "nodes.txt").getAbsolutePath()));
		assertDemoSuiteReported("relative");
	}

	@Test(timeout = 120000)
	public void runsTheSuiteInTheBrowserOfAnAndroidDevice() throws Exception {
		DSahiRunner.main(args("android", new File(scripts, "device.suite").getAbsolutePath(), "-nodesFilePath",
				new File(scripts, "nodes.txt").getAbsolutePath(), "-browserDeviceParams", "android:emulator-5554;androidbrowser"));
		assertEquals(List.of("one.sah SUCCESS 1"), scriptsOf(suiteReportId("android")));
	}

	@Test
	public void scriptOpensABrowserOnTheAndroidDevice() throws Exception {
		DSahiRunner.main(args("mobile", new File(scripts, "mobile.suite").getAbsolutePath(), "-nodesFilePath",
				new File(scripts, "nodes.txt").getAbsolutePath(), "-browserDeviceParams", "standin__android:emulator-5554"));
		assertEquals(List.of("mobile.sah SUCCESS 1"), scriptsOf(suiteReportId("mobile")));
		// The site records paths asynchronously, so this polls for up to 10 s for /mobile, the
		// page the script opens.
		long end = System.currentTimeMillis() + 10000;
		while (!Node.paths.contains("/mobile") && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertTrue(Node.paths.toString(), Node.paths.contains("/mobile"));
	}

	@Test
	public void suiteTimeOutThatIsNotANumberLeavesTheSuiteToRun() throws Exception {
		DSahiRunner.main(args("badtimeout", "demo.suite", "-nodesFilePath", new File(scripts, "nodes.txt").getAbsolutePath(),
				"-suiteTimeOut", "1,5"));
		assertDemoSuiteReported("badtimeout");
	}

	@Test
	public void runsTheSuiteWithoutNodes() throws Exception {
		DSahiRunner.main(args("nondrun", "demo.suite", "-isNonDistributedRun", "true"));
		assertDemoSuiteReported("nondrun");
	}

	@Test
	public void antTaskRunsTheSuiteFromABuildFile() throws Exception {
		File build = new File(TestServer.userdata, "build.xml");
		// The task takes its node from a nested node element instead of a nodes file, and sets
		// failureProperty instead of halting on failure.
		Files.writeString(build.toPath(), "<project name='drun' default='run' xmlns:d='antlib:in.co.torlevia.ant'>\n"
				+ " <target name='run'>\n"
				+ "  <d:drun suite='" + new File(scripts, "demo.suite").getAbsolutePath() + "' scriptsPathMaster='scripts'"
				+ " browserType='standin' baseURL='" + baseURL + "' sahiHost='localhost' sahiPort='" + master.getPort() + "'"
				+ " userDefinedId='ant' failureProperty='drun.failed' haltOnFailure='false'>\n"
				+ "   <node host='localhost' port='" + node.port + "'/>\n"
				+ "  </d:drun>\n"
				+ " </target>\n"
				+ "</project>\n");
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, build);
		project.executeTarget("run");
		assertEquals("true", project.getProperty("drun.failed"));
		// The task also sets firstRunSuiteReportId, which must match the report found by
		// userDefinedId.
		assertEquals(suiteReportId("ant"), project.getProperty("firstRunSuiteReportId"));
		assertDemoSuiteReported("ant");
	}
}
