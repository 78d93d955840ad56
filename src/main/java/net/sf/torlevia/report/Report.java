/*
 * Collects one script run's step results. Each accepted result updates a shared TestSummary, is
 * written to the report database either at once or on a single-thread executor, and adds its
 * screenshot paths to a synchronized list. The same one-thread executor is handed to TestSummary,
 * so asynchronous writes run in submission order, and finishAllLoggingThreads shuts it down and
 * waits up to a minute. startTimer must precede addScriptReportToDB, stopTimer must precede
 * updateSummaryTimeTaken, and updateScriptReportToDB persists the summary.
 */
package net.sf.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.report.ReportHelper2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.Utils;

public class Report {
    /**
     * Filled only by addResult(List); the per-message addResult overloads record results elsewhere
     * and do not append here.
     */
    protected List<TestResult> listResult = new ArrayList<TestResult>();
    protected List<SahiReporter> listReporter;
    private long startTime, endTime;
    /**
     * Synchronized because executor tasks and timer threads add entries, as well as the calling
     * thread.
     */
    private List<String> screenShots = Collections.synchronizedList(new ArrayList<String>());
    private boolean maskLogs = false;
    private String maskMessage = null;
    private TestSummary summary;
    private SuiteInfo suiteInfo;
    private final ScriptInfo scriptInfo;
    /**
     * Has one worker thread and is shared with the summary, so all queued database writes run one
     * at a time in order.
     */
    private ExecutorService dbPersistExecutor = null;
    private static ReportDB reportDB = ReportDB.getInstance();

    public Report(ScriptInfo scriptInfo, SuiteInfo suiteInfo, List<SahiReporter> listReporter) {
        this.scriptInfo = scriptInfo;
        this.suiteInfo = suiteInfo;
        this.listReporter = listReporter;
        dbPersistExecutor = Executors.newFixedThreadPool(1);
        summary = new TestSummary(scriptInfo, suiteInfo, dbPersistExecutor);
    }

    public Report(ScriptInfo scriptInfo, SuiteInfo suiteInfo) {
        // Starts with an empty, growable list so that addReporter can append to it.
        this(scriptInfo, suiteInfo, new ArrayList<SahiReporter>());
    }

    public Report(ScriptInfo scriptInfo, SuiteInfo suiteInfo, SahiReporter reporter) {
        this(scriptInfo, suiteInfo);
        addReporter(reporter);
    }

    public String getScriptName() {
        return scriptInfo.getScriptName();
    }

    public List<SahiReporter> getListReporter() {
        return listReporter;
    }

    public void setListReporter(List<SahiReporter> listReporter) {
        this.listReporter = listReporter;
    }

    public void addReporter(SahiReporter reporter) {
        if (listReporter == null) {
            listReporter = new ArrayList<SahiReporter>();
        }
        listReporter.add(reporter);
    }

    List<TestResult> getListResult() {
        return listResult;
    }

    void addResult(List<TestResult> listResult) {
        this.listResult.addAll(listResult);
    }

    // resultType may carry further "$"-separated data after the type name
    public void addResult(String message, String resultType, String entryType, String failureMsg, int stepId) {
        String[] arrData = resultType.split("\\$");
        ResultType type = ResultType.getType(arrData[0]);
        // Example: "GROUP_END$123$FAILURE" splits into three fields and goes to the longer path
        // with failureMsg unchanged and timeStampNStatus[1]="123", [2]="FAILURE". For a group or
        // test-case start, the second field replaces failureMsg instead.
        if (arrData.length == 1) {
            addResult(message, type, entryType, failureMsg, stepId);
        } else {
            failureMsg = (type == ResultType.GROUP_START || type == ResultType.TESTCASE_START) ? arrData[1] : failureMsg;
            addResult(message, type, entryType, failureMsg, stepId, "", arrData);
        }

    }

    /**
     * Each shorter overload fills the missing trailing arguments with an empty image path or null
     * and delegates, ending in the nine-argument form.
     */
    public void addResult(String message, ResultType type, String entryType, String failureMsg, int stepId) {

        addResult(message, type, entryType, failureMsg, stepId, "");

    }

    public void addResult(String message, ResultType type, String entryType, String failureMsg, int stepId, String lastImageFilePath) {
        addResult(message, type, entryType, failureMsg, stepId, lastImageFilePath, null);
    }

