/*
 * Checks how SahiScript turns script text into JavaScript for playback: browser steps become
 * _sahi.schedule calls holding the step as a string, with expressions inside spliced in through
 * _sahi.s_v and the file name and step number passed along. Includes are read from disk and
 * inlined once, a missing include throws, and a step round-trips through a JSON form.
 */
package net.sf.torlevia.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.TestServer;

/**
 * The rewriting of scripts for the runner and the step/JSON forms.
 */
public class SahiScriptTest {

	@BeforeClass
	public static void settings() throws Exception {
		TestServer.initSettings();
	}

	@Test
	public void browserStepsBecomeScheduledStepTextsWithValuesOfExpressions() {
		SahiScript script = new MockFileScript("a.sah");
		script.setScript("_setValue(_textbox(\"q\"), $name + 1, -2, true);\nvar x = _getText(_link(\"a\"));\n_log(\"x\");");
		String js = script.getScript();
		// Literals -2 and true stay inside the string; $name + 1 is evaluated in the script and
		// passed through _sahi.s_v; a.sah&n=1 gives the file and the first step number.
		assertTrue(js, js.contains("_sahi.schedule(\"_setValue(_textbox(\\\"q\\\"), \" + _sahi.s_v($name + 1) + \", -2, true)\", \"a.sah&n=1\")"));
		// A step whose result is assigned still goes through schedule, and the returned value
		// lands in x.
		assertTrue(js, js.contains("var x = _sahi.schedule(\"_getText(_link(\\\"a\\\"))\", "));
		// server-side functions stay calls
		assertTrue(js, js.endsWith("_log(\"x\");"));
	}

	@Test
	public void anIncludeIsInlinedOnceAndAMissingOneFails() throws Exception {
		File dir = Files.createTempDirectory("scripts").toFile();
		Files.writeString(new File(dir, "lib.sah").toPath(), "function f(){ _click(_link(\"x\")); }\n");
		Files.writeString(new File(dir, "main.sah").toPath(), "_include(\"lib.sah\");\n_include(\"lib.sah\");\nf();\n");
		String js = new FileScript(new File(dir, "main.sah").getAbsolutePath()).getScript();
		// Two includes of lib.sah inline it once: the first and last index of function f()
		// coincide.
		assertEquals(js, js.indexOf("function f()"), js.lastIndexOf("function f()"));
		assertTrue(js, js.contains("lib.sah&n=1"));
		// Compares lengths only: with the absolute path shortened to lib.sah, the first listed
		// line must be as long as f,lib.sah.
		assertEquals("f,lib.sah".length(), new FileScript(new File(dir, "main.sah").getAbsolutePath()).listFunctions().split("\n")[0]
				.replace(new File(dir, "lib.sah").getAbsolutePath(), "lib.sah").length());

		Files.writeString(new File(dir, "broken.sah").toPath(), "_include(\"nothere.sah\");\n");
		try {
			// The constructor already reads and resolves includes, so it alone throws, naming the
			// missing file.
			new FileScript(new File(dir, "broken.sah").getAbsolutePath());
			fail("a missing include must fail");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("nothere.sah"));
		}
	}

	@Test
	public void stepToJSONAndBack() {
		String json = SahiScript.convertStepToJSON("_setValue(_textbox(\"q\", {near: 2}), $v)", "win1");
		// Nested calls become fn/args objects, a bare expression becomes expr, the object literal
		// becomes JSON, and the window name goes to context.
		assertEquals("{\"fn\":\"_setValue\",\"args\":[{\"fn\":\"_textbox\",\"args\":[\"q\",{\"near\":2}]},{\"expr\":\"$v\"}],\"context\":\"win1\"}", json);
		assertEquals("_setValue(_textbox(\"q\", {near: 2}), $v)", SahiScript.convertJSONToStep(json));
	}

	@Test
	public void aServerFunctionInsideAStepIsPassedByItsValue() {
		SahiScript script = new MockFileScript("a.sah");
		script.setScript("_setValue(_textbox(\"q\"), _readFile(\"in.txt\"));");
		String js = script.getScript();
		// A server function such as _readFile inside a browser step is evaluated in the script and
		// its value spliced in, like any other expression.
		assertTrue(js, js.contains("_sahi.schedule(\"_setValue(_textbox(\\\"q\\\"), \" + _sahi.s_v(_readFile(\"in.txt\")) + \")\", "));
	}
}
