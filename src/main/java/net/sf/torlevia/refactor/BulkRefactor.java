/*
 * Command-line tool that walks a folder tree and rewrites each .sah script in place according to
 * the parseType option: excelOR swaps object-repository lookups for values read from a
 * spreadsheet, createAR moves accessor calls into a repository file and adds an include line for
 * it, and parameters and variables rename prefixed names. main reads the options and loads the
 * spreadsheet or keyword list once, then modifyScript recurses through the folders and calls
 * parseScript per file. Each helper parses the script afresh and gives its visitor a buffer of
 * that same text, so parse offsets line up with the buffer.
 */
package net.sf.torlevia.refactor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.record.AccessorRepository;
import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.ast.AstRoot;

public class BulkRefactor {
	private static final Logger logger = Logger.getLogger(BulkRefactor.class
			.getCanonicalName());

	public static void main(String[] args) {

		HashMap<String, String> confKeyMap = Utils.parseCLInput(args);
		String base = confKeyMap.get("base");
		// Configuration is set up before any file is touched; createAR later asks it for the
		// script roots.
		Configuration.init(base, confKeyMap.get("userDataDir"));
		String parseType = confKeyMap.get("parseType");
		String inputFolder = confKeyMap.get("inputFolder");
		String excelPath = confKeyMap.get("excelPath");
		Map<String, String> orMap = new HashMap<String, String>();
		ArrayList<String> arKeyWords = new ArrayList<String>();
		if ("excelOR".equals(parseType)) {
			ExcelPOI orExcelPOI = new ExcelPOI(excelPath);
			try {
				int rowCount = orExcelPOI.getRowCount();
				// Column 0 is the lookup key and column 1 its value; a repeated key keeps the last
				// row's value.
				for (int i = 0; i < rowCount; i++) {
					orMap.put(orExcelPOI.get(i, 0), orExcelPOI.get(i, 1));
				}

			} catch (Exception e) {
				// A failure reading the sheet stops the run before any script changes.
				e.printStackTrace();
				logger.info(">>>FAILED");
				return;
			}
		} else if ("createAR".equals(parseType)) {

			String arPath = confKeyMap.get("outputAR");
			// createAR needs a repository path; a missing or empty one ends the run.
			if (arPath == null || "".equals(arPath)) {
				logger.info(">>>OUTPUT_AR=null");
				logger.info(">>>FAILED");
				return;
			}
			arKeyWords = SahiScript.loadARKeyWords();
		}
		// For any other parseType the keyword list and map stay empty.
		modifyScript(inputFolder, arKeyWords, orMap, confKeyMap);
		logger.info("DONE");

	}

	/**
	 * Depth-first walk; files ending in _ar.sah or _AR.sah, or whose absolute path contains svn or
	 * copied, are skipped, while directories are entered whatever their name.
	 */
	private static void modifyScript(String inputPath,
			ArrayList<String> arKeyWords, Map<String, String> orMap,
			HashMap<String, String> confKeyMap) {

		File f = new File(inputPath);
		File files[] = f.listFiles();

		for (File file : files) {
			if (file.isFile()) {
				String path = file.getAbsolutePath();
				if (path.endsWith("_ar.sah") || path.endsWith("_AR.sah")
						|| path.matches(".*(svn|copied).*")) {
					continue;
				}
				if (path.endsWith(".sah")) {
					parseScript(path, arKeyWords, orMap, confKeyMap);
				}
			} else if (file.isDirectory()) {
				String path = file.getAbsolutePath();
				modifyScript(path, arKeyWords, orMap, confKeyMap);

			}
		}

	}

	private static ORNodeVisitor getORVisitor(String script,
			Map<String, String> map, String objVariable) {
		AstRoot rootNode = SahiScript.parse(script, true, "");
		StringBuilder sb = new StringBuilder(script);
		ORNodeVisitor orVisitor = new ORNodeVisitor(sb, map, objVariable);
		rootNode.visitAll(orVisitor);
		return orVisitor;
	}

	private static ARNodeVisitor getARNodeVisitor(String script,
			ArrayList<String> arKeyWords, String arFilePath) {
		AstRoot rootNode = SahiScript.parse(script, true, "");
		StringBuilder sb = new StringBuilder(script);

		ARNodeVisitor arNodeVisitor = null;
		// If the repository cannot be loaded from the path, the visitor gets one from the
		// no-argument constructor and the run goes on.
		try {
			arNodeVisitor = new ARNodeVisitor(sb, arKeyWords,
					new AccessorRepository(arFilePath));
		} catch (Exception e) {
			arNodeVisitor = new ARNodeVisitor(sb, arKeyWords,
					new AccessorRepository());
		}
		rootNode.visitAll(arNodeVisitor);
		return arNodeVisitor;
	}

	private static ParamNodeVisitor getParamNodeVisitor(String script,
			String param, String fakeParam) {
		AstRoot rootNode = SahiScript.parse(script, true, "");
		StringBuilder sb = new StringBuilder(script);

		ParamNodeVisitor paramNodeVisitor = null;
		paramNodeVisitor = new ParamNodeVisitor(sb, param, fakeParam);
		// An empty prefix matches every parent, so all string tokens are collected.
		paramNodeVisitor.setTokenTypeForParent("");
		rootNode.visitAll(paramNodeVisitor);
		return paramNodeVisitor;
	}

