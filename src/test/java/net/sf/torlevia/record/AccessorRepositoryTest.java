/*
 * Works on accessor repository files under a fresh userdata: a .js file with one var per accessor,
 * and a CSV file read through its Value column. The cases check that putting one accessor twice
 * writes it once, that a step is rewritten to its key, that keys with a shared prefix each expand
 * to their own value, that a value holding = can be changed, and that quotes and accented letters
 * are written unchanged.
 */
package net.sf.torlevia.record;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.sf.torlevia.TestServer;

/**
 * A script-file (.js) accessor repository: an accessor is entered once, and keys that begin
 * alike are expanded each to its own accessor.
 */
public class AccessorRepositoryTest {

	@Test
	public void anAccessorIsEnteredOnceAndKeysExpandToTheirOwnAccessors() throws Exception {
		TestServer.initSettings();
		File file = new File(TestServer.userdata, "scripts/accessors.js");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "var $_LINK_A = _link(\"a\");\n");
		AccessorRepository repo = new AccessorRepository(file.getAbsolutePath());
		// Two rounds of put and refresh: after the first refresh the repository knows $_LINK_B, so
		// the second put must not add it again.
		for (int i = 0; i < 2; i++) {
			repo.putContents(repo.getARStep("_click(_link(\"b\"));"));
			repo.refreshARContents(file.getAbsolutePath(), null);
		}
		assertEquals("var $_LINK_A = _link(\"a\");\nvar $_LINK_B = _link(\"b\");\n", Files.readString(file.toPath()));
		// The key is the element type and its text in upper case.
		assertEquals("_click($_LINK_B);", repo.getARModifiedScriptStep("_click(_link(\"b\"));"));

		// $_LINK_A_0 begins with $_LINK_A, so expansion must match whole keys and not replace the
		// prefix inside the longer one.
		Files.writeString(file.toPath(), "var $_LINK_A = _link(\"a\");\nvar $_LINK_A_0 = _link(\"a b\");\n");
		repo.refreshARContents(file.getAbsolutePath(), null);
		assertEquals("_click(_link(\"a b\")); _click(_link(\"a\"));", repo.expandARContents("_click($_LINK_A_0); _click($_LINK_A);"));
	}

	@Test
	public void anAccessorWhoseTextHoldsAnEqualsSignIsChangedInACsvRepository() throws Exception {
		TestServer.initSettings();
		File file = new File(TestServer.userdata, "scripts/accessors_eq.csv");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "Key,Value\n$_LINK_A,\"_link(\"\"a\"\")\"\n");
		AccessorRepository repo = new AccessorRepository(file.getAbsolutePath(), "Value");
		// The new value holds =, and the map must get it whole after the change.
		repo.modifyARs("$_LINK_A", "_link(\"a\")", "_link(\"a=b\")", true);
		assertEquals("_link(\"a=b\")", repo.getArKeyValMap().get("$_LINK_A"));
	}

	@Test
	public void anAccessorWithQuotesAndAccentsIsEnteredAsWritten() throws Exception {
		TestServer.initSettings();
		File file = new File(TestServer.userdata, "scripts/accessors_quotes.js");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "");
		AccessorRepository repo = new AccessorRepository(file.getAbsolutePath());
		repo.putContents(repo.getARStep("_click(_link(\"say \\\"hi\\\" to Zo\u00eb\"));"));
		// The key drops the spaces, quotes and accented letter, giving SAYHITOZO, while the value
		// keeps its escapes and accent as written.
		assertEquals("var $_LINK_SAYHITOZO = _link(\"say \\\"hi\\\" to Zo\u00eb\");\n", Files.readString(file.toPath()));
	}
}
