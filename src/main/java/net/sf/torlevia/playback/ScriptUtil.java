/*
 * Finds files under a folder tree whose names end with one of a set of extensions, returning them
 * sorted, relative to that folder and with "/" separators. Each public listing method picks its
 * extension set and passes it to list, which walks the tree through collect. Two methods turn a
 * listing or the script roots into JavaScript array literals.
 */
package net.sf.torlevia.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Listings of the scripts, scenarios and sheets under a folder, paths relative to it with "/".
 */
public class ScriptUtil {
	/**
	 * Suite files are added to the configured script extensions only when includeSuites is true.
	 */
	private static final String[] SUITE_EXTENSIONS = { ".suite", ".dd.csv" };
	private static final String[] SHEET_EXTENSIONS = { ".xls", ".xlsx" };

	public static String[] getScriptFiles(String dir, boolean includeSuites) {
		List<String> extensions = new ArrayList<String>();
		Collections.addAll(extensions, Configuration.getScriptExtensions());
		if (includeSuites) {
			Collections.addAll(extensions, SUITE_EXTENSIONS);
		}
		return list(dir, extensions.toArray(new String[0]));
	}

	public static String[] getScenarioFiles(String dir) {
		return list(dir, Configuration.getScenarioExtensions());
	}

	public static String[] getSheetFiles(String dir) {
		return list(dir, SHEET_EXTENSIONS);
	}

	/**
	 * The script files under dir as a JavaScript array literal.
	 */
	public static String getScriptsJs(String dir, boolean includeSuites) {
		return Utils.toJSON(getScriptFiles(dir, includeSuites));
	}

	/**
	 * The script roots as a JavaScript array literal; dir, when given and not a root, comes first.
	 */
	public static String getScriptRootsJs(String dir) {
		List<String> roots = new ArrayList<String>();
		if (!Utils.isBlankOrNull(dir)) {
			roots.add(Utils.makePathOSIndependent(dir));
		}
		for (String root : Configuration.getScriptRoots(true)) {
			// A root equal to the already added dir, compared as exact strings, is not added
			// twice.
			if (!roots.contains(root)) {
				roots.add(root);
			}
		}
		return Utils.toJSON(roots);
	}

	private static String[] list(String dir, String[] extensions) {
		List<String> files = new ArrayList<String>();
		// A null dir gives an empty array.
		if (dir != null) {
			File root = new File(dir);
			collect(root, root, extensions, files);
		}
		Collections.sort(files);
		return files.toArray(new String[0]);
	}

	private static void collect(File root, File dir, String[] extensions, List<String> files) {
		File[] children = dir.listFiles();
		// listFiles returns null for an unreadable folder, which then adds nothing.
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collect(root, child, extensions, files);
			} else {
				for (String extension : extensions) {
					if (child.getName().endsWith(extension)) {
						// With root /s and file /s/a/x.sah, relativize yields "a/x.sah"; the break
						// keeps a name matching two extensions from being added twice.
						files.add(Utils.makePathOSIndependent(root.toURI().relativize(child.toURI()).getPath()));
						break;
					}
				}
			}
		}
	}
}
