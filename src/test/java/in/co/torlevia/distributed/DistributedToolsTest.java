/*
 * Starts a master in this JVM and a node in a second JVM once for the class. The sync test copies
 * a folder tree to the node with DSync, then brings it back with DPull and compares the files. The
 * load test runs a subject and a noise script through DLoadRunner against the small local site,
 * then reads the LOAD_ suite report from the master's database. Both tools are driven only through
 * their main methods and command-line flags.
 */
package in.co.torlevia.distributed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import in.co.torlevia.datastore.ReportDB;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * With a master (this JVM) and a node (a second JVM): a folder is put on the node and brought
 * back, and a small load runs.
 */
public class DistributedToolsTest {

	private static Proxy master;
	private static Node node;

	@BeforeClass
	public static void start() throws Exception {
		master = TestServer.start();
		node = new Node();
	}

	@AfterClass
	public static void stop() {
		node.stop();
		master.stop();
	}

	@Test
	public void syncPutsAFolderOnTheNodeAndPullBringsItBack() throws Exception {
		File origin = new File(TestServer.userdata, "data");
		new File(origin, "sub").mkdirs();
		Files.writeString(new File(origin, "a.txt").toPath(), "first");
		Files.writeString(new File(origin, "sub/b.txt").toPath(), "second");
		// The -destFolder name is resolved inside the node's userdata, as the read below expects.
		DSync.main(new String[] { "-nodes", "localhost:" + node.port, "-originFolder", origin.getPath(), "-destFolder", "synced" });
		assertEquals("second", Files.readString(new File(node.userdata, "synced/sub/b.txt").toPath()));

		File back = new File(TestServer.userdata, "back");
		// -originFolder here names the folder on the node, and the files are written to the local
		// back folder.
		DPull.main(new String[] { "-sourceHost", "localhost", "-sourcePort", String.valueOf(node.port), "-originFolder", "synced",
				"-destFolder", back.getPath() });
		assertEquals("first", Files.readString(new File(back, "a.txt").toPath()));
		assertEquals("second", Files.readString(new File(back, "sub/b.txt").toPath()));
	}

	@Test
	public void loadRunnerRunsTheSubjectAtEachLoad() throws Exception {
		HttpServer site = Node.site();
		try {
			File scripts = new File(TestServer.userdata, "scripts");
			scripts.mkdirs();
			Files.writeString(new File(scripts, "subject.sah").toPath(), "_click(_link(\"Sign in\"));\n");
			Files.writeString(new File(scripts, "noise.sah").toPath(), "_click(_link(\"Sign in\"));\n");
			// min 1, max 2 and incrementBy 1 give loads 1 and 2, with the subject run once at each
			// load.
			DLoadRunner.main(new String[] { "-subject", "subject.sah", "-noise", "noise.sah", "-scriptsPathMaster", "scripts",
					"-browserType", "standin", "-noiseBrowserType", "standin", "-baseURL", "http://localhost:" + site.getAddress().getPort() + "/",
					"-min", "1", "-max", "2", "-incrementBy", "1", "-interval", "1", "-subjectRepeatCount", "1",
					"-host", "localhost", "-port", String.valueOf(master.getPort()), "-nodes", "localhost:" + node.port });
		} finally {
			site.stop(0);
		}
		ReportDB db = ReportDB.getInstance();
		// The load suite is reported under LOAD_ followed by the subject's script name.
		String id = db.selectSingleValue("select SUITEREPORTID from SUITEREPORTS where SUITENAME='LOAD_subject.sah'");
		String status = "select SUITESTATUS from SUITEREPORTS where SUITEREPORTID=?";
		// Polls every 200 ms for at most 50 rounds, about 10 s, while the status still reads
		// RUNNING.
		for (int i = 0; i < 50 && "RUNNING".equals(db.selectSingleValue(status, id)); i++) {
			Thread.sleep(200); // the report's end is written just after the master answers the last status
		}
		assertEquals("SUCCESS", db.selectSingleValue(status, id));
		ArrayList<ArrayList<String>> runs = db.selectAs2DList("select SCRIPTSTATUS from SCRIPTREPORTS where SUITEREPORTID=?"
				+ " and SCRIPTNAME='subject.sah'", id);
		assertEquals(3, runs.size()); // a title row, then the subject at load 1 and at load 2
	}
}
