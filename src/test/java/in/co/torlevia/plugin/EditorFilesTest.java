/*
 * Runs NotepadEditor and TextpadEditor each in its own JVM over a temporary copy of config, docs
 * and editors. The Notepad++ and TextPad files they write are then read to check that function
 * names from the lists and the documentation land in the right sections. The shared run helper
 * requires exit code 0, a "Successfully" message and no text containing "Fail". A second test
 * starts TextpadEditor from an unrelated folder and names the base folder through the basedir
 * property.
 */
package in.co.torlevia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

import org.junit.Test;

/**
 * The two editor tools run as a user runs them, from a base folder holding the shipped config
 * (function lists), docs and editors files.
 */
public class EditorFilesTest {

	@Test
	public void notepadAndTextpadFilesGetTheFunctionNames() throws Exception {
		File base = Files.createTempDirectory("editors").toFile();
		// The tools rewrite files under editors, so they work on copies and the shipped files stay
		// untouched.
		for (String dir : new String[] { "config", "docs", "editors" }) {
			FileUtils.copyDir(new File(dir), new File(base, dir));
		}
		run(base, NotepadEditor.class.getName());
		run(base, TextpadEditor.class.getName());

		String apis = Utils.readFileAsString(new File(base, "editors/notepad++/plugin/APIs/sahi.xml"));
		// accessors (misc_functions.txt) and steps (scheduler_functions.txt, normal_functions.txt)
		assertTrue(apis, apis.contains("<KeyWord name=\"_textbox\"/>"));
		assertTrue(apis, apis.contains("<KeyWord name=\"_click\"/>"));
		assertTrue(apis, apis.contains("<KeyWord name=\"_include\"/>"));
		String syn = Utils.readFileAsString(new File(base, "editors/notepad++/sahi_syn.xml"));
		// (?s) lets "." cross line breaks, and [^<]* keeps the match inside one Keywords element.
		// So _textbox must sit in Words2 itself, as a whole word between spaces, not merely
		// somewhere in the file.
		assertTrue(syn, syn.matches("(?s).*<Keywords name=\"Words2\">[^<]* _textbox [^<]*</Keywords>.*"));
		assertTrue(syn, syn.matches("(?s).*<Keywords name=\"Words3\">[^<]* _setValue [^<]*</Keywords>.*"));
		assertTrue(syn, syn.contains("<Keywords name=\"Words1\">break case"));

		// accessors from the list, steps from the [api] blocks of the documentation
		String tcl = Utils.readFileAsString(new File(base, "editors/textpad/sahi.TCL"));
		// TextPad files use CRLF line breaks, and the checks match them literally.
		assertTrue(tcl, tcl.startsWith("!TCL=0, Scripts\r\n"));
		assertTrue(tcl, tcl.contains("\r\n!TEXT=_textbox\r\n_textbox(id)\r\n!\r\n"));
		assertTrue(tcl, tcl.contains("\r\n!TEXT=_setValue\r\n_setValue($element, $value)\r\n!\r\n"));
		String textpadSyn = Utils.readFileAsString(new File(base, "editors/textpad/sahi.syn"));
		assertTrue(textpadSyn, textpadSyn.contains("\r\n[Keywords 2]\r\n_abapEditor\r\n"));
		assertTrue(textpadSyn, textpadSyn.contains("\r\n[keywords 3]\r\n_click\r\n_setValue\r\n_getValue\r\n"));

		// run again: the files are rewritten, not added to
		run(base, TextpadEditor.class.getName());
		assertEquals(tcl, Utils.readFileAsString(new File(base, "editors/textpad/sahi.TCL")));
	}

	@Test
	public void textpadFilesOfTheBaseFolderAreWrittenWhenRunFromAnotherFolder() throws Exception {
		File base = Files.createTempDirectory("editors").toFile();
		for (String dir : new String[] { "config", "docs", "editors" }) {
			FileUtils.copyDir(new File(dir), new File(base, dir));
		}
		// The working directory is an empty temporary folder, so the tool can only find config,
		// docs and editors through -Dbasedir.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dbasedir=" + base, "-cp", System.getProperty("java.class.path"),
				TextpadEditor.class.getName()).directory(Files.createTempDirectory("elsewhere").toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		String tcl = Utils.readFileAsString(new File(base, "editors/textpad/sahi.TCL"));
		assertTrue(tcl, tcl.contains("\r\n!TEXT=_textbox\r\n_textbox(id)\r\n!\r\n"));
	}

	/**
	 * Starts mainClass with dir as its working directory and reads all of its output before
	 * waiting for it to end.
	 */
	private static void run(File dir, String mainClass) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass)
				.directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		assertTrue(out, out.contains("Successfully"));
		// This catches failure messages that the tool prints even though it exits with 0.
		assertTrue(out, !out.contains("Fail"));
	}
}
