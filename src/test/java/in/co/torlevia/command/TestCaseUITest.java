/*
 * Saves a small sheet through TestCaseUI_save to an .xls path under the test userdata. The test
 * then reads it back through the readFileAsJSON, isScenarioData and load handlers, each given the
 * same filePath form field. The proxy is stopped in a finally block.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * The script editor's file handlers through the server, behind the licence check.
 */
public class TestCaseUITest {

	@Test
	public void excelScenarioSheetIsSavedAndLoaded() throws Exception {
		Proxy proxy = TestServer.start();
		try {
			File sheet = new File(TestServer.userdata, "scripts/shop/login.xls");
			String path = "filePath=" + URLEncoder.encode(sheet.getAbsolutePath(), StandardCharsets.UTF_8);
			// Three comma-separated rows of three cells, with empty cells left in place, such as
			// the first and last cells of ",logout,".
			String contents = "TestCase,Key Word,Argument 1\nsigns in,login,amy\n,logout,\n";
			assertEquals("ok", TestServer.request(proxy, "POST", "/_s_/dyn/pro/TestCaseUI_save",
					path + "&contents=" + URLEncoder.encode(contents, StandardCharsets.UTF_8)).body);
			assertTrue(sheet.isFile());
			// Each row becomes an array and empty cells come back as "", so ",logout," reads as
			// ["","logout",""].
			assertEquals("{\"data\":[[\"TestCase\",\"Key Word\",\"Argument 1\"],[\"signs in\",\"login\",\"amy\"],[\"\",\"logout\",\"\"]]}",
					TestServer.request(proxy, "POST", "/_s_/dyn/pro/TestCaseUI_readFileAsJSON", path).body);
			assertEquals("true", TestServer.request(proxy, "POST", "/_s_/dyn/pro/TestCaseUI_isScenarioData", path).body);
			// Only checks that loading returns a non-empty body.
			assertTrue(TestServer.request(proxy, "POST", "/_s_/dyn/pro/TestCaseUI_load", path).body.length() > 0);
		} finally {
			proxy.stop();
		}
	}
}
