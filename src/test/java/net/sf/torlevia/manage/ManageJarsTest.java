/*
 * Runs ManageJars in node mode on a temp userdata holding current and _temp jar folders, then
 * checks that the jars of each _temp folder replace the current ones and the old jars move to a
 * _backup folder, for extlib and for extlib/support.
 */
package net.sf.torlevia.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

public class ManageJarsTest {

	@Test
	public void nodeSwapsTheJarFolders() throws Exception {
		File userdata = Files.createTempDirectory("userdata").toFile();
		// Current jars in extlib and extlib/support, new ones in the _temp folders beside them.
		touch(new File(userdata, "extlib/old.jar"));
		touch(new File(userdata, "extlib_temp/new.jar"));
		touch(new File(userdata, "extlib/support/old_support.jar"));
		touch(new File(userdata, "extlib/support_temp/new_support.jar"));

		// port: a closed one, so the stop request reaches no server
		ManageJars.main(new String[] { "-port=" + closedPort(), "-userdataDir=" + userdata.getPath(), "-isSupport=true",
				"-extFiles=", "-supportFiles=", "-isNode=true" });

		assertTrue(new File(userdata, "extlib/new.jar").exists());
		assertFalse(new File(userdata, "extlib/old.jar").exists());
		assertTrue(new File(userdata, "extlib_backup/old.jar").exists());
		assertFalse(new File(userdata, "extlib_temp").exists());
		assertTrue(new File(userdata, "extlib/support/new_support.jar").exists());
		assertFalse(new File(userdata, "extlib/support/old_support.jar").exists());
		assertTrue(new File(userdata, "extlib/support_backup/old_support.jar").exists());
		// Only the new support jar is left in extlib/support.
		assertEquals(1, new File(userdata, "extlib/support").list().length);
	}

	private static void touch(File file) throws IOException {
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	/**
	 * Binds a free port and closes it at once, so the number is free afterwards unless something
	 * else takes it in between.
	 */
	private static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
