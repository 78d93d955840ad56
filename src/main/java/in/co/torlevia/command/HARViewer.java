/*
 * Serves recorded HTTP traffic stored in the HARREQUESTRESPONSE table back to the reporting UI.
 * Each method builds a SQL query from request parameters or arguments, quotes string values
 * through sqlLiteral, and runs it on the shared ReportDB instance. It then turns the returned rows
 * into text: a set of step ids, a HAR log JSON document rendered into an HTML template, a
 * JSON-style array of entries, or nested lists of per-URL timing averages. When an exception is
 * caught, the method returns the stack trace text in place of the normal result.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

public class HARViewer {
	
	/**
	 * Opening of a HAR 1.2 log object, up to and including the comma after creator; viewHARLogs
	 * appends the entries array and the closing braces to it.
	 */
	static final String logInfo = "{\"log\": { \"version\": \"1.2\",\"creator\": {\"name\": \"Sahi Pro\",\"version\": \"4.5.2\"},";
    private static ReportDB reportDB = ReportDB.getInstance();

	// Quoted, escaped SQL literal for a request parameter; a missing parameter becomes 'null'
	private static String sqlLiteral(String value) {
		return SQLUtils.sqlString(String.valueOf(value));
	}

	/**
	 * Returns the distinct step ids that have stored traffic for one script report, formatted by
	 * HashSet.toString, for example "[3, 7]", in no fixed order.
	 */
	public static HttpResponse getStepsWithNetworkActivity(HttpRequest request) {
		String scriptReportId = request.getParameter("scriptReportId");

		HashSet<String> steps = new HashSet<String>();
		try {
			ArrayList<String> stepIds = reportDB.selectAs1DList("SELECT STEPID FROM HARREQUESTRESPONSE WHERE SCRIPTREPORTID = "+sqlLiteral(scriptReportId));
			// Iteration begins at index 1, so the first element of the returned list is never
			// added; repeated step ids collapse into one entry in the set.
			for(int i=1; i<stepIds.size(); i++) {
				steps.add(stepIds.get(i));
			}
		} catch (Exception e) {
			// A query failure sends the stack trace as a non-cached response instead of the step
			// list.
			return new NoCacheHttpResponse(Utils.getStackTraceString(e, true));
		}
		return new SimpleHttpResponse(steps.toString());
	}

	/**
	 * Renders every stored entry of one script report step as a HAR viewer page built from a
	 * template file.
	 */
	public static HttpResponse viewHARLogs(HttpRequest request) {
		try {
			String scriptReportId = request.getParameter("scriptReportId");
			String stepId = request.getParameter("stepId");		
			String sql = "SELECT REQUESTRESPONSEDATA FROM HARREQUESTRESPONSE WHERE SCRIPTREPORTID = "+sqlLiteral(scriptReportId)+" AND STEPID = "+sqlLiteral(stepId);
			ArrayList<String> requestResponseData = reportDB.selectAs1DList(sql);
			StringBuilder sb = new StringBuilder(logInfo);
	        sb.append("\"entries\":[");
	        final int dataSize = requestResponseData.size();
	        // Rows from index 1 on are joined with a comma after each but the last, so three rows
	        // x, a, b give "a,b" inside the entries array.
	        for(int i=1; i<dataSize; i++) { 
	        	sb.append(requestResponseData.get(i));
	        	if(i < dataSize -1) {
	        		sb.append(',');
	        	}
	        }        
	        sb.append("]}}");
	        String contents = sb.toString();
			Properties props = new Properties();
			// The assembled JSON is made single-line and its double quotes and backslashes are
			// escaped before it is handed to the template as the property json.
			props.setProperty("json", Utils.escapeDoubleQuotesAndBackSlashes(Utils.removeLineBreaks(contents)));
			return new HttpFileResponse(Utils.concatPaths(Configuration.getHtdocsRoot(), "spr/harviewer.htm"), props, false, false);
		} catch (Exception any) {
			return new NoCacheHttpResponse(Utils.getStackTraceString(any, true));
		}
	}

	/**
	 * Joins the stored entries of steps stepIdToStartHar through stepIdToStopHar into a JSON array
	 * string; on failure it returns the stack trace text instead.
	 */
	public static String getHARLogs(String scriptReportId, int stepIdToStartHar, int stepIdToStopHar) {

		try {
			// The IN list is built from ints, so it needs no quoting: start 3 and stop 5 give
			// "3,4,5", and a stop below the start leaves only "3".
			String stepIds = stepIdToStartHar+"";
			for(int i = stepIdToStartHar + 1; i <= stepIdToStopHar; i++) {
			    stepIds += ","+i;
			}
			String sql = "SELECT REQUESTRESPONSEDATA FROM HARREQUESTRESPONSE WHERE SCRIPTREPORTID = "+sqlLiteral(scriptReportId)+" AND STEPID IN ("+stepIds+")";
			ArrayList<String> requestResponseData = reportDB.selectAs1DList(sql);
			
			//convert to correct format
			StringBuffer sb = new StringBuffer();
		    sb.append("[");
		    boolean start = true;
		    for (int i = 1; i < requestResponseData.size(); i++) {		    		        
		        // The start flag suppresses the comma before the first appended row, so commas
		        // only separate entries and no rows gives "[]".
		        if(start) {
		            start = false;
		        } else {
		        	sb.append(",");
		        }
		        sb.append(requestResponseData.get(i));		        
		    }
			sb.append("]");
		    return sb.toString();			
		} catch (Exception any) {
			return Utils.getStackTraceString(any, false);
		}
	}

    	/**
    	 * For a suite report, ranks URLs by average send plus wait plus receive time and returns
    	 * per-step averages for the slowest urlsLimit URLs.
    	 */
    	public static HttpResponse viewHARLogsTopWaited(HttpRequest request) {
		try {
			String suiteReportId = request.getParameter("suiteReportId");	
			// urlsLimit is parsed with Integer.parseInt before going into the SQL, so a missing or
			// non-numeric value throws and ends in the stack trace response.
			String urlsLimit = request.getParameter("urlsLimit");			
			ArrayList<ArrayList<String>> urlTimeList;
			String dbType = Configuration.getDBType();
        		// SQL Server limits the subquery with TOP n and other databases with LIMIT n. The
        		// inner query picks the top URLs, the RIGHT JOIN brings back their rows, and the
        		// outer grouping averages per url, step and load count, slowest first.
        		if ("mssql".equals(dbType)) {
        	  	  	urlTimeList = reportDB.selectAs2DList("SELECT MIN(scriptreportid), (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS totaltime, AVG(sendtime), AVG(waittime), AVG(receivetime), allurls.url, stepid, loadcount FROM harrequestresponse AS allurls RIGHT JOIN (SELECT TOP "+Integer.parseInt(urlsLimit)+" url, (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS cumulativetime FROM harrequestresponse WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY url ORDER BY cumulativetime DESC) AS topX ON allurls.url = topX.url WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY allurls.url,stepid,loadcount,cumulativetime ORDER BY cumulativetime DESC");   	   
        		}
        		else {
				urlTimeList = reportDB.selectAs2DList("SELECT MIN(scriptreportid), (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS totaltime, AVG(sendtime), AVG(waittime), AVG(receivetime), allurls.url, stepid, loadcount FROM harrequestresponse AS allurls RIGHT JOIN (SELECT url, (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS cumulativetime FROM harrequestresponse WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY url ORDER BY cumulativetime DESC LIMIT "+Integer.parseInt(urlsLimit)+") AS topX ON allurls.url = topX.url WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY allurls.url,stepid,loadcount,cumulativetime ORDER BY cumulativetime DESC");			
        		}
			// The response is the nested list toString, one inner list per row, in the select's
			// column order.
			return new SimpleHttpResponse(urlTimeList.toString());
		} catch (Exception any) {
			return new NoCacheHttpResponse(Utils.getStackTraceString(any, true));
		}
	}

	/**
	 * Runs the same aggregation as viewHARLogsTopWaited for all URLs of the suite with no row
	 * limit, so both database branches run the same query; failures return the stack trace text.
	 */
	public static String getHARLogs(String suiteReportId) {
		ArrayList<ArrayList<String>> urlTimeList;
		String dbType = Configuration.getDBType();
		try {
        		if ("mssql".equals(dbType)) {
		       	urlTimeList = reportDB.selectAs2DList("SELECT MIN(scriptreportid), (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS totaltime, AVG(sendtime), AVG(waittime), AVG(receivetime), allurls.url, stepid, loadcount FROM harrequestresponse AS allurls RIGHT JOIN (SELECT url, (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS cumulativetime FROM harrequestresponse WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY url ORDER BY cumulativetime DESC) AS topX ON allurls.url = topX.url WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY allurls.url,stepid,loadcount,cumulativetime ORDER BY cumulativetime DESC");   	   
        		}
        		else {
				urlTimeList = reportDB.selectAs2DList("SELECT MIN(scriptreportid), (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS totaltime, AVG(sendtime), AVG(waittime), AVG(receivetime), allurls.url, stepid, loadcount FROM harrequestresponse AS allurls RIGHT JOIN (SELECT url, (AVG(sendtime) + AVG(waittime) + AVG(receivetime)) AS cumulativetime FROM harrequestresponse WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY url ORDER BY cumulativetime DESC) AS topX ON allurls.url = topX.url WHERE suitereportid="+sqlLiteral(suiteReportId)+" GROUP BY allurls.url,stepid,loadcount,cumulativetime ORDER BY cumulativetime DESC");
        		}            	
			return urlTimeList.toString();
		} catch (Exception any) {
			return Utils.getStackTraceString(any, true);
		}
	}

}
