/*
 * Runs Proxy.main in a separate headless JVM with the project folder and a temporary userdata
 * folder. It expects that run to stop within 60 seconds with exit code 1 and the refusal message.
 * This is checked both with an empty userdata and with a product key file holding arbitrary text.
 */
package in.co.torlevia.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The start (Proxy.main) runs the licence check and stops when it refuses. */
public class StartRefusedTest {

	private static String start(File userdata) throws Exception {
		// The headless property lets the start run without a display, and the merged streams put
		// all output in one place for the assertions.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), "net.sf.torlevia.Proxy",
				new File(".").getAbsolutePath(), userdata.getAbsolutePath()).redirectErrorStream(true).start();
		// waitFor with a timeout returns false if the process is still running, so a start that
		// does not stop fails here instead of hanging the build.
		assertTrue("the start did not stop", process.waitFor(60, TimeUnit.SECONDS));
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The whole output is the assertion message, so a wrong exit code shows what the start
		// printed.
		assertEquals(output, 1, process.exitValue());
		return output;
	}

	@Test
	public void refusedWithoutALicence() throws Exception {
		String output = start(Files.createTempDirectory("userdata").toFile());
		assertTrue(output, output.contains("licence check refused the start"));
	}

	@Test
	public void refusedWithAnyProductKeyText() throws Exception {
		File userdata = Files.createTempDirectory("userdata").toFile();
		new File(userdata, "config").mkdirs();
		// The key text is written where the start looks for it, under
		// userdata/config/product_key.txt.
		Files.writeString(new File(userdata, "config/product_key.txt").toPath(), "ABCD-1234-EFGH-5678");
		String output = start(userdata);
		assertTrue(output, output.contains("licence check refused the start"));
	}
}