	private static VarNodeVisitor getVarNodeVisitor(String script,
			String global, String fakeGlobal, String local, String fakeLocal) {
		AstRoot rootNode = SahiScript.parse(script, true, "");
		StringBuilder sb = new StringBuilder(script);

		VarNodeVisitor varNodeVisitor = null;
		varNodeVisitor = new VarNodeVisitor(sb, global, fakeGlobal, local,
				fakeLocal);
		rootNode.visitAll(varNodeVisitor);
		return varNodeVisitor;
	}

	public static void parseScript(String path, ArrayList<String> arKeyWords,
			Map<String, String> orMap, HashMap<String, String> confKeyMap) {

		String parseType = confKeyMap.get("parseType");

		String script = Utils.readFileAsString(path);

		if ("excelOR".equals(parseType)) {
			String objVariable = confKeyMap.get("objVariable");
			ORNodeVisitor orNodeVisitor = getORVisitor(script, orMap,
					objVariable);
			script = orNodeVisitor.getScript();
		} else if ("createAR".equals(parseType)) {
			String arPath = confKeyMap.get("outputAR");
			ARNodeVisitor arNodeVisitor = getARNodeVisitor(script, arKeyWords,
					arPath);
			script = arNodeVisitor.getScript();
			// Path of the repository relative to the script, used in the include line.
			String relativeArPath = Utils.getRelativePath(arPath, path);

			File arFile = new File(arPath);
			ArrayList<String> arKeyValue = arNodeVisitor.getARKeyValue();
			// The include line goes on top only when some call was extracted and that exact line
			// is not in the script yet; a path ending in ar.csv gets _includeAR with the Value
			// column, others _include.
			if (arKeyValue.size() > 0) {
				String includeAR = null;
				if (arPath.endsWith("ar.csv")) {
					includeAR = "_includeAR(\"" + relativeArPath
							+ "\", \"Value\");";
				} else {
					includeAR = "_include(\"" + relativeArPath + "\");";
				}
				Boolean isARIncluded = script.contains(includeAR);
				if (!isARIncluded) {
					script = includeAR + "\n" + script;
				}
			}

			// A missing repository file is first created empty within the script roots; if that
			// fails, the script itself is not written back.
			if (!arFile.exists()) {
				try {
					String[] scriptRoots = Configuration.getScriptRoots();
					Utils.restrictedWriteFile(scriptRoots, "", arPath, false);

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			String arScript = Utils.readFileAsString(arFile);
			String newARScript = arScript;

			// Makes the script's path appear as a comment once, just before its first new entry.
			boolean addScriptPathAsComment = true;
			boolean repeatAREntries = "true".equals(confKeyMap
					.get("repeatAREntries"));
			for (int i = 0; i < arKeyValue.size(); i++) {
				String value = arKeyValue.get(i);
				// Example: for var $_LINK_SAVE = _link("Save"); the text after "= " is
				// _link("Save");.
				int valueIndex = value.indexOf("= ");
				String valueRepetition = value.substring(valueIndex + 2);
				// An entry is appended only when that value text is not already in the repository
				// text, so an accessor is stored once even under another key.
				if (repeatAREntries || !newARScript.contains(value)) {
					if (!newARScript.contains(valueRepetition)) {
						if (addScriptPathAsComment) {
							newARScript = newARScript + "\n" + "/* " + path
									+ " */\n";
							addScriptPathAsComment = false;
						}
						newARScript = newARScript + value + "\n";
					}
				}
			}
			// The repository is written only when something was added; a .csv path goes through
			// the repository class with the Value column, any other is written as text.
			if (!arScript.equals(newARScript)) {
				if (!arPath.endsWith(".csv")) {
					Utils.writeFile(newARScript, arPath, true);
				} else {
					AccessorRepository repo = new AccessorRepository(arPath,
							"Value");
					repo.putContents(newARScript);
				}
			}
		} else if ("parameters".equals(parseType)) {
			String param = confKeyMap.get("param");
			String fakeParam = confKeyMap.get("fakeParam");
			// Defaults apply when the option is absent.
			if (param == null) {
				param = "$g_";
			}
			if (fakeParam == null) {
				fakeParam = "$fgp_";
			}
			ParamNodeVisitor paramNodeVisitor = getParamNodeVisitor(script,
					param, fakeParam);
			script = paramNodeVisitor.getScript();
		} else if ("variables".equals(parseType)) {
			String global = confKeyMap.get("global");
			String local = confKeyMap.get("local");
			String fakeGlobal = confKeyMap.get("fakeGlobal");
			String fakeLocal = confKeyMap.get("fakeLocal");
			if (global == null) {
				global = "$g_";
			}
			if (fakeGlobal == null) {
				fakeGlobal = "$fg_";
			}
			if (local == null) {
				local = "$l_";
			}
			if (fakeLocal == null) {
				fakeLocal = "$fl_";
			}
			VarNodeVisitor varNodeVisitor = getVarNodeVisitor(script, global,
					fakeGlobal, local, fakeLocal);
			script = varNodeVisitor.getScript();
		}

		// Every mode ends by writing the resulting script over the source file.
		Utils.writeFile(script, path, true);

	}

}
