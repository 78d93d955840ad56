package in.co.torlevia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The editor's extract-function step: values used as step arguments are put in place of
 * $-prefixed names.
 */
public class EditorFunctionExtractorTest {
	@Test
	public void theModifiedTextIsTheSameWhenAskedForTwice() {
		String text = "function sahiEncloseReturn() {\n_setValue(_textbox(\"user\"), \"amy\");\nif (x) { _click(_link(\"Sign in\")); }\n}";
		EditorFunctionExtractor extractor = new EditorFunctionExtractor(text);
		String first = extractor.getModifiedString(false);
		assertEquals("\n_setValue(_textbox(\"user\"), $User);\nif ($X) { _click(_link(\"Sign in\")); }\n", first);
		assertEquals(first, extractor.getModifiedString(false));
	}
}
