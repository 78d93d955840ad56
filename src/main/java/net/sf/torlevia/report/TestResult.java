/*
 * Holds one reported step of a script run (message, result type and subtype, debug info, failure
 * text, step id, screenshot path and healed text) and writes it as one row of STEPREPORTS through
 * the shared ReportDB. Each constructor stamps the record with getTimeStamp, so creation order
 * fixes the stored time. Calling persist changes the object: it fills a missing subtype from type
 * and, for PostgreSQL, filters the message in place.
 */
package net.sf.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.util.Date;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class TestResult {
	private static final Logger logger = Logger.getLogger(TestResult.class.getName());
    String message = null;

    String debugInfo = null;

    String failureMsg = null;

    ResultType type = null;					//ERROR, FAILURE, TESTCASE_START, TESTCASE_END, etc.

    ResultType subtype = null;				//Category of message type - FAILURE/ERROR/HEALED
    
    Date time;

    int stepId = -1;

    String lastImageFilePath = "";
    
    Date timeGrouperStart = null;			//Timeline grouping start timestamp
    
    String healedMsg = null;

    /**
     * Leaves lastImageFilePath at "" and subtype and healedMsg at null; persist later copies type
     * into subtype.
     */
    public TestResult(String message, ResultType type, String debugInfo, String failureMsg, int stepId) {
        this.message = message;
        this.type = type;
        this.debugInfo = debugInfo;
        this.failureMsg = failureMsg;
        this.time = getTimeStamp();
        this.stepId = stepId;
    }

    public TestResult(String message, ResultType type, String debugInfo, String failureMsg, int stepId, String lastImageFilePath) {
    	this(message, type, debugInfo, failureMsg, stepId, lastImageFilePath, null);
    }

    public TestResult(String message, ResultType type, String debugInfo, String failureMsg, int stepId, String lastImageFilePath, ResultType subtype) {
        this(message, type, debugInfo, failureMsg, stepId, lastImageFilePath, subtype, null);
    }
    
    public TestResult(String message, ResultType type, String debugInfo, String failureMsg, int stepId, String lastImageFilePath, ResultType subtype, String healedMsg) {
        this.message = message;
        this.type = type;
        this.debugInfo = debugInfo;
        this.failureMsg = failureMsg;
        this.time = getTimeStamp();
        this.stepId = stepId;
        this.lastImageFilePath = lastImageFilePath;
        this.subtype = subtype;
        this.healedMsg = healedMsg;
    }

    /**
     * Being static synchronized, the sleep runs under the class lock, so concurrent callers are
     * serialised and each construction costs at least a millisecond. An interruption is ignored
     * and a Date is still returned.
     */
    public static synchronized Date getTimeStamp() {
    	try {
    		// sleeps 1ms so that consecutive calls return distinct timestamps
			Thread.sleep(1);
		} catch (InterruptedException ignore) {
		}
        return new Date();
    }

    public void setTimeStamp(Date date) {
        this.time = date;
    }

    public void setGrouperStartTimeStamp(Date date) {
        this.timeGrouperStart = date;
    }

    public Date getGrouperStartTimeStamp() {
        return timeGrouperStart;
    }

    public void persist(ScriptInfo scriptInfo, SuiteInfo suiteInfo) {
    	// Only the local copy is rewritten; the debugInfo field keeps the copied path. Every
    	// occurrence is replaced, e.g. "/tmp/copy/a.sah" with copiedScriptsPath "/tmp/copy" and
    	// debugScriptsPath "/src" becomes "/src/a.sah".
    	String debugInfoWithOrigPath = debugInfo;
        if (suiteInfo.get("copiedScriptsPath") != null && suiteInfo.debugScriptsPath() != null && debugInfoWithOrigPath != null) {
        	debugInfoWithOrigPath = debugInfoWithOrigPath.replace(suiteInfo.get("copiedScriptsPath"), suiteInfo.debugScriptsPath());
        }
        // Stored back on the field, so MESSAGESUBTYPE always gets a value and later calls see the
        // same subtype.
        if (subtype == null) subtype = type;
        // Only the message is filtered, and the filtered text replaces the field.
        if (Configuration.getDBType().equals("postgresql")) {
            message = Utils.filterNulCharacter(message);
        }
        // Both texts are HTML-escaped before truncation, so the character limit applies to the
        // escaped length. The failure text also loses its marker first. stepId goes in as a bare
        // number.
        String sql = "insert into STEPREPORTS (STEPMESSAGE, DEBUGINFORMATION, MESSAGETYPE, MESSAGETIMESTAMP, SCRIPTREPORTID, FAILUREMESSAGE, SCREENSHOT, STEPID, MESSAGESUBTYPE, HEALEDMESSAGE) values (" +
                SQLUtils.sqlString(Utils.limitString(Utils.escapeHTML(message), Configuration.getSahiDbLogCharactersLimit())) + ", " +
                SQLUtils.sqlString(debugInfoWithOrigPath) + ", " +
                SQLUtils.sqlString(type.toString()) + ", " +
                SQLUtils.sqlStringFormat(time, Configuration.isOracle()) + ", " +
                SQLUtils.sqlString(scriptInfo.getScriptReportId()) + ", " +
                SQLUtils.sqlString(Utils.limitString(Utils.escapeHTML(this.removeAlreadyLoggedMarker(failureMsg)), Configuration.getSahiDbLogCharactersLimit())) + ", " +
                SQLUtils.sqlString(this.lastImageFilePath) + ", " +
                this.stepId + ", " +
                SQLUtils.sqlString(subtype.toString()) + ", " +
                SQLUtils.sqlString(healedMsg) +
                ")";

        reportDB.executeAndLogSQL(sql, scriptInfo);
    }

    /**
     * One ReportDB instance, fetched when the class loads, is shared by every result.
     */
    private static ReportDB reportDB = ReportDB.getInstance();

    /**
     * Removes every occurrence of the marker; null passes through unchanged.
     */
    private String removeAlreadyLoggedMarker(String s) {
        if (s == null) return s;
        return s.replace("ALREADY_LOGGED", "");
    }
}
