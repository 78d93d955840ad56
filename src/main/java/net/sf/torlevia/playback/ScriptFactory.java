package net.sf.torlevia.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Makes the script object for a script path.
 */
public class ScriptFactory {

	public SahiScript getScript(String path) {
		return getScript(path, new ArrayList<Object>(), new HashSet<Object>());
	}

	public SahiScript getScript(String path, ArrayList<Object> parents, HashSet<Object> includedFiles) {
		return new FileScript(getScriptAbsolutePath(path), parents, includedFiles);
	}

	/**
	 * An absolute path or URL as it is; a relative path under the first script root that has it,
	 * else under the userdata folder when it is there, else under the first script root.
	 */
	public static String getScriptAbsolutePath(String path) {
		if (path == null || path.startsWith("http://") || path.startsWith("https://") || new File(path).isAbsolute()) {
			return path;
		}
		String[] roots = Configuration.getScriptRoots();
		for (String root : roots) {
			String candidate = Utils.concatPaths(root, path);
			if (new File(candidate).exists()) {
				return candidate;
			}
		}
		String userPath = Configuration.getAbsoluteUserPath(path);
		return new File(userPath).exists() ? userPath : Utils.concatPaths(roots[0], path);
	}
}
