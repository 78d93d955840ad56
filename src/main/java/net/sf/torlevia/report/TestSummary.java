/*
 * Accumulates the results of one script run and writes the totals to the report database.
 * incrementCounts must receive each TestResult in emission order. It counts steps, failures,
 * errors and successes and sets script-level flags. It also keeps stacks of open test cases and
 * groups, driven by start and end results. When a test case ends or is hit by an error or abort,
 * its summary is persisted. The matching start row in STEPREPORTS then has its FAILUREMESSAGE
 * overwritten with the outcome. persist, called at the end, tallies each test case into one
 * outcome bucket and updates SCRIPTREPORTS, including the status computed by status().
 */
package net.sf.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ExecutorService;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Status;

public class TestSummary {
    private String logFileName = null;
    private boolean addLink = false;
    private int steps = 0;
    private int failures;
    private int errors;
    private int successes;
    private boolean fail = false;
    private boolean aborted;
    private boolean userAborted = false;
    private long timeTaken;
    private String suiteName;
    private String suiteDir;
    /**
     * Every test case started, in start order, including nested ones; entries stay after they are
     * popped from summaryStack.
     */
    private List<TestCaseSummary> testCaseSummaries = new ArrayList<TestCaseSummary>();
    /**
     * Open test cases, innermost on top; results are applied to the top entry.
     */
    private Stack<TestCaseSummary> summaryStack = new Stack<TestCaseSummary>();
    private Stack<GroupSummary> groupSummaryStack = new Stack<GroupSummary>();
    /**
     * Step ids already counted as failures, so repeated FAILURE results for one step add only one
     * to failures.
     */
    private Set<Integer> failureStepIdSet = new HashSet<Integer>();
    /**
     * Filled only by persist(); the getters return 0 until then.
     */
    private int tcCount, tcPassed, tcFailed;
    private final SuiteInfo suiteInfo;
    private final ScriptInfo scriptInfo;
    private boolean isTimedOut;
    private boolean error = false;
    private int tcError;
    private int tcAborted, tcAbortedTimeout;

    /**
     * Used only when asynchronous report logging is configured; the two-argument constructor
     * leaves it null.
     */
    protected ExecutorService dbPersistExecutor = null;
    /**
     * Insertion-ordered and duplicate-free, so each status is listed once in first-seen order.
     */
    private Set<Status> intermediateStatuses = new LinkedHashSet<Status>();

    public TestSummary(ScriptInfo scriptInfo, SuiteInfo suiteInfo) {
        this.scriptInfo = scriptInfo;
        this.suiteInfo = suiteInfo;
    }

    public TestSummary(ScriptInfo scriptInfo, SuiteInfo suiteInfo, ExecutorService dbPersistExecutor) {
        this.scriptInfo = scriptInfo;
        this.suiteInfo = suiteInfo;
        this.dbPersistExecutor = dbPersistExecutor;
    }

    public boolean addLink() {
        return addLink;
    }

