/*
 * Treats the given text itself as the script body, not as a file name. If setting the script
 * throws, the body becomes a single throw statement carrying the escaped error message, so the
 * failure surfaces when the script runs. It has no fully qualified name.
 */
package net.sf.torlevia.playback;

import java.util.ArrayList;
import java.util.HashSet;

import net.sf.torlevia.util.Utils;

public class JSScript extends SahiScript {

	public JSScript(String contents) {
		super(contents, new ArrayList<>(), contents, new HashSet<>());
	}

  protected void loadScript(String contents) {
		try {
			this.setScript(contents);
		} catch (Exception e) {
			e.printStackTrace();
			this.setScript("throw \"Error in script: " + Utils.escapeDoubleQuotesAndBackSlashes(e.getMessage()) + "\"\n");
		}
	}
	
	@Override
	public String getFQN(String scriptName) {
		return null;
	}
}
