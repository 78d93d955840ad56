/*
 * Drives the ControllerUI handlers over HTTP against one proxy shared by the whole class: saving,
 * listing and reading a script, refusing paths outside the scripts folder, turning Java client
 * calls into script steps and serving the root certificate. The proxy and a scripts folder under
 * the fresh userdata are made once before all tests and the proxy is stopped after them, so the
 * tests share server state and files. Form values are URL-encoded with RecorderTest.enc.
 */
package net.sf.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.ssl.SSLHelper;

/**
 * The controller's handlers through the server, behind the licence check.
 */
public class ControllerUITest {
	private static Proxy proxy;
	private static File scripts;

	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
		// The folder must sit under the userdata the server was configured with; the save test
		// writes into it and the path test climbs out of it.
		scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	static TestServer.Reply post(String path, String body) throws Exception {
		return TestServer.request(proxy, "POST", path, body);
	}

	@Test
	public void savedScriptIsListedAndReadBack() throws Exception {
		String dir = RecorderTest.enc(scripts.getAbsolutePath());
		String contents = "_navigateTo(\"http://shop.test/\");\n_click(_link(\"Sign in\"));\n";
		// The name shop is sent without extension, and the server adds .sah, as the next assertion
		// reads shop.sah.
		assertEquals(200, post("/_s_/dyn/ControllerUI_saveScript", "dir=" + dir + "&file=shop&contents=" + RecorderTest.enc(contents)).status);
		assertEquals(contents, Files.readString(new File(scripts, "shop.sah").toPath()));
		String list = post("/_s_/dyn/ControllerUI_scriptsListJSON", "dir=" + dir).body;
		assertTrue(list, list.contains("shop.sah"));
		assertEquals(contents, post("/_s_/dyn/ControllerUI_getScript", "dir=" + dir + "&file=shop").body);
	}

	@Test
	public void scriptsOutsideTheScriptRootsAreNeitherWrittenNorRead() throws Exception {
		// A temp folder apart from userdata, so it lies outside the allowed scripts folder.
		File outside = Files.createTempDirectory("outside").toFile();
		File secret = new File(outside, "secret.sah");
		Files.writeString(secret.toPath(), "a line not to be read");
		String dir = RecorderTest.enc(outside.getAbsolutePath());
		TestServer.Reply save = post("/_s_/dyn/ControllerUI_saveScript", "dir=" + dir + "&file=new.sah&contents=x");
		// Any status of 400 or more counts as refusal; the status is the failure message.
		assertTrue("" + save.status, save.status >= 400);
		assertFalse(new File(outside, "new.sah").exists());
		TestServer.Reply read = post("/_s_/dyn/ControllerUI_getScript", "dir=" + dir + "&file=secret.sah");
		assertTrue(read.status >= 400 && !read.body.contains("a line not to be read"));
		// With scripts at /tmp/userdata1/scripts and outside at /tmp/outside2 the name is
		// ../../outside2/secret.sah, which leads from the allowed folder to the secret file; this
		// relies on both temp folders sharing one parent.
		TestServer.Reply climb = post("/_s_/dyn/ControllerUI_getScript", "dir=" + RecorderTest.enc(scripts.getAbsolutePath())
				+ "&file=" + RecorderTest.enc("../../" + outside.getParentFile().toPath().relativize(secret.toPath())));
		assertTrue(climb.status >= 400 && !climb.body.contains("a line not to be read"));
	}

	@Test
	public void javaClientCallsBecomeScriptSteps() throws Exception {
		String java = "browser.navigateTo(\"http://shop.test/\");\nbrowser.textbox(\"q\").near(browser.cell(\"Name\")).setValue(\"amy\");\nbrowser.link(\"Sign in\").click();";
		assertEquals("_navigateTo(\"http://shop.test/\");\n_setValue(_textbox(\"q\", _near(_cell(\"Name\"))), \"amy\");\n_click(_link(\"Sign in\"));",
				post("/_s_/dyn/ControllerUI_translateJavaToSahi", "java=" + RecorderTest.enc(java)).body);
	}

	@Test
	public void rootCertificateIsServedAsADownload() throws Exception {
		// Makes the certificate files under the userdata certgen folder if they are not there, so
		// the pem exists before the handler is asked for it.
		SSLHelper.checkAndCreateCertGenFiles();
		String pem = Files.readString(new File(TestServer.userdata, "certgen/X509CA/ca/new_ca.pem").toPath());
		assertTrue(pem.contains("BEGIN CERTIFICATE"));
		TestServer.Reply reply = TestServer.get(proxy, "/_s_/dyn/ControllerUI_getRootCert?type=pem");
		assertEquals(200, reply.status);
		// The download must equal the file's text exactly.
		assertEquals(pem, reply.body);
	}
}