    public void addResult(final String message, final ResultType type, final String entryType, final String failureMsg,
            final int stepId, final String lastImageFilePath, final String[] timeStampNStatus) {
        addResult(message, type, entryType, failureMsg, stepId, lastImageFilePath, timeStampNStatus, null);
    }

    public void addResult(final String message, final ResultType type, final String entryType, final String failureMsg,
            final int stepId, final String lastImageFilePath, final String[] timeStampNStatus, final ResultType subtype) {
        addResult(message, type, entryType, failureMsg, stepId, lastImageFilePath, timeStampNStatus, subtype, null);
    }

    public void addResult(final String message, final ResultType type, final String entryType, final String failureMsg,
            final int stepId, final String lastImageFilePath, final String[] timeStampNStatus, final ResultType subtype,
            final String healedMsg) {
        // NO_LOG entries are dropped unless their subtype is HEALED. Every other type is counted
        // and stored.
        if (!ResultType.NO_LOG.equals(type) || ResultType.HEALED.equals(subtype)) {
            String messageResult = message;
            // Masking replaces only the message text; the failure and healed messages are stored
            // as given.
            if (isMaskLogs()) {
                messageResult = "message masked";
            }

            // Without a subtype, the type stands in as subtype for both the intermediate-status
            // update and the stored result.
            final ResultType localSubType = subtype == null ? type : subtype;
            summary.updateIntermediateStatuses(type, localSubType);
            final TestResult testResult = new TestResult(messageResult, type, entryType, failureMsg, stepId,
                    lastImageFilePath, localSubType, healedMsg);

            if (Configuration.isLogReportsAsync()) {
                // Once finishAllLoggingThreads has shut the executor down, later results are
                // dropped before counting, so they reach neither the summary nor the screenshot
                // list.
                if (dbPersistExecutor.isShutdown()) {
                    return;
                }

                dbPersistExecutor.submit(new Runnable() {
                    public void run() {
                        // For a GROUP_END that carries a non-blank timestamp, the matching start
                        // row is rewritten with the status in field 2 before this end row is
                        // stored. The array therefore needs at least three fields.
                        if (timeStampNStatus != null && type == ResultType.GROUP_END && !Utils.isBlankOrNull(timeStampNStatus[1]))
                            setStepFailureMessageAsStatus(testResult, timeStampNStatus[2], timeStampNStatus[1]);
                        logToDB(testResult);
                    }
                });

            } else {
                if (timeStampNStatus != null && type == ResultType.GROUP_END && !Utils.isBlankOrNull(timeStampNStatus[1]))
                    setStepFailureMessageAsStatus(testResult, timeStampNStatus[2], timeStampNStatus[1]);
                logToDB(testResult);
            }
            // Runs on the caller's thread even in async mode, so summary counts can be ahead of
            // the rows already in the database.
            summary.incrementCounts(testResult);

            if (lastImageFilePath != null && !lastImageFilePath.equals("")) {
                // Paths are comma-separated: "a.png,b.png" adds two entries.
                String[] images = lastImageFilePath.split(",");
                for (int i = 0; i < images.length; i++) {
                    screenShots.add(images[i]);
                }
            }
        }
    }

    /**
     * addResult calls this only for GROUP_END, so messageType is GROUP_START there. The start row
     * holds the marker timestamp as its failure message, and matching on it, the script report id
     * and the message type replaces that timestamp with the final status.
     */
    private void setStepFailureMessageAsStatus(TestResult testResult, String status, String timestamp) {
        String messageType = testResult.type == ResultType.GROUP_END ? "GROUP_START" : "TESTCASE_START";
        String sql = "update STEPREPORTS set FAILUREMESSAGE=" + SQLUtils.sqlString(status) + " where FAILUREMESSAGE="
                + SQLUtils.sqlString(timestamp) + " and SCRIPTREPORTID=" + SQLUtils.sqlString(scriptInfo.getScriptReportId())
                + " and MESSAGETYPE=" + SQLUtils.sqlString(messageType);
        reportDB.executeAndLogSQL(sql, scriptInfo);
    }

