/*
 * Reads one report type's settings from config/reports/<type>/report.properties when constructed,
 * then turns result XML into report files for scripts, suites, testcase summaries, JS code
 * coverage, failure analysis and reconciled downloads. Each transform method fills a file-name
 * pattern, prefixes the log dir, resolves an XSL under config/reports/<type>, and hands off to
 * processTransform, which picks an Excel, PDF or plain XSL transformer. Output bytes go into the
 * caller's shared ConcurrentHashMap, keyed by an OS-independent file path. The PDF branch runs an
 * external PhantomJS step and puts nothing in the map. Exceptions are printed and swallowed.
 * Static helpers list the available types by scanning the base and user config dirs.
 */
package in.co.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.util.PDFTransformer;
import in.co.torlevia.util.XMLtoExcelTransformer;
import in.co.torlevia.util.XSLTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class ReportType {
    /**
     * Name of the config subdirectory, which also picks the XSL folder; "excel" and "pdf" choose
     * the transformer, and only "html" produces a reconciled report.
     */
    final String type;
    /**
     * Base directory for every output path and for the images and code coverage dirs.
     */
    final String logDir;
    /**
     * Script pattern with <scriptName> and <reportId> placeholders; it stays null when the type's
     * config directory is absent, and transform then returns early.
     */
    private String fileNamePattern = null;

    /**
     * Suite-level patterns use <suiteName> and <suiteId> placeholders; each transform method skips
     * its work while its pattern is null.
     */
    private String suiteNamePattern = null;
    private String testcaseSuiteSummaryPattern = null;
    private String jsCodeCoverageSummaryPattern = null;
    private String suiteAnalysisSummaryPattern = null;
    private boolean copyImages = false;
    private boolean copyJSCodeCoverage = false;
    private String imagesDir = "images";
    private String jscodeCoverageDir = "codecoverage";
    private String dloadFileName = null;
    /**
     * Value of files.copy: "summary" skips every script report, "failed_scripts" keeps only
     * scripts whose status is FAILURE, and the default is "all".
     */
    private String copyFileType = null;
    /**
     * One ReportDB singleton shared by all instances; transform uses it to read script status.
     */
    private static ReportDB reportDB = ReportDB.getInstance();



    /**
     * loadType runs here, so all patterns and flags are set before any transform call.
     */
    public ReportType(String type, String logDir) {
        this.type = type;
        this.logDir = logDir;
        loadType();
    }

    public boolean isCopyImages() {
        return copyImages;
    }

    public boolean isCopyJSCodeCoverage() {
        return copyJSCodeCoverage;
    }

    /**
     * Joins logDir with the images.dir property, or with "images" by default, through
     * Utils.concatPaths.
     */
    public String getImagesDir() {
        return Utils.concatPaths(logDir, imagesDir);
    }

    public String getJSCodeCoverageDir() {
        return Utils.concatPaths(logDir, jscodeCoverageDir);
    }

    /**
     * For example, pattern "<suiteName>.txt" with suiteName "smoke" gives "smoke.txt" under
     * logDir, which is rendered with suite_report.xsl.
     */
    public void transformSuite(String suiteXML, String suiteId, String suiteName, ConcurrentHashMap<String,byte[]> transformationData) {
        try {
            if (suiteNamePattern != null) {
                String fileName = suiteNamePattern.replace("<suiteName>", suiteName).replace("<suiteId>", suiteId);
                fileName = getFilePath(fileName);
                String suiteXSLPath = "config/reports/" + type + "/suite_report.xsl";
                suiteXSLPath = Configuration.getAbsoluteUserOrBasePath(suiteXSLPath);
                String reportType = "suiteReport";
                String queryString = "id";

                processTransform(suiteXML,suiteId,fileName,suiteXSLPath,reportType,queryString,transformationData);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without output when the XSL file is missing, and this also applies to PDF. Excel is
     * chosen when the type is "excel", or when the testcase summary pattern contains ".xls"; that
     * second test applies to every report kind routed here.
     */
    private void processTransform(String suiteXML, String suiteId, String fileName, String xslPath, String reportType, String queryString,  ConcurrentHashMap<String,byte[]> transformationData) {
        if(!new File( xslPath).exists()) return;
        boolean isExcel = type.equals("excel")? true : testcaseSuiteSummaryPattern.indexOf(".xls") != -1;
        boolean isPDF = type.equals("pdf")? true: false;
        byte[] data = null;

        // Normalising the path keeps map keys consistent across platforms.
        fileName = Utils.makePathOSIndependent(fileName);
        if(isExcel){
            XMLtoExcelTransformer transformer = new XMLtoExcelTransformer(xslPath);
            data = transformer.transform(suiteXML);
        }else if(isPDF){
             // Builds the PhantomJS query, e.g. "id" and suiteId "42" give "id=42". The PDF is
             // written through fileName, so data stays null and nothing is stored.
             queryString += "="+suiteId;
             prepareTransformer(fileName,queryString,reportType);
        }else{
            XSLTransformer transformer = new XSLTransformer(xslPath);
            data = transformer.transform(suiteXML);
        }
        // Null or empty results are not stored, so an earlier entry under the same key is not
        // overwritten with nothing.
        if (data != null && data.length > 0) {
            transformationData.put(fileName,data);
        }
    }

    /**
     * Works like transformSuite but uses the testcase summary pattern and testcase_report.xsl.
     */
    public void transformTestcaseSummary(String suiteXML, String suiteId, String suiteName, ConcurrentHashMap<String,byte[]> transformationData) {
        try {
            if (testcaseSuiteSummaryPattern != null) {
                String fileName = testcaseSuiteSummaryPattern.replace("<suiteName>", suiteName).replace("<suiteId>", suiteId);
                fileName = getFilePath(fileName);
                String suiteSummaryXSLPath = "config/reports/" + type + "/testcase_report.xsl";
                suiteSummaryXSLPath = Configuration.getAbsoluteUserOrBasePath(suiteSummaryXSLPath);
                String reportType = "testCaseReport";
                String queryString = "id";

                processTransform(suiteXML,suiteId,fileName,suiteSummaryXSLPath,reportType,queryString,transformationData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getFilePath(String fileName) {
        return Utils.concatPaths(logDir, fileName);
    }

    /**
     * Prefixes the base dir and turns every "/" into the platform separator. For example, on
     * Windows, base "C:/sahi" and "tools/x.exe" give "C:\sahi\tools\x.exe". On an exception the
     * path is returned as built so
     * far.
     */
    public String getPhantomPath(String path){
        try {
            String sahiHomePath = Configuration.getBaseDir();
            path = sahiHomePath + "/" + path;
            path = path.replace("/", File.separator);

        }catch (Exception e){
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Reads the PhantomJS executable and PDF script paths from sahi.properties in the config dir,
     * resolves each against the base dir, and runs PDFTransformer with them.
     */
    public void prepareTransformer(String fileName,String queryString,String reportType){
        try{
           PDFTransformer transformer = new PDFTransformer();
           String pathName = Configuration.getConfigPath() + File.separator + "sahi.properties";
           String phantomExecPath = Utils.getPropertyValue("plugin.phantom_js.execpath", pathName);
           String finalExecPath = getPhantomPath(phantomExecPath);
           String pdfJSpath = Utils.getPropertyValue("plugin.phantom_js.pdfJSpath", pathName);
           String finalPdfJSPath = getPhantomPath(pdfJSpath);
           transformer.transform(reportType,queryString,fileName,finalExecPath,finalPdfJSPath);
        }catch (Exception e){
         e.printStackTrace();
        }
    }

    /**
     * Looks up the script's SCRIPTSTATUS before applying the files.copy filter. For example, with
     * files.copy=failed_scripts and status "SUCCESS", it returns with no output, and "summary"
     * skips all script reports.
     */
    public void transform(String xmlResults, String reportId, ConcurrentHashMap<String,byte[]> transformationData) {
        try {

            if (fileNamePattern == null) return;
            // The <scriptName> value is derived from reportId by
            // Utils.getScriptNameFromLogFileName.
            String fileName = fileNamePattern.replace("<scriptName>", Utils.getScriptNameFromLogFileName(reportId)).replace("<reportId>", reportId);
            fileName = getFilePath(fileName);
            String sql = "select SCRIPTSTATUS from SCRIPTREPORTS where scriptReportId=" + SQLUtils.sqlString(reportId);
            String scriptStatus = reportDB.selectSingleValue(sql);
            String scriptReportXSLPath = "config/reports/" + type + "/script_report.xsl";
            scriptReportXSLPath = Configuration.getAbsoluteUserOrBasePath(scriptReportXSLPath);
            String reportType = "scriptReport";
            String queryString = "id";
            if (copyFileType.equals("summary")) return;
            if(copyFileType.equals("failed_scripts") && !scriptStatus.equals("FAILURE")) return;

            processTransform(xmlResults,reportId,fileName,scriptReportXSLPath,reportType,queryString,transformationData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "html" type renders here. The file name is dload_file.name (default dload.txt) with
     * no placeholders, and the result is stored without the empty check that processTransform
     * applies.
     */
    public void transformReconciled(String xmlResults, ConcurrentHashMap<String,byte[]> transformationData) {
        try {
            String fileName = getFilePath(dloadFileName);
            boolean isHTML = type.equals("html");
            if(!isHTML)return;
            String reconciledReportXSLPath = "config/reports/" + type + "/reconciled_report.xsl";
            reconciledReportXSLPath = Configuration.getAbsoluteUserOrBasePath(reconciledReportXSLPath);
            if(!new File(reconciledReportXSLPath).exists()) return;
            XSLTransformer transformer = new XSLTransformer(reconciledReportXSLPath);
            byte[] data = transformer.transform(xmlResults);
            fileName = Utils.makePathOSIndependent(fileName);
            transformationData.put(fileName,data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Passes "suiteReportId" as the query key, which only the PDF branch uses.
     */
    public void transformJSCodeCoverage(String xmlResults, String suiteId, String suiteName,  ConcurrentHashMap<String,byte[]> transformationData) {
        try {
            if (jsCodeCoverageSummaryPattern != null) {
                String fileName = jsCodeCoverageSummaryPattern.replace("<suiteName>", suiteName).replace("<suiteId>", suiteId);
                fileName = getFilePath(fileName);
                String jsCodeCoverageReportXSLPath = "config/reports/" + type + "/js_code_coverage_report.xsl";
                jsCodeCoverageReportXSLPath = Configuration.getAbsoluteUserOrBasePath(jsCodeCoverageReportXSLPath);
                String queryString = "suiteReportId";
                String reportType = "JSCodeCoverage";

                processTransform(xmlResults,suiteId,fileName,jsCodeCoverageReportXSLPath,reportType,queryString,transformationData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders failure_report.xsl under the suite analysis pattern and also queries by
     * suiteReportId.
     */
    public void transformSuiteAnalysis(String xmlResults, String suiteId, String suiteName,   ConcurrentHashMap<String,byte[]> transformationData) {
        try {
            if (suiteAnalysisSummaryPattern != null) {
                String fileName = suiteAnalysisSummaryPattern.replace("<suiteName>", suiteName).replace("<suiteId>", suiteId);
                fileName = getFilePath(fileName);
                String suiteAnalysisReportXSLPath = "config/reports/" + type + "/failure_report.xsl";
                suiteAnalysisReportXSLPath = Configuration.getAbsoluteUserOrBasePath(suiteAnalysisReportXSLPath);
                String reportType = "failureReport";
                String queryString = "suiteReportId";
                processTransform(xmlResults,suiteId,fileName,suiteAnalysisReportXSLPath,reportType,queryString,transformationData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings come from the user path if present, otherwise the base path. If loading fails, an
     * empty Properties is used so every default applies. The flags are true only for the exact
     * string "true".
     */
    private void loadType() {
        String path = Configuration.getAbsoluteUserOrBasePath("config/reports/" + type);
        if (new File(path).exists()) {
            Properties props = new Properties();
            try {
                props = Utils.loadProperties(path + "/report.properties");
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileNamePattern = props.getProperty("script_file.name", "<scriptName>.txt");
            suiteNamePattern = props.getProperty("suite_file.name", "<suiteName>.txt");
            testcaseSuiteSummaryPattern = props.getProperty("testcase_summary_file.name", "testcase_summary.txt");
            copyImages = "true".equals(props.getProperty("images.copy", "false"));
            copyJSCodeCoverage = "true".equals(props.getProperty("js_code_coverage_copy", "false"));
            imagesDir = props.getProperty("images.dir", "images");
            dloadFileName = props.getProperty("dload_file.name", "dload.txt");
            jsCodeCoverageSummaryPattern = props.getProperty("js_code_coverage_summary_file.name", "js_code_coverage_summary.txt");
            suiteAnalysisSummaryPattern = props.getProperty("suite_analysis_summary_file.name", "suite_analysis_summary.txt");
            copyFileType = props.getProperty("files.copy", "all");
        }

    }

    /**
     * Base directory first, then user directory. The HashSet removes names found in both, but the
     * returned order is not preserved.
     */
    public static List<String> getAllReportTypes() {
        List<String> reportTypes = new ArrayList<String>();
        loadReportTypesFrom(reportTypes, Configuration.getAbsolutePath("config/reports"));
        loadReportTypesFrom(reportTypes, Configuration.getAbsoluteUserPath("config/reports"));
        Set<String> set = new HashSet<String>(reportTypes);
        reportTypes.clear();
        reportTypes.addAll(set);
        return reportTypes;
    }

    /**
     * Appends the name of every subdirectory that holds a report.properties file. Names already in
     * the list are not checked, so duplicates can be added here.
     */
    public static void loadReportTypesFrom(List<String> reportTypes, String dirPath) {
        File reportTypesDir = new File(dirPath);
        if (!reportTypesDir.exists() || !reportTypesDir.isDirectory()) return;
        File[] contents = reportTypesDir.listFiles();
        for (File file : contents) {
            if (file.isDirectory()) {
                File reportProperties = new File(file.getAbsolutePath() + File.separator + "report.properties");
                if (reportProperties.exists()) {
                    reportTypes.add(file.getName());
                }
            }
        }
    }
}
