/*
 * Generates the HTML documentation under htdocs/docs, plus the apis.sah script and the
 * sahi_apis.ts declaration file. recreateFiles drives the run in a fixed order: it copies static
 * files, deletes the shared script outputs, and runs one accessor pass per metadata JSON, each
 * writing an accessor page into docs/src/pages/sahi-apis. It then skins every page folder on
 * worker threads, which fill the shared search-page builder and lunrDocument, and finally builds
 * the Lunr index and writes the search pages. The appType field is set by each accessor pass and
 * read by getAttributeValue, so the sample values depend on which pass is running.
 */
package in.co.torlevia.document;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.HTMLDecorator;
import net.sf.torlevia.util.MetadataObject;
import net.sf.torlevia.util.RhinoJS;
import net.sf.torlevia.util.Utils;

public class SahiDocumentor {
	private String searchFile;
	private String LUNR_INDEX_BUILDER_TEMPLATE = "build-lunr-index-template.js";
	private StringBuilder searchFileContents;
	/**
	 * Accessor names already emitted to the TypeScript file. It is never cleared, so a name listed
	 * by several metadata files (html.json, java.json, ...) is declared only once for the whole
	 * run.
	 */
	private ArrayList<String> accessorKeywordsForTypeScript = new ArrayList<String>();
	/**
	 * Set by createAccessorDocs at the start of each pass and read by getAttributeValue, which
	 * takes no application type of its own; the pass's sample values come from this field.
	 */
	private ApplicationType appType = ApplicationType.BROWSER;
	/**
	 * Synchronized because the page-folder workers call addAll on it concurrently; buildLunrIndex
	 * reads it only after the pool has been awaited.
	 */
	private List<Map<String, String>> lunrDocument = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/**
	 * Regenerates a single page folder: a directory path names the folder itself, and a file path
	 * names its parent. skinOnly is true, so the search page is not touched and the generated
	 * nav_gen.txt is left in place.
	 */
	public void recreateFiles(String filePath) {
		File file = new File(filePath);
		if (file.isDirectory()) {
			createDocs(file.getName(), true);
		}
		else {
			createDocs(file.getParentFile().getName(), true);
		}
	}