    public void setAddLink(boolean addLink) {
        this.addLink = addLink;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getSuccesses() {
        return successes;
    }

    public void setSuccesses(int successes) {
        this.successes = successes;
    }

    public int getFailures() {
        return failures;
    }

    public void setFailures(int failures) {
        this.failures = failures;
    }

    public String getScriptName() {
        return scriptInfo.getScriptName();
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void incrementFailures() {
        failures++;
    }

    public boolean hasFailed() {
        return fail;
    }

    public boolean hasError() {
        return error;
    }

    public boolean hasAborted() {
        return aborted;
    }

    public boolean hasUserAborted() {
        return userAborted;
    }

    public void incrementErrors() {
        errors++;
    }

    public void incrementSuccesses() {
        successes++;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public void setUserAborted(boolean userAborted) {
        this.userAborted = userAborted;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public void setSuiteDir(String suiteDir) {
        this.suiteDir = suiteDir;
    }

    public String getSuiteDir() {
        return this.suiteDir;
    }

    public void setTestCaseSummaries(List<TestCaseSummary> testCaseSummaries) {
        this.testCaseSummaries = testCaseSummaries;
    }

    public List<TestCaseSummary> getTestCaseSummaries() {
        return testCaseSummaries;
    }
    
    /**
     * Flags are ranked: user abort, then timeout, aborted, error, failure, success. For example,
     * error and fail both true give ERROR. If failureRetryPending is 2, that becomes
     * FAILURE_RETRY. Timeouts and user aborts never map to a retry status.
     */
    public Status status() {
        Status status = userAborted ? Status.USER_ABORTED :
                isTimedOut? Status.ABORTED_TIMEOUT :
                        aborted? Status.ABORTED :
                                error? Status.ERROR :
                                        fail ? Status.FAILURE : Status.SUCCESS;

        if ((status == Status.FAILURE || status == Status.ERROR) && scriptInfo.getFailureRetryPending() > 0) {
            return Status.FAILURE_RETRY; /* If script is to be retried, the status should be FAILURE_RETRY, and not FAILURE/ERROR. */
        }
        if (status == Status.ABORTED && scriptInfo.getAbortedRetryPending() > 0) {
            return Status.ABORTED_RETRY; /* If script is to be retried, the status should be ABORTED_RETRY, and not ABORTED. */
        }
        return status;
    }

    /**
     * Type and subtype are checked independently, so a FAILURE result with subtype HEALED adds
     * both FAILURE and HEALED.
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
     * Strips the brackets from the set's text, e.g. [ERROR, HEALED] becomes "ERROR, HEALED"; an
     * empty set gives "".
     */
    public String getIntermediateStatuses() {
        return intermediateStatuses.toString().replace("[", "").replace("]", "");
    }

    public void incrementSteps() {
        steps++;
    }

    public void incrementCounts(TestResult result) {
        // Steps count only real actions: structural markers, RAW results and messages starting
        // with _log or _artifact are skipped. The message must be non-null.
        if (!ResultType.TESTCASE_START.equals(result.type) && !ResultType.TESTCASE_END.equals(result.type) && !ResultType.GROUP_START.equals(result.type) && !ResultType.GROUP_END.equals(result.type) && !ResultType.SCRIPT_START.equals(result.type) && !ResultType.SCRIPT_END.equals(result.type) && !ResultType.RAW.equals(result.type)
                && !result.message.startsWith("_log") && !result.message.startsWith("_artifact")) {
            this.incrementSteps();
        }
        TestCaseSummary lastSummary = null;
        // The innermost open test case sees every result's type and subtype, whatever branch
        // follows.
        if (!summaryStack.isEmpty()) {
            lastSummary = summaryStack.peek();
            lastSummary.updateIntermediateStatuses(result.type, result.subtype);
        }
        if (ResultType.FAILURE.equals(result.type)) {
            // Results with the default stepId -1 share one entry, so they add at most one failure
            // between them.
            if (!failureStepIdSet.contains(result.stepId)) {
                incrementFailures();
                failureStepIdSet.add(result.stepId);
            }
            fail = true;
            if (!summaryStack.isEmpty()) {
                lastSummary = summaryStack.peek();
                lastSummary.setFailed(true);
                lastSummary.setFailureMessage(result.failureMsg);

                // The marker came from the TESTCASE_START result's failure text. It locates that
                // start row, and clearing it to "" ensures the row is rewritten only once per test
                // case.
                if (! lastSummary.getMarkerTestCaseStart().isEmpty()) {
                    setStepFailureMessageAsStatus("FAILURE", lastSummary.getMarkerTestCaseStart(), false);
                    lastSummary.setMarkerTestCaseStart("");
                }
            }
        } else if (ResultType.ERROR.equals(result.type) || ResultType.ABORTED.equals(result.type) || ResultType.USER_ABORTED.equals(result.type) || ResultType.ABORTED_TIMEOUT.equals(result.type)) {
            // Stays FAILURE only for USER_ABORTED, which bumps failures and marks the test case
            // but does not set the script's userAborted flag.
            String status = "FAILURE";
            if (ResultType.USER_ABORTED.equals(result.type)) {
                incrementFailures();
            } else if (ResultType.ABORTED_TIMEOUT.equals(result.type)) {
                incrementFailures();
                this.isTimedOut = true;
                status = "ABORTED_TIMEOUT";
            } else if (ResultType.ABORTED.equals(result.type)) {
                incrementFailures();
                aborted = true;
                status = "ABORTED";
            } else if (ResultType.ERROR.equals(result.type)) {
                incrementErrors();
                error = true;
                status = "ERROR";
            }

            // The test case is closed out and persisted here but stays on the stack, so a later
            // TESTCASE_END sets its end time and persists it again.
            if (!summaryStack.isEmpty()) {
                lastSummary = summaryStack.peek();
                if(ResultType.USER_ABORTED.equals(result.type)){
                	lastSummary.setUserAborted(true);
                }else if (ResultType.ABORTED_TIMEOUT.equals(result.type)) {
                    lastSummary.setTimedOut(true);
                } else if (ResultType.ABORTED.equals(result.type)) {
                    lastSummary.setAborted(true);
                } else if (ResultType.ERROR.equals(result.type)) {
                    lastSummary.setError(true);
                } else {
                    lastSummary.setFailed(true);
                }
                lastSummary.setEndTime(result.time);
                lastSummary.setFailureMessage(result.failureMsg);
                lastSummary.persist(scriptInfo.getScriptReportId(), suiteInfo.suiteReportId());

                if (! lastSummary.getMarkerTestCaseStart().isEmpty()) {
                    setStepFailureMessageAsStatus(status, lastSummary.getMarkerTestCaseStart(), false);
                    lastSummary.setMarkerTestCaseStart("");
                }
            }

            // Open groups get their start row rewritten only for timeouts and user aborts; the
            // group remains on its stack.
            if (!groupSummaryStack.isEmpty() && (ResultType.ABORTED_TIMEOUT.equals(result.type) || ResultType.USER_ABORTED.equals(result.type))) {
                GroupSummary lastKeywordSummary = groupSummaryStack.peek();

                if (! lastKeywordSummary.getMarkerTestCaseStart().isEmpty()) {
                    setStepFailureMessageAsStatus(status, lastKeywordSummary.getMarkerTestCaseStart(), true);
                    lastKeywordSummary.setMarkerTestCaseStart("");
                }
            }
        } else if (ResultType.SUCCESS.equals(result.type)) {
            incrementSuccesses();
        } else if (ResultType.TESTCASE_START.equals(result.type) && !result.message.startsWith("[//") /* ignore timeline blocks */) {
            // Pushed for result routing and appended to the list for the final tally; the start
            // result's failure text becomes the marker.
            TestCaseSummary testCaseSummary = new TestCaseSummary(scriptInfo);
            testCaseSummary.setIdAndDescription(result.message);
            testCaseSummary.setStartTime(result.time);
            testCaseSummary.setScriptName(getScriptName());
            testCaseSummary.setMarkerTestCaseStart(result.failureMsg);
            summaryStack.push(testCaseSummary);
            testCaseSummaries.add(testCaseSummary);
        } else if (ResultType.GROUP_START.equals(result.type) && !result.message.startsWith("[//") /* ignore timeline blocks */) {
            GroupSummary keywordSummary = new GroupSummary();
            keywordSummary.setIdAndDescription(result.message);
            keywordSummary.setStartTime(result.time);
            keywordSummary.setScriptName(getScriptName());
            keywordSummary.setMarkerTestCaseStart(result.failureMsg);
            groupSummaryStack.push(keywordSummary);
        } else if (ResultType.TESTCASE_END.equals(result.type)) {
            // An end with no open test case is ignored.
            if (!summaryStack.isEmpty()) {
                lastSummary = summaryStack.pop();
                lastSummary.setEndTime(result.time);
                lastSummary.persist(scriptInfo.getScriptReportId(), suiteInfo.suiteReportId());

                if (! lastSummary.getMarkerTestCaseStart().isEmpty()) {
                    // Error outranks failure. A case already rewritten by an abort or error has an
                    // empty marker and skips this.
                    String status = lastSummary.isError()? "ERROR" : lastSummary.isFailed()? "FAILURE" : "SUCCESS";
                    setStepFailureMessageAsStatus(status, lastSummary.getMarkerTestCaseStart(), false);
                    lastSummary.setMarkerTestCaseStart("");
                }
            }
        } else if (ResultType.GROUP_END.equals(result.type)) {
            if (!groupSummaryStack.isEmpty()) {
                groupSummaryStack.pop();
            }
        }
    }

    /**
     * Finds the start row by script report id, marker value and message type, and replaces its
     * failure text with the status.
     */
    private void setStepFailureMessageAsStatus(String status, String timestamp, boolean isGroup) {
        String messageType = isGroup ? "GROUP_START" : "TESTCASE_START";
        final String sql = "update STEPREPORTS set FAILUREMESSAGE=" + SQLUtils.sqlString(status) + " where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptInfo.getScriptReportId()) +
                " and FAILUREMESSAGE=" + SQLUtils.sqlString(timestamp) + " and MESSAGETYPE=" + SQLUtils.sqlString(messageType);

        if (Configuration.isLogReportsAsync()) {
            // Once the executor is shut down, the update is dropped without running; sql is final
            // so the anonymous task can capture it.
            if (dbPersistExecutor.isShutdown()) return;
            dbPersistExecutor.submit(new Runnable() {
                public void run() {
                    reportDB.executeAndLogSQL(sql, scriptInfo);
                }
            });
        } else {
            reportDB.executeAndLogSQL(sql, scriptInfo);
        }
    }

    public void persist() {
        // Each test case lands in one bucket by precedence: timeout, then aborted or user-aborted,
        // error, failed, passed. For example, a case both timed out and in error counts only in
        // tcAbortedTimeout.
        tcCount = testCaseSummaries.size();
        tcPassed = tcFailed = tcError = tcAborted = tcAbortedTimeout = 0;
        for (int i = 0; i < tcCount; i++) {
            if (testCaseSummaries.get(i).isTimedOut()) {
                tcAbortedTimeout += 1;
            } else if (testCaseSummaries.get(i).isAborted() || testCaseSummaries.get(i).isUserAborted()) {
                tcAborted += 1;
            } else if (testCaseSummaries.get(i).isError()) {
                tcError += 1;
            } else if (testCaseSummaries.get(i).isFailed()) {
                tcFailed += 1;
            } else {
                tcPassed += 1;
            }
        }
        String sql = "update SCRIPTREPORTS set TOTALSTEPS=" + this.getSteps() +
                ", FAILURES=" + this.getFailures() + ", ERRORS=" + this.getErrors() +
                ", TCCOUNT=" + tcCount + ", TCPASSED=" + tcPassed + ", TCFAILED=" + tcFailed +
                ", TCERROR=" + tcError + ", TCABORTED=" + tcAborted + ", TCABORTEDTIMEOUT=" + tcAbortedTimeout +
                ", TIMETAKEN=" + this.getTimeTaken() + ", SCRIPTSTATUS=" + SQLUtils.sqlString(status().toString()) +
                ", SCRIPTINFO=" + SQLUtils.sqlString(scriptInfo.toStringForDB()) +
                ", SCRIPTINTERMEDIATESTATUSES=" + SQLUtils.sqlString(getIntermediateStatuses()) +
                "where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptInfo.getScriptReportId());

        reportDB.executeAndLogSQL(sql, scriptInfo);
    }

    /**
     * Reads the count at row index 1, column 0 of the returned table; any exception, including a
     * parse or index error, prints a stack trace and yields 0.
     */
    public static int getCountOfScriptReport(String scriptReportId) {
        String sql = "select count(*) from SCRIPTREPORTS where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId);
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            return Integer.parseInt(result.get(1).get(0));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Static, so it can update a report without a summary; it calls executeSQL, since no
     * ScriptInfo is available for executeAndLogSQL.
     */
    public static void updateScriptReport(String scriptReportId, Status status, long timeTaken) {
        String sql = "update SCRIPTREPORTS set TIMETAKEN=" + timeTaken +
                ", SCRIPTSTATUS=" + SQLUtils.sqlString(status.toString()) + "where SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId);
        reportDB.executeSQL(sql);
    }

    private static ReportDB reportDB = ReportDB.getInstance();

    public int getTestCaseCount() {
        return this.tcCount;
    }

    public int getTestCasePassedCount() {
        return this.tcPassed;
    }

    public int getTestCaseFailedCount() {
        return this.tcFailed;
    }

    public int getTestCaseErrorCount() {
        return this.tcError;
    }

    /**
     * Set by an ABORTED_TIMEOUT result or the setter; status() then reports ABORTED_TIMEOUT unless
     * a user abort is recorded.
     */
    public boolean isTimedOut() {
		return isTimedOut;
	}

	public void setTimedOut(boolean isTimedOut) {
		this.isTimedOut = isTimedOut;
	}
}
