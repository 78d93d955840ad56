/*
 * Each test builds a fresh program folder and a local update server, then drives the
 * VersionUpdater handlers through a new Proxy. setUp copies settings and the updater script into a
 * temp folder, links the compiled classes and class path jars into it, and serves a master version
 * file, a version info file and a zip whose GENERIC/ entries overwrite lib/a.txt and add two
 * files. updates.url points at that server. Install and rollback finish apart from the request, so
 * the tests poll the file system rather than read the reply.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.installer.ApplyUpdates;

/**
 * Updates from an update server (python3 -m http.server over a folder made here) installed over a
 * copy of the program by updates/sahi_updater/sahi_updater.sh, and rolled back.
 */
public class VersionUpdaterTest {

	/**
	 * The python3 http.server child process, started in setUp and destroyed in tearDown.
	 */
	private Process updateServer;
	private Proxy proxy;
	private File base;

	@Before
	public void setUp() throws Exception {
		base = Files.createTempDirectory("program").toFile();
		copyProgram(base);
		// This is the file the update replaces; its old text is expected later both in the backup
		// and after rollback.
		write(new File(base, "lib/a.txt"), "old");

		File served = Files.createTempDirectory("updates").toFile();
		write(new File(served, "pro/updates_master.json"), "{\"updateVersion\": \"10.0.1\", \"date\": \"2026-12-01\"}");
		write(new File(served, "pro/10/info.json"), "{\"files\": [\"update.zip\"]}");
		// Entry names put GENERIC/ before the program-relative path. lib/c/d.txt needs a folder
		// that the copy lacks, so the install must create it and rollback must leave the file
		// gone.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "pro/10/update.zip")))) {
			for (String[] entry : new String[][] { { "GENERIC/lib/a.txt", "new" }, { "GENERIC/lib/b.txt", "added" },
					{ "GENERIC/lib/c/d.txt", "added" } }) {
				zip.putNextEntry(new ZipEntry(entry[0]));
				zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
			}
		}
		int port = freePort();
		updateServer = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1",
				"--directory", served.getPath()).redirectErrorStream(true).redirectOutput(new File(served, "log.txt")).start();
		// waitForPort gives up without failing after about 10 s; a server that never started shows
		// only as failing requests later.
		waitForPort(port);

		File userdata = Files.createTempDirectory("userdata").toFile();
		// server.port names a closed port, so the updater's stop request reaches no server.
		write(new File(userdata, "config/user.properties"),
				"updates.url=http://localhost:" + port + "/\nserver.port=" + freePort() + "\n");
		// Configuration must point at the program copy and this userdata before the Proxy is
		// built, so that the handlers read the updates.url written above.
		Configuration.init(base.getPath(), userdata.getPath());
		proxy = new Proxy(0);
		proxy.start();
	}

	@After
	public void tearDown() {
		// proxy is still null if setUp failed before creating it.
		if (proxy != null) {
			proxy.stop();
		}
		updateServer.destroy();
	}

	@Test
	public void checkNewVersionsListsTheServedVersion() throws Exception {
		// The served files keep version 10.0.1's files under pro/10, which is why
		// fetchVersionUpdatesList is asked for version 10.
		TestServer.Reply reply = TestServer.get(proxy, "/_s_/dyn/pro/VersionUpdater_checkNewVersions");
		assertEquals(200, reply.status);
		assertTrue(reply.body, reply.body.contains("10.0.1"));
		reply = TestServer.get(proxy, "/_s_/dyn/pro/VersionUpdater_fetchVersionUpdatesList?version=10");
		assertTrue(reply.body, reply.body.contains("update.zip"));
	}

	@Test
	public void downloadInstallUpdatesThenRollbackVersion() throws Exception {
		// The install counts as finished once this file exists in the copy and temp_sahi_path is
		// gone from the temp download folder.
		File info = new File(base, "updates_info.txt");
		// The backup folder is named by the backupVersion parameter under backup/pro, and it must
		// hold the replaced lib/a.txt.
		File backup = new File(base, "backup/pro/20261201000000");
		// The updater stops the server before it replaces files, so the reply may be cut off.
		requestAndWait("/_s_/dyn/pro/VersionUpdater_downloadInstallUpdates"
				+ "?version=10&fileName=update.zip&installUpdates=true&backupVersion=20261201000000",
				() -> info.exists() && !new File(Configuration.tempDownloadDir(), "temp_sahi_path").exists());
		assertEquals("new", read(new File(base, "lib/a.txt")));
		assertEquals("added", read(new File(base, "lib/b.txt")));
		assertEquals("added", read(new File(base, "lib/c/d.txt")));
		assertEquals("old", read(new File(backup, "lib/a.txt")));

		proxy.stop();
		// The field is replaced before requestAndWait, because requestAndWait reads proxy when it
		// is called.
		proxy = new Proxy(0);
		proxy.start();
		// Rollback is done once the backup folder is deleted; then a.txt must hold its old text
		// and the two added files must be gone.
		requestAndWait("/_s_/dyn/pro/VersionUpdater_rollbackVersion?rollbackFolder=20261201000000", () -> !backup.exists());
		assertEquals("old", read(new File(base, "lib/a.txt")));
		assertFalse(new File(base, "lib/b.txt").exists());
		assertFalse(new File(base, "lib/c/d.txt").exists());
	}

	/** Sends the request (its reply may never come), then waits until the updater is done. */
	private void requestAndWait(String path, BooleanSupplier done) throws Exception {
		// A local copy, so the thread keeps this server even if the field is reassigned.
		Proxy server = proxy;
		Thread request = new Thread(() -> {
			try {
				TestServer.get(server, path);
			} catch (IOException e) {
				// the server was stopped by the updater
			}
		});
		// Daemon, so a reply that never comes cannot keep the JVM running.
		request.setDaemon(true);
		request.start();
		// Polls every 100 ms for at most 300 rounds, about 30 s.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		// Checked once more so that a timeout fails with a message instead of passing.
		assertTrue("the updater did not finish", done.getAsBoolean());
	}

	/** A copy of the program: settings, the updater script, and links to the classes and jars. */
	static void copyProgram(File base) throws Exception {
		// The relative paths below resolve against the working directory, so the tests must run
		// from the project root.
		File project = new File(".").getCanonicalFile();
		for (String path : new String[] { "config/default.properties", "config/git.properties", "updates/sahi_updater/sahi_updater.sh" }) {
			File to = new File(base, path);
			to.getParentFile().mkdirs();
			Files.copy(new File(project, path).toPath(), to.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
		}
		File dependency = new File(base, "target/lib");
		dependency.mkdirs();
		// This is the folder or jar that holds ApplyUpdates; it is linked, not copied, as
		// target/classes in the copy.
		File classes = new File(ApplyUpdates.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Files.createSymbolicLink(new File(base, "target/classes").toPath(), classes.toPath());
		// Surefire's test class path is preferred, with the JVM's own class path as the fallback.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		for (String entry : classPath.split(File.pathSeparator)) {
			Path jar = new File(entry).toPath();
			// Only .jar entries are linked; a jar whose file name was already linked from an
			// earlier entry is skipped.
			if (entry.endsWith(".jar") && !new File(dependency, jar.getFileName().toString()).exists()) {
				Files.createSymbolicLink(new File(dependency, jar.getFileName().toString()).toPath(), jar);
			}
		}
	}

	static void write(File file, String text) throws IOException {
		// Creates missing parent folders, so callers can name nested paths such as
		// pro/10/info.json.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static int freePort() throws IOException {
		// Port 0 asks the OS for a free port; the socket closes before the number is used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void waitForPort(int port) throws InterruptedException {
		// Up to 100 connection attempts 100 ms apart; returns at the first accepted connection and
		// otherwise ends without failing.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}
}
