/*
 * Gathers one test case's outcome and writes it once as a TESTCASEREPORTS row: description and
 * bracketed id, timing, several outcome flags, accumulated failure messages and a set of
 * intermediate statuses. updateIntermediateStatuses records error, failure and healed outcomes as
 * they occur, while callers set the flags and times. persist picks a single status by fixed
 * precedence. toXML gives a lighter view that reports only success or failure.
 */
package net.sf.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.ScriptInfo;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.Utils;

public class TestCaseSummary {
    private String description;
    private boolean failed = false;
    private String scriptName;
    private Date startTime;
    private Date endTime;
    private String testCaseReportId;
    /**
     * Makes persist insert at most one row per instance.
     */
    private boolean markPersisted = false;
    private ScriptInfo scriptInfo;
    /**
     * Grows with each setFailureMessage call; starts empty rather than null, so appending and
     * persisting never see null.
     */
    private String failureMessage = "";
    private String markerTestCaseStart = "";
    private boolean userAborted = false;
    private boolean isTimedOut;
    private boolean error = false;
    private boolean skipped = false;
    private boolean aborted = false;
    private boolean notSupported = false;
    /**
     * Insertion-ordered and free of duplicates, so each status appears once, in the order first
     * seen.
     */
    private Set<Status> intermediateStatuses = new LinkedHashSet<Status>();
    private static ReportDB reportDB = ReportDB.getInstance();

    public TestCaseSummary(ScriptInfo scriptInfo) {
        this.scriptInfo = scriptInfo;
    }

    /**
     * Strips the brackets from the set's string form. Two statuses come out as their strings
     * joined by ", ", and an empty set gives an empty string.
     */
    public String getIntermediateStatus() {
        return intermediateStatuses.toString().replace("[", "").replace("]", "");
    }

    /**
     * Type and subtype are checked separately, so a failure whose subtype is HEALED adds both
     * FAILURE and HEALED.
     */
    public void updateIntermediateStatuses(ResultType type, ResultType subtype) {
        if (type == ResultType.ERROR) {
            intermediateStatuses.add(Status.ERROR);
        } else if (type == ResultType.FAILURE) {
            intermediateStatuses.add(Status.FAILURE);
        }
        if (subtype == ResultType.HEALED) {
            intermediateStatuses.add(Status.HEALED);
        }
    }

    /**
     * Same prefix parsing as GroupSummary, with the pattern compiled on each call. "[TC7]
     * Checkout" gives id "TC7" and description "Checkout"; unbracketed text becomes the
     * description and leaves the id unchanged.
     */
    public void setIdAndDescription(final String msg) {
        Pattern pattern = Pattern.compile("\\[(.*?)\\](.*)".toString());
        Matcher matcher = pattern.matcher(msg);
        if (matcher.lookingAt()) {
            testCaseReportId = (matcher.group(1)).trim();
            description = (matcher.group(2).trim());
        } else {
            description = msg;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Appends rather than replaces: calls with "a" and then "b" leave "a\nb\n".
     */
    public void setFailureMessage(String failureMessage) {
        this.failureMessage += failureMessage + "\n";
    }

    public void setMarkerTestCaseStart(String timestamp) {
        this.markerTestCaseStart = timestamp;
    }

    public String getMarkerTestCaseStart() {
        return markerTestCaseStart;
    }

    /**
     * Returns -1 until both dates are set; otherwise it returns the milliseconds between them.
     */
    public long getTime() {
        if (startTime == null || endTime == null) {
            return -1;
        }
        return endTime.getTime() - startTime.getTime();
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isUserAborted() {
        return userAborted;
    }

    public void setUserAborted(boolean userAborted) {
        this.userAborted = userAborted;
    }

    public Object toXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<testCaseSummary>");
        sb.append(Utils.createSimpleXMLTag("testCaseReportId", testCaseReportId));
        sb.append(Utils.createSimpleXMLTag("description", description));
        // Only the failed flag decides this status, unlike persist, which also weighs aborts,
        // errors, timeouts and not-supported.
        sb.append(Utils.createSimpleXMLTag("status", failed ? "FAILURE" : "SUCCESS"));
        sb.append(Utils.createSimpleXMLTag("timeTaken", "" + getTime()));
        sb.append(Utils.createSimpleXMLTag("scriptName", scriptName));
        sb.append(Utils.createSimpleXMLTag("failureMessage", failureMessage));
        sb.append("</testCaseSummary>");
        return sb.toString();
    }

    public String getId() {
        return testCaseReportId;
    }

    public void persist(String scriptReportId, String suiteReportId) {
        // The flag is set before the SQL runs, so a second call returns here even if the first
        // insert did not succeed.
        if (markPersisted)
            return;
        // Precedence is user abort, not supported, timeout, abort, error, failure, then success. A
        // case that both failed and timed out is stored with the timeout status, and the skipped
        // flag plays no part.
        String status;
        if (isUserAborted()) {
            status = "USER_ABORTED";
        } else if (isNotSupported()) {
            status = "NOT_SUPPORTED";
        } else if (isTimedOut) {
            status = Status.ABORTED_TIMEOUT.toString();
        } else if (isAborted()) {
            status = "ABORTED";
        } else if (error) {
            status = "ERROR";
        } else if (failed) {
            status = "FAILURE";
        } else {
            status = "SUCCESS";
        }
        markPersisted = true;
        // Only the id is HTML-escaped. The failure text is cut to the configured database
        // character limit, and the time is written unquoted, as -1 when either date is missing.
        String sql = "insert into TESTCASEREPORTS (TESTCASEREPORTID, SCRIPTREPORTID, SUITEREPORTID, DESCRIPTION, TCSTATUS, TIMETAKEN, SCRIPTNAME, FAILUREMESSAGE, TCINTERMEDIATESTATUSES) values ("
            + SQLUtils.sqlString(Utils.escapeHTML(testCaseReportId))
            + ", "
            + SQLUtils.sqlString(scriptReportId)
            + ", "
            + SQLUtils.sqlString(suiteReportId)
            + ", "
            + SQLUtils.sqlString(description)
            + ", "
            + SQLUtils.sqlString(status)
            + ", "
            + getTime()
            + ", "
            + SQLUtils.sqlString(scriptName)
            + ", "
            + SQLUtils.sqlString(Utils.limitString(failureMessage, Configuration.getSahiDbLogCharactersLimit()))
            + ", "
            + SQLUtils.sqlString(getIntermediateStatus()) + ")";
        reportDB.executeAndLogSQL(sql, scriptInfo);
    }

    public boolean isTimedOut() {
        return isTimedOut;
    }

    public void setTimedOut(boolean isTimedOut) {
        this.isTimedOut = isTimedOut;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void setNotSupported(boolean notSupported) {
        this.notSupported = notSupported;
    }

    public boolean isNotSupported() {
        return notSupported;
    }
}
