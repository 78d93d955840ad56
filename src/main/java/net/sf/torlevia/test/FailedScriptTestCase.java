/*
 * Runs a script or suite that is expected to fail, then checks the report stored for that run
 * against a reference XML file. Each run gets a user-defined id made of a prefix plus the current
 * time in milliseconds. That id finds the run's suite report in the report database, from which
 * the generated summary XML is built. Both documents are walked in step by compareXml, and each
 * mismatch is added to failureList. A non-empty list fails the test, with both documents added to
 * the message.
 */
package net.sf.torlevia.test;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.DLoadRunner;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.report.ReportHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class FailedScriptTestCase extends TestCase {

	private static final long serialVersionUID = 8622756520634948790L;

	protected String baseURL;
	protected String browser;
	/**
	 * Field initialisers run in textual order, so Configuration.init (called inside
	 * initConfiguration) runs during construction and before ReportDB.getInstance below is
	 * reached.
	 */
	private final String userDataDirectory = initConfiguration();
	private final ReportDB reportDB = ReportDB.getInstance();

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The defaults apply only when the browser and baseurl system properties are unset.
		this.browser = System.getProperty("browser", "chrome");
		this.baseURL = System.getProperty("baseurl", "http://build");
	}
	
	/**
	 * Holds the mismatch messages of one comparison; initFailureList empties it right before each
	 * compareXml walk.
	 */
	ArrayList<String> failureList = new ArrayList<String>();

	/**
	 * Reads the named reference file from scripts/demo/shouldfail under the user data directory,
	 * then runs the script and compares its report against it.
	 */
	public void processFailureScript(String scriptName, String referenceXml, String startURL, String browser) throws Exception {
		String refXMLWithWhiteSpace = getOriginalReferenceXML(referenceXml, userDataDirectory);
		validateFailureScript(scriptName, startURL, browser, userDataDirectory, refXMLWithWhiteSpace);
	}

	/**
	 * No reference XML is involved here; the outcome depends only on the status returned by the
	 * distributed runner.
	 */
	public void proccessDloadFailureScript(
			String subjectScriptName, String noiseScriptName,String startURL,
			String subjectBrowser, String noiseBrowser, int noiseMaxCapacity) throws Exception {
		validateDloadFailureScript(subjectScriptName, noiseScriptName,startURL, userDataDirectory,subjectBrowser,noiseBrowser,noiseMaxCapacity);
	}

	/**
	 * Runs the subject suite from demo/load while a noise suite adds load, and passes only when
	 * the runner's status is exactly FAILURE.
	 */
	protected void validateDloadFailureScript(final String subjectScriptName, final String noiseScriptName, final String startURL, String userDataDirectory, final String subjectBrowser, final String noiseBrowser, int noiseMaxCapacity) throws Exception {
		long timestamp = System.currentTimeMillis();
		String userId = "Failing_script_";
		String userDefinedId = userId + timestamp;
		String noiseSuitePath = "demo/load/" + noiseScriptName;
		String subjectSuitePath = "demo/load/" + subjectScriptName;
		String subjectBrowserType = subjectBrowser;
		String noiseBrowserType = noiseBrowser;
		String host = "localhost";
		String port = Configuration.getPort() + "";
		String base = startURL;
		
		// The noise settings go to the SuiteInfo constructor as strings: min 1, max
		// noiseMaxCapacity, incrementBy 2, interval 5, plus the noise browser and the noise suite
		// path.
		Map<String, String> map = new HashMap<String, String>();
		map.put("max",String.valueOf(noiseMaxCapacity));
		map.put("min","1");
		map.put("incrementBy", "2");
		map.put("interval",String.valueOf(5));
		map.put("noiseBrowserType",noiseBrowserType);
		map.put("noisePath", noiseSuitePath);
		

		String threads = "1";
		SuiteInfo subjectInfo = new SuiteInfo(map);
		
		subjectInfo.setBrowserType(subjectBrowserType);
		// The repeat count and the node list are passed as strings, like every other SuiteInfo
		// setting here.
		subjectInfo.setSubjectRepeatCount("3");
		subjectInfo.setLogsInfo("html");
		subjectInfo.setBaseURL(base);
		subjectInfo.setNodes("localhost:9999");
		subjectInfo.setIgnorePattern(".*(svn|copied).*");
		
		
		subjectInfo.setSuitePath(subjectSuitePath);
		subjectInfo.setBaseURL(base);
		subjectInfo.setThreads(threads);
		subjectInfo.setHost("localhost");
		subjectInfo.setPort(port);
		subjectInfo.setScriptsPathMaster("scripts");
		subjectInfo.setUserDefinedId(userDefinedId);
		DLoadRunner dloadRunner = new DLoadRunner(subjectInfo );
		final String status = dloadRunner.execute();
		assertEquals("FAILURE", status);
	}



	protected void validateFailureScript(String scriptName, String startURL, String browser, String userDataDirectory, String refXMLWithWhiteSpace) throws ParserConfigurationException, SAXException, IOException, UnsupportedEncodingException, Exception {
		long timestamp = System.currentTimeMillis();
		String userId = "Failing_script_";
		// The millisecond timestamp gives each run its own id, for example Failing_script_
		// followed by 1234567890123, so the SUITEREPORTS lookup below finds this run's row.
		String userDefinedId = userId + timestamp;
		String suitePath = "scripts/demo/shouldfail/" + scriptName;
		String browserType = browser;
		String host = "localhost";
		String port = Configuration.getPort() + "";
		String base = startURL;
		// For scripts/demo/shouldfail/a.sah this yields a.sah and then a; scriptName must contain
		// .sah, or indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String suiteNameWithExtension = suitePath.substring(suitePath.lastIndexOf("/")+1);
		String suiteNameWithoutExtension = suiteNameWithExtension.substring(0, suiteNameWithExtension.indexOf(".sah"));
		// The full path is normalised to forward slashes before it becomes the $suiteFullPath
		// placeholder value.
		String suiteFullPath = Utils.concatPaths(userDataDirectory, suitePath).replace("\\", "/");
		String threads = "1";
		SuiteInfo suiteInfo = new SuiteInfo();
		suiteInfo.setSuitePath(suitePath);
		suiteInfo.setBrowserType(browserType);
		suiteInfo.setBaseURL(base);
		suiteInfo.setThreads(threads);
		suiteInfo.setHost("localhost");
		suiteInfo.setPort(port);
		suiteInfo.setOrigScriptsPath(userDataDirectory);
		suiteInfo.setUserDefinedId(userDefinedId);

		
		
		TestRunner testRunner = new TestRunner(suiteInfo);
        
		final String status = testRunner.execute(); 

		// These are the placeholders that reference text may contain; compareElement replaces each
		// key with its value before comparing.
		final Map<String, String> vars = new HashMap<String, String>();
		vars.put("$suiteNameWithExtension", suiteNameWithExtension);
		vars.put("$suiteNameWithoutExtension", suiteNameWithoutExtension);
		vars.put("$suiteFullPath", suiteFullPath);
		vars.put("$browserType", browserType);
		vars.put("$host", "localhost");
		vars.put("$port", port);
		vars.put("$status", status);
		vars.put("$base", base);
		vars.put("$suitePath", suitePath);
		vars.put("$threads", threads);
		vars.put("$userId", "Failing_script_");

		final DocumentBuilder refParser = newDocumentBuilder();
		// Whitespace between tags is removed so that indentation does not become text nodes, which
		// compareXml would otherwise count as children when it matches child counts.
		final String refXml = refXMLWithWhiteSpace.replaceAll(">\\s*<", "><");
		final Document refDocument = refParser.parse(new ByteArrayInputStream(refXml.getBytes("UTF-8")));
		Element refRoot = refDocument.getDocumentElement();
		
		// The suite report id found for this run's user-defined id selects that suite's script
		// reports, ordered by script name, and the value returned is used to build the script
		// summary XML.
		String suiteReportId = reportDB.selectSingleValue("select SUITEREPORTID from SUITEREPORTS where USERDEFINEDID=" + SQLUtils.sqlString(userDefinedId));
		String scriptReportId = reportDB.selectSingleValue("select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in ('" + suiteReportId + "') order by scriptName, suiteReportId asc");
		String generatedXml = ReportHelper.buildScriptSummaryPageXML(scriptReportId);
		final DocumentBuilder parser = newDocumentBuilder();
		final Document document = parser.parse(new ByteArrayInputStream(generatedXml.getBytes("UTF-8")));
		Element root = document.getDocumentElement();
		// The list is cleared here so that it holds only this comparison's mismatches.
		initFailureList();
		compareXml(refRoot, root, vars);
		// All messages are joined in order, then the generated XML and the original, unstripped
		// reference XML are appended to the single failure message.
		if (failureList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < failureList.size(); i++) {
				sb.append(failureList.get(i));
			}
			sb.append("\n\nGENERATED XML:\n" + generatedXml);
			sb.append("\n\nREFERENCE XML:\n" + refXMLWithWhiteSpace);

			fail(sb.toString());
		}
	}

	/**
	 * Resolves referenceXml under scripts/demo/shouldfail in the given user data directory and
	 * returns the file's text.
	 */
	protected String getOriginalReferenceXML(String referenceXml, String userDataDirectory) {
		String refFile = "scripts/demo/shouldfail/" + referenceXml;
				File refFileFullPath = new File(Utils.concatPaths(userDataDirectory, refFile));
		return Utils.readFileAsString(refFileFullPath);
	}
	
	/**
	 * Runs from a field initialiser during construction. It sets up Configuration with the base
	 * path and its userdata folder, and returns that folder for later path building.
	 */
	protected String initConfiguration() {
		final String basePath = getBasePath();
		String userDataDirectory = getUserDataDir(basePath);

		Configuration.init(basePath + "", userDataDirectory);
		return userDataDirectory;
	}

	/**
	 * Returns the canonical userdata folder under basePath with forward slashes, or null when the
	 * canonical path cannot be computed; in that case the IOException is only printed.
	 */
	private String getUserDataDir(String basePath) {
		String userDataDirectory = null;
		try {
			userDataDirectory = new File(basePath, "userdata/")
					.getCanonicalPath().replace('\\', '/');
		} catch (IOException ioe) {
			System.out.println("Unable to get Sahi userdata path.");
		}
		return userDataDirectory;
	}

	/**
	 * Returns the basedir system property, or the current directory when the property is unset.
	 */
	private String getBasePath() {
		// If reading the property throws, for example a SecurityException, the current directory
		// is used as well; null is returned only when that lookup also fails.
		String basePath = null;
		try {
			basePath = System.getProperty("basedir");
			if (basePath == null) {
				basePath = new File(".").getCanonicalPath().replace('\\', '/');
			}
		} catch (Exception e) {
			try {
				basePath = new File(".").getCanonicalPath().replace('\\', '/');
			} catch (IOException ioe) {
				System.out.println("Unable to get Sahi base path.");
			}
		}
		return basePath;
	}

	// Parser that does not resolve external entities.
	private DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Entity references are kept as reference nodes instead of being replaced by their text.
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder();
	}




	/**
	 * Follows the same flow as validateFailureScript, but for a .suite file. It compares the
	 * reference against the suite summary XML, and each script gets indexed placeholders.
	 */
	public void processFailureSuite(String suiteName, String[] filenames, String referenceXml, String startURL, String browser) throws Exception {
		long timestamp = System.currentTimeMillis();
		String userId = "Failing_suite_";
		String userDefinedId = userId + timestamp;
		String suitePath = "scripts/demo/shouldfail/" + suiteName;
		String refFile = "scripts/demo/shouldfail/" + referenceXml;
		String browserType = browser;
		String host = "localhost";
		String port = Configuration.getPort() + "";
		
		String base = startURL;
		String[] scriptNames = filenames;
		// scriptNames is the caller's array, so it is sorted in place; placeholder indexes follow
		// alphabetical order, e.g. {b.sah, a.sah} gives $scriptName[0]=a.sah.
		Arrays.sort(scriptNames);
		
		String suiteNameWithExtension = suitePath.substring(suitePath.lastIndexOf("/")+1);
		// suiteName must contain .suite, or substring throws StringIndexOutOfBoundsException; for
		// x.suite the name without extension is x.
		String suiteNameWithoutExtension = suiteNameWithExtension.substring(0, suiteNameWithExtension.indexOf(".suite"));
		// Unlike the script case, this path is not passed through replace, so $suiteFullPath keeps
		// whatever separators concatPaths produces.
		String suiteFullPath = Utils.concatPaths(userDataDirectory, suitePath);
		String threads = "1";
		SuiteInfo suiteInfo = new SuiteInfo();
		suiteInfo.setSuitePath(suitePath);
		suiteInfo.setBrowserType(browserType);
		suiteInfo.setBaseURL(base);
		suiteInfo.setThreads(threads);
		suiteInfo.setHost("localhost");
		suiteInfo.setPort(port);
		suiteInfo.setUserDefinedId(userDefinedId);
		
		TestRunner testRunner = new TestRunner(suiteInfo);
        
		final String status = testRunner.execute(); 

		final Map<String, String> vars = new HashMap<String, String>();
		vars.put("$suiteNameWithExtension", suiteNameWithExtension);
		vars.put("$suiteNameWithoutExtension", suiteNameWithoutExtension);
		for (int i = 0; i < scriptNames.length; i++) {
			// Each file name must contain .sah; for a.sah at i=0 this adds $scriptName[0]=a.sah
			// and $scriptNameWithoutExtension[0]=a.
			String scriptNameWithoutExtension = scriptNames[i].substring(0, scriptNames[i].indexOf(".sah"));
			vars.put("$scriptName[" + i + "]", scriptNames[i]);
			vars.put("$scriptNameWithoutExtension[" + i + "]", scriptNameWithoutExtension);
		}
		vars.put("$suiteFullPath", suiteFullPath);
		vars.put("$browserType", browserType);
		vars.put("$host", "localhost");
		vars.put("$port", port);
		vars.put("$status", status);
		vars.put("$base", base);
		vars.put("$suitePath", suitePath);
		vars.put("$threads", threads);
		vars.put("$userId", "Failing_suite_");

		File refFileFullPath = new File(Utils.concatPaths(userDataDirectory, refFile));
		final DocumentBuilder refParser = newDocumentBuilder();
		final String refXMLWithWhiteSpace = Utils.readFileAsString(refFileFullPath);
		final String refXml = refXMLWithWhiteSpace.replaceAll(">\\s*<", "><");
		final Document refDocument = refParser.parse(new ByteArrayInputStream(refXml.getBytes("UTF-8")));
		Element refRoot = refDocument.getDocumentElement();
		
		// Only the suite report is looked up here; its id alone builds the suite summary XML that
		// is compared.
		String suiteReportId = reportDB.selectSingleValue("select SUITEREPORTID from SUITEREPORTS where USERDEFINEDID=" + SQLUtils.sqlString(userDefinedId));
		String generatedSuiteXml = ReportHelper.buildSuiteSummaryPageXML(suiteReportId);
		final DocumentBuilder parser = newDocumentBuilder();
		final Document document = parser.parse(new ByteArrayInputStream(generatedSuiteXml.getBytes("UTF-8")));
		Element root = document.getDocumentElement();
		initFailureList();
		compareXml(refRoot, root, vars);
		if (failureList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < failureList.size(); i++) {
				sb.append(failureList.get(i));
			}
			sb.append("\n\nGENERATED XML:\n" + generatedSuiteXml);
			sb.append("\n\nREFERENCE XML:\n" + refXMLWithWhiteSpace);

			fail(sb.toString());
		}
	}

	private void initFailureList() {
		failureList.clear();
	}

	/**
	 * Walks both trees in step by child index, recording a tag-name mismatch first and stopping
	 * descent when either side is null. A reference element with more than one child is recursed
	 * into child by child, and a child-count mismatch is recorded once for every child index. An
	 * element with zero or one child is compared as a leaf by its text.
	 */
	private void compareXml(Element refRoot, Element root, Map<String, String> vars) {
		if (!areEqual(refRoot, root)) {
			failureList.add("Expected tag name at ref xml: " + getTagName(refRoot) + "\tActual: " + getTagName(root) + "\n");
		}
		if (refRoot == null || root == null) {
			return;
		}
		// E.g. <a><b/><c/></a> has 2 children and is recursed, while <a>text</a> has 1 and goes to
		// compareElement; when the generated side has fewer children, item(i) is null and shows as
		// Actual: null.
		if (refRoot.getChildNodes().getLength() > 1) {
			for (int i = 0; i < refRoot.getChildNodes().getLength(); i++) {
				if (refRoot.getChildNodes().getLength() != root.getChildNodes().getLength())
					failureList.add("Expected length of the child nodes of the element " + getTagName(refRoot) + " at ref xml: " + refRoot.getChildNodes().getLength() + "\tActual: " + root.getChildNodes().getLength() + "\n");
				compareXml((Element)refRoot.getChildNodes().item(i), (Element)root.getChildNodes().item(i), vars);
			}
		} else {
			compareElement(refRoot, root, vars);
		}
	}

	/**
	 * Null-safe, so that failure messages can print null for a missing element.
	 */
	private String getTagName(Element element) {
		if (element == null) {
			return null;
		}
		return element.getTagName();
	}

	/**
	 * Returns false when either side is null, so a missing element is reported as a tag mismatch.
	 */
	private boolean areEqual(Element refRoot, Element root) {
		if (refRoot == null || root == null) {
			return false;
		}
		return getTagName(refRoot).equals(getTagName(root));
	}

	/**
	 * Reference text containing $ first has every placeholder key replaced by its value, one entry
	 * at a time. Text starting with re: must then match the whole generated text as a regular
	 * expression. Any other text must be exactly equal.
	 */
	private void compareElement(Element refParent, Element parent, Map<String, String> vars) {
		String refText = refParent.getTextContent();
		String genText = parent.getTextContent();
		if (refText.contains("$")) {
			for (Map.Entry<String, String> entry : vars.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				refText = refText.replace(key, value);
			}
		}
		String regexIdentifier = "re:";
		if (refText.startsWith(regexIdentifier)) {
			// The re: prefix sits at index 0 here, so this drops the first three characters; e.g.
			// re:Failed.* becomes Failed.*. Substituted values are not quoted, so the . in a value
			// such as a.sah matches any character.
			refText = refText.substring(refText.indexOf(regexIdentifier) + regexIdentifier.length());
			String genTextNoNewLines = removeNewLines(genText);
			// The pattern is trimmed and its line breaks turned into spaces too, so a pattern
			// split over several lines still matches generated text on one line.
			String refTextNoNewLines = removeNewLines(refText);
			if (!genTextNoNewLines.matches(refTextNoNewLines)) {
				failureList.add("Expected regexp at ref xml: " + refTextNoNewLines + "\tActual: " + genTextNoNewLines + "\n");
			}
		} else {
			// The plain comparison has no trimming or newline handling, so whitespace must match
			// exactly.
			if (!refText.equals(genText)) {
				failureList.add("Expected at ref xml: >" + refText + "<\nActual: >" + genText + "<\n");
			}
		}
	}

	private String removeNewLines(String genText) {
		// CRLF is replaced before lone CR and LF so that it becomes one space rather than two.
		return genText.trim().replace("\r\n", " ").replace("\r", " ").replace("\n", " ");
	}

	/**
	 * JUnit 3 runs only methods whose names start with test, so this one runs only when called
	 * directly; it prints the first SCRIPTREPORTID by script name.
	 */
	public void xtestSelectSingleValueReturns() throws Exception {
		
		Configuration.init();
		String value = reportDB.selectSingleValue("select SCRIPTREPORTID from SCRIPTREPORTS order by SCRIPTNAME");
		System.out.println(value);
		
	}


}