    /**
     * Inserts one row per call; each of the three values goes through SQLUtils.sqlString.
     */
    public void addToGenericEntityTable(String type, String key, String value) {
        String sql = "insert into GENERIC_ENTITIES (ENTITYNAME, SAHIKEY, SAHIVALUE) values (";
        sql += SQLUtils.sqlString(type) + ", " + SQLUtils.sqlString(key) + ", " + SQLUtils.sqlString(value) + ")";
        reportDB.executeAndLogSQL(sql, scriptInfo);
    }

    /**
     * Results of noise scripts still reach the summary counts in addResult but are not persisted
     * here.
     */
    protected void logToDB(TestResult testResult) {
        if (!scriptInfo.isNoise())
            testResult.persist(scriptInfo, suiteInfo);
    }

    public TestSummary getTestSummary() {
        return summary;
    }

    /**
     * The file-name base is ignored; the single summary of this report is returned.
     */
    public TestSummary getTestSummary(String logFileNameBase) {
        return getTestSummary();
    }

    public void stopTimer() {
        endTime = System.currentTimeMillis();
    }

    public void startTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Both fields start at 0, so calling this after startTimer but before stopTimer gives a
     * negative value.
     */
    public long getTimeTaken() {
        return endTime - startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setScreenShot(final String stepId, final String fileName, final String type, final String subtype) {
        // In async mode the database link is made 200 ms later: on the executor normally, or on a
        // one-shot Timer once the executor is shut down, so screenshots are still recorded after
        // shutdown.
        if (Configuration.isLogReportsAsync()) {
            if (dbPersistExecutor.isShutdown()) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        try {
                            setScreenshotSync(stepId, fileName, type, subtype);
                        } finally {
                            // Cancelling in finally ends the timer's thread even when the update
                            // throws.
                            timer.cancel();
                        }
                    }
                }, 200);
                return;
            }
            dbPersistExecutor.submit(new Runnable() {
                public void run() {
                    Utils.sleep(200);
                    setScreenshotSync(stepId, fileName, type, subtype);
                }
            });
        } else {
            setScreenshotSync(stepId, fileName, type, subtype);
        }

    }

    public void setScreenShot(String stepId, String fileName, String type) {
        setScreenShot(stepId, fileName, type, null);
    }

    /**
     * Links the file to the step through ReportHelper2 and then records the path locally as well.
     */
    private void setScreenshotSync(String stepId, String fileName, String type, String subtype) {
        ReportHelper2.setScreenShotForStep(stepId, fileName, type, scriptInfo, subtype);
        screenShots.add(fileName);
    }

    public List<String> getScreenShots() {
        return screenShots;
    }

    public boolean isMaskLogs() {
        return maskLogs;
    }

    public void setMaskLogs(boolean maskLogs) {
        this.maskLogs = maskLogs;
    }

    public void setMaskMessage(String maskMessage) {
        this.maskMessage = maskMessage;
    }

    public String getMaskMessage() {
        return maskMessage;
    }

    public boolean isMaskMessageAvailable() {
        return maskMessage != null;
    }

    public void setMaskLogsAndMaskMessage(boolean maskLogs, String maskMessage) {
        setMaskLogs(maskLogs);
        setMaskMessage(maskMessage);
    }

    public void addScriptReportToDB() {
        ReportHelper2.addScriptReportToDB(scriptInfo, suiteInfo, startTime);
    }

    public void addScriptReportToDBWithStatus(Status status) {
        ReportHelper2.addScriptReportToDBWithStatus(scriptInfo, suiteInfo, startTime, status);
    }

    public void updateScriptReportToDB() {
        summary.persist();
        // A non-null node list marks a distributed run; only a local run writes results to the
        // file system here.
        boolean distributedRun = suiteInfo.nodes() != null;
        if (!distributedRun) {
            ReportHelper2.writeTestResultsToFS(scriptInfo.getScriptReportId(), suiteInfo, false);
        }
    }

    public void updateSummaryTimeTaken() {
        summary.setTimeTaken(getTimeTaken());
    }

    public void finishAllLoggingThreads() {
        // Tasks already queued still run after shutdown. The wait is capped at 60 seconds, and an
        // interruption only prints its stack trace.
        dbPersistExecutor.shutdown();
        try {
            dbPersistExecutor.awaitTermination(60000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
