package net.sf.torlevia.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.sf.torlevia.util.Utils;

/**
 * A script read from a file (or from an http(s) URL).
 */
public class FileScript extends SahiScript {

	public FileScript(String fileName) {
		this(fileName, new ArrayList<Object>(), new HashSet<Object>());
	}

	public FileScript(String fileName, ArrayList<Object> parents, HashSet<Object> includedFiles) {
		super(fileName, parents, new File(fileName).getName(), includedFiles);
	}

	protected void loadScript(String fileName) {
		String contents;
		if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
			contents = new String(Utils.readURL(fileName));
		} else {
			File file = new File(fileName);
			if (!file.isFile()) {
				throw new RuntimeException("Script not found: " + fileName);
			}
			contents = Utils.readFileAsString(file);
		}
		setScript(contents);
	}

	/**
	 * Seeds the visited list with this file, so an include chain that leads back to it is not
	 * listed a second time.
	 */
	public String listFunctions() {
		List<String> allIncludes = new ArrayList<String>();
		allIncludes.add(filePath);
		return listFunctions(allIncludes);
	}
}
