/*
 * Builds the documentation by running SahiDocumentor in its own JVM inside a temporary base
 * folder, then starts a Proxy on that folder and fetches the generated pages and the search index
 * over HTTP. The API stub files are read straight from the userdata folder. The class setup runs
 * once and in a set order: the child process must exit with 0 before Configuration.init points the
 * server at the base folder. The proxy is started last and is stopped after all tests.
 */
package in.co.torlevia.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SahiDocumentor run as a user runs it, from a base folder holding the shipped docs/src (two page
 * sources, one with [api] blocks); the pages are then read where ControllerUI.openDocs opens them.
 */
public class SahiDocumentorTest {

	private static File base;
	private static Proxy proxy;

	@BeforeClass
	public static void buildDocs() throws Exception {
		// A fresh temporary folder, so generated pages and stubs never land in the working tree.
		base = Files.createTempDirectory("docsbase").toFile();
		FileUtils.copyDir(new File("docs"), new File(base, "docs"));
		// Config is linked rather than copied, so the child process and Configuration both read
		// the project's own config from under the base folder.
		Files.createSymbolicLink(new File(base, "config").toPath(), new File("config").getAbsoluteFile().toPath());
		// The base folder is the child's working directory, so its relative paths resolve there.
		// Stderr is merged into stdout so the assertion message below carries all of the child's
		// output.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				SahiDocumentor.class.getName()).directory(base).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child never blocks on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		// Userdata sits under the base folder, where the documentor's apis.sah and TypeScript
		// stubs are later read from.
		Configuration.init(base.getPath(), new File(base, "userdata").getPath());
		proxy = new Proxy(0);
		proxy.start();
	}

	@AfterClass
	public static void stop() {
		// If setup failed before the proxy was made, the null check keeps a NullPointerException
		// here from hiding the first failure.
		if (proxy != null) proxy.stop();
	}

	@Test
	public void pagesSearchEntriesAndApiStubsAreBuiltAndServed() throws Exception {
		TestServer.Reply index = TestServer.get(proxy, "/_s_/docs/");
		assertEquals(200, index.status);
		assertTrue(index.body, index.body.contains("sahi-apis/browser-actions.html"));

		TestServer.Reply page = TestServer.get(proxy, "/_s_/docs/sahi-apis/browser-actions.html");
		assertEquals(200, page.status);
		assertTrue(page.body, page.body.contains("<title>Browser actions</title>"));
		assertTrue(page.body, page.body.contains("<h3><a name=\"_click\""));
		assertTrue(page.body, page.body.contains("<code>_click($element[, $combo])</code>"));
		assertTrue(page.body, page.body.contains("<pre><code>_click(_button(\"Save\"));</code></pre>"));
		assertTrue(TestServer.get(proxy, "/_s_/docs/introduction/start.html").body.contains("<li><a href='start.html'>Starting the server</a>"));

		String search = TestServer.get(proxy, "/_s_/docs/search_index.js").body;
		assertTrue(search, search.contains("\"title\":\"Starting the server\""));
		// The _getValue title may be followed by another field or may end its entry, so both
		// endings are accepted.
		assertTrue(search, search.contains("\"title\":\"_getValue\",") || search.contains("\"title\":\"_getValue\"}"));
		assertTrue(search, search.contains("\"link\":\"sahi-apis/browser-actions.html#_setValue\""));

		String apis = Utils.readFileAsString(new File(base, "userdata/scripts/apis.sah"));
		assertTrue(apis, apis.contains("function _click ($element, $combo){}"));
		String ts = Utils.readFileAsString(new File(base, "userdata/scripts/demo/typescript/sahi_apis.ts"));
		assertTrue(ts, ts.contains("function _click($element: any, $combo?: string){}"));
		assertTrue(ts, ts.contains("function _getValue($element: any): string{return null;}"));
		// The TypeScript stub must end with the hand-written marker, so nothing generated follows
		// it.
		assertTrue(ts, ts.trim().endsWith("// Functions written by hand"));
	}

	@Test
	public void onlyFilesUnderTheDocsFolderAreServed() throws Exception {
		// A path that climbs out of docs with ".." must get 404 rather than the config file, and a
		// page that does not exist must also get 404.
		assertEquals(404, TestServer.get(proxy, "/_s_/docs/../../config/default.properties").status);
		assertEquals(404, TestServer.get(proxy, "/_s_/docs/nothing.html").status);
	}
}
