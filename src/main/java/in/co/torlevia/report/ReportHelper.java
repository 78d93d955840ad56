/*
 * Collects a suite run's per-script XML reports into counts and summaries. It stores script and
 * suite results in the report database through XSL-generated SQL, then renders report files by
 * reading those rows back. Instance methods serve one suite run: the constructor resolves names,
 * log directories, report types and CSV mode, and createReports runs once scripts finish, because
 * writing files queries rows it has just inserted. Static builders assemble report-page XML from
 * SUITEREPORTS, SCRIPTREPORTS, TESTCASEREPORTS, STEPREPORTS and NODEREPORTS, recursing through
 * sub-suites by PARENTSUITEID. The failure page groups failing steps by source line with
 * per-database aggregate SQL and adds pass-rate history per script from earlier runs.
 */
package in.co.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.DNode;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.util.XSLTransformer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.TestCaseCSVDBUpdater;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instance fields hold the state of one suite run; the static builders share only the static
 * database handle and the database type.
 */
public class ReportHelper {
	private static final Logger logger = Logger.getLogger(ReportHelper.class.getName());
    private String suitePath;
    private final String browserType;
    private  String suiteName;
    private  String suiteReportId;
    private  String logDir;
    /**
     * Scripts already written to the database and to report files. Later createReports calls still
     * summarize them but do not insert their rows or append them to the failed-scripts suite
     * again.
     */
    protected HashMap<XMLReport, Boolean> reportedScripts = new HashMap<XMLReport, Boolean>();
    private  long startTime;

    /**
     * Set by the constructor for a .csv suite path that is not .s.csv; only then does updateCSV
     * forward test case results to csvDBUpdater.
     */
    private boolean isCSV;
    private TestCaseCSVDBUpdater csvDBUpdater;

    /**
     * Filled by loadReportTypes from the suite's logs info. Each entry receives every script and
     * suite transformation, and an entry typed "sql" also gets a copy of the generated SQL.
     */
    private List<ReportType> reportTypes = new ArrayList<ReportType>();
    private SuiteInfo suiteInfo;
	private String failedScriptsSuite;
	/**
	 * True only when a failed-scripts suite path is given and resolves to a file other than the
	 * suite being run.
	 */
	private boolean createFailedScriptsSuite = false;
	/**
	 * Starts as true; while it stays true, createReports and addSuiteReportToDB return before
	 * doing anything.
	 */
	private boolean disabled = true;
	/**
	 * Read once when the class loads. It picks the SQL dialect for the failure and history
	 * queries; any value other than postgresql, oracle or mssql takes the GROUP_CONCAT form.
	 */
	private static String dbType = Configuration.getDBType();
	private static ReportDB reportDB = ReportDB.getInstance();

    /**
     * Derives every per-run value from the suite info before anything is written. The report name
     * is the last path segment of suitePath, with LOAD_ prefixed for load runs, so
     * "suites/smoke.suite" becomes "LOAD_smoke.suite". Report types are loaded after logDir is set
     * because entries with no directory fall back to it.
     */
    public ReportHelper(SuiteInfo suiteInfo, boolean isLoad) {
        this.suiteInfo = suiteInfo;
        this.suitePath = suiteInfo.suitePath();
        this.browserType = suiteInfo.browserType();
        this.startTime = System.currentTimeMillis();
        this.suiteName = new File(this.suitePath).getName();
        if (isLoad) this.suiteName = "LOAD_" + this.suiteName;
        this.suiteReportId = suiteInfo.suiteReportId();
        this.logDir = Configuration.appendLogsRoot(suiteReportId);
        if (!Utils.isBlankOrNull(suiteInfo.failedScriptsSuite())) {
        	this.failedScriptsSuite = Configuration.getAbsoluteUserPath(suiteInfo.failedScriptsSuite());
        	// Comparing absolute paths keeps the run from deleting its own suite file when the
        	// failed-scripts target names the same suite.
        	this.createFailedScriptsSuite = !this.failedScriptsSuite.equals(Configuration.getAbsoluteUserPath(suitePath));
        }
        // The old failed-scripts file is removed at start so that it lists only failures from this
        // run.
        if (createFailedScriptsSuite) Utils.deleteFile(this.failedScriptsSuite);
        loadReportTypes();
        // A plain .csv suite is treated as a test case sheet and gets a database updater
        // initialised from its absolute path; "x.csv" matches, "x.s.csv" does not.
        if (suitePath.endsWith(".csv") && !suitePath.endsWith(".s.csv")) {
            this.isCSV = true;
            this.csvDBUpdater = new TestCaseCSVDBUpdater(suiteReportId);
            this.csvDBUpdater.initialize(Configuration.getAbsoluteUserPath(suitePath));
        }
    }

    /**
     * Parses logsInfo as comma-separated entries of the form type or type:dir. Example:
     * "html,xml:default,junit:out/j" puts html and xml under logDir/html and logDir/xml, and junit
     * under out/j. Blank entries are skipped, and a null string leaves the list empty.
     */
    private void loadReportTypes() {
        String logsInfo = suiteInfo.logsInfo();
        logger.info("logsInfo=" + logsInfo);
        if (logsInfo == null) return;
        String[] logConfigs = logsInfo.split(",");
        for (int i = 0; i < logConfigs.length; i++) {
        	if ("".equals(logConfigs[i].trim())) {
        		continue;
        	}
        	// The limit of 2 keeps any further colons, such as a drive letter, inside the
        	// directory part; the type itself is not trimmed, so " xml" keeps its space.
        	String[] logConfig = logConfigs[i].split(":", 2);
            String reportDir = logConfig.length > 1 ? logConfig[1] : "";
            String type = logConfig[0];
            if ("default".equals(reportDir) || "".equals(reportDir)) {
                reportDir = logDir + "/" + type;
            }
            // Directories are created up front so later transformations can write into them.
            new File(reportDir).mkdirs();
            logger.info("logType=" + type + " logDir=" + reportDir);
            reportTypes.add(new ReportType(type, reportDir));
        }
        
    }

    /**
     * Walks every script report, summing script and test case counts and persisting each finished
     * script once, then writes the suite row and the suite report files. Null entries are skipped
     * but still count toward the total passed to getConsolidatedXML, because xmlReports.size() is
     * used.
     */
    public void createReports(List<XMLReport> xmlReports, ArrayList<DNode> nodes, Status suiteStatus) {
        if (disabled) return;
        long endTime = System.currentTimeMillis();
        int passed = 0, failed = 0, tcCount=0, tcPassed=0, tcFailed=0;      
        StringBuilder summaries = new StringBuilder();
        StringBuilder testCaseSummaries = new StringBuilder();
        for (int i = 0; i < xmlReports.size(); i++) {
            XMLReport xmlReport = xmlReports.get(i);
            if (xmlReport == null) continue;
            Status status = xmlReport.getStatus();
            // Only SUCCESS counts as passed and only FAILURE or ERROR as failed; any other status,
            // such as ABORTED, is in neither count.
            if (status == Status.SUCCESS) passed++;
            else if (status == Status.FAILURE || status == Status.ERROR) failed++;
            // Test case totals are read with 0 as the fallback and are added for every non-null
            // report, whether finished or not.
            tcCount += xmlReport.fetchIntContentWithin("tcCount", 0);
	        tcPassed += xmlReport.fetchIntContentWithin("tcPassed", 0);
	        tcFailed += xmlReport.fetchIntContentWithin("tcFailed", 0);
	        // Only reports that are done and not ABORTED reach the database, the file output and
	        // the summaries.
	        if (status != null && status.isDone() && status != Status.ABORTED) {
	            if (!reportedScripts.containsKey(xmlReport)) {
	            	// The script row must be inserted before writeTestResultsToFS runs, because
	            	// that method rebuilds the page XML by querying the rows just stored.
	            	XSLTransformer scriptXmlToSqlTransformer = new XSLTransformer(Configuration.getAbsolutePath("config/db/script_sql_gen.xsl"));
	            	writeTestResultToDB(xmlReport.getXML(), xmlReport.getReportId(), scriptXmlToSqlTransformer);
	                reportedScripts.put(xmlReport, true);
	                writeTestResultsToFS(xmlReport.getReportId());
	                // Only FAILURE adds the script path to the failed-scripts suite; ERROR results
	                // are not written there.
	                if (status == Status.FAILURE && createFailedScriptsSuite) {
	                		logger.info(">>>> " + failedScriptsSuite);
	                		Utils.writeFile(xmlReport.getScriptPath()+"\n", failedScriptsSuite, false);
	                }
	            }
	            // Summaries are appended on every call for each finished report, including reports
	            // already persisted, so each suite XML covers all finished scripts.
	            summaries.append(xmlReport.getSummaryXML());
	            testCaseSummaries.append(xmlReport.getTestCaseSummaryXML());
	            // updateCSV returns at once unless the suite is a CSV sheet.
	            updateCSV(xmlReport.getTestCaseSummaryXML());
	        }
        }
        String testCaseResult = fetchAllTestCaseSummaries(testCaseSummaries);
        // An explicit suite status wins. Otherwise SUCCESS needs no failures and at least one
        // pass, so 0 passed with 0 failed gives FAILURE, as does 5 passed with 1 failed.
        Status status = (suiteStatus != null) ? suiteStatus : ((failed == 0 && passed > 0) ? Status.SUCCESS : Status.FAILURE);
        String suiteXML = getConsolidatedXML(suiteReportId, suiteName, suitePath, browserType, startTime, endTime,
                xmlReports.size(), passed, failed, status, tcCount, tcPassed,tcFailed,nodes, summaries.toString(), testCaseResult);
        // The suite row is stored before writeSuiteResultsToFS, whose XML is read back from the
        // database.
        addSuiteReportToDB(suiteXML, suiteReportId);
        writeSuiteResultsToFS();
    }

    /**
     * Strips the wrapper tags each script puts around its test case summaries, so the joined
     * fragments sit inside the single testCaseSummaries element that getConsolidatedXML builds.
     */
    private String fetchAllTestCaseSummaries(StringBuilder testCaseSummaries) {
		return testCaseSummaries.toString().replace("<testCaseSummaries>", "").replace("</testCaseSummaries>", "");
	}

