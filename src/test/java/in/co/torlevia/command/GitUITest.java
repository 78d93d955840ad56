/*
 * Sets up a bare repository as the remote and a second clone that pushes two versions of
 * scripts/a.sah. It then starts the server and saves git settings that point at this remote on
 * branch master; the server's working copy lies in the userdata directory. The tests call GitUI
 * handlers by POST and check the results against the bare repository, the other clone and the
 * files in userdata. The server, remote and working copy are shared by all tests, so each test
 * that switches remote or branch saves master on the original remote again in finally.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.revwalk.RevCommit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import in.co.torlevia.git.SahiGit;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.TestServer.Reply;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * The Git panel through the server, with a bare repository on disk as the remote and a second
 * clone of it standing for another user.
 */
public class GitUITest {
	static Proxy proxy;
	static File remote;
	static File other;
	static Git otherGit;
	/**
	 * Ids of the two commits pushed in setup; secondCommit is the newer one and changes the same
	 * file as firstCommit.
	 */
	static String firstCommit;
	static String secondCommit;

	@BeforeClass
	public static void start() throws Exception {
		File tmp = Files.createTempDirectory("gitui").toFile();
		remote = new File(tmp, "scripts.git");
		Git.init().setBare(true).setDirectory(remote).call().close();
		other = new File(tmp, "other");
		otherGit = Git.cloneRepository().setURI(remote.getAbsolutePath()).setDirectory(other).call();
		// Two commits on one file give a.sah a history of two entries, which the history, compare
		// and diff tests rely on.
		firstCommit = otherCommit("scripts/a.sah", "_click(_link(\"one\"));\n", "first script");
		secondCommit = otherCommit("scripts/a.sah", "_click(_link(\"two\"));\n", "second version");

		proxy = TestServer.start();
		// Saves the remote, branch, author and credentials; the next test checks that the password
		// was stored encrypted.
		Reply saved = git("saveGitConfiguration", "enable=true&remotePath=" + enc(remote.getAbsolutePath())
				+ "&branch=master&authorName=" + enc("Test User") + "&authorEmail=" + enc("test@example.org")
				+ "&user=tester&password=secret&isAuthValueChanged=true");
		// Setup stops here if the save does not report success, since every test depends on these
		// settings.
		assertEquals("Git configuration saved successfully.", saved.body);
	}

	@AfterClass
	public static void stop() {
		otherGit.close();
		proxy.stop();
	}

