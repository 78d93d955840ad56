/*
 * Exercises the Recorder and StepWiseRecorder handlers over HTTP against one proxy shared by the
 * class. Each test starts a recording for its own session id, posts steps, then checks the result
 * in files under the scripts folder or through getSteps. The controller mode is one server-wide
 * setting, so tests that switch it to java or ruby set it back in finally, or later tests would
 * record in the wrong mode. enc and post are also used by ControllerUITest.
 */
package net.sf.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * Recording through the server, behind the licence check: the script file and accessor
 * repository of the sahi controller mode, and the steps of the java and ruby modes.
 */
public class RecorderTest {
	private static Proxy proxy;
	private static File scripts;

	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
		scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	/**
	 * Form encoding turns spaces into + and quotes and slashes into percent escapes, so paths and
	 * steps travel whole in a urlencoded body.
	 */
	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static String post(String path, String body) throws Exception {
		TestServer.Reply reply = TestServer.request(proxy, "POST", path, body);
		// Every call through this helper must answer 200; the body is the failure message, so a
		// server error text shows in the report.
		assertEquals(reply.body, 200, reply.status);
		return reply.body;
	}

	private void record(String sid, String step, boolean recordAR) throws Exception {
		// recordAR decides whether the step's accessor goes to the repository and the step is
		// written with its key.
		post("/_s_/dyn/Recorder_record", "sahisid=" + sid + "&applicationType=BROWSER&step=" + enc(step) + "&recordAR=" + recordAR);
	}

	@Test
	public void stepsGoToTheNewScriptAndTheAccessorToTheRepository() throws Exception {
		String dir = enc(scripts.getAbsolutePath());
		// A folder, file name, isAREnabled and fileAR make login.sah, whose first line includes
		// accessors.csv with column Value.
		assertEquals("true", post("/_s_/dyn/Recorder_start", "sahisid=rec1&dir=" + dir + "&file=login&isAREnabled=true&fileAR=accessors.csv"));
		record("rec1", "_navigateTo(\"http://shop.test/\");", false);
		record("rec1", "_wait(200);", false);
		record("rec1", "_click(_link(\"Sign in\"));", true);
		post("/_s_/dyn/Recorder_stop", "sahisid=rec1");
		// Recorded after stop, so it must not reach the file: the expected script ends at the
		// _click step.
		record("rec1", "_wait(300);", false);

		String script = Files.readString(new File(scripts, "login.sah").toPath());
		// Only the step recorded with recordAR true is rewritten: _link("Sign in") becomes
		// $_LINK_SIGNIN, the element type and its text in upper case without the space.
		assertEquals("_includeAR(\"accessors.csv\", \"Value\");\n_navigateTo(\"http://shop.test/\");\n_wait(200);\n_click($_LINK_SIGNIN);\n", script);
		String repository = Files.readString(new File(scripts, "accessors.csv").toPath());
		assertTrue(repository, repository.contains("Key,Value"));
		// The CSV doubles the quotes inside the quoted value.
		assertTrue(repository, repository.contains("$_LINK_SIGNIN,\"_link(\"\"Sign in\"\")\""));
		assertEquals("_link(\"Sign in\")", post("/_s_/dyn/Recorder_getARValue", "sahisid=rec1&filepath="
				+ enc(new File(scripts, "accessors.csv").getAbsolutePath()) + "&arkey=" + enc("$_LINK_SIGNIN")));
	}

	@Test
	public void javaAndRubyModesGiveTheStepsOfTheSessionAsClientCalls() throws Exception {
		// Steps as JSON objects: event, element type, quoted text, and for _setValue the value.
		String link = "{\"event\":\"_click\",\"type\":\"_link\",\"shortHand\":\"\\\"Sign in\\\"\"}";
		String box = "{\"event\":\"_setValue\",\"type\":\"_textbox\",\"shortHand\":\"\\\"user\\\"\",\"value\":\"amy\"}";
		try {
			post("/_s_/dyn/Configuration_setControllerMode", "mode=java");
			assertEquals("true", post("/_s_/dyn/Recorder_start", "sahisid=java1"));
			// The marker step makes the server format scriptObject for the current mode instead of
			// recording the step text.
			post("/_s_/dyn/Recorder_record", "sahisid=java1&applicationType=BROWSER&step=" + enc("$__FORMATSTEP_AND_RECORD__") + "&scriptObject=" + enc(link));
			post("/_s_/dyn/Recorder_record", "sahisid=java1&applicationType=BROWSER&step=" + enc("$__FORMATSTEP_AND_RECORD__") + "&scriptObject=" + enc(box));
			// The reply is a JSON string, quotes escaped, one line per step each ending in \n.
			assertEquals("\"browser.link(\\\"Sign in\\\").click();\\nbrowser.textbox(\\\"user\\\").setValue(\\\"amy\\\");\\n\"",
					post("/_s_/dyn/StepWiseRecorder_getSteps", "sahisid=java1"));
			// getSteps hands the steps out once: a second call gives the empty JSON string.
			assertEquals("\"\"", post("/_s_/dyn/StepWiseRecorder_getSteps", "sahisid=java1"));

			post("/_s_/dyn/Configuration_setControllerMode", "mode=ruby");
			assertEquals("true", post("/_s_/dyn/Recorder_start", "sahisid=ruby1"));
			post("/_s_/dyn/Recorder_record", "sahisid=ruby1&applicationType=BROWSER&step=" + enc("$__FORMATSTEP_AND_RECORD__") + "&scriptObject=" + enc(link));
			post("/_s_/dyn/Recorder_record", "sahisid=ruby1&applicationType=BROWSER&step=" + enc("$__FORMATSTEP_AND_RECORD__") + "&scriptObject=" + enc(box));
			// With callback=steps the reply is wrapped as steps(...); in ruby mode calls lose
			// their parentheses and _setValue becomes an assignment to value.
			assertEquals("steps(\"@browser.link(\\\"Sign in\\\").click\\n@browser.textbox(\\\"user\\\").value = \\\"amy\\\"\\n\")",
					post("/_s_/dyn/StepWiseRecorder_getSteps", "sahisid=ruby1&callback=steps"));
		} finally {
			post("/_s_/dyn/Configuration_setControllerMode", "mode=sahi");
		}
	}

	@Test
	public void aStepRecordedBeforeThePreviousOneIsKeptWhenNoStepIsRecordedYet() throws Exception {
		try {
			post("/_s_/dyn/Configuration_setControllerMode", "mode=java");
			assertEquals("true", post("/_s_/dyn/Recorder_start", "sahisid=java2"));
			// With no step recorded yet, recordPrevious still stores the given text as the first
			// step.
			post("/_s_/dyn/Recorder_recordPrevious", "sahisid=java2&applicationType=BROWSER&step=" + enc("browser.link(\"a\").click();"));
			assertEquals("\"browser.link(\\\"a\\\").click();\\n\"", post("/_s_/dyn/StepWiseRecorder_getSteps", "sahisid=java2"));
		} finally {
			post("/_s_/dyn/Configuration_setControllerMode", "mode=sahi");
		}
	}
}
