/*
 * Collects the files a test script or scenario sheet depends on, and rewrites suite and data-drive
 * files when a script path changes. Include lookup reads script lines or sheet rows, resolves each
 * path against the including file and recurses depth-first, with the shared include list stopping
 * repeat visits. Resource lookup first gathers includes, then turns each `_resource` or data-drive
 * entry into a path pattern that a recursive directory walk expands. The two extension arrays must
 * be set before any classification call, and the static Java-class flag carries state from line
 * scanning to include resolution. The path-rewrite pass hands each matching suite or data-drive
 * file to a thread pool.
 */
package net.sf.torlevia.script;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.ClassUtils;
import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.Utils;

public class ScriptHelper {

	/**
	 * Suffixes that mark script files; both extension arrays start null, so classification throws
	 * NullPointerException until the setters run.
	 */
	private static String[] sahiScriptExtensions;
	private static String[] sahiScenarioExtensions;

	public static void setSahiScriptExtensions(String[] extensions) {
		sahiScriptExtensions = extensions;
	}

	public static void setSahiScenarioExtensions(String[] extensions) {
		sahiScenarioExtensions = extensions;
	}

	public static boolean isSahiScriptFile(String path) {
		for (String extension : sahiScriptExtensions) {
			if (path.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checked after isSahiScriptFile in getIncludedFiles, so a scenario suffix reaches the
	 * scenario branch there only if it also ends with a script suffix.
	 */
	public static boolean isSahiScenarioFile(String path) {
		for (String extension : sahiScenarioExtensions) {
			if (path.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Expands one glob segment per directory level; patternList holds the segments, paths collects
	 * matching files, and the FileFilter is used only for its side effects because it always
	 * returns false.
	 */
	private static void listFiles(final String startDir, final String dir, final List<String> patternList,
			final ArrayList<String> paths) {
		final File directory = new File(dir);
		directory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				// Paths are normalised to forward slashes so the segment regexes and the depth
				// count below work on every platform.
				String path = pathname.getPath().replace("\\", "/");
				try {
					Utils.validateFileAccess(pathname);
				} catch (IOException e) {
					return false;
				}
				// A lone ".*" segment means take everything: each readable file below dir is added
				// and each directory is walked with the same list.
				if (patternList.size() == 1 && ".*".equals(patternList.get(0))) {
					if (path.matches(".*")) {
						if (pathname.isDirectory()) {
							listFiles(startDir, path, patternList, paths);
						} else {
							paths.add(path);
						}
					}
				} else {
					// Depth below startDir picks the segment: with startDir "/a", dir "/a" gives
					// "".split length 1 (segment 0) and dir "/a/b" gives ["", "b"], length 2
					// (segment 1).
					int patternIx = dir.replace(startDir, "").split("/").length;
					if (patternList.size() >= patternIx) {
						String pattern = patternList.get(patternIx - 1);
						List<String> pList = null;
						boolean addPath = false;
						// A ".*" segment switches the rest of the walk to collect-all by passing a
						// one-item list down.
						if (".*".equals(pattern)) {
							pList = Arrays.asList(pattern);
							addPath = true;
						} else {
							pList = patternList;
							if (dir.matches(".*/$")) {
								pattern = dir + pattern;
							} else {
								pattern = dir + "/" + pattern;
							}
							// The glob becomes a regex anchored to the full path: "*.js" under
							// "/a" turns into "/a/[^/]*[.]js", so "*" never crosses a slash.
							pattern = pattern.replace("*", "[^/]*").replace(".", "[.]");
							// Files are kept only at the last segment; a match at a shallower
							// level can only be a directory to descend into.
							addPath = patternIx == patternList.size() ? true : false;
						}
						if (path.matches(pattern)) {
							if (pathname.isDirectory()) {
								listFiles(startDir, path, pList, paths);
							} else {
								if (addPath) {
									paths.add(path);
								}
							}
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Splits a resource pattern into a fixed directory prefix and a glob tail, then walks from
	 * that directory; results are appended to paths.
	 */
	public static void getPathsFromRegex(String filePath, String pattern, ArrayList<String> paths) {
		String dir = "";
		if (pattern.indexOf("*") != -1) {
			String s = pattern.substring(0, pattern.indexOf("*"));
			s = s.substring(0, s.lastIndexOf("/") + 1);
			dir = Utils.concatPaths(filePath, s).replace("\\", "/");
			pattern = pattern.substring(s.length());
			if (pattern.endsWith("/")) {
				pattern += ".*";
			}
		} else {
			dir = Utils.concatPaths(filePath, pattern);
			File f = new File(dir);
			// Without a wildcard an existing file is matched by its own name in its parent folder;
			// anything else is walked with ".*" to collect all files beneath it.
			if (f.isFile()) {
				pattern = f.getName();
				dir = f.getParent();
			} else {
				pattern = ".*";
			}
			dir = dir.replace("\\", "/");
		}
		List<String> patternList = Arrays.asList(pattern.split("/"));
		listFiles(dir, dir, patternList, paths);
	}

	public static ArrayList<String> getResourceFilesRecursive(String filePath) {
		return getResourceFilesRecursive(filePath, false);
	}

	/**
	 * Returns resources of the file and everything it includes, with included files' resources
	 * before the root file's; any exception is printed and the list built so far is returned.
	 */
	public static ArrayList<String> getResourceFilesRecursive(String filePath, boolean addIncludes) {
		filePath = filePath.replace("\\", "/");
		ArrayList<String> includeList = new ArrayList<String>();
		ArrayList<String> resourceList = new ArrayList<String>();

		try {
			includeList = ScriptHelper.getIncludedFiles(filePath, includeList);
			int includeListSize = includeList.size();
			// Only included script or scenario files that exist are scanned; Java class entries
			// added by include resolution fail this test.
			for (int i = 0; i < includeListSize; i++) {
				String path = includeList.get(i).replace("\\", "/");
				if ((isSahiScriptFile(path) || isSahiScenarioFile(path)) && new File(path).exists()) {
					resourceList = getResourceFiles(path, resourceList);
				}
			}
			resourceList = getResourceFiles(filePath, resourceList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (addIncludes) {
			resourceList.addAll(includeList);
		}
		return resourceList;
	}

	public static ArrayList<String> getResourceFiles(String filePath, ArrayList<String> resourceList) {

		// Script files are parsed line by line; scenario sheets, whether Excel or .s.csv, are
		// parsed by row.
		if (isSahiScriptFile(filePath) && !isSahiScenarioFile(filePath)) {
			String[] lines = getResourceLines(Utils.readFile(filePath));
			// Lines are visited last to first; each `_resource("...")` argument is expanded
			// through getPathsFromRegex into resourceList.
			for (int i = lines.length - 1; i >= 0; i--) {
				String line = lines[i].trim();
				String resourceSt = "";

				// The capture is greedy and the quote class accepts a double quote, a single quote
				// or a pipe, so the text runs to the last quote on the line.
				String re = ".*_resource[\\s]*\\([\\s]*[\"|'](.*)[\"|'][\\s]*\\).*";
				Pattern p = Pattern.compile(re);
				Matcher m = p.matcher(line.trim());
				if (m.matches()) {
					resourceSt = line.substring(m.start(1), m.end(1));
				}
				if (!"".equals(resourceSt)) {
					getPathsFromRegex(filePath, resourceSt, resourceList);
				}
			}
		} else if (isSahiScenarioFile(filePath)) {
			// Excel read errors are dropped and the list comes back unchanged.
			if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
				ExcelPOI excelPOI = new ExcelPOI(filePath);
				try {
					resourceList = getResourceFilesFromExcel(excelPOI.getData(), filePath, resourceList);
				} catch (Exception ignored) {
				}

			} else if (filePath.endsWith(".s.csv")) {
				String[][] data = readCSVAs2Darray(filePath);
				resourceList = getResourceFilesFromExcel(data, filePath, resourceList);
			}
		}

		return resourceList;
	}

	/**
	 * Row 0 is the header that locates the keyword and data columns; each later row adds either a
	 * `_resource` pattern or a data-drive file.
	 */
	private static ArrayList<String> getResourceFilesFromExcel(String[][] data, String filePath,
			ArrayList<String> resourceList) {

		int keywordColumnIndex = getKeyWordStartIndex(data);
		int dataColumnIndex = getDataColumnIndex(data);
		for (int i = 1; i < data.length; i++) {
			String[] row = data[i];
			// A `_resource` row needs the cell after the keyword column; rows whose first cell
			// starts with "//" count as comments.
			if ((row.length >= keywordColumnIndex + 2 && !row[0].trim().startsWith("//"))
					&& row[keywordColumnIndex].trim().equals("_resource")) {
				String resourceSt = row[keywordColumnIndex + 1].replace("'", "").replace("\"", "").trim();
				if (!"".equals(resourceSt)) {
					getPathsFromRegex(filePath, resourceSt, resourceList);
				}
			} else if ((dataColumnIndex != -1 && row.length > dataColumnIndex && !row[0].trim().startsWith("//"))
					&& !Utils.isBlankOrNull(row[dataColumnIndex].trim())) {
				String dataDriveFile = ScriptHelper.getDataDriveFileName(row[dataColumnIndex].trim());
				if (!Utils.isBlankOrNull(dataDriveFile)) {
					getPathsFromRegex(filePath, dataDriveFile, resourceList);
				}
			}
		}
		return resourceList;
	}

	/**
	 * Keeps trimmed lines beginning with `_resource`, after dropping carriage returns so CRLF
	 * files split the same as LF files.
	 */
	public static String[] getResourceLines(byte[] b) {
		String s = new String(b);
		s = s.trim().replaceAll("\\\r", "");
		String[] lines = s.split("\n");
		ArrayList<String> resourceLines = new ArrayList<String>();
		for (String line : lines) {
			String token = line.trim();
			if (token.startsWith("_resource")) {
				resourceLines.add(token);
			}
		}
		return resourceLines.toArray(new String[0]);
	}

	public static String[][] list2DToArray2D(ArrayList<ArrayList<String>> list2D) {
		String[][] data2D = null;

		data2D = new String[list2D.size()][];
		for (int i = 0; i < list2D.size(); i++) {
			ArrayList<String> row = list2D.get(i);
			data2D[i] = row.toArray(new String[row.size()]);
		}
		return data2D;
	}

	public static String[][] restrictedReadCSVAs2Darray(String[] restrictedDirs, String filePath) {
		Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), restrictedDirs);
		return readCSVAs2Darray(filePath);
	}

	/**
	 * Copies the CSV reader's row lists into arrays; rows keep their own lengths, so the result
	 * can be ragged.
	 */
	public static String[][] readCSVAs2Darray(String filePath) {
		List<List<String>> csvData = CSV.readCSVDataAs2DList(filePath, false);
		String[][] data = new String[csvData.size()][];
		for (int i = 0; i < csvData.size(); i++) {
			List<String> row = csvData.get(i);
			data[i] = row.toArray(new String[row.size()]);
		}

		return data;
	}

	public static String getInclude(String line, boolean includeOnce) {
		return getInclude(line, includeOnce, false);
	}

	/**
	 * includeOnce takes precedence over includeAR; the lazy capture returns the text between the
	 * first quote after the keyword and the next quote, or null if the line doesn't match.
	 */
	public static String getInclude(String line, boolean includeOnce, boolean includeAR) {
		String include = includeOnce ? "_includeOnce" : (includeAR ? "_includeAR" : "_include");
		String re = ".*" + include + "[\\s]*\\([\\s]*[\"|'](.*?)[\"|'][\\s]*[(?=.*?((,*))|\\)))].*";
		Pattern p = Pattern.compile(re);
		Matcher m = p.matcher(line.trim());
		if (m.matches()) {
			return line.substring(m.start(1), m.end(1));
		}
		return null;
	}

	/**
	 * Besides collecting `_include*` lines, raises the shared Java-class flag on the first
	 * `_importJava` or `_loadJavaInstance` line; once raised it is no longer tested.
	 */
	public static String[] getIncludedLines(byte[] b) {
		String s = new String(b);
		s = s.trim().replaceAll("\\\r", "");
		String[] lines = s.split("\n");
		ArrayList<String> includedLines = new ArrayList<String>();
		for (String line : lines) {
			String token = line.trim();
			if (token.startsWith("_include")) {
				includedLines.add(token);
			} else if (!addJavaClassesForDrun) {
				if (token.startsWith("_importJava") || token.indexOf("_loadJavaInstance") != -1) {
					addJavaClassesForDrun = true;
				}
			}
		}
		return includedLines.toArray(new String[0]);
	}

	/**
	 * To get the list of files included by a script file
	 * 
	 * @param filePath
	 *            The file path for which we are looking for all included files
	 * @return List of all the included files, empty list if there are no
	 *         included files.
	 * @throws Exception
	 *             If reading an included scenario file fails
	 */
	public static ArrayList<String> getIncludedFiles(String filePath) throws Exception {
		ArrayList<String> includeList = new ArrayList<String>();
		return getIncludedFiles(filePath, includeList);
	}

	/**
	 * Shared by all callers and threads: getIncludedLines raises it and the script branch of
	 * getIncludedFiles takes and clears it, then adds the Java classes.
	 */
	public static boolean addJavaClassesForDrun = false;

	/**
	 * To get the list of files included recursively by a script file
	 * 
	 * @param filePath
	 *            The file path for which we are looking for all the included
	 *            files also populates includes with the included files
	 * @param includes
	 *            The list of files in which all the included files are added
	 *            recursively
	 * @return List of all the included files recursively
	 * @throws Exception
	 *             If reading an included scenario file fails
	 */

	public static ArrayList<String> getIncludedFiles(String filePath, ArrayList<String> includes) throws Exception {
		File file = new File(filePath);

		// Non-files and non-script paths return includes unchanged, which ends the recursion.
		if (file.isFile() && isSahiScriptFile(filePath)) {
			if (isSahiScenarioFile(filePath)){
				if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")){
					ExcelPOI excelPOI = new ExcelPOI(filePath);		
					includes = getIncludedFilesFromExcel(excelPOI.getData(), filePath, includes);
				}
				else if(filePath.endsWith(".s.csv")){
					String[][] data = readCSVAs2Darray(filePath);
					includes = getIncludedFilesFromExcel(data, filePath, includes);
				}
			} else {
				String[] lines = getIncludedLines(Utils.readFile(filePath));
				// The flag is copied and cleared before the includes are resolved, so flags raised
				// while reading child files apply to those children and not to this file.
				boolean addJavaClasses = addJavaClassesForDrun;
				addJavaClassesForDrun = false;
				// Include lines are resolved last to first, and each included file is followed
				// depth-first before the next line.
				for (int i = lines.length - 1; i >= 0; i--) {
					String line = lines[i].trim();

					boolean includeOnce = line.startsWith("_includeOnce");
					boolean includeAR = line.startsWith("_includeAR");
					String includedSt = ScriptHelper.getInclude(line, includeOnce, includeAR);

					includes = getIncludedFiles(includedSt, filePath, includes);
				}
				
				if(addJavaClasses){
					// Java classes go into includes after the file's own includes.
					ArrayList<String> classNames = getJavaClasses(filePath);
					for (String clazz : classNames) {
						includes.add(clazz);
					}
					addJavaClassesForDrun = false;
				}
			}
		}
		return includes;
	}

	/**
	 * To resolve the full path from the included file path. The included file path
	 * might be a relative path or an absolute path; paths starting with "http" are
	 * returned unchanged.
	 * 
	 * @param filePath
	 *            The file path for which we are looking for all the included files
	 * @param includedStr
	 *            The included file path
	 * @return every included files full path.
	 */
	public static String resolveIncludedFullPath(String filePath, String includedStr) {
		includedStr = Utils.stripQuotes(includedStr);
		String includedFile = null;
		// Only a path beginning with "http" is kept as is; every other path is resolved against
		// the including file.
		if (includedStr.indexOf("http") == 0) {
			includedFile = includedStr;
		} else {
			includedFile = Utils.makePathOSIndependent(Utils.concatPaths(filePath, includedStr));
		}
		return includedFile;
	}

	public static boolean isColumnNameTestCase(String s) {
		if (s == null) {
			return false;
		} else {
			// Header match ignores case and all whitespace, so "Test Case" and "TESTCASE" both
			// match; the keyword and data checks below follow the same rule.
			return "testcase".equals(s.toLowerCase().replaceAll("\\s", ""));
		}
	}

	public static boolean isColumnNameKeyWord(String s) {
		if (s == null) {
			return false;
		} else {
			return "keyword".equals(s.toLowerCase().replaceAll("\\s", ""));
		}
	}

	public static boolean isColumnNameData(String s) {
		if (s == null) {
			return false;
		} else {
			return "data".equals(s.toLowerCase().replaceAll("\\s", ""));
		}
	}

	/**
	 * Lists classes found for the file and collapses entries inside a jar to the jar path before
	 * "!", keeping first-seen order without duplicates.
	 */
	public static ArrayList<String> getJavaClasses(String filePath) {
		ArrayList<String> classNames = ClassUtils.getClassesOfPackage("", true, filePath);
		ArrayList<String> classNamesModified = new ArrayList<String>();
		for (int i = 0; i < classNames.size(); i++) {
			String className = classNames.get(i).trim();
			if (className.contains(".jar!")) {
				className = className.substring(0, className.indexOf("!"));
			}
			if (!classNamesModified.contains(className)) {
				classNamesModified.add(className);
			}
		}
		return classNamesModified;
	}

	/**
	 * Resolves `loadSahi` and `loadExcel` rows as includes; the first `importJava` row adds the
	 * Java classes once for the whole sheet.
	 */
	public static ArrayList<String> getIncludedFilesFromExcel(String[][] data, String filePath,
			ArrayList<String> includes) throws Exception {

		if (data.length == 0) {
			return includes;
		}
		boolean isJavaClassesIncluded = true;
		int keywordIndex = getKeyWordStartIndex(data);
		for (int j = 0; j < data.length; j++) {
			if (data[j].length > keywordIndex + 1 && ("loadSahi".equals(data[j][keywordIndex]) || "loadExcel".equals(data[j][keywordIndex]))
					&& data[j][keywordIndex + 1] != null) {
				// Only a first cell exactly equal to "//" marks a comment row here, unlike the
				// prefix test used for resources.
				if (data[j][0] == null || !data[j][0].equals("//")) {
					String includedSt = data[j][keywordIndex + 1].replace("'", "").replace("\"", "").trim();
					includes = getIncludedFiles(includedSt, filePath, includes);
				}
			} else if(isJavaClassesIncluded && data[j].length > keywordIndex + 1 && "importJava".equals(data[j][keywordIndex]) && data[j][keywordIndex + 1] != null){
				ArrayList<String> classNames = getJavaClasses(filePath);
				for (String clazz : classNames) {
					includes.add(clazz);
				}
				isJavaClassesIncluded = false;
			}
		}
		return includes;
	}

	/**
	 * Scans only header row 0; when no test-case column is found the index defaults to 0, as the
	 * keyword lookup below does, while the data lookup returns -1.
	 */
	private static int getTestCaseStartIndex(String[][] data) {
		int tcStartIndex = 0;
		for (int i = 0; i < data[0].length; i++) {
			if (isColumnNameTestCase(data[0][i])) {
				tcStartIndex = i;
				break;
			}
		}
		return tcStartIndex;
	}

	private static int getKeyWordStartIndex(String[][] data) {
		int kwStartIndex = 0;
		for (int i = 0; i < data[0].length; i++) {
			if (isColumnNameKeyWord(data[0][i])) {
				kwStartIndex = i;
				break;
			}
		}
		return kwStartIndex;
	}

	private static int getDataColumnIndex(String[][] data) {
		int dataColumnIndex = -1;
		for (int i = 0; i < data[0].length; i++) {
			if (isColumnNameData(data[0][i])) {
				dataColumnIndex = i;
				break;
			}
		}
		return dataColumnIndex;
	}

	/**
	 * The contains check on the resolved path stops cycles and repeat visits, since a file already
	 * in the list is never read again; missing files are skipped.
	 */
	public static ArrayList<String> getIncludedFiles(String includedSt, String filePath, ArrayList<String> includes)
			throws Exception {
		if (includedSt == null || "".equals(includedSt)) {
			return includes;
		}
		String includedFile = resolveIncludedFullPath(filePath, includedSt);
		if (new File(includedFile).isFile() && !includes.contains(includedFile)) {
			includes.add(includedFile);
			includes = getIncludedFiles(includedFile, includes);
		}
		return includes;
	}

	/**
	 * Checks that both paths fall within the allowed directories, which throws if either does not,
	 * before any file is scanned.
	 */
	public static ArrayList<String> restrictedUpdateSuiteFile(String[] restrictedDirs, final String rootPath,
			final String beforeEditPath, final String afterEditPath, ArrayList<String> files) {

		Utils.validateFileAccessForDirectoriesThrowException(new File(beforeEditPath), restrictedDirs);
		Utils.validateFileAccessForDirectoriesThrowException(new File(afterEditPath), restrictedDirs);

		return updateSuiteFile(rootPath, beforeEditPath, afterEditPath, files);
	}

	/**
	 * Walks rootPath recursively, returning every .suite and .dd.csv path found and rewriting
	 * script references from beforeEditPath to afterEditPath; rootPath must be a directory, since
	 * listFiles otherwise returns null and the loop throws.
	 */
	public static ArrayList<String> updateSuiteFile(final String rootPath, final String beforeEditPath,
			final String afterEditPath, ArrayList<String> files) {
		File folder = new File(rootPath);
		File[] listOfFiles = folder.listFiles();
		// Each directory level gets its own pool; shutdown does not wait, so the method can return
		// before the submitted edits finish, and failures inside them are dropped.
		ExecutorService pool = Executors.newCachedThreadPool();

		for (File file : listOfFiles) {
			if (file.isFile()) {
				try {
					final String fileName = file.getName();
					final String filePath = file.getAbsolutePath().replace("\\", "/");
					if (fileName.endsWith(".suite") || fileName.endsWith(".dd.csv")) {
						files.add(filePath);
						pool.submit(new Runnable() {
							public void run() {
								try {
									if (filePath.endsWith(".suite")) {
										editSuite(filePath, beforeEditPath, afterEditPath);
									} else if (filePath.endsWith(".dd.csv")) {
										editDDCSV(filePath, beforeEditPath, afterEditPath);
									}
								} catch (Exception e) {

								}

							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (file.isDirectory()) {
				files = updateSuiteFile(file.getAbsolutePath(), beforeEditPath, afterEditPath, files);
			}
		}
		pool.shutdown();

		return files;
	}

	/**
	 * The first space-separated token of each non-comment line is a script path resolved against
	 * the suite file; the file is written back only if some line changed.
	 */
	public static void editSuite(String filePath, String beforeEditPath, String afterEditPath) {
		String s = new String(Utils.readFile(filePath));
		String updatedContent = s;
		s = s.trim().replaceAll("\\\r", "");
		String[] lines = s.split("\n");

		boolean updated = false;
		for (String line : lines) {
			String rawLine = line;
			line = line.trim();
			if (line.startsWith("//") || line.startsWith("#") || line.equals("")) {
				continue;
			}
			String script = line.split(" ")[0];
			String fullScriptPath = Utils.concatPaths(filePath, script).replace("\\", "/");

			// Matching is case-sensitive on Mac and Linux and case-insensitive elsewhere; with
			// beforeEditPath "/p/old", the script "/p/old/a.sah" becomes "/p/new/a.sah", stored
			// relative to the suite file.
			if (Utils.isMac() || Utils.isLinux()) {
				if (fullScriptPath.contains(beforeEditPath)) {
					String newPath = fullScriptPath.replace(beforeEditPath, afterEditPath);
					String newScript = Utils.getRelativePath(newPath, filePath);
					String newLine = rawLine.replace(script, newScript);
					// Replaces raw-line text in the untrimmed content, so every identical copy of
					// that line is rewritten together.
					updatedContent = updatedContent.replace(rawLine, newLine);
					updated = true;
				}
			} else {
				if (fullScriptPath.toLowerCase().contains(beforeEditPath.toLowerCase())) {
					String newPath = fullScriptPath.replaceAll("(?i)" + Pattern.quote(beforeEditPath),
							Matcher.quoteReplacement(afterEditPath));
					String newScript = Utils.getRelativePath(newPath, filePath);
					String newLine = rawLine.replace(script, newScript);
					updatedContent = updatedContent.replace(rawLine, newLine);
					updated = true;
				}
			}

		}
		if (updated) {
			Utils.writeFile(updatedContent, filePath, true);
		}
	}

	/**
	 * Same rewrite as editSuite, applied to the first column of each CSV row; the whole array is
	 * written back only when a cell changed.
	 */
	public static void editDDCSV(String filePath, String beforeEditPath, String afterEditPath) {
		String[][] data = readCSVAs2Darray(filePath);
		boolean updated = false;
		for (int i = 0; i < data.length; i++) {
			if (data[i].length > 0) {
				String script = data[i][0].trim();
				if (script == null || (!script.startsWith("//") && !script.startsWith("#") && !script.equals(""))) {

					String fullScriptPath = Utils.concatPaths(filePath, script).replace("\\", "/");
					if (Utils.isMac() || Utils.isLinux()) {
						if (fullScriptPath.contains(beforeEditPath)) {
							String newPath = fullScriptPath.replace(beforeEditPath, afterEditPath);
							String newScript = Utils.getRelativePath(newPath, filePath);
							data[i][0] = newScript;
							updated = true;
						}
					} else {
						if (fullScriptPath.toLowerCase().contains(beforeEditPath.toLowerCase())) {
							String newPath = fullScriptPath.replaceAll("(?i)" + Pattern.quote(beforeEditPath),
									Matcher.quoteReplacement(afterEditPath));
							String newScript = Utils.getRelativePath(newPath, filePath);
							data[i][0] = newScript;
							updated = true;
						}
					}

				}
			}
		}
		if (updated) {
			CSV.write2DArrayToCSV(data, filePath);
		}
	}

	/**
	 * Returns null for other extensions or when the Excel read fails.
	 */
	public static String[][] getScenarioData(String filePath) {
		String[][] data = null;
		if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
			ExcelPOI excelPOI = new ExcelPOI(filePath);
			try {
				data = excelPOI.getData();
			} catch (Exception ignored) {
			}
		} else if (filePath.endsWith(".s.csv")) {
			data = readCSVAs2Darray(filePath);
		}
		return data;
	}

	public static String[][] addLoadSahiToScenarioData(String[][] data, String libPath) {
		ArrayList<String> libPaths = new ArrayList<String>();
		libPaths.add(libPath);
		return addLoadSahiToScenarioData(data, libPaths);
	}

	/**
	 * Adds a `loadSahi` row just after the header for each library not already named in the cell
	 * after the keyword column; the libPaths list passed in is emptied of those already present.
	 */
	public static String[][] addLoadSahiToScenarioData(String[][] data, ArrayList<String> libPaths) {
		if (data == null || data.length == 0 || libPaths == null || libPaths.size() == 0) {
			return data;
		} else {
			int keywordIndex = getKeyWordStartIndex(data);
			for (int i = 0; i < data.length; i++) {
				if (libPaths.size() == 0) {
					break;
				}
				if (data[i].length >= keywordIndex + 2) {
					String loadSahiFile = data[i][keywordIndex + 1];
					if (!Utils.isBlankOrNull(loadSahiFile)) {
						if (libPaths.contains(loadSahiFile)) {
							libPaths.remove(loadSahiFile);
						}
					}
				}
			}
			if (libPaths.size() == 0) {
				return data;
			} else {
				// With 3 data rows and 2 new libraries the result has 5 rows: the header, the two
				// library rows at 1 and 2, then the old rows 1 and 2 at 3 and 4.
				String[][] updatedData = new String[data.length + libPaths.size()][];
				String[][] header = new String[][] { data[0] };
				System.arraycopy(header, 0, updatedData, 0, header.length);
				System.arraycopy(data, 1, updatedData, libPaths.size() + 1, data.length - 1);
				for (int i = 0; i < libPaths.size(); i++) {
					String libPath = libPaths.get(i);
					// Each inserted row is only keywordIndex+2 cells long, with empty strings
					// before the keyword cell.
					String[] loadSahiRow = new String[keywordIndex + 2];
					for (int j = 0; j < loadSahiRow.length; j++) {
						String cellValue = "";
						if (j == keywordIndex) {
							cellValue = "loadSahi";
						} else if (j == keywordIndex + 1) {
							cellValue = libPath;
						}
						loadSahiRow[j] = cellValue;
					}
					System.arraycopy(new String[][] { loadSahiRow }, 0, updatedData, i + 1, 1);
				}
				return updatedData;
			}
		}
	}

	public static long timeTaken = 0;

	/**
	 * Rewrites rows of data in place and also returns it; matching begins on the row after the one
	 * whose test-case cell equals testCase.
	 */
	public static String[][] updateFunctionRow(String[][] data, String testCase, String oldFnName, String newFnName,
			String[] args) {
		if (data == null || data.length == 0) {
			return data;
		}

		int tcStartIndex = getTestCaseStartIndex(data);
		int keywordIndex = getKeyWordStartIndex(data);
		boolean isInCurrentTestCase = false;
		for (int i = 0; i < data.length; i++) {
			String[] row = data[i];

			if (row.length > keywordIndex) {
				// The flag is never cleared, so every later row whose keyword equals oldFnName is
				// rewritten, including rows under later test cases.
				if (!isInCurrentTestCase) {
					String tcName = row[tcStartIndex];
					if (!Utils.isBlankOrNull(tcName) && tcName.equals(testCase)) {
						isInCurrentTestCase = true;
					}
				} else {
					String fnName = row[keywordIndex];
					if (!Utils.isBlankOrNull(fnName)) {
						if (fnName.equals(oldFnName)) {
							// The row is resized to the keyword plus args: with keywordIndex 2 and
							// two args it becomes 5 cells with the args in cells 3 and 4; without
							// args it is cut to 3 cells.
							int rowLength = (args != null && args.length > 0) ? args.length + keywordIndex + 1
									: keywordIndex + 1;
							String[] updatedRow = Arrays.copyOf(row, rowLength);
							if (!oldFnName.equals(newFnName)) {
								updatedRow[keywordIndex] = newFnName;
							}
							if (args != null && args.length > 0) {
								int k = 0;

								for (int j = keywordIndex + 1; j < updatedRow.length; j++) {
									updatedRow[j] = args[k];
									k++;
								}
							}
							data[i] = updatedRow;
						}
					}
				}
			}
		}
		return data;
	}

	/**
	 * Appends new columns to an existing group, or appends a new group after an empty separator
	 * row; dataToBeAdd's rows are replaced when a new named group is built.
	 */
	public static String[][] updateDataDrive(String[][] data, String[][] dataToBeAdd, String groupName) {
		int[] groupIxAndLength = getGroupIndexAndLength(data, groupName);
		String[][] resultData = null;

		if (groupIxAndLength[0] != -1) {
			resultData = Arrays.copyOf(data, data.length);
			// Visits the label row and the group's rows, skipping empty rows without counting
			// them; the label row gets dataToBeAdd[0] appended and every other visited row gets
			// dataToBeAdd[1].
			for (int i = 0, j = groupIxAndLength[0]; i < groupIxAndLength[1] + 1; j++) {

				String[] row = data[j];
				if (row == null || row.length == 0) {
					continue;
				}
				i++;
				String[] row2;
				if (j == groupIxAndLength[0]) {
					row2 = dataToBeAdd[0];
				} else {
					row2 = dataToBeAdd[1];
				}

				String[] newRow = new String[row.length + row2.length];
				System.arraycopy(row, 0, newRow, 0, row.length);
				System.arraycopy(row2, 0, newRow, row.length, row2.length);
				resultData[j] = newRow;
			}

		} else {
			// A new named group puts the name in the first cell of its first row and an empty cell
			// in front of each other row.
			if (!Utils.isBlankOrNull(groupName)) {
				String[] header = new String[dataToBeAdd[0].length + 1];
				header[0] = groupName;
				for (int i = 0; i < dataToBeAdd.length; i++) {
					String[] row = dataToBeAdd[i];
					String[] newRow = new String[row.length + 1];

					for (int j = 0; j < newRow.length; j++) {
						if (j == 0) {
							newRow[j] = i == 0 ? groupName : "";
						} else {
							newRow[j] = row[j - 1];
						}
					}
					dataToBeAdd[i] = newRow;
				}
			}

			// add dataToBeAdd to the data drive data array
			if (data == null || data.length == 0) {
				resultData = dataToBeAdd;
			} else {
				resultData = Arrays.copyOf(data, data.length + dataToBeAdd.length + 1);
				resultData[data.length] = new String[] {}; // add an empty row
				System.arraycopy(dataToBeAdd, 0, resultData, data.length + 1, dataToBeAdd.length);
			}

		}
		return resultData;
	}

	/**
	 * Returns {label row, group size}: the row whose first cell equals groupName and the count of
	 * rows after it with a blank first cell, ending at the next labelled row; {-1, 0} when not
	 * found or when the name or data is empty.
	 */
	public static int[] getGroupIndexAndLength(String[][] data, String groupName) {
		int labelIx = -1;
		int rowLength = 0;

		if (!Utils.isBlankOrNull(groupName) && data != null && data.length != 0) {
			boolean found = false;
			for (int i = 0; i < data.length; i++) {
				String[] row = data[i];
				if (row == null || row.length == 0) {
					continue;
				}
				String label = row[0];
				if (groupName.equals(label)) {
					found = true;
					labelIx = i;
				} else {
					if (found && Utils.isBlankOrNull(label)) {
						rowLength++;
					} else if (found) {
						break;
					}
				}
			}
			return new int[] { labelIx, rowLength };
		} else {
			return new int[] { labelIx, rowLength };
		}
	}

	/**
	 * If the lowercased value matches the configured pattern, drops its first character and keeps
	 * text up to the first ":", or else up to but not including the last character; for example
	 * "XdataY" gives "data" and "Xdata:g" gives "data". Returns null if the value does not match.
	 */
	public static String getDataDriveFileName(String dataDrive) {
		String dataDriveFile = null;
		if (dataDrive.toLowerCase().matches(Configuration.getScenarioDataDriveValidPattern())) {
			dataDriveFile = dataDrive.indexOf(":") != -1 ? dataDrive.substring(1, dataDrive.indexOf(":"))
					: dataDrive.substring(1, dataDrive.length() - 1);
		}
		return dataDriveFile;
	}
	

}
