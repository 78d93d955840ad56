/*
 * Runs BulkRefactor.main over a temporary tree of scripts and checks what each parse type writes
 * back into them. Every case follows the same order: newBase builds a fresh base folder holding
 * three copies of SCRIPT, run adds the base, user data and input folder arguments in front of the
 * case's own, and script reads a file back. In every parse type, old_ar.sah, which the checks
 * treat as a repository, must come out byte for byte unchanged.
 */
package net.sf.torlevia.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.Utils;

import org.junit.Test;

public class BulkRefactorTest {

	/**
	 * The script holds something for each parse type: $g_ names at the top level, as a parameter
	 * and declared inside a function, a $l_ parameter, accessors with and without _near, and one
	 * object repository lookup.
	 */
	private static final String SCRIPT = "var $g_user = \"admin\";\n"
			+ "function login($g_name, $l_pass) {\n"
			+ "\tvar $g_count = 1;\n"
			+ "\t_setValue(_textbox(\"user\"), $g_name);\n"
			+ "\t_click(_button(\"Login\", _near(_label(\"Name\"))));\n"
			+ "\t_click(_link($objRepository[\"home\"]));\n"
			+ "}\n"
			+ "login($g_user, \"x\");\n";

	/**
	 * Replaced by each newBase call, so each section of the first test works on fresh copies and
	 * not on the previous section's output.
	 */
	private File base;

	@Test
	public void eachParseTypeRewritesTheScriptsOfTheFolderButNotTheRepositories() throws Exception {
		newBase();
		File excel = new File(base, "or.xls");
		ExcelPOI or = new ExcelPOI(excel.getPath());
		or.createNew();
		or.setData(new String[][] { { "home", "Home page" } });
		// The sheet maps key home to "Home page", so $objRepository["home"] becomes that quoted
		// text, in the top folder and in sub alike.
		run("-parseType", "excelOR", "-excelPath", excel.getPath(), "-objVariable", "$objRepository");
		assertEquals(SCRIPT.replace("$objRepository[\"home\"]", "\"Home page\""), script("a.sah"));
		assertEquals(SCRIPT.replace("$objRepository[\"home\"]", "\"Home page\""), script("sub/b.sah"));
		assertEquals(SCRIPT, script("old_ar.sah"));

		newBase();
		String ar = new File(base, "userdata/scripts/s/repo_ar.sah").getPath();
		// createAR collects the accessors into repo_ar.sah and makes each script include it by a
		// path relative to that script, so sub/b.sah gets ../repo_ar.sah.
		run("-parseType", "createAR", "-outputAR", ar);
		String a = script("a.sah");
		assertTrue(a, a.startsWith("_include(\"repo_ar.sah\");\nvar $g_user"));
		// Names are built from accessor and arguments: _textbox("user") becomes $_TEXTBOX_USER,
		// and the _near(_label("Name")) part becomes its own entry, which the button entry refers
		// to.
		assertTrue(a, a.contains("_setValue($_TEXTBOX_USER, $g_name);\n\t_click($_BUTTON_LOGIN_NEAR_LABEL_NAME);"));
		assertTrue(script("sub/b.sah"), script("sub/b.sah").startsWith("_include(\"../repo_ar.sah\");\n"));
		String repo = Utils.readFileAsString(ar);
		assertTrue(repo, repo.contains("var $_TEXTBOX_USER = _textbox(\"user\");\n"));
		assertTrue(repo, repo.contains("var $_BUTTON_LOGIN_NEAR_LABEL_NAME = _button(\"Login\", $_NEAR_LABEL_NAME);\n"));
		// each entry once, though both scripts hold it
		assertEquals(repo.indexOf("var $_TEXTBOX_USER"), repo.lastIndexOf("var $_TEXTBOX_USER"));
		assertEquals(SCRIPT, script("old_ar.sah"));

		newBase();
		// Only the $g_ parameter becomes $fgp_; the $l_ parameter and the top-level $g_user keep
		// their names.
		run("-parseType", "parameters");
		a = script("a.sah");
		assertTrue(a, a.contains("function login($fgp_name, $l_pass) {"));
		assertTrue(a, a.contains("_setValue(_textbox(\"user\"), $fgp_name);"));
		assertTrue(a, a.startsWith("var $g_user = \"admin\";"));
		assertEquals(SCRIPT, script("old_ar.sah"));

		newBase();
		run("-parseType", "variables", "-fakeGlobal", "$G_");
		a = script("a.sah");
		// a variable declared in a function gets the global prefix; a parameter keeps its name
		assertTrue(a, a.contains("\tvar $G_count = 1;\n\t_setValue(_textbox(\"user\"), $g_name);"));
		// The top-level variable is not touched by the variables parse type; only the one declared
		// inside login is.
		assertTrue(a, a.startsWith("var $g_user = \"admin\";"));
		assertEquals(SCRIPT, script("old_ar.sah"));
	}

	@Test
	public void parametersOfNestedFunctionsAreRenamedInPlaceKeepingComments() throws Exception {
		newBase();
		// The comment line and the double space before inner($g_a) must survive, since the whole
		// file is compared with the input with only the prefix changed.
		String nested = "function outer($g_a) {\n\t// the inner one\n\tfunction inner($g_b) {\n\t\treturn $g_b;\n\t}\n\treturn  inner($g_a);\n}\n";
		Utils.writeFile(nested, new File(base, "userdata/scripts/s/a.sah").getPath(), true);
		run("-parseType", "parameters");
		assertEquals(nested.replace("$g_", "$fgp_"), script("a.sah"));
	}

	@Test
	public void variablesInAnAnonymousFunctionAreRenamed() throws Exception {
		newBase();
		// The function is anonymous and assigned to a variable, so the rename must also reach
		// variables declared in a function without a name.
		String anonymous = "var f = function() {\n\tvar $g_x = 1;\n};\n";
		Utils.writeFile(anonymous, new File(base, "userdata/scripts/s/a.sah").getPath(), true);
		run("-parseType", "variables", "-fakeGlobal", "$G_");
		assertEquals(anonymous.replace("$g_", "$G_"), script("a.sah"));
	}

	private void newBase() throws Exception {
		base = Files.createTempDirectory("refactor").toFile();
		// Links the working directory's config folder into the base, so the refactoring run with
		// -base finds the project's configuration; this needs a file system that allows symbolic
		// links.
		Files.createSymbolicLink(new File(base, "config").toPath(), new File("config").getAbsoluteFile().toPath());
		for (String name : new String[] { "a.sah", "sub/b.sah", "old_ar.sah" }) {
			Utils.writeFile(SCRIPT, new File(base, "userdata/scripts/s/" + name).getPath(), true);
		}
	}

	private void run(String... args) {
		String[] all = new String[args.length + 6];
		all[0] = "-base";
		all[1] = base.getPath();
		all[2] = "-userDataDir";
		all[3] = new File(base, "userdata").getPath();
		all[4] = "-inputFolder";
		all[5] = new File(base, "userdata/scripts/s").getPath();
		// The case's own arguments follow the six fixed ones.
		System.arraycopy(args, 0, all, 6, args.length);
		BulkRefactor.main(all);
	}

	private String script(String name) {
		return Utils.readFileAsString(new File(base, "userdata/scripts/s/" + name));
	}
}