	public void recreateFiles() {
		// Assets are deleted and recopied, so files removed from docs/src/assets also disappear
		// from the output.
		copyAssets();
		copyIndexFile();

		String typeScriptFilePath = Configuration.getAbsoluteUserPath("scripts/demo/typescript/sahi_apis.ts");
		Utils.deleteFile(typeScriptFilePath);

		String polymerSahFilePath = Configuration.getAbsoluteUserPath("scripts/polymer-apis.sah");
		Utils.deleteFile(polymerSahFilePath);

		// Removed before the accessor passes and the page folders write to it. Every createDocs
		// call passes this same path to skin.
		String apisSahFilePath = Configuration.getAbsoluteUserPath("scripts/apis.sah");
		// Accessor passes for BROWSER, WINDOWS, JAVA and the other types all write "apis.sah" and
		// "sahi_apis.ts", so these deletions keep the files from carrying entries over from a
		// previous run.
		Utils.deleteFile(apisSahFilePath);

		// Runs before the page-folder loop because the generated pages land in
		// docs/src/pages/sahi-apis, which that loop then skins like any other folder. Only the
		// polymer pass uses its own .sah file.
		createAccessorDocs("html.json", ApplicationType.BROWSER, "accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts",
				"accessor-apis.html", "apis.sah", "sahi_apis.ts", "accessors-template.html");
		createAccessorDocs("polymer.json", ApplicationType.BROWSER, "accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "polymer-accessor-apis.html", "polymer-apis.sah",
				"sahi_apis.ts", "polymer-accessors-template.html");
		createAccessorDocs("mswindows.json", ApplicationType.WINDOWS, "windows-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts",
				"windows-accessor-apis.html", "apis.sah", "sahi_apis.ts", "windows-accessors-template.html");
		createAccessorDocs("java.json", ApplicationType.JAVA, "java-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "java-accessor-apis.html", "apis.sah",
				"sahi_apis.ts", "java-accessors-template.html");
		createAccessorDocs("oracle.json", ApplicationType.JAVA, "oracle-applet-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts",
				"oracle-applet-accessor-apis.html", "apis.sah", "sahi_apis.ts", "oracle-applet-accessors-template.html");
		createAccessorDocs("flex.json", ApplicationType.FLEX, "flex-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "flex-accessor-apis.html", "apis.sah",
				"sahi_apis.ts", "flex-accessors-template.html");
		createAccessorDocs("android.json", ApplicationType.ANDROID, "android-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "android-accessor-apis.html",
				"apis.sah", "sahi_apis.ts", "android-accessors-template.html");
		createAccessorDocs("ios.json", ApplicationType.IOS, "ios-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "ios-accessor-apis.html", "apis.sah",
				"sahi_apis.ts", "ios-accessors-template.html");
		createAccessorDocs("sap.json", ApplicationType.SAP, "sap-accessor-single-template.html", "accessor-single-template-apisjs.js", "accessor-single-template-typescript.ts", "sap-accessor-apis.html", "apis.sah",
				"sahi_apis.ts", "sap-accessors-template.html");

		File pagesDir = new File(Configuration.getAbsolutePath("docs/src/pages/"));
		File[] files = pagesDir.listFiles();

		// Must run before the workers start, since appendToSearchPage replaces tokens inside the
		// builder created here.
		createSearchPage();

		// One task per page folder. createDocs on different folders shares only the synchronized
		// lunrDocument list and the synchronized appendToSearchPage.
		ExecutorService es = Executors.newCachedThreadPool();
		for (final File dir : files) {
			if (dir.isDirectory()) {
				es.execute(new Runnable() {
					@Override
					public void run() {
						createDocs(dir.getName());
						try {
							// The empty index.html is created in the source page folder, not in
							// htdocs, and only when it is missing.
							File indexFile = new File(dir.getAbsoluteFile(), "index.html");
							if (!indexFile.exists()) {
								indexFile.createNewFile();
							}
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
		es.shutdown();
		try {
			// Waits up to five minutes; the printed flag is false if some folder tasks were still
			// running when the wait ended.
			boolean finished = es.awaitTermination(5, TimeUnit.MINUTES);
			System.out.println("Finished: " + finished);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Runs after the wait because the index is built from everything the workers added to
		// lunrDocument.
		configureLunrSearch();

		String typeScriptManualFilePath = Configuration.getAbsolutePath("docs/src/config/typescript-manual.ts");
		byte[] data = Utils.readFile(typeScriptManualFilePath);
		// Appends the hand-written declarations from typescript-manual.ts after the generated
		// accessor declarations. The false flag is the same one the accessor passes use for this
		// shared file.
		Utils.writeFile(data, typeScriptFilePath, false);

		// Writes the search template with whatever folder tokens the workers replaced.
		finishSearchPage();

		System.out.println("Sahi Docs created");
	}

	/**
	 * Builds and runs the Lunr index script, then replaces htdocs/docs/search.html with the copy
	 * from docs/src/config/lunr. A copy failure is only printed.
	 */
	private void configureLunrSearch() {
		buildLunrIndex();
		File searchFileIn = new File(Configuration.getAbsolutePath("docs/src/config/lunr/search.html"));
		File searchFileOut = new File(Configuration.getAbsolutePath("htdocs/docs/search.html"));
		Utils.deleteDir(searchFileOut);
		try {
			FileUtils.copyFile(searchFileIn, searchFileOut);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serialises lunrDocument as a JSON array, keeps the script on disk as build_lunr_index.js,
	 * and runs it with Rhino.
	 */
	private void buildLunrIndex() {
		StringBuilder json = new StringBuilder();
		json.append("[");
		for (int i = 0; i < lunrDocument.size(); i++) {
			if (i != 0) {
				json.append(",");
			}
			Map<String, String> lunrDoc = lunrDocument.get(i);
			// The id is the entry's position in the list and is written back into the shared map.
			// For example, three entries get the ids "0", "1" and "2", in the order the workers
			// added them.
			lunrDoc.put("id", Integer.toString(i));
			json.append(Utils.toJSON(lunrDoc));
		}
		json.append("]");

		String lunrIndexBuilder = Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/lunr/" + LUNR_INDEX_BUILDER_TEMPLATE));
		StringBuilder sb = new StringBuilder(lunrIndexBuilder);
		HTMLDecorator.replaceToken(sb, "@inputs@", json.toString());
		String path = "docs/src/config/lunr/build_lunr_index.js";
		String filePath = Configuration.getAbsolutePath(path);
		Utils.writeFile(sb.toString().getBytes(), new File(filePath), true);
		// Any error from the script is printed, not thrown, so recreateFiles continues to write
		// the remaining files.
		executeJS(sb.toString());
	}

	private void executeJS(String js) {
		try {
			new RhinoJS().execute(js);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once, after all workers have finished, so no lock is taken here.
	 */
	private void finishSearchPage() {
		Utils.writeFile(searchFileContents.toString(), searchFile, true);
	}

	/**
	 * Deletes any old all-topics.html and loads a fresh search template into searchFileContents.
	 * It must run before any appendToSearchPage call.
	 */
	private void createSearchPage() {
		searchFile = Configuration.getAbsolutePath("htdocs/docs/all-topics.html");
		File searchPage = new File(searchFile);
		if (searchPage.exists()) searchPage.delete();
		searchFileContents = new StringBuilder(Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/search-template.html")));
	}

	// called from several worker threads, all sharing searchFileContents
	private synchronized void appendToSearchPage(String str, String folderName) {
		// The token is the folder name wrapped in '@', so the folder "sahi-apis" fills
		// "@sahi-apis@". A folder with no matching token in the template adds nothing to the page.
		HTMLDecorator.replaceToken(searchFileContents, "@" + folderName + "@", str);
	}

	public void createDocsFolder() {
		Utils.createDirectory(Configuration.getAbsolutePath("htdocs/docs"));
	}

	private void copyIndexFile() {

		try {
			FileUtils.copyFile(Configuration.getAbsolutePath("docs/src/pages/index.html"), Configuration.getAbsolutePath("htdocs/docs/index.html"));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public so it can be called alone; recreateFiles also calls it first.
	 */
	public void copyAssets() {
		File assetsIn = new File(Configuration.getAbsolutePath("docs/src/assets/"));
		File assetsOut = new File(Configuration.getAbsolutePath("htdocs/docs/assets/"));
		Utils.deleteDir(assetsOut);
		try {
			FileUtils.copyDir(assetsIn, assetsOut);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createDocs(String folderName) {
		createDocs(folderName, false);
	}

	/**
	 * Skins one folder of docs/src/pages into htdocs/docs/<folder>. The side-nav file comes from
	 * createSideNavWithHeadings, the skinned pages' search entries go into lunrDocument, and,
	 * unless skinOnly is set, the folder's navigation is merged into the search page.
	 */
	private void createDocs(String folderName, boolean skinOnly) {

		String layoutFile = Configuration.getAbsolutePath("docs/src/config/layout.html");

		String outputFolder = "htdocs/docs/";

		String pagesPath = Configuration.getAbsolutePath("docs/src/pages/" + folderName + "/");

		String outputPath = Configuration.getAbsolutePath("htdocs/docs/" + folderName + "/");

		Utils.createDirectory(outputPath);

		String apiTemplateFile = Configuration.getAbsolutePath("docs/src/config/action-api-template.html");
		String apiArgTemplateFile = Configuration.getAbsolutePath("docs/src/config/action-api-args-template.html");
		String apiReturnTemplateFile = Configuration.getAbsolutePath("docs/src/config/api-return-template.html");
		// Runs before skin, so the headings it lists come from the HTML already present in the
		// output folder.
		String sideNavFile = createSideNavWithHeadings(outputFolder, folderName);
		HTMLDecorator htmlDecorator = new HTMLDecorator();
		String apisJsFilePath = Configuration.getAbsoluteUserPath("scripts/apis.sah");
		String typeScriptFilePath = Configuration.getAbsoluteUserPath("scripts/demo/typescript/sahi_apis.ts");

		// skin also receives the shared apis.sah and sahi_apis.ts paths, the same files the
		// accessor passes wrote to.
		List<Map<String, String>> lunrData = htmlDecorator.skin(layoutFile, sideNavFile, pagesPath, outputPath, apiTemplateFile, apiArgTemplateFile, apiReturnTemplateFile, apisJsFilePath, typeScriptFilePath);

		// addAll on the synchronized list is atomic, which matters because several folders run at
		// once.
		lunrDocument.addAll(lunrData);

		String sideNavHTML = htmlDecorator.getSideNavHTML();
		htmlDecorator.createSideNavigation(sideNavFile);
		if (!skinOnly) {
			appendToSearchPage(fixSearchURLs(sideNavHTML, folderName) + "\n", folderName);

			// Deletes the path createSideNavWithHeadings returned, which is nav_gen.txt when a nav
			// file exists.
			Utils.deleteFile(sideNavFile);
		}

	}

	/**
	 * Links in a folder's navigation are relative to that folder. This prefixes them so they
	 * resolve from htdocs/docs/all-topics.html; for example, "<li><a href='intro.html" in folder
	 * "setup" becomes "<li><a href='setup/intro.html". Only single-quoted hrefs directly after
	 * "<li><a " are changed.
	 */
	private String fixSearchURLs(String sideNavHTML, String folderName) {
		sideNavHTML = sideNavHTML.replace("<li><a href='", "<li><a href='" + folderName + "/");
		return sideNavHTML;

	}

	/**
	 * Expands the folder's CSV nav file into nav_gen.txt: each page row is followed by one row per
	 * heading found in that page's output HTML. The return value is the path for HTMLDecorator to
	 * read; when neither nav.txt nor nav2.txt exists, it is the missing nav2.txt path and nothing
	 * is written.
	 */
	private String createSideNavWithHeadings(String outputFolder, String folderName) {
		String navFile = Configuration.getAbsolutePath("docs/src/pages/" + folderName + "/nav.txt");
		if (!new File(navFile).exists()) {
			// fall back on nav2.txt when there is no nav.txt
			navFile = Configuration.getAbsolutePath("docs/src/pages/" + folderName + "/nav2.txt");
		}
		String navFileWithHeadings = Configuration.getAbsolutePath("docs/src/pages/" + folderName + "/nav_gen.txt");
		// check if the nav file is accessible
		if (!new File(navFile).exists()) return navFile;
		List<List<String>> data = CSV.readCSVAs2DList(navFile);
		StringBuilder sb = new StringBuilder();
		int pageIndent;
		String navSeparator = HTMLDecorator.getNavSeparator();
		// Columns are indent, title and file. The heading counters start over for every row, so a
		// page's heading depth never carries into the next page.
		for (List<String> row : data) {
			pageIndent = 0;
			int lastHeader = 0;
			int lastIndent = 0;
			try {
				// A first column that is not a number leaves pageIndent at 0 instead of stopping
				// the loop.
				pageIndent = Integer.parseInt(row.get(0));

			}
			catch (Exception e) {
			}
			// if row contains just the group name, add it.
			// There wont be a third column containing the file name
			if (row.size() > 2) {
				// else append the page and its headings, indented
				sb.append(row.get(0) + navSeparator + row.get(1) + navSeparator + row.get(2) + "\n");
				String fileName = row.get(2);
				File file = new File(Configuration.getAbsolutePath(outputFolder + folderName + "/" + fileName));
				if (file.exists()) {
					// heading
					Pattern pattern = Pattern.compile("<h([1-6])>(.*?)</h");
					Matcher matcher = pattern.matcher(Utils.readFileAsString(file));

					while (matcher.find()) {
						String h = matcher.group(1);
						int currentHeader = Integer.parseInt(h);
						// lastIndent rises by one for each deeper heading and falls by at most one
						// for a shallower one, never below 1. For example, with pageIndent 1, the
						// headings h1, h2, h2, h1 get indents 2, 3, 3, 2.
						if (currentHeader > lastHeader) {
							lastIndent++;
						}
						else if (currentHeader < lastHeader) {
							if (lastIndent > 1) lastIndent--;
						}
						lastHeader = currentHeader;
						int hi = pageIndent + lastIndent;
						String heading = matcher.group(2);
						// Anchor tags are stripped so that the heading text alone serves both as
						// the label and as the fragment after '#'.
						heading = heading.replaceAll("<a name.*?>", "");
						heading = heading.replace("</a>", "");
						sb.append(hi + navSeparator + heading + navSeparator + fileName + "#" + heading + "\n");
					}
				}
			}
			else {
				// just append
				sb.append(row.get(0) + navSeparator + row.get(1) + "\n");
			}
		}
		Utils.writeFile(sb.toString(), navFileWithHeadings, true);
		return navFileWithHeadings;
	}

	/**
	 * Builds one accessor reference page, plus script and TypeScript entries, from one metadata
	 * JSON file. If the file is missing or blank, the pass writes nothing.
	 */
	void createAccessorDocs(final String jsonFileName, final ApplicationType appType, final String accessorSingleTemplate, final String apiSahSingleTemplate, final String typeScriptSingleTemplate, final String outputFileName,
			String apiSahFileName, String typeScriptFileName, String fullTemplateFileName) {

		String jsonStr = null;

		// Must happen before any getSingleAPIDoc call, because getAttributeValue reads the field
		// rather than a parameter.
		this.appType = appType;

		String jsonFilePath = null;

		// Android and iOS metadata are read from sibling project folders; every other type is read
		// from config/accessor_metadata.
		if (appType.equals(ApplicationType.ANDROID)) {
			jsonFilePath = Configuration.getAbsolutePath("../sahi_android/metadata/" + jsonFileName);
		}
		else if (appType.equals(ApplicationType.IOS)) {
			jsonFilePath = Configuration.getAbsolutePath("../sahi_ios2/metadata/" + jsonFileName);
		}
		else {
			jsonFilePath = Configuration.getAbsolutePath("config/accessor_metadata/" + jsonFileName);
		}

		jsonStr = Utils.getfileDataIfExists(new File(jsonFilePath));
		if (!Utils.isBlankOrNull(jsonStr)) {

			String templateStr = Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/" + accessorSingleTemplate));
			String templateStrApisJs = Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/" + apiSahSingleTemplate));
			String templateStrTypeScript = Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/" + typeScriptSingleTemplate));

			String outputPath = Configuration.getAbsolutePath("docs/src/pages/sahi-apis/" + outputFileName);
			String apisJsFilePath = Configuration.getAbsoluteUserPath("scripts/" + apiSahFileName);
			String typeScriptFilePath = Configuration.getAbsoluteUserPath("scripts/demo/typescript/" + typeScriptFileName);

			StringBuilder apisJs = new StringBuilder();
			StringBuilder typeScript = new StringBuilder();

			StringBuilder all = new StringBuilder();
			StringBuilder normaltags = new StringBuilder();

			StringBuilder inputs = new StringBuilder();
			StringBuilder buttons = new StringBuilder();
			StringBuilder dropDowns = new StringBuilder();
			StringBuilder files = new StringBuilder();
			StringBuilder tables = new StringBuilder();

			typeScript.append("\r\n//" + appType.getName() + " Accessor APIs\r\n");

			// Entries with the same name are documented again in the HTML but get only one script
			// entry and one TypeScript entry, guarded by processedTags.
			List<MetadataObject> allMetadata = new RhinoJS().loadMetadata(jsonStr, appType);
			Set<String> processedTags = new HashSet<String>();
			for (MetadataObject mo : allMetadata) {
				String name = mo.getName();
				if (Utils.isBlankOrNull(name)) continue;
				if (!processedTags.contains(name)) {
					String singleEntryApisJs = getSingleAPIDoc(templateStrApisJs, mo, appType).toString();
					singleEntryApisJs = new HTMLDecorator().modifySquareTags(singleEntryApisJs);
					singleEntryApisJs = singleEntryApisJs.replace("\n", "\n * ");
					singleEntryApisJs = "\n/** " + singleEntryApisJs.replace(" * NOCOMMENT", " **/\n");
					apisJs.append(singleEntryApisJs);

					// Type Script
					String singleEntryTypeScript = getAccessorAPIForTypeScript(templateStrTypeScript, mo).toString();
					// Empty when every name in the entry was already declared during this run or
					// an earlier pass.
					typeScript.append(singleEntryTypeScript);

					processedTags.add(name);

				}
				StringBuilder singleAPIDoc = getSingleAPIDoc(templateStr, mo, appType);
				// Entries without a type are sorted by name into tables, inputs (textarea only),
				// dropdowns, or normal tags. Entries with a type are files when the name is _file,
				// buttons when the action is _click or click, and inputs otherwise.
				if (Utils.isBlankOrNull(mo.getType())) {

					if (name.startsWith("_table") || "_row".equals(name) || "_cell".equals(name)) {
						tables.append(singleAPIDoc);
					}
					else if ("_textarea".equals(name)) {
						inputs.append(singleAPIDoc);
					}
					else if ("_select".equals(name) || "_option".equals(name)) {
						dropDowns.append(singleAPIDoc);
					}
					else {
						normaltags.append(singleAPIDoc);
					}
				}
				else {
					if ("_file".equals(name)) {
						files.append(singleAPIDoc);
					}
					else if ("_click".equals(mo.getAction()) || "click".equals(mo.getAction())) {
						buttons.append(singleAPIDoc);
					}
					else {
						inputs.append(singleAPIDoc);
					}
				}
				all.append(singleAPIDoc);
			}

			String accessorsTemplateStr = Utils.readFileAsString(Configuration.getAbsolutePath("docs/src/config/" + fullTemplateFileName));
			StringBuilder sb = new StringBuilder(accessorsTemplateStr);

			// Each category fills its own token in the full template, so a category with no
			// entries leaves its section empty.
			HTMLDecorator.replaceToken(sb, "@inputs@", inputs.toString());
			HTMLDecorator.replaceToken(sb, "@buttons@", buttons.toString());

			HTMLDecorator.replaceToken(sb, "@dropdowns@", dropDowns.toString());
			HTMLDecorator.replaceToken(sb, "@files@", files.toString());
			HTMLDecorator.replaceToken(sb, "@tables@", tables.toString());
			HTMLDecorator.replaceToken(sb, "@normaltags@", normaltags.toString());

			// The accessor page goes into the source pages tree, where the later page-folder pass
			// skins it.
			Utils.writeFile(sb.toString(), outputPath, true);
			Utils.writeFile(apisJs.toString(), apisJsFilePath, false);

			// Flex passes add nothing to the TypeScript file, not even the header line.
			if (!appType.equals(ApplicationType.FLEX)) Utils.writeFile(typeScript.toString(), typeScriptFilePath, false);
		}
	}

	StringBuilder getAccessorAPIForTypeScript(String templateStr, MetadataObject mo) {
		StringBuilder template = new StringBuilder();
		String name = mo.getName();

		if (name.indexOf(",") != -1) {
			String[] names = name.split(",");
			for (int i = 0; i < names.length; i++) {
				if (!accessorKeywordsForTypeScript.contains(names[i])) {
					template.append(templateStr);
					HTMLDecorator.replaceToken(template, "@name@", names[i]);

					accessorKeywordsForTypeScript.add(names[i]);
				}
			}
		}
		else {
			if (!accessorKeywordsForTypeScript.contains(name)) {
				template.append(templateStr);
				HTMLDecorator.replaceToken(template, "@name@", name);

				accessorKeywordsForTypeScript.add(name);
			}

		}

		return template;
	}

	/**
	 * Fills every token of a template for one metadata object. The values come from
	 * getAttributeValue, so they depend on the appType field as well as on the parameter.
	 */
	StringBuilder getSingleAPIDoc(String templateStr, MetadataObject mo, ApplicationType appType) {
		StringBuilder template = new StringBuilder(templateStr);
		String name = mo.getName();
		String type = mo.getType();
		String action = mo.getAction();

		// Normalises the action, so "click" becomes "_click" and compares equal in the checks
		// below.
		if (action != null && !action.startsWith("_")) action = "_" + action;
		String tag = mo.getTag();
		String value = mo.getValue();
		String[] attributesAr = mo.getAttributes();
		// Android and iOS entries with no attributes get a default list of attributes to document.
		if (appType.equals(ApplicationType.ANDROID) && attributesAr.length == 0) {
			attributesAr = new String[] { "text", "contentDesc", "resourceId", "index" };
		}
		else if (appType.equals(ApplicationType.IOS) && attributesAr.length == 0) {
			attributesAr = new String[] { "identifier", "label", "placeholderValue", "title", "value", "index" };
		}

		// Positions 0 to 5 fill the os, pro, starter, desktop, mobile and sap tokens, and a
		// missing position shows "NA". For example, {"4.0","5.1"} gives 4.0, 5.1, then NA four
		// times.
		String[] sinceVersion = mo.getSinceVerion();
		String osVersion = sinceVersion.length > 0 ? sinceVersion[0] : "NA";
		String proVersion = sinceVersion.length > 1 ? sinceVersion[1] : "NA";
		String starterVersion = sinceVersion.length > 2 ? sinceVersion[2] : "NA";
		String desktopVersion = sinceVersion.length > 3 ? sinceVersion[3] : "NA";
		String mobileVersion = sinceVersion.length > 4 ? sinceVersion[4] : "NA";
		String sapVersion = sinceVersion.length > 5 ? sinceVersion[5] : "NA";
		StringBuilder title = new StringBuilder();
		StringBuilder note = null;
		// For "_a,_b" the title becomes "_a | _b", the note reads "You may use either _a or _b",
		// and the first name stands for the rest of the template.
		if (name.indexOf(",") != -1) {
			note = new StringBuilder("You may use either ");
			String[] names = name.split(",");
			for (int i = 0; i < names.length; i++) {
				if (i != 0) {
					title.append(" | ");
					note.append(" or ");
				}
				title.append(names[i]);
				note.append(names[i]);
			}
			name = names[0];
		}
		else {
			title.append(name);
		}
		HTMLDecorator.replaceToken(template, "@title@", title.toString());
		HTMLDecorator.replaceToken(template, "@name@", name);

		HTMLDecorator.replaceToken(template, "@osVersion@", osVersion);
		HTMLDecorator.replaceToken(template, "@proVersion@", proVersion);
		HTMLDecorator.replaceToken(template, "@starterVersion@", starterVersion);
		HTMLDecorator.replaceToken(template, "@desktopVersion@", desktopVersion);
		HTMLDecorator.replaceToken(template, "@mobileVersion@", mobileVersion);
		HTMLDecorator.replaceToken(template, "@sapVersion@", sapVersion);
		HTMLDecorator.replaceToken(template, "@nameValue@", getAttributeValue(name, "name"));
		HTMLDecorator.replaceToken(template, "@idValue@", getAttributeValue(name, "id"));

		if (note != null) {
			HTMLDecorator.replaceToken(template, "@note@", note.toString());
			HTMLDecorator.replaceToken(template, "@note_style@", "style=\"display: table-row;\"");
		}
		else {
			HTMLDecorator.replaceToken(template, "@note_style@", "style=\"display: none;\"");
		}

		// value holds an attribute name such as "sahiText". It is resolved here, before _select
		// switches it to "optionText", so @valueValue@ uses the original attribute while the later
		// tokens use optionText.
		String valueValue = getAttributeValue(name, value);
		if (valueValue == null) valueValue = "";
		if ("_select".equals(name)) value = "optionText";
		HTMLDecorator.replaceToken(template, "@valueValue@", valueValue);
		// Drops only the first character, whatever prefix the name carries.
		HTMLDecorator.replaceToken(template, "@nameNoUnderscore@", name.substring(1));
		HTMLDecorator.replaceToken(template, "@class@", getAttributeValue(name, "className"));
		HTMLDecorator.replaceToken(template, "@tag@", tag);
		String typeDisplay = type == null ? "" : "of type: " + type;
		HTMLDecorator.replaceToken(template, "@typeDisplay@", typeDisplay);
		HTMLDecorator.replaceToken(template, "@attributes@", getAttributesToDisplay(name, attributesAr));
		// An entry with no action is documented as a click, and a click example has no value
		// argument.
		String actionOverride = Utils.isBlankOrNull(action) ? "_click" : action;
		String tagHTML = getTagHTML(name, tag, type, attributesAr, value);

		String valuePart = "_click".equals(actionOverride) ? "" : ", " + getAttributeValue(name, value);
		String valueDisplay = "sahiText".equals(value) ? "visible text" : value;

		HTMLDecorator.replaceToken(template, "@firstAttributeValue@", getFirstAttributeValue(name, attributesAr));
		HTMLDecorator.replaceToken(template, "@value@", value);
		HTMLDecorator.replaceToken(template, "@valuePart@", valuePart);
		HTMLDecorator.replaceToken(template, "@valueDisplay@", valueDisplay);
		HTMLDecorator.replaceToken(template, "@action@", action);
		HTMLDecorator.replaceToken(template, "@actionOverride@", actionOverride);

		HTMLDecorator.replaceToken(template, "@tagHTML@", tagHTML);

		// Alternatives use the parameter appType for the list of attributes, but their values
		// still come from the field.
		HTMLDecorator.replaceToken(template, "@alternatives@", getAlternatives(name, attributesAr, appType));
		HTMLDecorator.replaceToken(template, "@actions@", getActions(name));
		HTMLDecorator.replaceToken(template, "@assertions@", getAssertions(attributesAr, name, value));

		return template;
	}

	/**
	 * Returns the sample value of the first attribute not prefixed "encaps_", or null when every
	 * attribute has that prefix or the list is empty.
	 */
	private String getFirstAttributeValue(String name, String[] attributesAr) {
		for (String attr : attributesAr) {
			if (!attr.startsWith("encaps_")) {
				return getAttributeValue(name, attr);
			}
		}
		return null;
	}

	/**
	 * Gives sample action code only for _select, _checkbox and _radio, and an empty string for
	 * every other accessor.
	 */
	private String getActions(String name) {
		if ("_select".equals(name)) {
			StringBuilder sb = new StringBuilder();
			sb.append("// select by index");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), 3);");
			sb.append("\n// multi select by index");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), 4, true);");
			sb.append("\n// select another in multiselect");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), \"another one\", true);");
			sb.append("\n// select multiple in multiselect");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), [\"opt one\", \"opt two\"]);");
			sb.append("\n// select multiple by index in multiselect");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), [1,2]);");
			sb.append("\n// select some more in multiselect");
			sb.append("\n_setSelected(_select(" + getAttributeValue(name, "name") + "), [\"opt three\", \"opt four\"], true);");
			return sb.toString();
		}
		if ("_checkbox".equals(name) || "_radio".equals(name)) {
			StringBuilder sb = new StringBuilder();
			sb.append("// Check irrespective of whether it was checked or unchecked");
			sb.append("\n_check(" + name + "(" + getAttributeValue(name, "name") + "));");
			if ("_checkbox".equals(name)) {
				sb.append("\n// Uncheck irrespective of whether it was checked or unchecked");
				sb.append("\n_uncheck(" + name + "(" + getAttributeValue(name, "name") + "));");
			}
			return sb.toString();
		}
		return "";
	}

	/**
	 * Turns the attribute list into a readable, comma-separated list and skips the "encaps_" ones.
	 * An "FN" entry takes its label from its position among the FN entries: the first is "image
	 * file name" and the second "associated label" for images, or "flex id" and "flex uid" for
	 * _object and _embed. These accessors may list FN at most twice.
	 */
	private String getAttributesToDisplay(String name, String[] attributesAr) {
		StringBuilder sb = new StringBuilder();
		String[] imageFNs = new String[] { "image file name", "associated label" };
		String[] flexFNs = new String[] { "flex id", "flex uid" };
		int counter = 0;
		boolean start = true;
		for (int i = 0; i < attributesAr.length; i++) {
			String attr = attributesAr[i];
			if (!attr.startsWith("encaps_")) {
				String modified = null;
				if ("FN".equals(attr)) {
					if ("_image".equals(name) || "_imageSubmitButton".equals(name)) {
						modified = imageFNs[counter++];
					}
					else if ("_object".equals(name) || "_embed".equals(name)) {
						modified = flexFNs[counter++];
					}
					else {
						modified = "associated label";
					}
				}
				else {
					modified = getHumanReadable(attr);
				}
				sb.append((start ? "" : ", ") + modified);
				start = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Picks sample assertions by the kind of value; the element is referred to by its sample id,
	 * for example _textbox with the quoted "textbox_id". Any other value kind gives an empty
	 * string.
	 */
	private String getAssertions(String[] attributesAr, String name, String value) {
		StringBuilder sb = new StringBuilder();
		String api = name + "(" + getAttributeValue(name, "id") + ")";
		if ("checked".equals(value)) {
			sb.append("_assertTrue(_getAttribute(" + api + " , \"checked\")); // checked\n");
			sb.append("_assertFalse(_getAttribute(" + api + " , \"checked\")); //  not checked\n");
		}
		else if ("value".equals(value)) {
			sb.append("_assertEqual(" + getAttributeValue(name, value) + ", _getValue(" + api + "));\n");
		}
		else if ("sahiText".equals(value)) {
			sb.append("_assertEqual(" + getAttributeValue(name, value) + ", _getText(" + api + "));\n");
		}
		else if ("optionText".equals(value)) {
			sb.append("\n// single option\n_assertEqual(" + getAttributeValue(name, value) + ", _getSelectedText(" + api + "));");
			sb.append("\n// multiple options\n_assertEqual(" + getAttributeValue(name, "optionText2") + ", _getSelectedText(" + api + "));");

		}
		return sb.toString();
	}

	/**
	 * Builds one commented example call for each way the accessor can be located, skipping
	 * attributes that have no sample value.
	 */
	String getAlternatives(String name, String[] attributesAr, ApplicationType applicationType) {

		List<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(attributesAr));
		if (applicationType.equals(ApplicationType.BROWSER)) {
			int sahiTextIx = list.indexOf("sahiText");
			if (sahiTextIx != -1) {
				// Inserting at the same index twice leaves sahiTextRegEx first, then
				// sahiTextRegEx2, right after sahiText. For example, [sahiText, id] becomes
				// [sahiText, sahiTextRegEx, sahiTextRegEx2, id, classNameIndex, classNameRegEx2,
				// multi, multiRegEx].
				list.add(sahiTextIx + 1, "sahiTextRegEx2");
				list.add(sahiTextIx + 1, "sahiTextRegEx");
			}
			list.add("classNameIndex");
			list.add("classNameRegEx2");
			list.add("multi");
			list.add("multiRegEx");
			// The plain class name is replaced by the indexed and regex forms added above.
			list.remove("className");
		}
		else {
			if (applicationType.equals(ApplicationType.WINDOWS) || applicationType.equals(ApplicationType.JAVA) || applicationType.equals(ApplicationType.JAVA_APPLET)) {
				list.add("multi");
				list.add("multiRegEx");
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String attr : list) {
			String attributeValue = getAttributeValue(name, attr);
			if (attributeValue != null) {
				sb.append("\n//" + getHumanReadable(attr) + "\n");
				// Flex examples are prefixed with the component lookup.
				if (applicationType.isFlex()) sb.append("_f(\"mxComponents\").");
				sb.append(name + "(" + attributeValue + ")");
			}
		}
		return sb.toString();
	}

	/**
	 * Falls back to the attribute name itself for any attribute without a friendlier label.
	 */
	private String getHumanReadable(String attr) {
		if ("className".equals(attr)) return "css class";
		if ("classNameIndex".equals(attr)) return "css class with index";
		if ("sahiText".equals(attr)) return "visible text";
		if ("sahiTextRegEx".equals(attr)) return "visible text with regular expression";
		if ("sahiTextRegEx2".equals(attr)) return "visible text with regular expression";
		if ("classNameRegEx".equals(attr)) return "css class with regular expression and index";
		if ("classNameRegEx2".equals(attr)) return "css class with regular expression and index";
		if ("multi".equals(attr)) return "multiple attributes as JSON";
		if ("multiRegEx".equals(attr)) return "multiple attributes as JSON including regular expression";
		if ("_sahi.getAssociatedLabel".equals(attr)) return "associated label";
		if ("_sahi.getAssociatedLegendName".equals(attr)) return "associated legend";
		return attr;
	}

	/**
	 * Returns a sample value for one attribute of an accessor, quoted with Utils.quote except for
	 * index, NoQuote and multi forms, or null when the attribute has no sample. The name prefix
	 * removed first depends on the appType field.
	 */
	private String getAttributeValue(String name, String attr) {
		if (attr == null || name == null) return null;

		String nameNoUnderscore = "";
		// "_jvOr" is tested before "_jv" because it also starts with "_jv". For example,
		// "_jvOrButton" becomes "Button", and on Android or iOS "_aButton" becomes "Button".
		if (name.startsWith("_jvOr")) {
			nameNoUnderscore = name.substring(5);
		}
		else if (name.startsWith("_jv")) {
			nameNoUnderscore = name.substring(3);
		}
		else if ((appType.equals(ApplicationType.ANDROID) || appType.equals(ApplicationType.IOS)) && (name.startsWith("_a") || name.startsWith("_m"))) {
			nameNoUnderscore = name.substring(2);
		}
		else {
			nameNoUnderscore = name.indexOf("_") == 0 ? name.substring(1) : name;
		}
		// Lowercases only the first letter, so "SahiText" looks up "sahiText". Keys that begin
		// with an uppercase letter, such as "FN", never match.
		if (attr.length() > 1) attr = attr.substring(0, 1).toLowerCase() + attr.substring(1);
		HashMap<String, String> map = new HashMap<String, String>();

		map.put("name", nameNoUnderscore + "_name");
		map.put("value", getValueFor(nameNoUnderscore));
		map.put("encryptedValue", "encrypted value");
		map.put("id", nameNoUnderscore + "_id");
		map.put("className", "shaded bigfont");
		map.put("classNameIndex", "shaded bigfont[1]");
		map.put("classNameRegEx", "/shaded .*font/[1]");
		map.put("classNameRegEx2", "/bigfont/[1]");
		map.put("aria-label", "descriptive label");
		map.put("title|alt", "brief description");
		map.put("href", "http://a.example.com/");
		map.put("src", "http://a.example.com/");
		map.put("title|alt", "brief description");
		map.put("sahiText", nameNoUnderscore + " text");
		// Splits the name at its middle, so "button" gives "/ton te/" here and "/but.*text/" on
		// the next line.
		map.put("sahiTextRegEx", "/" + nameNoUnderscore.substring(nameNoUnderscore.length() / 2) + " te/");
		map.put("sahiTextRegEx2", "/" + nameNoUnderscore.substring(0, nameNoUnderscore.length() / 2) + ".*text/");
		map.put("sahiTextNoQuote", nameNoUnderscore + " text");
		map.put("index", "5");
		map.put("multi", "{className: \"shaded bigfont\", sahiIndex: 1}");
		map.put("multiRegEx", "{className: \"/shaded .*font/\", sahiIndex: 1}");
		map.put("optionText", "option one");
		map.put("optionText2", "option one,option three");
		map.put("checked", "checked");
		map.put("text", "elementText");
		map.put("contentDesc", "elementContentDesc");
		map.put("resourceId", "com.raltafen.SahiTestApp:id/elementId");

		map.put("identifier", "elementIdentifier");
		map.put("label", "elementLabel");
		map.put("placeholderValue", "elementPlaceholderValue");
		map.put("title", "elementTitle");

		map.put("_sahi.getAssociatedLabel", "label text");
		map.put("_sahi.getAssociatedLabelNoQuote", "label text");
		map.put("_sahi.getAssociatedLegendName", "legend text");
		map.put("_sahi.getAssociatedLegendNameNoQuote", "legend text");

		// iOS replaces the generic id and value samples.
		if (appType.equals(ApplicationType.IOS)) {
			map.put("id", "elementIdentifier");
			map.put("value", "elementValue");
		}

		// For "button" this gives multi {name: "button_name", sahiIndex: 1} and multiRegEx {name:
		// "/button .*name/", sahiIndex: 1}. On Java and applets, names containing Scrollbar use
		// ToolTipText instead of name.
		if (appType.equals(ApplicationType.JAVA) || appType.equals(ApplicationType.JAVA_APPLET) || appType.equals(ApplicationType.WINDOWS)) {
			nameNoUnderscore = nameNoUnderscore + "_name\"";
			String firstAttribute = "name: \"" + nameNoUnderscore;
			if (name.indexOf("Scrollbar") != -1 && !appType.equals(ApplicationType.WINDOWS)) {
				nameNoUnderscore = nameNoUnderscore.replace("_name\"", "_ToolTipText\"");
				firstAttribute = "ToolTipText: \"" + nameNoUnderscore;
			}
			map.put("multi", "{" + firstAttribute + ", sahiIndex: 1}");

			// replaceAll turns every underscore in the attribute, including any inside the name,
			// into " .*".
			firstAttribute = firstAttribute.replace(nameNoUnderscore, "/" + nameNoUnderscore.substring(0, nameNoUnderscore.length() - 1) + "/\"").replaceAll("_", " .*");
			map.put("multiRegEx", "{" + firstAttribute + ", sahiIndex: 1}");
		}

		String value = map.get(attr);

		if (value == null) {
			return null;

		}
		else {
			return "index".equals(attr) || attr.contains("NoQuote") || attr.contains("multi") ? value : Utils.quote(value);
		}
	}

	/**
	 * Sample input values for the HTML5 input kinds; every other accessor gets "apple".
	 */
	private String getValueFor(String nameNoUnderscore) {
		if ("datebox".equals(nameNoUnderscore)) return "2012-12-18";
		if ("datetimebox".equals(nameNoUnderscore)) return "9/6/2011 14:06:48";
		if ("datetimelocalbox".equals(nameNoUnderscore)) return "1985-04-12T23:20:50.52";
		if ("emailbox".equals(nameNoUnderscore)) return "my_email@mail.example";
		if ("monthbox".equals(nameNoUnderscore)) return "1996-12";
		if ("numberbox".equals(nameNoUnderscore)) return "13579";
		if ("rangebox".equals(nameNoUnderscore)) return "5";
		if ("telephonebox".equals(nameNoUnderscore)) return "123-555-2000";
		if ("timebox".equals(nameNoUnderscore)) return "17:39:57";
		if ("urlbox".equals(nameNoUnderscore)) return "http://www.example.com/blah.html";
		if ("weekbox".equals(nameNoUnderscore)) return "1996-W16";
		return "apple";
	}

	/**
	 * Builds sample markup for the element. A label comes before the tag when the attributes
	 * include the associated label, a legend is nested inside when they include the legend, and
	 * visible text goes between the tags for sahiText; otherwise the opening tag ends with " >".
	 * Each rendered attribute goes on its own line.
	 */
	String getTagHTML(String name, String tag, String type, String[] attributesAr, String value) {
		String associatedLabelTag = "<label id=\"label_id\" for=" + getAttributeValue(name, "id") + ">" + getAttributeValue(name, "_sahi.getAssociatedLabelNoQuote") + "</label>";
		String associatedLegendTag = "<legend>" + getAttributeValue(name, "_sahi.getAssociatedLegendNameNoQuote") + "</legend>";
		String s = "<" + tag + " ";
		s = s + (Utils.isBlankOrNull(type) ? "" : "type=\"" + type + "\"");
		boolean addSahitext = false;
		boolean valueAdded = false;
		boolean hasAssociatedLabelAttr = false;
		boolean hasAssociatedLegendNameAttr = false;
		for (String attr : attributesAr) {
			// FN has no HTML form, so it is skipped before any flags are set.
			if ("FN".equals(attr)) continue;
			if ("sahiText".equals(attr)) {
				addSahitext = true;
			}
			if ("value".equals(attr)) valueAdded = true;
			if ("_sahi.getAssociatedLabel".equals(attr)) {
				hasAssociatedLabelAttr = true;
				continue;
			}
			else if ("_sahi.getAssociatedLegendName".equals(attr)) {
				hasAssociatedLegendNameAttr = true;
				continue;
			}

			String htmlAttribute = getHTMLAttribute(attr);
			// Skips attributes that getHTMLAttribute marks as non-HTML (index, sahiText, encaps*),
			// and on the next check any attribute without a sample value.
			if (Utils.isBlankOrNull(htmlAttribute)) continue;
			String attributeValue = getAttributeValue(name, attr);
			if (!Utils.isBlankOrNull(attributeValue)) {
				s += "\n " + htmlAttribute + "=" + attributeValue;
			}
		}
		// Adds a value attribute when the entry's value kind is "value" but the attribute list did
		// not already render one.
		if (!valueAdded && "value".equals(value)) {
			s += ("\n value=" + getAttributeValue(name, "value"));
		}
		// The legend takes precedence, so an element with both a legend and sahiText shows only
		// the legend.
		if (hasAssociatedLegendNameAttr) {
			s += " >\n" + associatedLegendTag + "\n</" + tag + ">";
		}
		else if (addSahitext) {
			s += " >" + getAttributeValue(name, "sahiTextNoQuote") + "</" + tag + ">";
		}
		else {
			s += " >";
		}
		if (hasAssociatedLabelAttr) {
			s = associatedLabelTag + "\n" + s;
		}
		return s;
	}

	/**
	 * Maps a metadata attribute to its HTML attribute name; null means it has no HTML form.
	 */
	private String getHTMLAttribute(String attr) {
		if ("className".equals(attr)) return "class";
		if ("index".equals(attr) || "sahiText".equals(attr) || attr.startsWith("encaps")) return null;
		return attr;
	}

	/**
	 * Configuration must be initialised before any path lookups.
	 */
	public static void main(String[] args) {
		Configuration.init();
		new SahiDocumentor().recreateFiles();
	}

}
