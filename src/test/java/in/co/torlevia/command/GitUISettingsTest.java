/*
 * Starts the server for a user who has saved no git settings and calls the Git panel's handlers by
 * POST. With no settings, git is reported as disabled, the shown configuration has gitDir set to
 * the userdata directory, and file status answers with an error. Saving settings whose remote path
 * does not exist returns a failure, leaves git disabled and creates no .git directory in userdata.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.TestServer.Reply;

/**
 * The Git panel of a new user, who has saved no git settings yet.
 */
public class GitUISettingsTest {
	static Proxy proxy;

	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	private static Reply git(String method, String params) throws Exception {
		return TestServer.request(proxy, "POST", "/_s_/dyn/pro/GitUI_" + method, params);
	}

	@Test
	public void panelLoadsWithTheShippedSettingsAndNoKey() throws Exception {
		assertEquals("false", git("isGitEnabled", "").body);
		String shown = git("getGitConfiguration", "").body;
		// Backslashes are turned into forward slashes so the expected path also matches on
		// Windows, where the configuration shows forward slashes.
		assertTrue(shown, shown.contains("\"gitDir\":\"" + TestServer.userdata.getAbsolutePath().replace('\\', '/')));
		String status = git("showFileStatus", "isStage=false").body;
		assertTrue(status, status.startsWith("Error: "));
	}

	@Test
	public void failedSetupKeepsThePreviousSettings() throws Exception {
		File missing = new File(TestServer.userdata, "no-such-remote.git");
		Reply saved = git("saveGitConfiguration", "enable=true&branch=master&remotePath="
				+ URLEncoder.encode(missing.getAbsolutePath(), "UTF-8"));
		assertTrue(saved.body, saved.body.startsWith("Failure: Git initialization failed"));
		assertEquals("false", git("isGitEnabled", "").body);
		assertFalse(new File(TestServer.userdata, ".git").exists());
	}
}
