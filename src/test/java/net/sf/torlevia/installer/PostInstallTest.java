/*
 * Runs PostInstall twice on a userdata folder in a temp parent: first on a missing folder, which
 * must be filled from the project's userdata_template, then on a folder with user edits, which
 * must be backed up beside it as one userdata_ folder holding those edits and an installer log.
 * After the second run the edited user.properties is still in place while config/db is removed.
 */
package net.sf.torlevia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class PostInstallTest {

	@Test
	public void fillsANewUserdataAndBacksUpAnExistingOne() throws Exception {
		File parent = Files.createTempDirectory("install").toFile();
		File userdata = new File(parent, "userdata");
		String template = new File("userdata_template").getAbsolutePath();

		PostInstall.main(new String[] { template, userdata.getPath() });
		assertTrue(new File(userdata, "bin/add_ssl_root_cert_linux.sh").exists());
		assertTrue(new File(userdata, "config/user.properties").exists());
		// The first run makes no backup: only userdata sits in the parent.
		assertEquals(1, parent.list().length);

		// User edits and extra folders, so the second run has something to back up and to keep.
		Files.write(new File(userdata, "config/user.properties").toPath(), "a=1".getBytes(StandardCharsets.UTF_8));
		new File(userdata, "config/db").mkdirs();
		new File(userdata, "scripts").mkdirs();
		Files.write(new File(userdata, "scripts/my.sah").toPath(), "_click()".getBytes(StandardCharsets.UTF_8));
		PostInstall.main(new String[] { template, userdata.getPath() });

		// Backups are found by the userdata_ prefix; exactly one must exist.
		File[] backups = parent.listFiles((dir, name) -> name.startsWith("userdata_"));
		assertEquals(1, backups.length);
		assertEquals("a=1", new String(Files.readAllBytes(new File(backups[0], "config/user.properties").toPath())));
		assertTrue(new File(backups[0], "scripts/my.sah").exists());
		assertTrue(new File(backups[0], "config/db").isDirectory());
		assertTrue(new File(backups[0], "installer_log.txt").exists());
		// the user's settings stay, config/db goes
		assertEquals("a=1", new String(Files.readAllBytes(new File(userdata, "config/user.properties").toPath())));
		assertFalse(new File(userdata, "config/db").exists());
	}
}