	/**
	 * Parses one script's test case summary XML and forwards the id, status, time taken and script
	 * report id of each testCaseSummary element to the CSV updater. A parse or I/O failure is
	 * printed and nothing from that summary is forwarded; a document with a DOCTYPE is refused
	 * through the parser feature.
	 */
	private void updateCSV(String xmlTestCaseSummary) {
        if (!isCSV) return;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder parser = factory.newDocumentBuilder();
            InputStream is =  new ByteArrayInputStream(xmlTestCaseSummary.getBytes("UTF-8"));
            Document document = parser.parse(is);
            Element root = document.getDocumentElement();

            NodeList childNodes = root.getElementsByTagName("testCaseSummary");

            for (int i = 0; i < childNodes.getLength(); i++) {
                Element el = (Element) childNodes.item(i);
                String id = XMLUtils.getTextFromXMLNode("testCaseReportId", el);
                String timeTaken = XMLUtils.getTextFromXMLNode("timeTaken", el);
                String status = XMLUtils.getTextFromXMLNode("status", el);
                String scriptReportId = XMLUtils.getTextFromXMLNode("reportId", el);
                this.csvDBUpdater.update(id, status, timeTaken, scriptReportId);
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page XML for one script inside a result element: its SCRIPTREPORTS row as the
     * summary, its test cases ordered by ID, its steps ordered by message timestamp, and the row
     * of its owning suite.
     */
    public static String buildScriptSummaryPageXML(String scriptReportId) throws Exception{
        StringBuilder sb = new StringBuilder();
        sb.append("<result>");
        String summary = reportDB.selectAsXMLFragment("select * from SCRIPTREPORTS where SCRIPTREPORTID="+ SQLUtils.sqlString(scriptReportId), "summary");
        sb.append(summary) ;
        sb.append("<testCaseSummaries>");
        String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId) + "  order by ID asc", "testCaseSummary");
        sb.append(testCases);
        sb.append("</testCaseSummaries>");
        sb.append("<steps>");
        String steps = reportDB.selectAsXMLFragment("select * from STEPREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId) + "  order by messageTimestamp asc", "step");
        sb.append(steps);
        sb.append("</steps>");
        
        // The owning suite is found through the script row's SUITEREPORTID via a subquery, so the
        // page carries that suite's details.
        sb.append(reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=(SELECT SUITEREPORTID from SCRIPTREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId) +")", "suiteInfo"));
        
        sb.append("</result>");
        return sb.toString();
    }
    
    /**
     * Single-suite form: the suite is both the test case source and the only id in the list.
     */
    public static String buildSuiteSummaryPageXML(String suiteReportId) throws Exception{
        return buildSuiteSummaryPageXML(suiteReportId, suiteReportId);
    }

