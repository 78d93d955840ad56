/*
 * Builds a base folder with MAJOR_VERSION and LATEST_VERSION trees for GENERIC, RUNNER and SAP, an
 * ignore list and an extras file, runs UpdateZipCreator on it and checks the PRO and RUNNER output
 * trees. The cases pin what goes in: files new or changed in the latest version, nothing from
 * ignored folders or userdata config, RUNNER input only in the RUNNER output, SAP files only where
 * GENERIC does not hold the same path, and the extras file in userdata/temp of both outputs.
 */
package net.sf.torlevia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class UpdateZipCreatorTest {

	@Test
	public void buildsProAndRunnerFoldersFromTwoVersionFolders() throws Exception {
		File base = Files.createTempDirectory("updatezip").toFile();
		// Same content in both versions, so same.txt must be left out.
		write(base, "MAJOR_VERSION/GENERIC/lib/same.txt", "same");
		write(base, "LATEST_VERSION/GENERIC/lib/same.txt", "same");
		write(base, "MAJOR_VERSION/GENERIC/lib/changed.txt", "1");
		write(base, "LATEST_VERSION/GENERIC/lib/changed.txt", "2");
		write(base, "LATEST_VERSION/GENERIC/lib/new.txt", "new");
		write(base, "LATEST_VERSION/GENERIC/logs/ignored.txt", "x");
		// Changed under userdata, yet left out of PRO.
		write(base, "MAJOR_VERSION/GENERIC/userdata/config/user.properties", "a=1");
		write(base, "LATEST_VERSION/GENERIC/userdata/config/user.properties", "a=2");
		write(base, "MAJOR_VERSION/RUNNER/bin/run.sh", "1");
		write(base, "LATEST_VERSION/RUNNER/bin/run.sh", "2");
		write(base, "MAJOR_VERSION/SAP/lib/changed.txt", "1");
		write(base, "LATEST_VERSION/SAP/lib/changed.txt", "2");
		write(base, "MAJOR_VERSION/SAP/sap/agent.txt", "1");
		write(base, "LATEST_VERSION/SAP/sap/agent.txt", "2");
		// GENERIC.txt names logs, so the logs folder of GENERIC is skipped.
		write(base, "FOLDERS_TO_IGNORE/GENERIC.txt", "logs");
		write(base, "EXTRAS/config_updater.txt", "updates");

		UpdateZipCreator.main(new String[] { base.getPath() });

		assertTrue(new File(base, "PRO/GENERIC/lib/changed.txt").exists());
		assertTrue(new File(base, "PRO/GENERIC/lib/new.txt").exists());
		assertFalse(new File(base, "PRO/GENERIC/lib/same.txt").exists());
		assertFalse(new File(base, "PRO/GENERIC/logs/ignored.txt").exists());
		assertFalse(new File(base, "PRO/GENERIC/userdata/config/user.properties").exists());
		// RUNNER input lands under RUNNER/GENERIC in the output.
		assertEquals("2", read(base, "RUNNER/GENERIC/bin/run.sh"));
		assertFalse(new File(base, "PRO/GENERIC/bin/run.sh").exists());
		// a mode folder leaves out what GENERIC already carries
		assertEquals("2", read(base, "PRO/SAP/sap/agent.txt"));
		assertEquals("2", read(base, "RUNNER/SAP/sap/agent.txt"));
		// Changed in SAP too, but GENERIC already carries lib/changed.txt, so PRO/SAP leaves it
		// out.
		assertFalse(new File(base, "PRO/SAP/lib/changed.txt").exists());
		assertEquals("updates", read(base, "PRO/GENERIC/userdata/temp/config_updater.txt"));
		assertEquals("updates", read(base, "RUNNER/GENERIC/userdata/temp/config_updater.txt"));
	}

	private static void write(File base, String path, String text) throws IOException {
		File file = new File(base, path);
		// Makes the missing folders, so any nested path can be written in one call.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File base, String path) throws IOException {
		return new String(Files.readAllBytes(new File(base, path).toPath()), StandardCharsets.UTF_8);
	}
}
