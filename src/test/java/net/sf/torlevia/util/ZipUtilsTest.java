/*
 * Zips a nested folder and unzips it elsewhere, checks that unzip skips an entry whose path leads
 * above the target folder and goes on with the rest, and checks that unzip with true merges a
 * properties file into one already there. All files live under TestServer.userdata, which the
 * class-wide settings set up.
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.TestServer;

public class ZipUtilsTest {

	@BeforeClass
	public static void settings() throws Exception {
		TestServer.initSettings();
	}

	@Test
	public void zipsAFolderAndUnzipsItElsewhere() throws Exception {
		File origin = new File(TestServer.userdata, "scripts/suite");
		new File(origin, "lib").mkdirs();
		Files.writeString(new File(origin, "a.sah").toPath(), "_click(_link(\"a\"));");
		Files.writeString(new File(origin, "lib/b.sah").toPath(), "var $b = 1;");
		String zip = new File(TestServer.userdata, "temp.zip").getPath();
		// The entries are relative to origin, so unzipping puts a.sah directly in the target and
		// b.sah under lib.
		new ZipUtils().zip(origin.getPath(), zip);

		File target = new File(TestServer.userdata, "unzipped");
		new ZipUtils().unzip(zip, target.getPath());
		assertEquals("_click(_link(\"a\"));", Files.readString(new File(target, "a.sah").toPath()));
		assertEquals("var $b = 1;", Files.readString(new File(target, "lib/b.sah").toPath()));
	}

	@Test
	public void unzipSkipsAnEntryThatWouldLandOutsideItsFolder() throws Exception {
		File zip = new File(TestServer.userdata, "evil.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// ../escaped.txt would resolve to userdata/escaped.txt, one level above the target; it
			// comes first, so the kept entry shows that unzip goes on after skipping it.
			out.putNextEntry(new ZipEntry("../escaped.txt"));
			out.write("x".getBytes());
			out.putNextEntry(new ZipEntry("kept.txt"));
			out.write("y".getBytes());
		}
		File target = new File(TestServer.userdata, "target");
		new ZipUtils().unzip(zip.getPath(), target.getPath());
		assertFalse(new File(TestServer.userdata, "escaped.txt").exists());
		assertTrue(new File(target, "kept.txt").exists());
	}

	@Test
	public void unzippedPropertiesAreMergedIntoTheExistingFile() throws Exception {
		File zip = new File(TestServer.userdata, "props.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("heal.properties"));
			out.write("b=2\n".getBytes());
		}
		File target = new File(TestServer.userdata, "props");
		target.mkdirs();
		Files.writeString(new File(target, "heal.properties").toPath(), "a=1\n");
		// With true, the existing a=1 is kept and the zipped b=2 is added to the same file.
		new ZipUtils().unzip(zip.getPath(), target.getPath(), true);
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(new File(target, "heal.properties"))) {
			props.load(in);
		}
		assertEquals("1", props.getProperty("a"));
		assertEquals("2", props.getProperty("b"));
	}
}
