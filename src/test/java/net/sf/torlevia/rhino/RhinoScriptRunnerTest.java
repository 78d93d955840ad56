/*
 * Plays the browser side of a run on RhinoScriptRunner: after start, getStepForBrowser hands out
 * the next step as JSON, and the test reports it with markStepInProgress and then markStepDone.
 * Each test then waits with waitForEnd and checks how the run ended.
 */
package net.sf.torlevia.rhino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.playback.JSScript;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;

/**
 * How step results and script errors end a run, the browser played by the test through the
 * runner's calls.
 */
public class RhinoScriptRunnerTest {

	@BeforeClass
	public static void settings() throws Exception {
		TestServer.initSettings();
	}

	@Test
	public void aFailedStepIsRecordedAndTheScriptGoesOnAStepInErrorStopsIt() throws Exception {
		Session session = Session.getInstance(null);
		RhinoScriptRunner runner = new RhinoScriptRunner(new JSScript("_click(_link(\"a\"));\nvar v = _getText(_link(\"b\"));\n_click(_link(v));\n_click(_link(\"never\"));"),
				session, null, null);
		runner.start();
		// A failure is recorded but the script goes on to the next step.
		assertEquals("_click(_link(\"a\"))", answer(runner, "failure", null));
		// The value given with success is what _getText returns to the script, so the next step
		// asks for the link "text of b".
		assertEquals("_getText(_link(\"b\"))", answer(runner, "success", "text of b"));
		// An error stops the script: the fourth step is never handed out, which is why
		// getStepForBrowser is empty after the end.
		assertEquals("_click(_link(\"text of b\"))", answer(runner, "error", null));
		runner.waitForEnd(5000);
		assertFalse(runner.isRunning());
		assertTrue(runner.hasErrors());
		assertEquals(Status.FAILURE, runner.getStatus());
		assertEquals("", runner.getStepForBrowser());
		assertFalse(session.isPlaying());
	}

	@Test
	public void aScriptErrorEndsTheRunWithErrors() throws Exception {
		// The script fails in JavaScript itself before any step is handed out.
		RhinoScriptRunner runner = new RhinoScriptRunner(new JSScript("undefinedFunction();"), Session.getInstance(null), null, null);
		runner.start();
		runner.waitForEnd(5000);
		assertTrue(runner.hasErrors());
		assertEquals(Status.FAILURE, runner.getStatus());
	}

	@Test
	public void aStopCalledByTheScriptEndsTheRunWithoutErrors() throws Exception {
		RhinoScriptRunner runner = new RhinoScriptRunner(new JSScript("_stop();\n_click(_link(\"never\"));"), Session.getInstance(null), null, null);
		runner.start();
		runner.waitForEnd(5000);
		assertFalse(runner.isRunning());
		assertFalse(runner.hasErrors());
		assertEquals("", runner.getStepForBrowser());
	}

	/**
	 * Waits for the step the runner hands out, reports it and gives back its text.
	 */
	private static String answer(ScriptRunner runner, String type, String value) throws Exception {
		String json = "";
		// Polls up to 100 times at 20 ms, about two seconds; if no step appears, json stays empty
		// and parseInt below throws NumberFormatException.
		for (int i = 0; i < 100 && json.isEmpty(); i++) {
			Thread.sleep(20);
			json = runner.getStepForBrowser();
		}
		// Both values are cut out of the JSON by pattern; the step pattern needs "step" to be
		// followed by "debugInfo", and escaped quotes are turned back so the result compares with
		// plain script text.
		int id = Integer.parseInt(json.replaceAll(".*\"stepId\":(\\d+).*", "$1"));
		String step = json.replaceAll(".*\"step\":\"(.*)\",\"debugInfo\".*", "$1").replace("\\\"", "\"");
		runner.markStepInProgress(id);
		// The message is empty for success and "not there" for failure and error.
		runner.markStepDone(id, type, type.equals("success") ? "" : "not there", value);
		return step;
	}
}
