/*
 * Records one HTTP exchange as a HAR entry row. storeHarEntry reads the step number from the
 * session's script runner. The entry is then assembled as a JSON object from the request and
 * response HAR fragments plus timings taken from four timestamps. It is inserted into
 * HARREQUESTRESPONSE through the shared ReportDB, along with its timings, script, suite, URL, step
 * and load count.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.util.Utils;

public class HarCreator {
	/**
	 * Appended to each row id so two entries of the same script step still get distinct ids;
	 * atomic increments keep this true across concurrent requests.
	 */
	static AtomicInteger uid = new AtomicInteger();
	
	/**
	 * Fixed part of each entry: an empty cache object and timings with blocked 0 and dns, connect
	 * and ssl set to -1, which HAR uses for not applicable; send, wait and receive follow it.
	 */
	static final String lastHardCoddedString =  ",\"cache\": {},\"timings\": {\"blocked\": 0,\"dns\": -1,\"connect\": -1,\"ssl\": -1,";
	
	
	static ArrayList<String> currentPageIDs = new ArrayList<String>();
	private static ReportDB reportDB = ReportDB.getInstance();

	public static void storeHarEntry(HttpRequest request, HttpResponse response)
			throws UnsupportedEncodingException, MalformedURLException {

		int stepCounter = getStepCounter(request);
		addRequestResponseEntryToDB(request, response, stepCounter);

	}

	private static int getStepCounter(HttpRequest request) {
		ScriptRunner scriptRunner = request.session().getScriptRunner();
		return scriptRunner.getPreviousStepCounter();
	}

	private static void addRequestResponseEntryToDB(HttpRequest request, HttpResponse response, int stepCounter) throws UnsupportedEncodingException, MalformedURLException {
		String scriptId = request.session().getScriptRunner().getLogFileNameBase();
		String suiteId = request.session().getSuiteInfo().suiteReportId();		
		// new URL throws MalformedURLException for an unparseable url, and that exception reaches
		// storeHarEntry's caller. The encoded form holds only letters, digits, the characters . -
		// * _ + and %, so it is placed between quotes as is.
		String urlEncoded = URLEncoder.encode(new URL(request.url()).toString(),"UTF-8");			
		// Stamps of 1000, 1010, 1200 and 1250 for request start, request end, response start and
		// response end give send 10, wait 190, receive 50 and time 250, the sum of the three.
		long sendTime = request.getRequestEndTime().getTime()-request.getRequestStartTime().getTime();
		long waitTime = response.getResponseStartTime().getTime()-request.getRequestEndTime().getTime();
		long receiveTime = response.getResponseEndTime().getTime()-response.getResponseStartTime().getTime(); 		
		String startedDateTime = new SimpleDateFormat( "yyyy.MM.dd G 'at' HH:mm:ss z" ).format(request.getRequestStartTime());
		long time = response.getResponseEndTime().getTime()-request.getRequestStartTime().getTime(); 
		String requestField = request.toHAR();
		String responseField = response.toHAR();
		String pageRef = Utils.quote(scriptId + "_" + stepCounter);		
		StringBuilder entry = new StringBuilder();
		entry.append("{\"startedDateTime\": \"");
		entry.append(startedDateTime);
		entry.append("\",\"time\":");
		entry.append(time);		
		entry.append(",\"request\":");
		entry.append(requestField);
		entry.append(",\"response\":");
		entry.append(responseField);
		entry.append(lastHardCoddedString);
		entry.append("\"send\": ");
		entry.append(sendTime);
		entry.append(",\"wait\": ");
		entry.append(waitTime);
		entry.append(",\"receive\":");
		entry.append(receiveTime);
		entry.append("},\"pageref\": ");
		entry.append(pageRef);
		entry.append("}");
		String requestResponseData = entry.toString();		
		// The session's load value must parse as an int, otherwise NumberFormatException escapes,
		// since this line is outside the try.
		int loadCount = Integer.parseInt(request.session().getScriptInfo().load());
		String id = scriptId + "_" + stepCounter + "_" + uid.incrementAndGet();
		try {
		    String sqlQuery = "insert into HARREQUESTRESPONSE (ID, REQUESTRESPONSEDATA, SENDTIME, WAITTIME, RECEIVETIME, SCRIPTREPORTID, SUITEREPORTID, URL, STEPID, LOADCOUNT) values ( "+SQLUtils.sqlString(id)+", "+SQLUtils.sqlString(requestResponseData)+", '"+sendTime+"', '"+waitTime+"', '"+receiveTime+"', "+SQLUtils.sqlString(String.valueOf(scriptId))+", "+SQLUtils.sqlString(String.valueOf(suiteId))+", '"+urlEncoded+"', '"+stepCounter+"', '"+loadCount+"')";
		    reportDB.executeSQL(sqlQuery);
		} catch (Exception e) {
		    // Insert failures are only printed, so the caller continues as if the entry had been
		    // stored.
		    e.printStackTrace();
		}		
	}
}