	/**
	 * Writes the file in the other clone, stages and commits it under a separate author, and
	 * pushes it so the remote holds the commit before the server next pulls. Returns the new
	 * commit's id.
	 */
	private static String otherCommit(String path, String content, String message) throws Exception {
		File file = new File(other, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		otherGit.add().addFilepattern(path).call();
		String id = otherGit.commit().setMessage(message).setAuthor("Other", "other@example.org")
				.setCommitter("Other", "other@example.org").call().getName();
		otherGit.push().call();
		return id;
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	private static Reply git(String method, String params) throws Exception {
		return TestServer.request(proxy, "POST", "/_s_/dyn/pro/GitUI_" + method, params);
	}

	/**
	 * Path of a file in the server's working copy, which lives under userdata.
	 */
	private static File working(String path) {
		return new File(TestServer.userdata, path);
	}

	private static void write(String path, String content) throws Exception {
		working(path).getParentFile().mkdirs();
		Files.write(working(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void settingsAreSavedWithTheEncryptedPasswordAndShown() throws Exception {
		Properties stored = new Properties();
		stored.load(new java.io.FileInputStream(Configuration.getGitProptiesPath()));
		assertEquals(remote.getAbsolutePath(), stored.getProperty("git.remote.path"));
		// The stored value must differ from the plain password yet decrypt back to it with the
		// configured salt.
		assertFalse("secret".equals(stored.getProperty("git.https.auth.password")));
		assertEquals("secret", Utils.decrypt(stored.getProperty("git.https.auth.password"), Configuration.getSaltForPasswordEncryption()));
		String shown = git("getGitConfiguration", "").body;
		assertTrue(shown, shown.contains("\"remotePath\":\"" + remote.getAbsolutePath() + "\""));
		assertTrue(shown, shown.contains("\"enable\":\"true\""));
		assertEquals("true", git("isGitEnabled", "").body);
		assertEquals("scripts [master]", git("getProjectInfo", "").body);
	}

	@Test
	public void changedScriptShowsInTheStatusAndIsStagedAndUnstaged() throws Exception {
		// Changes a.sah in the working copy so it shows as Modified among the unstaged files.
		write("scripts/a.sah", "_click(_link(\"changed\"));\n");
		String unstaged = git("showFileStatus", "isStage=false").body;
		assertTrue(unstaged, unstaged.contains("scripts/a.sah") && unstaged.contains("Modified"));

		assertEquals("Successfully staged file change.", git("statusChange", "files=scripts/a.sah&isStage=true&isAllFiles=false").body);
		String staged = git("showFileStatus", "isStage=true").body;
		assertTrue(staged, staged.contains("scripts/a.sah"));
		assertFalse(git("showFileStatus", "isStage=false").body.contains("scripts/a.sah"));

		assertEquals("Successfully unstaged file change.", git("statusChange", "files=scripts/a.sah&isStage=false&isAllFiles=false").body);
		assertFalse(git("showFileStatus", "isStage=true").body.contains("scripts/a.sah"));

		// Replacing with HEAD restores the committed text, which is the "two" version from
		// secondCommit, and removes a.sah from the unstaged list.
		assertEquals("Successfully replaced file with HEAD Revision", git("replaceWithHeadRevision", "filePath=scripts/a.sah").body);
		assertEquals("_click(_link(\"two\"));\n", new String(Files.readAllBytes(working("scripts/a.sah").toPath()), StandardCharsets.UTF_8));
		assertFalse(git("showFileStatus", "isStage=false").body.contains("scripts/a.sah"));
	}

	@Test
	public void stagedScriptIsCommittedPushedAndTheOtherClonesChangeIsPulled() throws Exception {
		write("scripts/mine.sah", "_click(_button(\"mine\"));\n");
		git("statusChange", "files=scripts/mine.sah&isStage=true&isAllFiles=false");
		// The newest commit on the remote must carry this message and, as committer, the author
		// name given in the saved settings.
		assertEquals("Changes commited and pushed successfully.", git("commitChanges", "commitMessage=" + enc("add my script")).body);
		try (Git bare = Git.open(remote)) {
			RevCommit head = bare.log().call().iterator().next();
			assertEquals("add my script", head.getFullMessage());
			assertEquals("Test User", head.getCommitterIdent().getName());
		}

		// The other clone pulls first so that its push of theirs.sah builds on the server's
		// commit; the server's pull then reports a fast-forward.
		otherGit.pull().call();
		assertTrue(new File(other, "scripts/mine.sah").isFile());
		otherCommit("scripts/theirs.sah", "_click(_button(\"theirs\"));\n", "add their script");
		String pulled = git("pull", "").body;
		assertTrue(pulled, pulled.contains("Merge Status: Fast-forward"));
		assertEquals("_click(_button(\"theirs\"));\n", new String(Files.readAllBytes(working("scripts/theirs.sah").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void historyIsPagedAndSearched() throws Exception {
		String all = git("showHistory", "filePath=scripts/a.sah&page=1&rows=10&search=").body;
		// Both commits touching a.sah are counted, and the newest ("second version") is listed
		// first.
		assertTrue(all, all.contains("\"total\":2"));
		assertTrue(all, all.indexOf("second version") < all.indexOf("first script"));
		// With one row per page, page 2 holds only the older commit.
		String page2 = git("showHistory", "filePath=scripts/a.sah&page=2&rows=1&search=").body;
		assertTrue(page2, page2.contains("first script") && !page2.contains("second version"));
		// An empty filePath searches all commits. "SECOND" still finds "second version", so the
		// search ignores case, and exactly one commit matches.
		String found = git("showHistory", "filePath=&page=1&rows=10&search=SECOND").body;
		assertTrue(found, found.contains("\"total\":1") && found.contains(secondCommit));
	}

	@Test
	public void compareShowsTheFileAtTwoCommitsAndTheHeadAgainstTheWorkingCopy() throws Exception {
		String between = git("compareCommitsFile", "filePath=scripts/a.sah&commitId=" + secondCommit + "&compareWithCommitId=" + firstCommit).body;
		// The reply is a JSON array of the file's text at commitId and then at
		// compareWithCommitId; ", " is reduced to "," so spacing in the reply does not matter.
		assertEquals("[\"_click(_link(\\\"two\\\"));\\n\",\"_click(_link(\\\"one\\\"));\\n\"]", between.replace(", ", ","));
		String diff = git("showCompareCommitDiff", "commitId=" + secondCommit + "&compareWithCommitId=" + firstCommit + "&filePath=").body;
		assertTrue(diff, diff.contains("scripts/a.sah") && diff.contains("Modified"));

		String withCommit = git("comparingHeadFile", "filePath=scripts/a.sah&commitId=" + firstCommit).body;
		assertTrue(withCommit, withCommit.contains("one") && withCommit.contains("two") && withCommit.contains(firstCommit));
	}

	@Test
	public void fileChangesOfACommitAreListedAndShownAsADiff() throws Exception {
		// secondCommit changed only a.sah, so one file is listed; firstCommit created it, so it is
		// listed as Added.
		String files = git("showCommitHistoryFiles", "commitId=" + secondCommit).body;
		assertTrue(files, files.contains("\"total\":1") && files.contains("scripts/a.sah"));
		String first = git("showCommitHistoryFiles", "commitId=" + firstCommit).body;
		assertTrue(first, first.contains("Added"));
		String diff = git("showFileChanges", "commitId=" + secondCommit + "&filePath=scripts/a.sah").body;
		assertTrue(diff, diff.contains("-_click(_link(\"one\"));") && diff.contains("+_click(_link(\"two\"));"));
	}

	private static Reply saveBranch(String branch) throws Exception {
		return save(remote, branch);
	}

	private static Reply save(File remotePath, String branch) throws Exception {
		return git("saveGitConfiguration", "enable=true&remotePath=" + enc(remotePath.getAbsolutePath())
				+ "&branch=" + branch + "&authorName=" + enc("Test User") + "&authorEmail=" + enc("test@example.org")
				+ "&user=tester&password=secret&isAuthValueChanged=true");
	}

	@Test
	public void pullFetchesFromTheRemoteGivenInTheSettings() throws Exception {
		// moved.git is a bare copy of the remote, and a commit is pushed to it alone.
		// scripts/moved.sah can only arrive in the working copy if the pull uses the remote path
		// saved in the settings.
		File moved = new File(remote.getParentFile(), "moved.git");
		Git.cloneRepository().setBare(true).setURI(remote.getAbsolutePath()).setDirectory(moved).call().close();
		try (Git mover = Git.cloneRepository().setURI(moved.getAbsolutePath()).setDirectory(new File(remote.getParentFile(), "mover")).call()) {
			File file = new File(mover.getRepository().getWorkTree(), "scripts/moved.sah");
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), "_click(_link(\"moved\"));\n".getBytes(StandardCharsets.UTF_8));
			mover.add().addFilepattern("scripts/moved.sah").call();
			mover.commit().setMessage("moved script").setAuthor("Other", "other@example.org").setCommitter("Other", "other@example.org").call();
			mover.push().call();
		}
		try {
			assertEquals("Git configuration saved successfully.", save(moved, "master").body);
			git("pull", "");
			assertTrue(working("scripts/moved.sah").isFile());
		} finally {
			// Saves the original remote again so later tests pull from it.
			saveBranch("master");
		}
	}

	@Test
	public void branchIsCheckedOutAfterABranchWhoseNameEndsLikeIt() throws Exception {
		// The other clone is brought up to date first so both new branches start from the remote's
		// current master.
		otherGit.pull().call();
		otherGit.branchCreate().setName("hotfix").call();
		otherGit.branchCreate().setName("fix").call();
		otherGit.push().add("hotfix").add("fix").call();
		try {
			// Saves master, then hotfix, then fix. The name fix is the end of hotfix, and the
			// project info must show fix, the branch saved last.
			assertEquals("Git configuration saved successfully.", saveBranch("master").body);
			assertEquals("Git configuration saved successfully.", saveBranch("hotfix").body);
			assertEquals("Git configuration saved successfully.", saveBranch("fix").body);
			assertEquals("scripts [fix]", git("getProjectInfo", "").body);
		} finally {
			saveBranch("master");
		}
	}

	@Test
	public void repositoryIsOpenAgainAfterARestart() throws Exception {
		proxy.stop();
		// Clears SahiGit's static git field through reflection, so the restarted server has to
		// open the repository again from the saved settings.
		Field open = SahiGit.class.getDeclaredField("git");
		open.setAccessible(true);
		open.set(null, null); // as in the new JVM of a restart
		// Reassigned to the shared field so stop in AfterClass stops this new server.
		proxy = new Proxy(0);
		proxy.start();
		String status = git("showFileStatus", "isStage=false").body;
		// A status without "Error: " shows the repository was opened again after the restart.
		assertFalse(status, status.startsWith("Error: "));
	}
}