    /**
     * Emits a suiteSummary with node rows for each comma-separated id in allIds, then one
     * scriptSummaries block covering scripts of all those ids, joined to their owning suite's name
     * and info. Test cases come only from suiteReportId, not from the other ids.
     */
    public static String buildSuiteSummaryPageXML(String suiteReportId, String allIds) throws Exception{
    		StringBuilder sb = new StringBuilder();
        sb.append("<suite>");
        String[] ids = allIds.split(",");
		for (String id:ids) {
			sb.append("<suiteSummary>");
			 String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(id), null);
		        sb.append(suiteSummary) ;
		        
		        sb.append("<nodes>");
		        String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(id), "node");
		        sb.append(nodeSummaries);
		        sb.append("</nodes>");
		        sb.append("</suiteSummary>");
        }
        
        sb.append("<scriptSummaries>");
		// Each id is quoted separately by sqlStringList for the IN list. Ordering by suite, script
		// name and suite report id keeps reruns of a script next to each other.
		String scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.*, SUITEREPORTS.SUITENAME, SUITEREPORTS.SUITEINFO from SCRIPTREPORTS "
				+ "LEFT JOIN SUITEREPORTS on SCRIPTREPORTS.SUITEID=SUITEREPORTS.SUITEREPORTID "
				+ "where SCRIPTREPORTS.SUITEREPORTID in ("+ sqlStringList(allIds)
				+ ") order by SCRIPTREPORTS.suiteid, SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc", "summary");
		
		scriptSummaries = ReportHelper2.addScreenshotArtifactAndOutput(allIds, scriptSummaries);
		sb.append(scriptSummaries);
        sb.append("</scriptSummaries>");        
        
        
        sb.append("<testCaseSummaries>");
        String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "testCaseSummary");
        sb.append(testCases);
        sb.append("</testCaseSummaries>");
        
        
        sb.append("</suite>");
        return sb.toString();
    }
    
    /**
     * Builds one suite element per comma-separated id, holding the summary, nodes, script
     * summaries, nested sub-suites and test cases. The script query depends on the data layout and
     * on the optimized-view setting, which also decides whether screenshots and test cases are
     * added.
     */
    public static String buildSuiteSummaryPageXMLNew(String suiteReportIds) throws Exception{
		StringBuilder sb = new StringBuilder();
		String[] suiteReportIdArr = suiteReportIds.split(",");
		sb.append("<suites>");
		for (int i=0; i<suiteReportIdArr.length; i++) {
			String suiteReportId = suiteReportIdArr[i];
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), null);
			sb.append(suiteSummary) ;
			
			sb.append("<nodes>");
			String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), "node");
			sb.append(nodeSummaries);
			sb.append("</nodes>");
			sb.append("</suiteSummary>");
			
			// Script rows stored without SUITEID mark the older layout, which has no sub-suite
			// links. For it, scripts are matched on SUITEREPORTID and nesting is skipped.
			boolean isFromOldDB = isFromOldDB(suiteReportId);
			
			String scriptSummaries = "";
			if (isFromOldDB) {
				scriptSummaries = reportDB.selectAsXMLFragment("select * from SCRIPTREPORTS "
						+ "where SUITEREPORTID in (" + SQLUtils.sqlString(suiteReportId)
						+ ") order by STARTTIME, SCRIPTNAME, SUITEREPORTID asc", "summary");
			} else if (Configuration.isReportOptimizedViewEnabled()) {
				// The optimized view reads only the script rows, without the join that supplies
				// suite name and info.
				scriptSummaries = reportDB.selectAsXMLFragment(
						"select * from SCRIPTREPORTS where SCRIPTREPORTS.SUITEID in (" + SQLUtils.sqlString(suiteReportId)
								+ ")",
						"summary");
			} else {
				// The default view matches scripts whose own suite is this one and joins that
				// suite's name and info.
				scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.*, SUITEREPORTS.SUITENAME, SUITEREPORTS.SUITEINFO from SCRIPTREPORTS "
						+ "LEFT JOIN SUITEREPORTS on SCRIPTREPORTS.SUITEID=SUITEREPORTS.SUITEREPORTID "
						+ "where SCRIPTREPORTS.SUITEID in (" + SQLUtils.sqlString(suiteReportId)
						+ ") order by SCRIPTREPORTS.STARTTIME, SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc",
						"summary");
			}
			
			sb.append("<scriptSummaries>");
			// Screenshot and output data are added only outside the optimized view, in both the
			// old and the current layout.
			if (!Configuration.isReportOptimizedViewEnabled()){
				scriptSummaries = ReportHelper2.addScreenshotArtifactAndOutput(suiteReportId, scriptSummaries);
			}
			sb.append(scriptSummaries);
			sb.append("</scriptSummaries>");

			if (!isFromOldDB) {
				recursivelyAddSuiteInfo(suiteReportId, sb);
			}
			
			if (!Configuration.isReportOptimizedViewEnabled()) {
			sb.append("<testCaseSummaries>");
			// Test cases are taken only from scripts whose status is not FAILURE_RETRY or
			// ABORTED_RETRY, so results of runs marked as retries are left out.
			String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SCRIPTREPORTID in "
				+ "(SELECT SCRIPTREPORTID FROM SCRIPTREPORTS WHERE SCRIPTSTATUS NOT IN ('FAILURE_RETRY', 'ABORTED_RETRY') AND "
				+ "SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + ") AND SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "testCaseSummary");
			sb.append(testCases);
			sb.append("</testCaseSummaries>");
			}
			
			sb.append("</suite>");
		}
		sb.append("</suites>");
		return sb.toString();
	}
    
   /**
    * Convenience form with no script filter and no sub-suite filter.
    */
   public static String buildTestcaseSummaryPageXMLNew(String suiteReportIds) throws Exception{
	   return buildTestcaseSummaryPageXMLNew(suiteReportIds, null, null);
   }
    
   /**
    * Builds a suites document that lists, per suite and recursively per sub-suite, each script
    * that has test cases together with those test cases. When scriptReportIds is not blank it
    * limits scripts to that comma list; subSuiteIds is passed down to filter the nested suites.
    */
   public static String buildTestcaseSummaryPageXMLNew(String suiteReportIds, String scriptReportIds, String subSuiteIds) throws Exception{
		StringBuilder sb = new StringBuilder();
		String[] suiteReportIdArr = suiteReportIds.split(",");
		sb.append("<suites>");
		for (int i=0; i<suiteReportIdArr.length; i++) {
			String suiteReportId = suiteReportIdArr[i];
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), null);
			sb.append(suiteSummary) ;
			
			sb.append("<nodes>");
			String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), "node");
			sb.append(nodeSummaries);
			sb.append("</nodes>");
			sb.append("</suiteSummary>");
			
			sb.append("<scriptSummaries>");
			
			String scriptReportIdsClause = "";
			if (!Utils.isBlankOrNull(scriptReportIds)) {
				scriptReportIdsClause = " and SCRIPTREPORTID in (" + sqlStringList(scriptReportIds) + ")";
			}
			// Retry attempts are excluded. Reading starts at index 1, as with every list this
			// class gets from selectAs1DList and selectAs2DList, whose first entry the code treats
			// as a header.
			List<String> scriptReportIdList = reportDB.selectAs1DList("select SCRIPTREPORTID from SCRIPTREPORTS where SUITEID in (" + SQLUtils.sqlString(suiteReportId) + ") and SCRIPTSTATUS NOT IN ('FAILURE_RETRY', 'ABORTED_RETRY') "+ scriptReportIdsClause +" order by STARTTIME, SCRIPTNAME, SUITEREPORTID asc");
			for (int j=1; j<scriptReportIdList.size(); j++) {
				// The script summary is staged in its own builder and copied out only if the
				// script has test cases, so a script without test cases leaves nothing in the
				// output.
				StringBuilder sbScript = new StringBuilder();
				sbScript.append("<scriptSummary>");
				String scriptReportId = scriptReportIdList.get(j);
				String scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.SCRIPTNAME, SCRIPTREPORTS.SCRIPTREPORTID, SCRIPTREPORTS.SUITEID, SCRIPTREPORTS.SCRIPTSTATUS, SCRIPTREPORTS.SUITEREPORTID from SCRIPTREPORTS where SCRIPTREPORTID ="+ SQLUtils.sqlString(scriptReportId), "summary");
				sbScript.append(scriptSummaries);
				sbScript.append("<testCaseSummaries>");
				String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SCRIPTREPORTID ="+ SQLUtils.sqlString(scriptReportId), "testCaseSummary");
				if(!Utils.isBlankOrNull(testCases)){
					sb.append(sbScript);
					sb.append(testCases);
					sb.append("</testCaseSummaries>");
					sb.append("</scriptSummary>");
				}
			}
			
			sb.append("</scriptSummaries>");
			
			recursivelyAddTestcaseInfo(suiteReportId, scriptReportIds, subSuiteIds, sb);
			
			sb.append("</suite>");
		}
		sb.append("</suites>");
		return sb.toString();
	}
    
    /**
     * Adds a nested suite element for each child of suiteReportId, holding its summary and its
     * scripts with test cases. It recurses into that child before closing the element, so the XML
     * follows the suite tree depth first.
     */
    private static void recursivelyAddTestcaseInfo(String suiteReportId, String scriptReportIds, String subSuiteIds, StringBuilder sb) throws Exception {
		ArrayList<LinkedHashMap<String, String>> subSuitesInfo = reportDB.selectAsMapList("select * from SUITEREPORTS where PARENTSUITEID=" + SQLUtils.sqlString(suiteReportId));
		for (LinkedHashMap<String, String> rows : subSuitesInfo) {
			// subSuiteIds is tested with String.contains on its raw text, so a child is kept when
			// its id occurs anywhere in that string; null keeps every child.
			if (subSuiteIds != null && !subSuiteIds.contains(rows.get(ReportDB.formatColumnName("SUITEREPORTID")))) continue;
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID"))), null);
			sb.append(suiteSummary);
			sb.append("</suiteSummary>");
			
			sb.append("<scriptSummaries>");
			
			String scriptReportIdsClause = "";
			if (!Utils.isBlankOrNull(scriptReportIds)) {
				scriptReportIdsClause = " and SCRIPTREPORTID in (" + sqlStringList(scriptReportIds) + ")";
			}
			List<String> allScriptReportIds = reportDB.selectAs1DList("select SCRIPTREPORTID from SCRIPTREPORTS where SUITEID in (" + SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID"))) + ") and SCRIPTSTATUS NOT IN ('FAILURE_RETRY', 'ABORTED_RETRY') "+ scriptReportIdsClause +"order by STARTTIME, SCRIPTNAME, SUITEREPORTID asc");
			for (int j=1; j<allScriptReportIds.size(); j++) {
				StringBuilder sbScript = new StringBuilder();
				sbScript.append("<scriptSummary>");
				String scriptReportId = allScriptReportIds.get(j);
				String scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.SCRIPTNAME, SCRIPTREPORTS.SCRIPTREPORTID, SCRIPTREPORTS.SUITEID, SCRIPTREPORTS.SCRIPTSTATUS, SCRIPTREPORTS.SUITEREPORTID from SCRIPTREPORTS where SCRIPTREPORTID ="+ SQLUtils.sqlString(scriptReportId), "summary");
				sbScript.append(scriptSummaries);
				sbScript.append("<testCaseSummaries>");
				String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SCRIPTREPORTID ="+ SQLUtils.sqlString(scriptReportId), "testCaseSummary");
				if(!Utils.isBlankOrNull(testCases)){
					sb.append(sbScript);
					sb.append(testCases);
					sb.append("</testCaseSummaries>");
					sb.append("</scriptSummary>");
				}
			}
			
			sb.append("</scriptSummaries>");
			
			recursivelyAddTestcaseInfo(rows.get(ReportDB.formatColumnName("SUITEREPORTID")), scriptReportIds, subSuiteIds, sb);
			sb.append("</suite>");
		}
	}

	/**
	 * Per comma-separated suite id, builds the summary and nodes, the nested sub-suites, a
	 * failures block grouping failing step rows by their debug-information line, and the failure
	 * and success history of its scripts. Every dialect branch yields the same columns: line,
	 * subtypes, step, failure and healed messages joined by the delimiter string, step and script
	 * counts, and failing script ids and names, ordered by step count, highest first.
	 */
	public static String buildFailureSummaryPageXML(String suiteReportIds) throws Exception{
		StringBuilder sb = new StringBuilder();
		String[] suiteReportIdArr = suiteReportIds.split(",");
		sb.append("<suites>");
		for (int i=0; i<suiteReportIdArr.length; i++) {
			String suiteReportId = suiteReportIdArr[i];
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), null);
			sb.append(suiteSummary) ;
			
			sb.append("<nodes>");
			String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(suiteReportId), "node");
			sb.append(nodeSummaries);
			sb.append("</nodes>");
			sb.append("</suiteSummary>");
			
			boolean isFromOldDB = isFromOldDB(suiteReportId);
			
			if (!isFromOldDB) {
				recursivelyAddSuiteInfo(suiteReportId, sb);
			}
			
			sb.append("<failures>");
			String failures;
			
			// A step counts as a failure when its type is ERROR, FAILURE or ABORTED or its subtype
			// is HEALED. Scripts whose status marks a retry are left out in every dialect.
			if ("postgresql".equals(dbType)) {
				failures = ("select debuginformation as line, " 
						+"string_agg(distinct st.messagesubtype, ',') as messagesubtype, " 
						+"string_agg(st.STEPMESSAGE, '__SAHIDELIMITER__' order by sc.STARTTIME) as stepmessage, "
						+"string_agg(st.FAILUREMESSAGE, '__SAHIDELIMITER__' order by sc.STARTTIME) as failuremessages, " 
						+"string_agg(st.HEALEDMESSAGE, '__SAHIDELIMITER__' order by sc.STARTTIME) as healedmessages, " 
						+"count(*) as num_steps, "
						+"string_agg(distinct st.scriptreportid, ',' order by st.scriptreportid) as failed_script_reportids, " 
						+"count(distinct sc.scriptreportid) as num_scripts," 
						+"string_agg(distinct sc.scriptname, ',' order by sc.scriptname) as failed_scripts " 
						+"from stepreports st " 
						+"join scriptreports sc on st.scriptreportid=sc.scriptreportid " 
						+"where sc.suitereportid="+SQLUtils.sqlString(suiteReportId)
						+" and (st.MESSAGETYPE='ERROR' or st.MESSAGETYPE='FAILURE' or st.MESSAGETYPE='ABORTED' or st.MESSAGESUBTYPE='HEALED') "
						+"and sc.SCRIPTSTATUS NOT IN ('FAILURE_RETRY','ABORTED_RETRY')"
						+"group by line order by num_steps desc,line desc");
				
			}
			else if ("oracle".equals(dbType)) {
				// Here script ids and names are aggregated without DISTINCT, so a script with
				// several failing steps on one line appears once per step in those lists.
				failures = ("select debuginformation line, "
							+"LISTAGG(st.MESSAGESUBTYPE, ',') WITHIN GROUP (ORDER BY st.MESSAGESUBTYPE) as messagesubtype, "
							+"LISTAGG(st.STEPMESSAGE, '__SAHIDELIMITER__') WITHIN GROUP (ORDER BY sc.STARTTIME) as stepmessage, "
							+"LISTAGG(st.FAILUREMESSAGE,'__SAHIDELIMITER__') WITHIN GROUP (ORDER BY sc.STARTTIME) AS failuremessages, "
							+"LISTAGG(st.HEALEDMESSAGE,'__SAHIDELIMITER__') WITHIN GROUP (ORDER BY sc.STARTTIME) AS healedmessages, "
							+"count(*) as num_steps, "
							+"LISTAGG(st.scriptreportid, ',') WITHIN GROUP (ORDER BY sc.STARTTIME) as failed_script_reportids, "
							+"count(distinct sc.scriptreportid) as num_scripts, "
							+"LISTAGG(sc.scriptname, ',') WITHIN GROUP (ORDER BY sc.STARTTIME) as failed_scripts "
							+"from stepreports st " 
							+"join scriptreports sc on st.scriptreportid=sc.scriptreportid " 
							+"where sc.suitereportid="+SQLUtils.sqlString(suiteReportId)
							+" and (st.MESSAGETYPE='ERROR' or st.MESSAGETYPE='FAILURE' or st.MESSAGETYPE='ABORTED' or st.MESSAGESUBTYPE='HEALED') "
							+"and sc.SCRIPTSTATUS NOT IN ('FAILURE_RETRY','ABORTED_RETRY')"
							+"group by debuginformation order by num_steps desc,line desc");
			}
			else if ("mssql".equals(dbType)) {
				// With no direct string aggregate available, the mssql branch wraps the filtered
				// rows in a derived table. Each joined column comes from a correlated FOR XML PATH
				// subquery matched on LINE.
				String select = "SELECT debuginformation as line, st.MESSAGESUBTYPE, st.STEPMESSAGE, " 
						+"st.FAILUREMESSAGE, st.HEALEDMESSAGE, sc.STARTTIME, sc.scriptreportid, sc.scriptname ";
				String condition = "from stepreports st " 
						+"join scriptreports sc on st.scriptreportid=sc.scriptreportid " 
						+"where sc.suitereportid="+SQLUtils.sqlString(suiteReportId)
						+" and (st.MESSAGETYPE='ERROR' or st.MESSAGETYPE='FAILURE' or st.MESSAGETYPE='ABORTED' or st.MESSAGESUBTYPE='HEALED') "
						+"and sc.SCRIPTSTATUS NOT IN ('FAILURE_RETRY','ABORTED_RETRY')";
				String subTable = "(" + select + condition + ")";
				String subTableCondition = "WHERE LINE = FAILURE_REPORT.LINE";
				
				// STUFF(..., 1, 17, '') strips the leading 17-character delimiter
				failures = "select line, " 
						+"STUFF((select ',' + MESSAGESUBTYPE from " + subTable + " AS MESSAGESUBTYPE " + subTableCondition + " GROUP BY MESSAGESUBTYPE ORDER BY MIN(STARTTIME) FOR XML PATH ('')), 1, 1, '') as messagesubtype, " 
						+"STUFF((select '__SAHIDELIMITER__' + STEPMESSAGE from " + subTable + " AS STEP " + subTableCondition + " FOR XML PATH ('')), 1, 17, '') as stepmessage, " 
						+"STUFF((select '__SAHIDELIMITER__' + FAILUREMESSAGE from " + subTable + " AS FAILURE " + subTableCondition + " FOR XML PATH ('')), 1, 17, '') as failuremessages, " 
						+"STUFF((select '__SAHIDELIMITER__' + HEALEDMESSAGE from " + subTable + " AS FAILURE " + subTableCondition + " FOR XML PATH ('')), 1, 17, '') as healedmessages, " 
						+"count(*) as num_steps, "
						+"STUFF((select ',' + scriptreportid  from " + subTable + " AS REPORT " + subTableCondition + " GROUP BY scriptreportid ORDER BY MIN(STARTTIME) FOR XML PATH ('')), 1, 1, '') as failed_script_reportids, " 
						+"count(distinct scriptreportid) as num_scripts, "									
						+"STUFF((select ',' + scriptname from " + subTable + " AS NAME " + subTableCondition +" GROUP BY scriptname ORDER BY MIN(STARTTIME) FOR XML PATH ('')), 1, 1, '') as failed_scripts "										
						+"from " + subTable + " AS FAILURE_REPORT "
						+"group by line " 
						+"ORDER BY num_steps desc,line desc";
				
			}
			else {
				// Any other database type uses GROUP_CONCAT with explicit separators.
				failures = "select debuginformation as line, "
						+ "GROUP_CONCAT(distinct st.MESSAGESUBTYPE separator ',') as messagesubtype, " 
						+ "GROUP_CONCAT(st.STEPMESSAGE ORDER BY sc.STARTTIME separator '__SAHIDELIMITER__') as stepmessage, " 
						+ "GROUP_CONCAT(st.HEALEDMESSAGE ORDER BY sc.STARTTIME separator '__SAHIDELIMITER__') as healedmessages, " 
						+ "GROUP_CONCAT(st.FAILUREMESSAGE ORDER BY sc.STARTTIME separator '__SAHIDELIMITER__') as failuremessages, " 
						+ "count(*) as num_steps, "
						+ "GROUP_CONCAT(distinct st.scriptreportid ORDER BY sc.STARTTIME separator ',') as failed_script_reportids, " 
						+ "count(distinct sc.scriptreportid) as num_scripts," 
						+ "GROUP_CONCAT(distinct sc.scriptname ORDER BY sc.STARTTIME separator ',') as failed_scripts " 
						+ "from STEPREPORTS st " 
						+ "join SCRIPTREPORTS sc on st.scriptreportid=sc.scriptreportid " 
						+ "where sc.suitereportid="+SQLUtils.sqlString(suiteReportId)
						+ " and (st.MESSAGETYPE='ERROR' or st.MESSAGETYPE='FAILURE' or st.MESSAGETYPE='ABORTED' or st.MESSAGESUBTYPE='HEALED') " 
						+ "and sc.SCRIPTSTATUS NOT IN ('FAILURE_RETRY','ABORTED_RETRY')" 
						+ "group by line order by num_steps desc,line desc";

			}
			
			// An empty result skips the rewrite. Otherwise each failure row's step messages become
			// a JSON array and its failure messages a stack trace tree.
			String failureSummaries = reportDB.selectAsXMLFragment(failures, "failure");
			if (!Utils.isBlankOrNull(failureSummaries)) {
				failureSummaries = splitStepAndFailureMessages(failureSummaries);
			}
			sb.append(failureSummaries);
			sb.append("</failures>");     			
			
	        sb.append(getFailedScriptsHistory(suiteReportId));
	        sb.append(getFailedHistoryForSuccessScripts(suiteReportId));
			sb.append("</suite>");
		}
		sb.append("</suites>");
		return sb.toString();
	}


	/**
	 * Wraps the failure rows in a temporary root element, rewrites each row with
	 * modifyStepAndFailureMessages and drops rows that end up empty. Any exception, including a
	 * missing column or a non-numeric step count, is printed and the input is returned unchanged.
	 */
	public static String splitStepAndFailureMessages(String failureSummaries) {
		try {
			String xml = "<f>" + failureSummaries +"</f>";

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder parser = factory.newDocumentBuilder();

			StringReader strReader = new StringReader(xml);

			InputSource is = new InputSource(strReader);
			Document document = parser.parse(is);
			Element root = document.getDocumentElement();

			NodeList childNodes = root.getElementsByTagName("failure");
			for (int i = 0; i < childNodes.getLength(); i++) {
				Element el = (Element) childNodes.item(i);
				
				el = modifyStepAndFailureMessages(el, document);
				
				// getElementsByTagName returns a live list, so removing an element shifts the next
				// one into this index; i is stepped back so that element is still visited.
				if (!el.hasChildNodes()) {
					root.removeChild(el);
					i--;
				}
			}
			return extractString(document);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return failureSummaries;

	}

	/**
	 * Rewrites one failure row in place. When the subtype includes HEALED and the joined failure
	 * text is the string "null", the healed messages are used instead. Otherwise a subtype of
	 * exactly HEALED becomes FAILUREHEALED and any other subtype becomes FAILURE. The first step
	 * message and the line form a StackTraceNode root; if the root's line number is -1, the whole
	 * row is emptied so the caller removes it.
	 */
	private static Element modifyStepAndFailureMessages(Element el, Document document) {
		String sahiDelimiter = "__SAHIDELIMITER__";

		Node stepmessageItem = el.getElementsByTagName("STEPMESSAGE").item(0);
		Node failureMessagesItem = el.getElementsByTagName("FAILUREMESSAGES").item(0);
		Node messageTypeItem = el.getElementsByTagName("MESSAGESUBTYPE").item(0);
		
		String messageType = getXmlNodeValue(el, "MESSAGESUBTYPE"); 
		String message = getXmlNodeValue(el, "STEPMESSAGE");
		String failureMsgs = getXmlNodeValue(el, "FAILUREMESSAGES");
		
		if ((messageType.contains("HEALED")) && (failureMsgs.equals("null"))) {
			failureMsgs = getXmlNodeValue(el, "HEALEDMESSAGES");
			failureMessagesItem = el.getElementsByTagName("HEALEDMESSAGES").item(0);
		}
		else if (messageType.equals("HEALED")) {
			 messageTypeItem.setTextContent("FAILUREHEALED");
		}
		else {
			 messageTypeItem.setTextContent("FAILURE");
		}

		String line = getXmlNodeValue(el, "LINE");
		// NUM_STEPS must parse as an integer; otherwise the exception reaches
		// splitStepAndFailureMessages, which then keeps the original rows.
		int stepCount = Integer.parseInt(getXmlNodeValue(el, "NUM_STEPS"));

		String[] stepArr = message.split(sahiDelimiter);


		StackTraceNode treeRoot = new StackTraceNode(stepArr[0], line, true);

		// rootDepth tracks the deepest stack level reached. rootHeight starts at 1 and becomes the
		// largest number of counted nodes at any one depth.
		int rootDepth = 0, rootHeight = 1;
		Map<Integer, Integer> depthLevelChildren = new HashMap<Integer, Integer>();

		if (treeRoot.getLineNumber() != -1) {

			treeRoot.setOccurrence(stepCount);

			String [] failureMsgsArr = failureMsgs.split(sahiDelimiter);

			// The step messages are written back as a JSON array, replacing the joined text.
			String newStepMsgsStr = Utils.toJSON(stepArr);
			stepmessageItem.setTextContent(newStepMsgsStr);


			// Each failure message is split into lines, and only lines starting with "at " are
			// used. Each such line becomes a child of the node made from the previous one, so one
			// message forms one path down from the root.
			for (int i = 0; i < failureMsgsArr.length; i++) {
				StackTraceNode parent = treeRoot;
				String[] failureMsgLines = failureMsgsArr[i].split("\n");

				for (int j = 0; j < failureMsgLines.length; j++) {
					String failureMsgLine = failureMsgLines[j];
					
					if (failureMsgLine.startsWith("at ")) {
						failureMsgLine = failureMsgLine.substring("at ".length());
						StackTraceNode node;

						// If a node cannot be added, an "incomplete_data" node takes its place so
						// the path can continue.
						try {
							node = parent.addAndGetNode(failureMsgLine);
						} catch (Exception e) {
							e.printStackTrace();
							node = parent.addAndGetNode("incomplete_data");
						}

						int nodeDepthLevel = node.getDepthLevel();

						// A node counts toward its depth only when its occurrence is 1. Example:
						// counting two nodes at depth 1 and three at depth 2 gives rootHeight 3
						// below.
						if (node.getOccurrence() == 1) {							
							Integer childNumber = depthLevelChildren.get(nodeDepthLevel);
							if (childNumber == null) {
								childNumber = 1;
							} else {
								childNumber += 1;
							}
							depthLevelChildren.put(nodeDepthLevel, childNumber);
						}

						if (nodeDepthLevel > rootDepth) {
							rootDepth = nodeDepthLevel;
						}
						parent = node;
					}
				}
			}

			String treeJson = null;

			for (Map.Entry<Integer, Integer> entry : depthLevelChildren.entrySet()) {

				int value = entry.getValue();
				if (rootHeight < value) {
					rootHeight = value;
				}
			}

			// With no "at " lines, rootDepth stays 0 and treeJson stays null, and setting null
			// text clears the failure messages element.
			if (rootDepth != 0) {
				treeJson = treeRoot.toJSON(rootDepth, rootHeight);
			}

			failureMessagesItem.setTextContent(treeJson);
		}

		else {
			// Clearing all children is what lets the caller recognise and remove this row.
			el.setTextContent("");
		}		
		return el;
	}

	/**
	 * Returns the text of the first child of the first element with the given tag, with XML
	 * escapes reverted. An absent element, or one with no text child, raises an exception.
	 */
	private static String getXmlNodeValue(Element el, String nodeName) {
		Node nodeItem = el.getElementsByTagName(nodeName).item(0);			
		Node node = nodeItem.getFirstChild();				
		String message = node.getNodeValue();			

		message = Utils.revertEscapeForXML(message);
		return message;
	}

	/**
	 * Serialises the document and cuts fixed offsets from both ends, leaving only the rows inside
	 * the temporary root; an output of length 58 is treated as having no rows. The offsets depend
	 * on the exact text the default transformer produces.
	 */
	private static String extractString(Document document) {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer;		
		String output = "";
		try {
			transformer = tf.newTransformer();
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			output = writer.getBuffer().toString();

		} catch (TransformerException e) {
			e.printStackTrace();
		}

		if(output.length() == 58) {
			return "";
		}

		return output.substring(57, output.length()-4);
	}

	/**
	 * Returns failureHistory XML for this suite's scripts that ended in FAILURE, ERROR, ABORTED or
	 * ABORTED_TIMEOUT. It returns an empty string when none has a past failure or when any step
	 * throws.
	 */
	public static String getFailedScriptsHistory(String suiteReportId) {		
		StringBuilder sb = new StringBuilder();

		try {
			List<ArrayList<String>> suiteData = getSuiteData(suiteReportId);
			// getSuitePathOrTime removes the value it returns, so the first call yields
			// ORIGINALPATH and the second ENDTIME; swapping these lines would swap the values.
			String suitePath = getSuitePathOrTime(suiteData);
			String suiteEndTime = getSuitePathOrTime(suiteData);
			String failedScriptSql = "SELECT DISTINCT SCRIPTRELPATH FROM SCRIPTREPORTS WHERE SUITEREPORTID = "+SQLUtils.sqlString(suiteReportId)+" AND SCRIPTSTATUS IN ('FAILURE', 'ERROR', 'ABORTED', 'ABORTED_TIMEOUT')";
			List<String> failedScripts = reportDB.selectAs1DList(failedScriptSql);

			String failureXml = generateFailedHistoryXml(failedScripts, suitePath, suiteEndTime);
			if(failureXml == null || failureXml.isEmpty())
				return "";

			sb.append("<failureHistory>");
			sb.append(failureXml);
			sb.append("</failureHistory>");

		} catch(Exception e) {
			e.printStackTrace();
			return "";
		}

		return sb.toString();

	}

	/**
	 * Returns successHistory XML for the suite's scripts that did not fail in this run, built by
	 * the same history method. A script appears only if its earlier runs include a failure.
	 */
	public static String getFailedHistoryForSuccessScripts(String suiteReportId) {	
		StringBuilder sb = new StringBuilder();

		try {
			List<ArrayList<String>> suiteData = getSuiteData(suiteReportId);
			String suitePath = getSuitePathOrTime(suiteData);
			String suiteEndTime = getSuitePathOrTime(suiteData);

			String successScriptSql = "SELECT DISTINCT SCRIPTRELPATH FROM SCRIPTREPORTS WHERE SUITEREPORTID ="+SQLUtils.sqlString(suiteReportId);
			List<String> scripts = reportDB.selectAs1DList(successScriptSql);

			String failScriptsSql = "SELECT SCRIPTRELPATH FROM SCRIPTREPORTS WHERE SUITEREPORTID = "+SQLUtils.sqlString(suiteReportId)+" AND SCRIPTSTATUS IN ('FAILURE', 'ERROR', 'ABORTED', 'ABORTED_TIMEOUT')";
			List<String> failScripts = reportDB.selectAs1DList(failScriptsSql);

			// removeAll drops every copy of a failed path, so a script that failed in any of its
			// runs in this suite is excluded.
			scripts.removeAll(failScripts);

			// A placeholder first entry is added because generateFailedHistoryXml starts reading
			// at index 1.
			List<String> successScripts = new ArrayList<String>();
			successScripts.add("SCRIPTRELPATH");
			successScripts.addAll(scripts);

			String successXml = generateFailedHistoryXml(successScripts, suitePath, suiteEndTime);

			if(successXml == null || successXml.isEmpty())
				return "";	

			sb.append("<successHistory>");
			sb.append(successXml);
			sb.append("</successHistory>");

		} catch(Exception e) {
			e.printStackTrace();
			return "";
		}

		return sb.toString();
	}

	/**
	 * For each script path from index 1, finds earlier runs of scripts with the same file name
	 * that started before this suite ended. It keeps only runs whose suite path joined with the
	 * relative path equals this script's full path, and reduces them per launcher to a status and
	 * a time. Scripts with no failure among those runs are skipped. For the rest it adds overall
	 * pass percentage and latest statuses, then the same figures limited to top-level runs of this
	 * suite path and their failing or running sub-suites. Returns null when suitePath is null.
	 */
	public static String generateFailedHistoryXml(List<String> failedScripts, String suitePath, String suiteEndTime) throws Exception {

		if(suitePath == null)
			return null;

		StringBuilder sb = new StringBuilder();
		boolean isScriptPresent = false;

		for (int i=1;i<failedScripts.size();i++) {
			//get script full path and name
			String failedScriptRelPath = failedScripts.get(i);

			String scriptFullPath = Utils.concatPaths(suitePath, failedScriptRelPath);

			String failedScriptName = failedScriptRelPath;

			// Only the part after the last slash is matched against SCRIPTNAME; for example,
			// "login/check.js" looks up "check.js".
			if (failedScriptName.indexOf("/") != -1)
				failedScriptName = failedScriptName.substring(failedScriptName.lastIndexOf("/") + 1);

			//find scripts with a similar name
			String getAllData = null;		

			List<ArrayList<String>> completeData = new ArrayList<ArrayList<String>>();
			
			// Each dialect returns rows of path, relative path, run count, comma-joined statuses
			// and latest start time, one row per launcher.
			if ("postgresql".equals(dbType)) {
				getAllData = "SELECT string_agg(DISTINCT SU.ORIGINALPATH, ',') as path, string_agg(DISTINCT SC.SCRIPTRELPATH, ',') as relPath, COUNT(SCRIPTSTATUS), "
						+ "string_agg(SCRIPTSTATUS, ',' ORDER BY SC.STARTTIME) AS ALLSTATUS, MAX(SC.STARTTIME) FROM SCRIPTREPORTS SC, SUITEREPORTS SU "
						+ "WHERE SC.SUITEREPORTID=SU.SUITEREPORTID AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime)+" GROUP BY LAUNCHERID";								
			}
			
			else if ("oracle".equals(dbType)) {
				// Oracle and mssql first list launcher ids and query each one. The first result
				// keeps its leading row and later results drop theirs, so completeData holds only
				// one such row.
				String launcherIds = "SELECT DISTINCT LAUNCHERID FROM SCRIPTREPORTS SC, SUITEREPORTS SU  WHERE SC.SUITEREPORTID=SU.SUITEREPORTID AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime);
				List<String> launcherId = reportDB.selectAs1DList(launcherIds);
				for (int j=1;j<launcherId.size();j++) {
					getAllData = "SELECT SU.ORIGINALPATH as path, SC.SCRIPTRELPATH as relPath, COUNT(SCRIPTSTATUS), "
								+ "LISTAGG(SCRIPTSTATUS,',') WITHIN GROUP (ORDER BY SC.STARTTIME) AS ALLSTATUS, "
								+ "MAX(SC.STARTTIME) FROM SCRIPTREPORTS SC,SUITEREPORTS SU "
								+ "WHERE SC.SUITEREPORTID=SU.SUITEREPORTID AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime)+" AND LAUNCHERID="+SQLUtils.sqlString(launcherId.get(j))+" GROUP BY SU.ORIGINALPATH, SC.SCRIPTRELPATH";
					List<ArrayList<String>> data = reportDB.selectAs2DList(getAllData);
					if(j==1)
						completeData.addAll(data);
					else {
						data.remove(0);
						completeData.addAll(data);
					}											
				}
			}
			
			else if ("mssql".equals(dbType)) {
				String condition = " FROM SCRIPTREPORTS SC, SUITEREPORTS SU  WHERE SC.SUITEREPORTID=SU.SUITEREPORTID "
									+ "AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime);
				String launcherIds = "SELECT DISTINCT LAUNCHERID" + condition;
				List<String> launcherId = reportDB.selectAs1DList(launcherIds);
				for (int j=1;j<launcherId.size();j++) {
					String condition2 = condition + " AND LAUNCHERID = "+SQLUtils.sqlString(launcherId.get(j));
					getAllData = "SELECT STUFF((select ',' + SU.ORIGINALPATH" + condition2 + " GROUP BY SU.ORIGINALPATH FOR XML PATH ('')), 1, 1, '') as path, "
								+ "STUFF((select ',' + SC.SCRIPTRELPATH" + condition2 + " GROUP BY SC.SCRIPTRELPATH FOR XML PATH ('')), 1, 1, '') as Relpath, "
								+ "COUNT(SCRIPTSTATUS), STUFF((select ',' + SCRIPTSTATUS" +  condition2 + " FOR XML PATH ('')), 1, 1, '') AS ALLSTATUS, MAX(SC.STARTTIME) AS TIME"
								+ condition2;
					List<ArrayList<String>> data = reportDB.selectAs2DList(getAllData);
					if(j==1)
						completeData.addAll(data);
					else {
						data.remove(0);
						completeData.addAll(data);
					}											
				}
				getAllData = "SELECT STUFF((select ',' + SU.ORIGINALPATH" + condition + " GROUP BY SU.ORIGINALPATH FOR XML PATH ('')), 1, 1, '') as path, "
							+ "STUFF((select ',' + SC.SCRIPTRELPATH" + condition + " GROUP BY SC.SCRIPTRELPATH FOR XML PATH ('')), 1, 1, '') as Relpath, "
							+ "COUNT(SCRIPTSTATUS), STUFF((select ',' + SCRIPTSTATUS FROM SCRIPTREPORTS SC, SUITEREPORTS SU  WHERE SC.SUITEREPORTID=SU.SUITEREPORTID "
							+ "AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime)+" FOR XML PATH ('')), 1, 1, '') AS ALLSTATUS, MAX(SC.STARTTIME) "
							+ "FROM SCRIPTREPORTS SC, SUITEREPORTS SU WHERE SC.SUITEREPORTID=SU.SUITEREPORTID AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime)+" GROUP BY LAUNCHERID";
			}

			else {
				getAllData = "SELECT GROUP_CONCAT(DISTINCT SU.ORIGINALPATH SEPARATOR ',') as path, GROUP_CONCAT(DISTINCT SC.SCRIPTRELPATH SEPARATOR ',') as relPath, COUNT(SCRIPTSTATUS), "
				+ "GROUP_CONCAT(SCRIPTSTATUS SEPARATOR ',') AS ALLSTATUS, MAX(SC.STARTTIME) FROM SCRIPTREPORTS SC, SUITEREPORTS SU "
				+ "WHERE SC.SUITEREPORTID=SU.SUITEREPORTID AND SC.SCRIPTNAME ="+SQLUtils.sqlString(failedScriptName) + "  AND SC.STARTTIME  <"+SQLUtils.sqlString(suiteEndTime)+" GROUP BY LAUNCHERID";								
			}

			// Only the postgresql and default branches leave a query to run here; oracle and mssql
			// have already filled completeData.
			if(!"mssql".equals(dbType) && !"oracle".equals(dbType)){
				completeData = reportDB.selectAs2DList(getAllData);
			}

			//match path of current script with the path result of find script names that match
			for (int j=1;j<completeData.size();j++) {
				List<String> scriptData = completeData.get(j);

				String basePath = scriptData.get(0);
				String scriptRelPath = scriptData.get(1);
				if(basePath != null && scriptRelPath != null) {					
					String scriptPath = Utils.concatPaths(basePath, scriptRelPath);

					if(scriptPath.equals(scriptFullPath)) {

						completeData.get(j).remove(0);
						completeData.get(j).remove(0);

					}

					else {
						completeData.remove(j);
						j--;
					}
				}	
				else {
					completeData.remove(j);
					j--;
				}

			} //end loop for script path										

			Map<String, String> statusWithTime = computeStatus(completeData);

			// A null result means no failure among the matched runs, and the script is left out
			// entirely.
			String sahiAverageXml = getAverageXml(statusWithTime, "all");

			//for the current script
			if (sahiAverageXml != null) {
				isScriptPresent = true;
				sb.append("<failedScript>");			
				sb.append("<scriptName>");
				sb.append("<![CDATA["+failedScriptRelPath + "]]>"); 
				sb.append("</scriptName>");
				sb.append(sahiAverageXml);

				sb.append(getLatestStatusXml(statusWithTime, "all"));			

				// Next, the history is narrowed to runs inside top-level suites started from the
				// same suite path before this suite ended, grouped by launcher. This result
				// replaces statusWithTime.
				String scriptStatusGeneralSql = null;			
				if ("postgresql".equals(dbType)) {
					scriptStatusGeneralSql = "SELECT COUNT(SCRIPTSTATUS) as count, string_agg(SCRIPTSTATUS, ',' ORDER BY STARTTIME) AS ALLSTATUS, MAX(STARTTIME) as time FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath);													
				}
				
				else if ("oracle".equals(dbType)) {
						scriptStatusGeneralSql = "SELECT COUNT(SCRIPTSTATUS), LISTAGG(SCRIPTSTATUS, ',') WITHIN GROUP (ORDER BY STARTTIME) AS ALLSTATUS, MAX(STARTTIME) FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath);													
				}
				
				else if ("mssql".equals(dbType)) {
						String condition = " FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEREPORTID IN " +
					                	"(SELECT SUITEREPORTID FROM SUITEREPORTS WHERE ORIGINALPATH = "+SQLUtils.sqlString(suitePath)+" AND STARTTIME <"+SQLUtils.sqlString(suiteEndTime)+"AND PARENTSUITEID IS NULL)";
						String launcherIdsql = "SELECT DISTINCT LAUNCHERID" + condition;
						List<String> launcherIds = reportDB.selectAs1DList(launcherIdsql); //pick launcherids 
						List<ArrayList<String>> allScriptDetails = new ArrayList<ArrayList<String>>();
						for (int j=1; j<launcherIds.size(); j++) {
							String launcherPart = " FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEREPORTID IN " +
					                				"(SELECT SUITEREPORTID FROM SUITEREPORTS WHERE ORIGINALPATH = "+SQLUtils.sqlString(suitePath)+" AND STARTTIME <"+SQLUtils.sqlString(suiteEndTime)+"AND PARENTSUITEID IS NULL) "
					                				+ "AND LAUNCHERID = "+SQLUtils.sqlString(launcherIds.get(j)) + " FOR XML PATH ('')), 1, 1, '')";
							scriptStatusGeneralSql = "SELECT COUNT(SCRIPTSTATUS) as status, STUFF((select ',' + SCRIPTSTATUS" + launcherPart + " AS ALLSTATUS, MAX(STARTTIME) as time FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEREPORTID IN " +
								"(SELECT SUITEREPORTID FROM SUITEREPORTS WHERE ORIGINALPATH = "+SQLUtils.sqlString(suitePath)+" AND STARTTIME <"+SQLUtils.sqlString(suiteEndTime)+"AND PARENTSUITEID IS NULL) "
								+ "AND LAUNCHERID = "+SQLUtils.sqlString(launcherIds.get(j));
							List<ArrayList<String>> withEachLauncher = reportDB.selectAs2DList(scriptStatusGeneralSql);
							if(j==1)
								allScriptDetails.addAll(withEachLauncher);
							else {
								withEachLauncher.remove(0);
								allScriptDetails.addAll(withEachLauncher);
							}	
						}
						statusWithTime = computeStatus(allScriptDetails);
				}
				
				else {
					scriptStatusGeneralSql = "SELECT COUNT(SCRIPTSTATUS), GROUP_CONCAT(SCRIPTSTATUS SEPARATOR ',') AS ALLSTATUS, MAX(STARTTIME) FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath);
				}
				
				if(!"mssql".equals(dbType)) {
					String scriptStatusSql = scriptStatusGeneralSql+ " AND SUITEREPORTID IN " +
						"(SELECT SUITEREPORTID FROM SUITEREPORTS WHERE ORIGINALPATH = "+SQLUtils.sqlString(suitePath)+" AND STARTTIME <"+SQLUtils.sqlString(suiteEndTime)+"AND PARENTSUITEID IS NULL) GROUP BY LAUNCHERID";			

					statusWithTime = executeAndFormat(scriptStatusSql);
				}

				// executeAndFindScripts completes these pieces with a quoted suite id. Only mssql
				// supplies a second piece and a condition, which switch that method to
				// per-launcher queries.
				String condition = null;
				String scriptStatusGeneralSql2 = null;
				String scriptStatusGeneralSql3 = null;

				if ("postgresql".equals(dbType)) {
					scriptStatusGeneralSql2 = "SELECT COUNT(SCRIPTSTATUS), STRING_AGG(SCRIPTSTATUS, ',') AS ALLSTATUS, MAX(STARTTIME) FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";										
				}

				else if ("oracle".equals(dbType)) {
					scriptStatusGeneralSql2 = "SELECT COUNT(SCRIPTSTATUS), LISTAGG(SCRIPTSTATUS, ',') WITHIN GROUP (ORDER BY SCRIPTSTATUS) AS ALLSTATUS, MAX(STARTTIME) FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";							
				}
				
				else if ("mssql".equals(dbType)) {
					String statusFromPart = " FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";
					String statusXmlClose = " ORDER BY SCRIPTSTATUS FOR XML PATH ('')), 1, 1, '')";
					scriptStatusGeneralSql2 = "SELECT COUNT(SCRIPTSTATUS) AS COUNT, STUFF((select ',' + SCRIPTSTATUS" + statusFromPart;							
					scriptStatusGeneralSql3 = statusXmlClose + " AS ALLSTATUS, MAX(STARTTIME) AS TIME FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";						
					condition = " SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";
				}

				else {
					scriptStatusGeneralSql2 = "SELECT COUNT(SCRIPTSTATUS), GROUP_CONCAT(SCRIPTSTATUS SEPARATOR ',') AS ALLSTATUS, MAX(STARTTIME) FROM SCRIPTREPORTS WHERE SCRIPTRELPATH ="+SQLUtils.sqlString(failedScriptRelPath)+" AND SUITEID =";										
				}

				String suiteIdSql = "SELECT SUITEREPORTID FROM SUITEREPORTS WHERE ORIGINALPATH = "+SQLUtils.sqlString(suitePath)+" AND STARTTIME <"+SQLUtils.sqlString(suiteEndTime)+" AND PARENTSUITEID IS NULL";			

				// Results from runs whose SUITEID is one of those suites, or one of their failing
				// or running sub-suites, are merged in; entries with the same time key are
				// overwritten.
				statusWithTime.putAll(executeAndFindScripts(suiteIdSql, scriptStatusGeneralSql2, scriptStatusGeneralSql3, condition));

				sb.append(getAverageXml(statusWithTime, ""));

				sb.append(getLatestStatusXml(statusWithTime, ""));

				sb.append("</failedScript>");	
			} // end of if for average count check
		}										

		// scriptCount is the number of scripts examined, not the number written, and is added only
		// when at least one script was written.
		if(failedScripts.size() > 1 && isScriptPresent) {
			sb.append("<scriptCount>");
			sb.append(failedScripts.size() - 1);
			sb.append("</scriptCount>");				
		}

		return sb.toString();
	}

	/**
	 * Returns the ORIGINALPATH and ENDTIME row of the suite, which getSuitePathOrTime later reads
	 * one value at a time.
	 */
	public static List<ArrayList<String>> getSuiteData(String suiteReportId) throws Exception{
		String suitePathSql = "SELECT ORIGINALPATH, ENDTIME FROM SUITEREPORTS WHERE SUITEREPORTID ="+SQLUtils.sqlString(suiteReportId);
		return reportDB.selectAs2DList(suitePathSql);
	}

	/**
	 * Returns and removes the first remaining value of the first data row, so successive calls
	 * walk through its columns. If there is no such row, the exception is printed and null is
	 * returned.
	 */
	public static String getSuitePathOrTime(List<ArrayList<String>> suiteData) {
		String pathOrTime = null;
		try {
			pathOrTime = suiteData.get(1).get(0);
			suiteData.get(1).remove(0);
		} catch(Exception e) {
			e.printStackTrace();
		}

		return pathOrTime;
	}

	/**
	 * Returns a passPercentage element, with the all prefix on its tag, computed from the S and F
	 * entries. Example: three S entries and one F2 give 3*100/4 = 75.0. With the prefix "all" and
	 * no failures it returns null, which callers read as nothing to report.
	 */
	public static String getAverageXml(Map<String, String> statusWithTime, String all) throws Exception {
		StringBuilder sb = new StringBuilder();
		String tag = all + "passPercentage";

		Map<String, Integer> counts = calculateCounts(statusWithTime);		
		int successCount = counts.get("SUCCESS");
		int failureCount = counts.get("FAILURE");

		if (failureCount == 0 && all.equals("all")) {		
			return null;
		}

		float passPercentage = ((float)(successCount*100)/(successCount+failureCount));

		sb.append("<"+tag+">");
		sb.append("<![CDATA["+passPercentage+"]]>");
		sb.append("</"+tag+">");	

		return sb.toString();
	}

	/**
	 * Lists up to the configured number of statuses, starting from the last key of the map and
	 * separated by commas. The maps built here are TreeMaps keyed by start time text, so this puts
	 * the latest runs first; for example, t1→S, t2→F2, t3→S with a count of 2 gives "S, F2".
	 */
	public static String getLatestStatusXml(Map<String, String> scriptDetails, String all) {
		String tag = all + "latestStatus";
		StringBuilder sb = new StringBuilder();
		int countOfStatusToShow = Configuration.getCountOfStatusToBeShown();
		ArrayList<String> keys = new ArrayList<String>(scriptDetails.keySet());		
		sb.append("<"+tag+">");
		sb.append("<![CDATA[");

		for (int i=keys.size()-1, j=0;i>=0 && j<countOfStatusToShow;i--,j++) {
			String status = scriptDetails.get(keys.get(i));
			if(j != 0) {
				sb.append(", ");
			}
			sb.append(status);
		}
		sb.append("]]>");
		sb.append("</"+tag+">");

		return sb.toString();
	}

	public static Map<String, String> executeAndFormat(String sql) throws Exception {

		List<ArrayList<String>> scriptDetails = reportDB.selectAs2DList(sql);
		return computeStatus(scriptDetails);		
	}

	/**
	 * Turns launcher rows of count, comma-joined statuses and time into a map from time to a short
	 * status. For more than one run, only the status after the last comma is used and the count is
	 * appended, so a row 3, "FAILURE,ERROR,SUCCESS", t gives t→S3. The first row is skipped. Also
	 * dropped are statuses other than SUCCESS, FAILURE, ERROR, ABORTED and ABORTED_TIMEOUT, rows
	 * with no status list and rows with no time.
	 */
	public static Map<String, String> computeStatus(List<ArrayList<String>> scriptDetails) throws Exception {
		Map<String, String> statusWithTime = new TreeMap<String, String>();

		for (int i=1;i<scriptDetails.size();i++) {
			List<String> statusList = scriptDetails.get(i);
			if (statusList == null || statusList.isEmpty())
				continue;

			int scriptRanCount = Integer.parseInt(statusList.get(0));
			String allStatus = statusList.get(1);
			if(allStatus != null) {
				String status = null;

				if (scriptRanCount > 1) {
					allStatus = allStatus.substring(allStatus.lastIndexOf(",") + 1);
				}		
				if (allStatus.equals("SUCCESS")) {
					status = "S";
				} else if (allStatus.equals("FAILURE") || allStatus.equals("ERROR") || allStatus.equals("ABORTED")
						|| allStatus.equals("ABORTED_TIMEOUT")) {
					status = "F";
				}

				if (null != status) {
					if (scriptRanCount > 1) {
						status = status+scriptRanCount;
					}
					if (statusList.size() > 2 && !Utils.isBlankOrNull(statusList.get(2))) {
						statusWithTime.put(statusList.get(2), status);
					} // end if statusList size is more than 2
				} // end if status is not null						
			} // end if loop for all statuses not null
		} // end for loop for script details 2-D list

		return statusWithTime;

	}	

	/**
	 * Runs the suite id query and, for each id from index 1, collects launcher statuses from
	 * scripts whose SUITEID is that id. It then recurses into sub-suites whose status is FAILURE,
	 * ABORTED, RUNNING or ABORTED_TIMEOUT, merging everything into one TreeMap keyed by time.
	 */
	public static Map<String, String> executeAndFindScripts(String suiteIdSql, String scriptStatusSqlStructure, String scriptStatusSqlStructure2, String condition) throws Exception {

		List<String> suiteId = reportDB.selectAs1DList(suiteIdSql);
		Map<String, String> statusWithTime = new TreeMap<String, String>();

		for (int i=1; i<suiteId.size(); i++) {
			Map<String, String> scriptDetails = null;
			// A second template means the mssql form. Per launcher, both template halves are
			// completed with the suite id and launcher id and joined; the first launcher's result
			// keeps its leading row and the rest drop it.
			if(scriptStatusSqlStructure2 != null) {
				List<ArrayList<String>> allScriptDetails = new ArrayList<ArrayList<String>>();
				String launcherIdsql = "SELECT DISTINCT LAUNCHERID FROM SCRIPTREPORTS WHERE" + condition + SQLUtils.sqlString(suiteId.get(i));
				List<String> launcherIds = reportDB.selectAs1DList(launcherIdsql);
				for (int j=1; j<launcherIds.size(); j++) {

					String sql = scriptStatusSqlStructure + SQLUtils.sqlString(suiteId.get(i)) + " AND LAUNCHERID = "+SQLUtils.sqlString(launcherIds.get(j));
					sql = sql + scriptStatusSqlStructure2 + SQLUtils.sqlString(suiteId.get(i)) + " AND LAUNCHERID = "+SQLUtils.sqlString(launcherIds.get(j));

					List<ArrayList<String>> withEachLauncher = reportDB.selectAs2DList(sql);
					if(j==1)
						allScriptDetails.addAll(withEachLauncher);
					else {
						withEachLauncher.remove(0);
						allScriptDetails.addAll(withEachLauncher);
					}						
				}				
				scriptDetails = computeStatus(allScriptDetails);
			}

			else {
				// Other dialects complete the single template with the suite id and group by
				// launcher.
				String scriptStatusSql = scriptStatusSqlStructure + SQLUtils.sqlString(suiteId.get(i)) + " GROUP BY LAUNCHERID";				
				scriptDetails = executeAndFormat(scriptStatusSql);			
			}

			statusWithTime.putAll(scriptDetails);
			String subSuiteIdSql = "SELECT SUITEREPORTID FROM SUITEREPORTS WHERE PARENTSUITEID ="+SQLUtils.sqlString(suiteId.get(i))+" AND SUITESTATUS IN ('FAILURE', 'ABORTED', 'RUNNING', 'ABORTED_TIMEOUT')";
			statusWithTime.putAll(executeAndFindScripts(subSuiteIdSql, scriptStatusSqlStructure, scriptStatusSqlStructure2, condition));				
		}

		return statusWithTime;
	}


	/**
	 * Counts entries whose value contains S as successes and every other non-null value as
	 * failures, so F and F3 each count once.
	 */
	public static Map<String, Integer> calculateCounts(Map<String, String> scriptDetails) throws Exception {
		int successCount=0, failureCount=0;

		for (Map.Entry<String, String> entry : scriptDetails.entrySet()) {
			String status = entry.getValue();
			if (status == null) {
				continue;
			} else if (status.contains("S")) {
				successCount++;
			} else {
				failureCount++; // this includes failure,error,ABORTED and ABORTED_TIMEOUT
			}							
		}

		Map<String, Integer> counts = new HashMap<String, Integer>();

		addCounts("SUCCESS", successCount, counts);
		addCounts("FAILURE", failureCount, counts);

		return counts;		
	}

	/**
	 * Adds count to any value already stored under key; with a fresh map, as in calculateCounts,
	 * it simply stores the count.
	 */
	public static void addCounts(String key, int count, Map<String, Integer> counts)  {
		if (counts.containsKey(key)) {
			int oldCount = counts.get(key);
			count += oldCount;										
		}
		counts.put(key, count);
	}

	/**
	 * Adds a nested suite element for each child suite, holding its summary and joined script
	 * summaries. It recurses before closing the element, so deeper sub-suites sit inside their
	 * parent.
	 */
	private static void recursivelyAddSuiteInfo(String suiteReportId, StringBuilder sb) throws Exception{
		ArrayList<LinkedHashMap<String, String>> subSuitesInfo = reportDB.selectAsMapList("select * from SUITEREPORTS where PARENTSUITEID=" + SQLUtils.sqlString(suiteReportId));
		for (LinkedHashMap<String, String> rows : subSuitesInfo) {
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID="+ SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID"))), null);               
			sb.append(suiteSummary) ;
			sb.append("</suiteSummary>");
			sb.append("<scriptSummaries>");			
			String scriptSummaries = reportDB.selectAsXMLFragment(
					"select SCRIPTREPORTS.*, SUITEREPORTS.SUITENAME, SUITEREPORTS.SUITEINFO from SCRIPTREPORTS "
							+ "LEFT JOIN SUITEREPORTS on SCRIPTREPORTS.SUITEID=SUITEREPORTS.SUITEREPORTID "
							+ "where SCRIPTREPORTS.SUITEID in ("+ SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID")))
							+") order by SCRIPTREPORTS.STARTTIME, SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc", "summary");

			scriptSummaries = ReportHelper2.addScreenshotArtifactAndOutput(rows.get(ReportDB.formatColumnName("SUITEREPORTID")), scriptSummaries);
			sb.append(scriptSummaries);
			sb.append("</scriptSummaries>");
			recursivelyAddSuiteInfo(rows.get(ReportDB.formatColumnName("SUITEREPORTID")), sb);
			sb.append("</suite>");
		}		
	}
	
	/**
	 * Quotes each comma-separated id with SQLUtils.sqlString for an IN list. The -1 limit keeps
	 * empty pieces, so "a,b," yields three quoted values, the last one empty.
	 */
	private static String sqlStringList(String ids) {
		StringBuilder sb = new StringBuilder();
		String[] parts = ids.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) sb.append(",");
			sb.append(SQLUtils.sqlString(parts[i]));
		}
		return sb.toString();
	}

	/**
	 * True when at least one script row of the suite has no SUITEID. The size test is above 1
	 * because the first entry of the returned list is not a data row.
	 */
	private static boolean isFromOldDB(String suiteReportId) throws Exception {
		ArrayList<String> listSuiteIds = reportDB.selectAs1DList("select SUITEID FROM SCRIPTREPORTS WHERE SUITEREPORTID="+SQLUtils.sqlString(suiteReportId)+" and SUITEID IS NULL");
		if (listSuiteIds.size() > 1) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * Rebuilds the script page XML from the database, lets every report type add its output to one
     * shared map, then writes the map out. Any failure is printed and the method returns.
     */
    public void writeTestResultsToFS(String reportId) {
        try {
            ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
            String xmlResults = buildScriptSummaryPageXML(reportId);
            for (ReportType reportType : reportTypes) {
                reportType.transform(xmlResults, reportId, transformationData);
            }
            ReportHelper2.writeTransformationDataToFile(transformationData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow for the suite page. Screenshots of the suite's steps are copied into the images
     * directory of each report type that asks for them.
     */
    private void writeSuiteResultsToFS() {
        try {
            String suiteXML = buildSuiteSummaryPageXMLNew(this.suiteReportId);
            List<String> images = getSuiteImages(this.suiteReportId);
            ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
            for (ReportType reportType : reportTypes) {
                reportType.transformSuite(suiteXML, this.suiteReportId, this.suiteName, transformationData);
                if (reportType.isCopyImages()) {
                    copyImages(reportType.getImagesDir(), images);
                }
            }
            ReportHelper2.writeTransformationDataToFile(transformationData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each image from the configured images directory, skipping files that already exist at
     * the destination. A failed copy is printed and the remaining images continue.
     */
    private void copyImages(String imagesDir, List<String> images) {
        for (String imageName : images) {
            try {
                String dest = imagesDir + "/" + imageName;
                if (new File(dest).exists()) continue;
                FileUtils.copyFile(Configuration.getImagesDir() + "/" + imageName, dest);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the non-empty SCREENSHOT values of all steps in the suite's scripts, skipping the
     * first row. On error it returns whatever was collected so far.
     */
    private static List<String> getSuiteImages(String suiteReportId) {
        List<String> images = new ArrayList<String>();
        try {
            String sql = "select st.SCREENSHOT from STEPREPORTS st, SCRIPTREPORTS sc where st.SCRIPTREPORTID=sc.SCRIPTREPORTID and sc.SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + " and st.SCREENSHOT != ''";
            ArrayList<ArrayList<String>> images2D = reportDB.selectAs2DList(sql);
            for (int i = 1; i < images2D.size(); i++) {
                images.add(images2D.get(i).get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Turns one script's XML into SQL with the given transformer and runs it. Earlier parameters
     * are cleared first, then this suite's id is passed as the suiteId parameter. When an "sql"
     * report type exists, the SQL is also written to sql/<script name>.sql under its log
     * directory.
     */
    public void writeTestResultToDB(String xmlResults, String reportId, XSLTransformer transformer) {
        try {
            transformer.clearParameters();
            transformer.setParameter("suiteId", this.suiteReportId);
            String sql = Utils.getString(transformer.transform(xmlResults));
            reportDB.executeSQL(sql);
            ReportType sqlType = getReportType("sql");
            if (sqlType != null) {
                String sqlFile = Utils.getScriptNameFromLogFileName(reportId) + ".sql";
                Utils.writeFile(sql, Utils.concatPaths(sqlType.logDir, "sql/" + sqlFile), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ReportType getReportType(String type) {
        for (ReportType reportType : reportTypes) {
            if (type.equals(reportType.type)) return reportType;
        }
        return null;
    }

    /**
     * Same as writeTestResultToDB, but for the suite XML with the suite stylesheet, saving the SQL
     * as sql/<suiteId>.sql. It returns at once while disabled is set.
     */
    public void addSuiteReportToDB(String suiteXML, String suiteId) {
    		if (disabled) return;
            XSLTransformer transformer = new XSLTransformer(Configuration.getAbsolutePath("config/db/suite_sql_gen.xsl"));
        try {
            String sql = Utils.getString(transformer.transform(suiteXML));
			reportDB.executeSQL(sql);
            ReportType sqlType = getReportType("sql");
            if (sqlType != null) {
                String sqlFile = suiteId + ".sql";
                Utils.writeFile(sql, Utils.concatPaths(sqlType.logDir, "sql/" + sqlFile), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the suite XML that suite_sql_gen.xsl turns into SQL. Time taken is endTime minus
     * startTime in milliseconds, and start and end are formatted by SQLUtils.format. Only
     * suiteInfo and userDefinedId pass through escapeForXML; names, path, summaries and the test
     * case result are inserted as given.
     */
    public String getConsolidatedXML(String suiteId, String suiteName, String suitePath, String browserType, long startTime, long endTime, int scriptsCount,
                                     int passed, int failed, Status suiteStatus, int tcCount, int tcPassed, int tcFailed, ArrayList<DNode> nodes, String summaries, String testCaseResult) {
                StringBuilder consolidated = new StringBuilder();
        consolidated.append("<suite>");
        consolidated.append("<suiteSummary>");
        consolidated.append("<suiteId>"+ suiteId + "</suiteId>");
        consolidated.append("<suiteName>"+ suiteName + "</suiteName>");
        consolidated.append("<suitePath>"+ suitePath + "</suitePath>");
        consolidated.append("<browserType>"+ browserType + "</browserType>");
        consolidated.append("<startTime>" + SQLUtils.format(new Date(startTime)) + "</startTime>");
        consolidated.append("<endTime>" + SQLUtils.format(new Date(endTime)) + "</endTime>");
        consolidated.append("<timeTaken>"+ (endTime-startTime) + "</timeTaken>");
        consolidated.append("<totalCount>"+ scriptsCount + "</totalCount>");
        consolidated.append("<passedCount>"+ passed + "</passedCount>");
        consolidated.append("<failedCount>"+ failed + "</failedCount>");
        consolidated.append ("<tcCount>" + tcCount + "</tcCount>");
        consolidated.append("<tcPassed>" + tcPassed + "</tcPassed>");
        consolidated.append("<tcFailed>" + tcFailed + "</tcFailed>");
        consolidated.append("<status>"+ suiteStatus + "</status>");
        consolidated.append("<suiteInfo>" + Utils.escapeForXML(suiteInfo.toStringForDB()) + "</suiteInfo>");
        consolidated.append("<userDefinedId>"+ Utils.escapeForXML(suiteInfo.userDefinedId()) + "</userDefinedId>");        
        consolidated.append("<nodes>");
        for (int j = 0; j < nodes.size(); j++) {
            DNode node = nodes.get(j);
            consolidated.append(node.toXML());
        }
        consolidated.append("</nodes>");
        consolidated.append("</suiteSummary>");
        consolidated.append("<scriptSummaries>");
        consolidated.append(summaries);
        consolidated.append("</scriptSummaries>");
        consolidated.append("<testCaseSummaries>");
        consolidated.append(testCaseResult);
        consolidated.append("</testCaseSummaries>");
        consolidated.append("</suite>");
        return consolidated.toString();
    }

	/**
	 * Takes the script page XML and reopens its result element. It then appends a CDATA block
	 * holding the JSON of step message, debug information and screenshot for steps with
	 * screenshots in each listed script.
	 */
	public static String buildScriptUIComparisonReportXML(String scriptReportId, String allIds) throws Exception{
		StringBuilder xml = new StringBuilder();
        xml.append(buildScriptSummaryPageXML(scriptReportId).replace("</result>", ""));
        xml.append("<otherScreenShots><![CDATA[");
        String[] allIdsArr = allIds.split(",");
        ArrayList<ArrayList<String>> listSteps = new ArrayList<ArrayList<String>>();
        for (int i=0; i< allIdsArr.length; i++) {
        	// Each script's rows are appended as returned, so the JSON holds the results of all
        	// ids in the given order.
        	listSteps.addAll(reportDB.selectAs2DList("select STEPMESSAGE, DEBUGINFORMATION, SCREENSHOT from STEPREPORTS where SCRIPTREPORTID ="+ SQLUtils.sqlString(allIdsArr[i]) +" and SCREENSHOT != ''"));
        }
        xml.append(Utils.toJSON2D(listSteps));
        xml.append(" ]]></otherScreenShots></result>");
        return xml.toString(); 
    }
	
	/**
	 * Returns the suite report id stored for a user-defined id, as selectSingleValue reports it.
	 */
	public static String getSuiteId(String userDefinedId) {
		return reportDB.selectSingleValue("select SUITEREPORTID from SUITEREPORTS where USERDEFINEDID="+ SQLUtils.sqlString(userDefinedId));
	}
	
	/**
	 * Picks the most recently started suite using each database's row-limit syntax. The database
	 * type is read from the configuration at call time rather than taken from the static dbType.
	 */
	public static String getLatestSuiteId() {
		String sql;
		String dbType = Configuration.getDBType();

		if ("mssql".equals(dbType)) {
			sql = "select top 1 SUITEREPORTID from SUITEREPORTS order by STARTTIME desc";
		} else if ("oracle".equals(dbType)) {
			sql = "select SUITEREPORTID from (select SUITEREPORTID from SUITEREPORTS order by STARTTIME desc) WHERE ROWNUM <= 1";
		} else {
			sql = "select SUITEREPORTID from SUITEREPORTS order by STARTTIME desc limit 1";
		}
		return reportDB.selectSingleValue(sql);
	}
	
	/**
	 * Splits str on the regular expression sDeleimiter into key=value pairs in order, splitting
	 * each pair at its first '='. Example with ";": "a=1;b;c=x=y" gives a→1, b→"" and c→"x=y", and
	 * a repeated key keeps its last value. null, "null" or blank input returns null, not an empty
	 * map.
	 */
	public static Map<String,String> stringToMap( String str, String sDeleimiter) {
	    if (str == null || str.equals("null") || str.trim().equals("")) return null;
		Map<String, String> map = new LinkedHashMap<String, String>();
	    String[] tokens = str.split(sDeleimiter);
	    for (String token : tokens) {
	    	String[] keyValue = token.split("=", 2);
	    	if (keyValue.length == 1) {
	    		map.put(keyValue[0], "");
	    	} else {
	    		map.put(keyValue[0], keyValue[1]);
	    	}
	    }

	    return map;
	}

}
