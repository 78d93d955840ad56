package net.sf.torlevia.test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * A two-script suite run by TestRunner in the stand-in browser; one script fails.
 */
public class TestRunnerTest {

	@Test
	public void runsTheSuiteAndReturnsItsStatus() throws Exception {
		Proxy proxy = TestServer.start();
		HttpServer site = TestServer.site("<html><body><a href='/in'>Sign in</a></body></html>");
		File scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		Files.writeString(new File(scripts, "one.sah").toPath(), "_click(_link(\"Sign in\"));\n");
		Files.writeString(new File(scripts, "two.sah").toPath(), "_click(_link(\"Sign in\"));\n_click(_link(\"Nowhere\"));\n");
		Files.writeString(new File(scripts, "demo.suite").toPath(), "one.sah index.htm\ntwo.sah index.htm\n");
		try {
			SuiteInfo suiteInfo = new SuiteInfo(new File(scripts, "demo.suite").getAbsolutePath(),
					"http://localhost:" + site.getAddress().getPort() + "/", "standin");
			assertEquals("FAILURE", new TestRunner(suiteInfo).execute());
		} finally {
			site.stop(0);
			proxy.stop();
		}
	}
}
