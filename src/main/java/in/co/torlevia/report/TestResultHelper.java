/*
 * Writes script reports for a single script report id, or for the scripts under a launcher id. It
 * builds one XML document per script from the report database and passes it to each
 * ReportType.transform, which adds output bytes to the shared map.
 */
package in.co.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.SuiteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TestResultHelper {
    private static ReportDB reportDB = ReportDB.getInstance();

    /**
     * Returns at once when no report types are configured. A failure for one report id is printed
     * and the loop moves on to the next.
     */
    public static void writeTestResults(String id, SuiteInfo suiteInfo, boolean isLauncherId, ConcurrentHashMap<String, byte[]> transformationData) {
        List<ReportType> reportTypes = suiteInfo.getReportTypes();
        if(reportTypes.size() == 0){
            return;
        }
        List<String> reportIds = new ArrayList<>();
        if(isLauncherId){
            try{
                reportIds = getScriptReportIdFromLauncherId(id);
                // The query orders ids newest first, so this drops the row with the largest id. A
                // lookup failure leaves the list empty and nothing is written.
                if(reportIds.size() > 0)reportIds.remove(0);
            }catch (Exception e){
                //ignore
            }

        }else{
            reportIds.add(id);
        }

        for(String reportId:reportIds){
            try {
                String xmlResults = buildScriptSummaryPageXML(reportId);
                for (ReportType reportType : reportTypes) {
                    reportType.transform(xmlResults, reportId, transformationData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty list if the query throws.
     */
    private static List<String> getScriptReportIdFromLauncherId(String id){
        String sql = "select scriptReportId from SCRIPTREPORTS where launcherId=" + SQLUtils.sqlString(id) + " and scriptReportId is not null order by id desc";
        try {
            return reportDB.selectAs1DList(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Builds <result> from the script's summary row, its testcase rows, its steps ordered by
     * MESSAGETIMESTAMP, and the row of the suite that the script points to. Query exceptions reach
     * writeTestResults, which prints them.
     */
    private static String buildScriptSummaryPageXML(String scriptReportId) throws Exception {
            StringBuilder sb = new StringBuilder();
            sb.append("<result>");
            String summary = reportDB.selectAsXMLFragment("select * from SCRIPTREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId), "summary");
            sb.append(summary);
            sb.append("<testCaseSummaries>");
            String testCases = reportDB.selectAsXMLFragment("select * from TESTCASEREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId), "testCaseSummary");
            sb.append(testCases);
            sb.append("</testCaseSummaries>");
            sb.append("<steps>");
            String steps = reportDB.selectAsXMLFragment("select * from STEPREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId) + " order by MESSAGETIMESTAMP asc", "step");
            sb.append(steps);
            sb.append("</steps>");
            sb.append(reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=(SELECT SUITEREPORTID from SCRIPTREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId) + ")", "suiteInfo"));
            sb.append("</result>");
            return sb.toString();
    }

}
