/*
 * Serves JavaScript code-coverage reports built from instrumented-script metadata and recorded hit
 * counts. For one suite id, the summary XML comes straight from report database rows. For a
 * comma-separated list, or from the command-line entry point, each matching data file is parsed as
 * JSON and its per-position counts are added into JSNodeMetadata objects cached per file hash,
 * which are then totalled into function and decision-point figures. An XSL stylesheet chosen by
 * the type turns the summary XML into the report, and a per-file page marks each node in the
 * source with its count. Counts and the cache live on the instance and keep accumulating across
 * calls on it.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.util.XSLTransformer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.AccessControlAllowAllResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.RhinoJS;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.NativeObject;

public class JSCodeCoverage {
	/**
	 * Per file hash, that file's nodes keyed by start offset in a TreeMap; getJSFileMetadata fills
	 * it lazily and summarize adds counts to its nodes.
	 */
	HashMap<String, Map<Integer, JSNodeMetadata>> allJSFileMetadataMap = new HashMap<String, Map<Integer, JSNodeMetadata>>();
	/**
	 * Maps each file hash to the script URL read from the first line of its metadata.txt; it is
	 * read back only when the totals are built.
	 */
	private HashMap<String, String> allURLsMap = new HashMap<String, String>();
	/**
	 * When true, metadata is loaded from testdata/codecoverage under the base directory instead of
	 * the configured coverage directory.
	 */
	boolean forJUnitTest = false;
    private static ReportDB reportDB = ReportDB.getInstance();
    
    /**
     * Any exception is returned as the plain-text message plus stack trace instead of a report. A
     * missing type defaults to html; excel uses its own transformation and a fixed stylesheet,
     * while every other type picks config/reports/<type>/js_code_coverage_report.xsl.
     */
    public HttpResponse execute(HttpRequest request) {
        String output = "";
        try {
        	String suiteReportId = request.getParameter("suiteReportId");
        	boolean isDownload = "true".equals(request.getParameter("download"));
        	String type = request.getParameter("type");
        	if (Utils.isBlankOrNull(type))
        		type = "html";
        	String xml = getCodeCoverageSummaryXML(suiteReportId);
        	if(type.equals("excel")){
        		return new AccessControlAllowAllResponse(new DBReports().getTransformedExcelResponse(xml, "config/reports/excel/js_code_coverage_report.xsl", getId(request)));
        	}
            return new AccessControlAllowAllResponse(new DBReports().getTransformedResponse(xml, "config/reports/" + type +"/js_code_coverage_report.xsl", isDownload, getId(request)));
        } catch (Exception e) {
            output = "" + e.getMessage() +  " " + Utils.getStackTraceString(e, true) ;
            return new SimpleHttpResponse(output);
        }
    }
    
    /**
     * Falls back to userDefinedId when suiteReportId is blank or absent; the result is passed on
     * to the report transformations.
     */
    private String getId(HttpRequest request) {
    	String id = request.getParameter("suiteReportId");
    	if (Utils.isBlankOrNull(id))
    		id = request.getParameter("userDefinedId");
    	return id;
	}

	/**
	 * A comma marks several suites, whose data files are aggregated into totals. A single id
	 * instead reads stored rows from SUITEREPORTS, NODEREPORTS and CODECOVERAGEREPORTS, so no data
	 * files are read on that path.
	 */
	private String getCodeCoverageSummaryXML(String suiteReportId) throws Exception{
		String xml = "";
		if(suiteReportId.indexOf(",") != -1){
			Map<String, Map<String, Object>> codeCoverageData = getCodeCoverageData(suiteReportId);
			xml = buildJSCodeCoverageSummaryXML(suiteReportId, codeCoverageData);
		}
		else{
			xml = buildJSCodeCoverageSummaryXML(suiteReportId);
		}
		
		return xml;
	}
	
	/**
	 * Wraps the three query fragments as result/suiteSummary (the suite row plus its nodes)
	 * followed by codeCoverageSummaries; the id is quoted with SQLUtils.sqlString before it goes
	 * into each query.
	 */
	public String buildJSCodeCoverageSummaryXML(String suiteReportId)  throws Exception{
		StringBuilder sb = new StringBuilder();
		sb.append("<result>");
		sb.append("<suiteSummary>");
		
		String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), null);
		sb.append(suiteSummary);
		
		sb.append("<nodes>");
		String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "node");
		sb.append(nodeSummaries);
		sb.append("</nodes>");
		
		sb.append("</suiteSummary>");
		
		sb.append("<codeCoverageSummaries>");
		
		String codeCoverage = reportDB.selectAsXMLFragment("select * from CODECOVERAGEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "codeCoverage");
		sb.append( codeCoverage);
		
		sb.append("</codeCoverageSummaries>");
		sb.append("</result>");
		
		return sb.toString();
	}
	
	/**
	 * Builds one codeCoverage element per file hash from the totals map, with every value in CDATA
	 * and SUITEREPORTID holding the whole comma-joined id list; unlike the single-suite form,
	 * there is no suiteSummary element.
	 */
	private String buildJSCodeCoverageSummaryXML(String suiteReportIds , Map<String, Map<String, Object>> codeCoverageData) throws Exception{
		StringBuilder sb = new StringBuilder();
		// No file was hit, so return a result with an empty codeCoverageSummaries element.
		if(codeCoverageData.size() == 0){
			sb.append("<result>");
			sb.append("<codeCoverageSummaries></codeCoverageSummaries>");
			sb.append("</result>");
			return sb.toString();
		}
		Set<String> keySet = codeCoverageData.keySet();
		sb.append("<result>");
		sb.append("<codeCoverageSummaries>");
		
		for (String md5Hex : keySet) {
			Map<String,Object> metadataInfo = codeCoverageData.get(md5Hex);
			sb.append("<codeCoverage>");
			sb.append("<SUITEREPORTID><![CDATA[" + suiteReportIds +"]]></SUITEREPORTID>");
			sb.append("<FILEHASH><![CDATA[" + md5Hex +"]]></FILEHASH>");
			sb.append("<JSURL><![CDATA[" + metadataInfo.get("url") + "]]></JSURL>");
			sb.append("<FUNCTIONS><![CDATA["+ metadataInfo.get("functions") +"]]></FUNCTIONS>");
			sb.append("<FUNCTIONSCOVERED><![CDATA["+ metadataInfo.get("function_covered") +"]]></FUNCTIONSCOVERED>");
			sb.append("<DECISIONPOINTS><![CDATA[" + metadataInfo.get("decision_points") +"]]></DECISIONPOINTS>");
			sb.append("<DECISIONPOINTSCOVERED><![CDATA[" + metadataInfo.get("decision_points_covered") +"]]></DECISIONPOINTSCOVERED>");
			sb.append("</codeCoverage>");
		}
		sb.append("</codeCoverageSummaries>");
		sb.append("</result>");
		return sb.toString();
	}

		
    /**
     * Adds the counts from every file in <coverage dir>/data whose name starts with the suite id;
     * a missing directory leaves the counts unchanged. Checked exceptions are rethrown unchecked.
     */
    private void summarizeForSuite(final String suiteReportId) {
        try {
        	File ccDir = new File(Utils.concatPaths(Configuration.getCodeCoverageDir(), "data"));
        	if (!ccDir.exists())
        		return;
        	FilenameFilter filter = new FilenameFilter() {
    			@Override
    			public boolean accept(File dir, String name) {
    				return name.startsWith(suiteReportId);
    			}
    		};
    		File[] list = ccDir.listFiles(filter);
    		for (File file : list) {
    			summarize(file);
    		}
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
    private void summarizeForSuites(String[] suiteReportIdArray) {
    	for (String suiteReportId : suiteReportIdArray) {
			summarizeForSuite(suiteReportId);
		}
	}

	/**
	 * Aggregates the counts for the given suite or comma-separated suites, then renders the source
	 * page for the file hash passed as id.
	 */
	public HttpResponse jsreport(HttpRequest request) {
		String suiteReportId = request.getParameter("suiteReportId"); 
		String fileHash = request.getParameter("id");
		if(suiteReportId.indexOf(",") != -1){
			summarizeForSuites(suiteReportId.split(","));
		}
		else{
			summarizeForSuite(suiteReportId);
		}
		String jsreport = buildJSReport(fileHash);
		return new SimpleHttpResponse(jsreport);
	}
	
	/**
	 * Inserts a bold count marker before each node's start offset in original.js. Nodes come from
	 * a TreeMap in ascending offset order and are reversed so that later offsets are edited first.
	 * For example, with nodes at 10 and 40, inserting at 40 first leaves offset 10 valid, whereas
	 * inserting at 10 first would shift the text meant for 40. The hash must resolve below the
	 * metadata directory before any file is read.
	 */
	public String buildJSReport(String fileHash) {
		String dirPath = Utils.concatPaths(Configuration.getCodeCoverageDir(), "metadata/" + fileHash);
		checkInsideDir(Utils.concatPaths(Configuration.getCodeCoverageDir(), "metadata"), dirPath);
		String originalJS = Utils.readFileAsString(new File(dirPath, "original.js").getAbsolutePath());
		StringBuilder sbJS = new StringBuilder(originalJS);
		Collection<JSNodeMetadata> significantJSNodes = getJSFileMetadata(fileHash).values();
		ArrayList<JSNodeMetadata> arrayList = new ArrayList<JSNodeMetadata>(significantJSNodes);
		Collections.reverse(arrayList);
		for (JSNodeMetadata jsNodeMetadata : arrayList) {
			sbJS.insert(jsNodeMetadata.startIndex(), "__LT__b class='" + (jsNodeMetadata.count() > 0 ? "visited" : "unvisited") +  "'__GT__ " + jsNodeMetadata.count() + " __LT__/b__GT__");
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<style>.visited{background-color:green;color:white;}\n.unvisited{background-color:red;color:white;}</style>");
		// Markers use __LT__/__GT__ placeholders so that escaping the source's own angle brackets
		// leaves them alone; the placeholders become real tags only after the escaping.
		sb.append("<pre>" + sbJS.toString().replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("__LT__", "<").replaceAll("__GT__", ">").replaceAll("__DQ__", "\"") + "</pre>");
		return sb.toString();
	}
	
	
	private void summarize(File file) {
		String contents = Utils.readFileAsString(file.getAbsolutePath());
		summarize(contents);
	}
	
	/**
	 * Canonical paths resolve '..' and similar segments. The target must lie strictly below base;
	 * otherwise, or when canonicalisation fails, IllegalArgumentException is thrown.
	 */
	private static void checkInsideDir(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			if (!target.startsWith(base + File.separator)) {
				throw new IllegalArgumentException("Invalid file id");
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid file id");
		}
	}
	
	/**
	 * The data JSON maps file hash to an object of position keys and hit counts. Each count is
	 * added to the node whose start offset equals the position, and that file's metadata is loaded
	 * on first use, so every position must appear in the metadata.
	 */
	private void summarize(String contents) {
		NativeObject no = (NativeObject) RhinoJS.parseJSON(contents);
		Set<Object> fileHashes = no.keySet();
		for (Object key : fileHashes) {
			String fileHash = key.toString();
			NativeObject valueNO = (NativeObject) no.get(fileHash);
			Set<Object> lineNumberCounts = valueNO.keySet();
			for (Object key2 : lineNumberCounts) {
				String position = key2.toString();
				position = position.substring(1); // drop the one-character prefix of the position key
				Integer count = (Integer) valueNO.get(key2);
				getJSFileMetadata(fileHash).get(Integer.parseInt(position)).increment(count);
			}
		}
	}

	

	/**
	 * Loads and caches <hash>/metadata.txt on first request: line one is the script URL, and every
	 * later non-blank line is one node. The cached map itself is returned, so counts added to it
	 * persist for later calls.
	 */
	private Map<Integer, JSNodeMetadata> getJSFileMetadata(String md5Hex) {
		if (!allJSFileMetadataMap.containsKey(md5Hex)) {
			Map<Integer, JSNodeMetadata> map = new TreeMap<Integer, JSNodeMetadata>();
			String dirPath = Utils.concatPaths(Configuration.getCodeCoverageDir(), "metadata/" + md5Hex);
			String metadataBaseDir = Utils.concatPaths(Configuration.getCodeCoverageDir(), "metadata");
			if (forJUnitTest) {
				dirPath = Utils.concatPaths(Configuration.getBaseDir(), "testdata/codecoverage/metadata/" + md5Hex);
				metadataBaseDir = Utils.concatPaths(Configuration.getBaseDir(), "testdata/codecoverage/metadata");
			}
			checkInsideDir(metadataBaseDir, dirPath);
			String metadataTxt = Utils.readFileAsString(new File(dirPath, "metadata.txt").getAbsolutePath());
			// Carriage returns are removed so that Windows line endings split cleanly; any blank
			// lines that remain are skipped in the loop.
			String[] lines = metadataTxt.replace("\r", "").replace("\n\n", "\n").split("\n");
			allURLsMap.put(md5Hex, lines[0].trim());
			for (int j = 1; j < lines.length; j++) {
				String line = lines[j].trim();
				if(line.length() != 0) {
					JSNodeMetadata jsNodeMetadata = new JSNodeMetadata(line);
					map.put(jsNodeMetadata.startIndex(), jsNodeMetadata);
				}
					
			}
			allJSFileMetadataMap.put(md5Hex, map);
		}
		return allJSFileMetadataMap.get(md5Hex);
	}

	/**
	 * Aggregates the data files of one or more suites, then returns totals for every file hash
	 * loaded so far on this instance.
	 */
	public Map<String, Map<String, Object>> getCodeCoverageData(String suiteReportId) {	
		if(suiteReportId.indexOf(",") != -1){
			summarizeForSuites(suiteReportId.split(","));
		}
		else{
			summarizeForSuite(suiteReportId);
		}
		return getCodeCoverageData();
	}

	/**
	 * Summarizes a JSON string directly; the flag stays set on the instance and affects any
	 * metadata loaded afterwards.
	 */
	public Map<String, Map<String, Object>> getCodeCoverageData(String contents,	boolean forJUnitTest) {
		this.forJUnitTest = forJUnitTest;
		summarize(contents);
		return getCodeCoverageData();  
	}
	
	/**
	 * Every node counts either as a function or as a decision point, since isDecisionPoint is the
	 * negation of isFunction, and it is covered when its count is above zero. For example, a
	 * FUNCTION node with count 2 plus two other-type nodes with counts 0 and 3 give functions 1,
	 * covered 1, decision points 2, covered 1.
	 */
	private Map<String, Map<String, Object>> getCodeCoverageData() {
		Map<String, Map<String, Object>> metadataMap = new HashMap<String, Map<String,Object>>();
		Set<String> keySet = allJSFileMetadataMap.keySet();
		for (String md5Hex : keySet) {
			Map<Integer, JSNodeMetadata> metadata = allJSFileMetadataMap.get(md5Hex);
			Set<Integer> lineIds = metadata.keySet();
			int functionCount = 0;
			int functionCoveredCount = 0;
			int decisionPointCount = 0;
			int decisionPointCoveredCount = 0;
			for (Integer lineId : lineIds) {
				JSNodeMetadata jsNodeMetadata = metadata.get(lineId);
				if(jsNodeMetadata.isFunction()) {
					functionCount++;
					if(jsNodeMetadata.count() > 0) {
						functionCoveredCount++;
					}
				}
				if(jsNodeMetadata.isDecisionPoint()) {
					decisionPointCount++;
					if(jsNodeMetadata.count() > 0) {
						decisionPointCoveredCount++;
					}
				}
			}
			Map<String,Object> metadataInfo = new HashMap<String, Object>();
			metadataInfo.put("url", allURLsMap.get(md5Hex));
			metadataInfo.put("functions", functionCount);
			metadataInfo.put("function_covered", functionCoveredCount);
			metadataInfo.put("decision_points", decisionPointCount);
			metadataInfo.put("decision_points_covered", decisionPointCoveredCount);
			metadataMap.put(md5Hex, metadataInfo);
		}
		
		return metadataMap;
	}
	
	/**
	 * Command-line entry: requires codeCoverageId and optionally takes a home directory,
	 * outputPath and reportType (default html).
	 */
	public static void main(String[] args) {
		HashMap<String, String> map = Utils.parseCLInput(args);
		String sahiHome = map.get("sahiHome");
		if(Utils.isBlankOrNull(sahiHome)) {
			Configuration.init(); 
		} else {
			Configuration.init(sahiHome , Utils.concatPaths(sahiHome, "userdata"));
		}
		String outputPath = Utils.concatPaths(Configuration.getPlayBackLogsRoot(), "consolidated_codecoverage");
		String reportType = "html";
		
		if(Utils.isBlankOrNull(map.get("codeCoverageId"))) {
			System.out.println("please pass a valid codeCoverageId.");
			return;
		}
		String codeCoverageId = map.get("codeCoverageId");
		
		if(!Utils.isBlankOrNull(map.get("outputPath"))) {
			outputPath = map.get("outputPath");
		}
		if(!Utils.isBlankOrNull(map.get("reportType"))) {
			reportType = map.get("reportType");
		}
		
		Utils.createDirectory(outputPath);
		
		try {
	        // Finds top-level suites whose SUITEINFO contains codeCoverageId=<id>; single quotes
	        // are doubled for the SQL literal.
	        ArrayList<String> suitesList = reportDB.selectAs1DList("select SUITEREPORTID from SUITEREPORTS where PARENTSUITEID IS NULL AND SUITEINFO LIKE '%codeCoverageId=" + codeCoverageId.replace("'", "''") + "%'");
	        // Elements are read from index 1 onward, so a list of size 1 holds no suite ids.
	        if(suitesList == null || suitesList.size() == 1) {
	        	System.out.println("could not found codecoverage report for codeCoverageId: " + codeCoverageId);
	        	return;
	        }
	        String suiteReportIds = "";
	        for (int i = 1; i < suitesList.size(); i++) {
	        	String suiteReportId = suitesList.get(i);
	        	if(i != 1)
	        		suiteReportIds += ",";
				suiteReportIds += suiteReportId;
			}
	       
	        
	        JSCodeCoverage jsCodeCoverage = new JSCodeCoverage();
	        // Even a single suite goes through the file-based aggregation here, because the
	        // multi-suite XML builder is called directly.
	        Map<String, Map<String, Object>> codeCoverageData = jsCodeCoverage.getCodeCoverageData(suiteReportIds);
	        
	        String xml = jsCodeCoverage.buildJSCodeCoverageSummaryXML(suiteReportIds, codeCoverageData);
	        
	        String xslPath = "config/reports/" + reportType + "/js_code_coverage_report.xsl";
	        XSLTransformer transformer = new XSLTransformer(Configuration.getAbsoluteUserOrBasePath(xslPath));	        
	        
	        byte[] report = transformer.transform(xml);
	        outputPath = Utils.concatPaths(outputPath, codeCoverageId);
	        
	        String filePath = outputPath + "/codecoverage." + reportType;
	        Utils.writeFile(report, filePath, true);
	                
	        // For html, each covered file also gets its own annotated source page at
	        // codecoverage/<hash>.html.
	        if("html".equals(reportType)){
	        	Set<String> keySet = codeCoverageData.keySet();
	        	for (String fileHash : keySet) {
	        		String jsReport = jsCodeCoverage.buildJSReport(fileHash);
	        		Utils.writeFile(jsReport, Utils.concatPaths(outputPath,"codecoverage/"+ fileHash + ".html"), true);
				}
	        }
	        System.out.println(">>> report created at " + outputPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
