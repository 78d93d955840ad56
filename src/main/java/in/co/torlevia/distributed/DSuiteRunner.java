/*
 * Runs a test suite across a set of remote nodes and records the results. execute() loads one
 * launcher per script, then dispatches each launcher to a node, turning to the next node in
 * rotation after each dispatch. A launcher is held back while the scripts or suites it depends on
 * are still running. A separate monitor thread polls every launcher, re-dispatches retries and
 * enforces the suite deadline. The dispatch loop, the monitor, the periodic node-sync thread and
 * callers such as kill() share the scripts list, the node list (guarded by nodesAccessLock) and
 * the killed and isTimedOut flags. When all launchers finish, counts are read back from the report
 * database to write suite and sub-suite reports, rebuild a suite file of failed scripts, and
 * delete synced copies on the nodes. setSuiteInfo() and node registration are expected to happen
 * before execute().
 */
package in.co.torlevia.distributed;

import in.co.torlevia.command.JSCodeCoverage;
import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.report.ReportHelper2;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.SuiteLoader;
import net.sf.torlevia.test.SuiteSummary;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.ForbiddenException;
import net.sf.torlevia.util.TriggerEmailTimer;
import net.sf.torlevia.util.Utils;

/**
 * One instance drives one suite run; the Status value it reports through getStatus() stays RUNNING
 * until all reports have been written.
 */
public class DSuiteRunner {
    private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DSuiteRunner");

    /**
     * These status names are compared with the SCRIPTSTATUS column and, by substring, with the
     * SUITESTATUS text.
     */
    private final String SKIPPED = "SKIPPED";
    private final String ABORTED = "ABORTED";
    private final String SUCCESS = "SUCCESS";
    private final String FAILURE = "FAILURE";
    private final String ERROR = "ERROR";
    /**
     * Relative config folder that cleanup() asks each synced node to delete when config syncing is
     * on.
     */
    private final String CONFIG_DEST_FOLDER = "temp/config";
    /**
     * A dependency whose id starts with this prefix is looked up as a suite report, not as a
     * script in this run.
     */
    private final String SAHI_ = "sahi_";
    /**
     * Key in a launcher's timeout map whose value is measured from the moment that script is
     * dispatched, not from a suite start time.
     */
    private static final String CURRENT = "current";

    /**
     * Script id to launcher, filled during the first dispatch pass; getCurrentStatusOfScript
     * treats ids missing from it as SUCCESS.
     */
    protected Map<String,DTestLauncher> dependsInfo = new HashMap<>();

    /**
     * Null until a suite loader fills it; getCurrentStatus treats null as SUCCESS and cleanup()
     * skips it.
     */
    protected List<DTestLauncher> scripts;

    /**
     * Launchers deferred because a dependency is still running, or because a GENERIC run asked for
     * re-execution; execute() drains it pass by pass.
     */
    protected List<DTestLauncher> skippedScripts = new ArrayList<>();

    protected HashMap<DTestLauncher, Boolean> reportedScripts = new HashMap<>();

    /**
     * Written only under nodesAccessLock by addNode(); threads that loop over nodes while others
     * may add use cloneNodes().
     */
    protected ArrayList<DNode> nodes = new ArrayList<>();

    protected Status suiteStatus = Status.INITIAL;
    protected SuiteSummary suiteSummary = new SuiteSummary();
    protected SuiteInfo suiteInfo;
    /**
     * Maps the SCRIPTARGS text of a report row back to that script's original argument map, for
     * rebuilding data-driven CSV rows.
     */
    private Map<String, Map<String, String>> jsToArgsMap;
    protected TriggerEmailTimer triggerEmail;
    /**
     * Set by kill(), or by getCurrentStatus when any script reports USER_ABORTED.
     */
    private boolean killed;
    /**
     * Set only after final reports are written; until then getStatus() hides intermediate
     * statuses.
     */
    protected boolean logsWritten = false;
    protected ArrayList<String> zipPaths = new ArrayList<>();
    protected ArrayList<String> autoHealZipPaths = new ArrayList<>();

    /**
     * Index of the node where the next dispatch scan starts; set to one past the last node used
     * and reset to 0 after a full scan with no dispatch.
     */
    protected int nextNodeIndex = 0;
    protected boolean runScriptsInRotation = true;
    private boolean syncNodes = false;
    /**
     * syncToMaster() clears this, which makes cleanup() delete the locally copied scripts as well.
     */
    protected boolean masterIsNode = true;
    /**
     * Read by the periodic sync loop on each round; once true the loop ends after its current
     * iteration.
     */
    private boolean stoppedSyncing = false;
    /**
     * kill() sets the flag, and executeOnAnyNode() checks it and dispatches, both under this lock,
     * so no dispatch starts after kill() returns from its synchronized block.
     */
    private Object executeLock = new Object();
    private Object nodeRegistrationLock = new Object();
    private boolean readyForNodeRegistration = false;
    private Object nodesAccessLock = new Object();
    /**
     * Static, so copies into the staging folder are serialised across all runner instances in the
     * process.
     */
    protected static Object stagingCopyLock = new Object();
    /**
     * Replaced on every delayed update; cancelling the old timer drops any update still pending.
     */
    private Timer suiteReportUpdateTimer = new Timer();
    private ArrayList<String> messages = new ArrayList<>();
    /**
     * Set by addToMessages() and cleared by getSummaryInfo(), which returns an empty string while
     * it is false.
     */
    private boolean updateCount = false;
    /**
     * Parsed lazily from suiteInfo.emailProp() the first time a sub-suite is persisted, then
     * reused.
     */
    private Properties emailProps = null;
    /**
     * Per suite id, the base time that manageTimeOuts() adds that suite's timeout to; an entry is
     * added once and never replaced.
     */
    protected Map<String, Long> startTimes = new HashMap<>();
    /**
     * Absolute suite deadline in epoch milliseconds; 0 means the suite has no deadline.
     */
    private long timeOut;
    /**
     * Set by the monitor once the deadline passes; checked with killed by the dispatch loop,
     * dependency checks and report status logic.
     */
    private boolean isTimedOut;

    private static ReportDB reportDB = ReportDB.getInstance();

    public DSuiteRunner() {
        this.runScriptsInRotation = Configuration.getDrunRunScriptsInRotation();
    }

    /**
     * Blocks until every launcher has finished or the run is killed or timed out, then writes the
     * final reports and returns the final status.
     */
    public Status execute() {
        // Must come before processSuiteTimeOut(), which bases the deadline on the summary's start
        // time.
        suiteSummary.init(suiteInfo);
        initNodes();
        processSuiteTimeOut();

        DSuiteLoader suiteLoader = new DSuiteLoader(suiteInfo, this);

        List<SuiteInfo> subSuiteList = suiteLoader.getSuiteInfoList();
        //Write initial information of subsuites to map
        for (SuiteInfo suiteInfo : subSuiteList) {
            suiteSummary.init2(suiteInfo);
        }

        scripts = suiteLoader.getDTestLaunchers();
        jsToArgsMap = suiteLoader.getJsToArgsMap();

        // Evaluated after initNodes() because a single registered node is one of the conditions
        // for running one script at a time.
        boolean isSequential = checkIsSequential();
        suiteStatus = Status.RUNNING;
        // Periodic e-mail runs only when both sending and periodic sending are on for the suite.
        if(suiteInfo.isSendEmail() && suiteInfo.isSendEmailPeriodically()) {
            triggerEmail = new TriggerEmailTimer(suiteInfo.suiteReportId(), suiteInfo.emailProp(), suiteInfo.suiteId(), true, suiteInfo.getSendEmailPeriodicallyTime());
            triggerEmail.trigger();
        }
        // The sync thread, node registration and monitor all start before dispatch begins, so
        // nodes can join and retries or timeouts can be handled while the loop is still
        // dispatching.
        syncUnsyncedNodesPeriodically();
        setReadyForNodeRegistration(true);
        Thread monitorThread = startMonitor();
        if (scripts != null) {
            // True only for the first pass, which walks every script; later passes walk only the
            // launchers deferred in the previous pass.
            boolean completeScripts = true;

            do {
                // A copy is iterated so that skippedScripts can be cleared and refilled during the
                // pass.
                List<DTestLauncher> scriptIterator = new ArrayList<>();
                if (completeScripts) {
                    scriptIterator.addAll(scripts);
                } else {
                    scriptIterator.addAll(skippedScripts);
                    skippedScripts.clear();
                }

                for (int i = 0; i < scriptIterator.size();i++) {
                    if (this.killed || isTimedOut) {
                        logger.info("Distributed suite run killed");
                        break;
                    }

                    DTestLauncher dTestLauncher = scriptIterator.get(i);
                    // Registering only in the first pass adds each launcher to dependsInfo exactly
                    // once.
                    if(completeScripts){
                        dependsInfo.put(dTestLauncher.getScriptId(),dTestLauncher);
                    }

                    // For one script at a time, waits for the previous launcher in this pass to
                    // finish; waitForSequential() returns at once unless exactly one node is
                    // registered.
                    if (isSequential) {
                        if (i == 0) {
                        } else {
                            waitForSequential(scriptIterator.get(i-1));
                        }
                    }
                    Status dependsStatus = getDependStatus(dTestLauncher);

                    // SUCCESS dispatches normally; FAILURE still dispatches, but the launcher is
                    // first marked to be skipped; a RUNNING result defers the launcher to the next
                    // pass.
                    if (dependsStatus.isDone()) {
                        if(dependsStatus == Status.FAILURE) {
                            dTestLauncher.markScriptAsToBeSkipped();
                        }
                        // The configured pause is placed between dispatches, not before the first
                        // one in a pass.
                        if (i != 0) {
                            try {
                                Thread.sleep(Configuration.getTimeBetweenTestsInSuite());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The deadline is set before dispatch; executeOnAnyNode() then resets it
                        // from the script's own CURRENT timeout once a node accepts the script.
                        dTestLauncher.setTimeOut(manageTimeOuts(dTestLauncher.getAllTimeOuts(),System.currentTimeMillis()));
                        executeOnAnyNode(dTestLauncher);

                    } else {
                        skippedScripts.add(dTestLauncher);
                    }
                }
                // Example: B depends on A, which is still running; pass one defers B, and after a
                // 1 s sleep pass two checks B again, repeating until nothing is deferred.
                if(completeScripts) {
                    completeScripts = false;
                }
                if (skippedScripts.size() != 0) {
                    Utils.sleep(1000);
                }
            } while (skippedScripts.size() != 0);
        } else {
            logger.info("There are NO scripts to run.");
        }
        try {
            // The monitor ends only when getCurrentStatus() stops reporting RUNNING, so this join
            // waits for every launcher, including retries.
            monitorThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopSyncing();
        dinitNodes();
        // A kill takes precedence over a timeout, and both replace the status the monitor
        // computed.
        suiteStatus = this.killed ? Status.USER_ABORTED : isTimedOut ? Status.ABORTED_TIMEOUT : suiteStatus;
        if(isJSCodeCoverageEnabled(suiteInfo)) {
            addJSCodeCoverageReport(suiteInfo, suiteSummary);
            ReportHelper2.writeJSCodeCoverageReportToFS(suiteInfo);
        }
        // Runs before logsWritten is set; updateSuiteReport() also cancels any pending delayed
        // update, so this write is the last one.
        this.updateSuiteReport();
        ReportHelper2.writeSuiteAnalysisToFS(suiteInfo);
        updateSubSuiteReportImpl(suiteInfo, suiteInfo.suiteReportId());
        this.cleanup();
        this.logsWritten = true;
        return suiteStatus;
    }

    /**
     * Converts the suite timeout, given in minutes as text, into an absolute deadline; e.g. "1.5"
     * gives start time plus 90000 ms. Null, "0", "0.0" or text that does not parse leaves timeOut
     * at 0.
     */
    private void processSuiteTimeOut() {
        String suiteTimeOut = this.suiteInfo.suiteTimeOut();
        if (suiteTimeOut == null || "0.0".equals(suiteTimeOut) || "0".equals(suiteTimeOut)) return;
        double value = 0;
        try {
            value = Double.parseDouble(suiteTimeOut);
        } catch (Exception e) {
            logger.info("Please provide valid number for timeOut");
            return;
        }
        this.timeOut = suiteSummary.getStartTime() + ((long)(value * 60000));
        startTimes.put(this.suiteInfo.suiteId(),this.timeOut);
    }

    /**
     * Returns the earliest absolute deadline from a launcher's timeout map, skipping zero values
     * and the CURRENT entry. Each suite's timeout is added to that suite's recorded base time; a
     * suite seen here first gets currentTime as its base. Example: {s1: 60000 with base 1000, s2:
     * 30000 first seen at 5000} gives 61000 and 35000, so 35000; with a suite deadline of 20000
     * the result is 20000. With no usable entries the result is 0, and the suite deadline is then
     * enforced only by the monitor.
     */
    protected long manageTimeOuts(Map<String, Long> allTimeOuts, long currentTime) {
        if (allTimeOuts == null) {
            return 0;
        }
        long finalTimeOut = 0;
        for (Map.Entry<String, Long> eachTimeOut : allTimeOuts.entrySet()) {

            String suiteId = eachTimeOut.getKey();
            long timeOut = eachTimeOut.getValue();

            if(timeOut == 0 ) {
                continue;
            }

            if(suiteId.equals(CURRENT)){
                continue;
            }
            if (!startTimes.containsKey(suiteId)) {
                startTimes.put(suiteId, currentTime);
            }
            finalTimeOut = getTimeOut(startTimes.get(suiteId),timeOut,finalTimeOut);
        }
        if (this.timeOut != 0 && this.timeOut < finalTimeOut) {
            return this.timeOut;
        }
        return finalTimeOut;
    }

    /**
     * Called after a successful dispatch, so the CURRENT timeout counts from now; 0 when the map
     * has no CURRENT entry.
     */
    protected long addTimeOutForCurrentScript(Map<String, Long> allTimeOuts) {
        if (allTimeOuts != null && allTimeOuts.containsKey(CURRENT)) {
            return getTimeOut(System.currentTimeMillis(), allTimeOuts.get(CURRENT),0);
        }
        return 0;
    }

    /**
     * Keeps the smaller of this candidate end time and the running minimum, where a running
     * minimum of 0 means none has been found yet; e.g. start 1000, timeout 500, minimum 2000 gives
     * 1500. A zero timeout returns 0.
     */
    private long getTimeOut(long startTime, long timeOut, long finalTimeOut) {
        if (timeOut == 0) return 0;
        long endTime = startTime + timeOut ;
        if (finalTimeOut == 0 || endTime < finalTimeOut) {
            return endTime;
        }else {
            return finalTimeOut;
        }
    }

    /**
     * Single-session runs are always one script at a time. Otherwise a thread count of exactly
     * "1", compared as text, is required, together with a non-distributed run or exactly one node.
     * Any exception gives false.
     */
    private boolean checkIsSequential() {
        try {
            if (suiteInfo.isSingleSession()) {
                return true;
            }
            if (!"1".equals(suiteInfo.threads())) {
                return false;
            }
            if(suiteInfo.isNonDistributedRun()) {
                return true; 
            }
            if (nodes.size() != 1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.info(e.getMessage());
            return false;
        }
    }

    /**
     * Polls once a second until the launcher reports a finished status; a null status counts as
     * not finished.
     */
    private void waitForSequential(DTestLauncher launcher) {
        if(nodes.size() != 1) {
            return;
        }
        if(launcher == null) {
            return;
        }
        while (launcher.getStatus() == null || !launcher.getStatus().isDone()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                logger.info(e.getMessage());
            }
        }
    }


    /**
     * Writes a script report row with the given status for a launcher that never ran on a node.
     */
    private void addToScriptReport( DTestLauncher dTestLauncher,Status status) {
        ScriptInfo scriptInfo = dTestLauncher.getScriptInfo("","");
        Report report = new Report(scriptInfo,suiteInfo);
        report.addScriptReportToDBWithStatus(status);
    }

    /**
     * A non-null suite-level setting wins and must equal "true"; otherwise the global
     * configuration decides.
     */
    public boolean isJSCodeCoverageEnabled(SuiteInfo suiteInfo) {
        if(suiteInfo != null && (suiteInfo == null || suiteInfo.isJSCodeCoverageEnabled() != null)) {
            return "true".equals(suiteInfo.isJSCodeCoverageEnabled());
        }else {
            return Configuration.isJSCodeCoverageEnabled();
        }
    }
    /**
     * Stopping runs on a new thread, so kill() returns without waiting for the scripts.
     */
    public void kill() {
        logger.info("kill called");
        synchronized (this.executeLock) {
            this.killed = true;
        }
        stopAllScripts(false);
    }
    /**
     * Each script is stopped on its own try, so one failing stop does not leave the others
     * running; timedOut is passed on to each launcher.
     */
    private void stopAllScripts(final boolean timedOut) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (scripts != null) {
                    for (DTestLauncher script : scripts) {
                        try {
                            script.stop(timedOut);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public boolean isKilled() {
        return this.killed || isTimedOut;
    }
    
    public void setSyncNodes(boolean syncNodes) {
        this.syncNodes = syncNodes;
    }
    
    /**
     * Guarded so that registration threads see the change made by execute().
     */
    public void setReadyForNodeRegistration(boolean ready) {
        synchronized (nodeRegistrationLock) {
            this.readyForNodeRegistration = ready;
        }
    }
    
    public boolean readyForNodeRegistration() {
        synchronized (nodeRegistrationLock) {
            return readyForNodeRegistration;
        }
    }
    
    public void setSuiteInfo(SuiteInfo suiteInfo) {
        this.suiteInfo = suiteInfo;
    }

    public SuiteInfo getSuiteInfo() {
        return this.suiteInfo;
    }

    public void setZipPaths(ArrayList<String> zipPaths) {
        this.zipPaths = zipPaths;
    }


    public void setAutoHealZipPaths(ArrayList<String> autoHealZipPaths) { this.autoHealZipPaths = autoHealZipPaths; }

    public ArrayList<String> getZipPaths() {
        return this.zipPaths;
    }

    /**
     * Monitoring is turned on only for distributed runs with node monitoring enabled in the
     * configuration; dinitNodes() uses the same rule.
     */
    protected void initNodes() {
        boolean monitor = !this.suiteInfo.isNonDistributedRun() && Configuration.isDrunNodesMonitoringEnabled();
        for(DNode node : this.nodes) {
            node.init(suiteInfo.suiteReportId(), monitor);
        }
    }

    protected void dinitNodes() {
        boolean monitor = !this.suiteInfo.isNonDistributedRun() && Configuration.isDrunNodesMonitoringEnabled();
        for(DNode node : this.nodes) {
            node.dinit(monitor);
        }
    }

    public void updateReconciledReport(SuiteInfo suiteInfo) {
        ReportHelper2.writeReconciledReportToFS(suiteInfo);
    }

    /**
     * Cancels any pending delayed update before writing directly; the timer is recreated only by
     * the next delayed request.
     */
    private synchronized void updateSuiteReport() {
        this.suiteReportUpdateTimer.cancel();
        updateSuiteReportImpl(null);
    }
    public void updateSuiteReportDelayed() {
        updateSuiteReportDelayed(null);
    }
    /**
     * Debounces report writes: each call cancels the pending task and schedules a new one, so
     * several calls within the configured delay produce one update, using the last status given.
     */
    public synchronized void updateSuiteReportDelayed(final Status suiteStatus) {
        this.suiteReportUpdateTimer.cancel();
        suiteReportUpdateTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                updateSuiteReportImpl(suiteStatus);
            }
        };
        suiteReportUpdateTimer.schedule(timerTask, Configuration.getSuiteReportUpdateDelayTime());
    }

    /**
     * Recomputes the whole suite report from the report database. Sub-suites are updated first.
     * The per-status script counts, healed counts (matched through intermediate statuses) and test
     * case sums are then stored in the summary and persisted. Results are written to the file
     * system and synced, and the failed-scripts suite file is rebuilt.
     */
    private synchronized void updateSuiteReportImpl(Status suiteStatus) {
        updateSubSuiteReportImpl(suiteInfo, suiteInfo.suiteReportId());

        int passed = getCount(suiteInfo, SUCCESS);
        int failed = getCount(suiteInfo, FAILURE);
        int skipped = getCount(suiteInfo, SKIPPED);
        int aborted = getCount(suiteInfo, ABORTED);
        int userAborted = getCount(suiteInfo, "USER_ABORTED");
        int notSupported = getCount(suiteInfo, "NOT_SUPPORTED");
        int abortedTimeOut = getCount(suiteInfo, "ABORTED_TIMEOUT");
        int internalAborted = getCount(suiteInfo, "INTERNAL_ABORTED");
        int error = getCount(suiteInfo, ERROR);
        int healed = getCount(suiteInfo, SUCCESS, "HEALED");
        int failedHealed = getCount(suiteInfo, FAILURE, "HEALED");
        int errorHealed = getCount(suiteInfo, ERROR, "HEALED");
        int abortedHealed = getCount(suiteInfo, ABORTED, "HEALED");
        int abortedTimeoutHealed = getCount(suiteInfo, "ABORTED_TIMEOUT", "HEALED");

        int tcHealed = getTCCount(suiteInfo, SUCCESS, "HEALED");
        int tcFailedHealed = getTCCount(suiteInfo, FAILURE, "HEALED");
        int tcErrorHealed = getTCCount(suiteInfo, ERROR, "HEALED");
        int tcAbortedHealed = getTCCount(suiteInfo, ABORTED, "HEALED");
        int tcAbortedTimeoutHealed = getTCCount(suiteInfo, "ABORTED_TIMEOUT", "HEALED");

        // Any USER_ABORTED script, or a kill, folds user-aborted counts into aborted and forces
        // USER_ABORTED; e.g. 2 aborted and 3 user-aborted give 5. Otherwise a timeout forces
        // ABORTED_TIMEOUT, else the argument, which may be null, is kept.
        if (userAborted <= 0 && !killed) {
            if(isTimedOut) {
                suiteStatus = Status.ABORTED_TIMEOUT;
            }
        } else {
            aborted += userAborted;
            suiteStatus = Status.USER_ABORTED;
        }

        // Order is total, passed, failed, error, aborted, aborted-timeout test cases.
        int[] tcCounts = getTCCounts();
        int scriptsSize = scripts == null ? 0 : scripts.size();
        suiteSummary.setCounts(scriptsSize, passed, failed, skipped, aborted,notSupported, abortedTimeOut, tcCounts[0], tcCounts[1], tcCounts[2], tcCounts[3], tcCounts[4], tcCounts[5], error, healed, failedHealed, errorHealed, abortedHealed, abortedTimeoutHealed, tcHealed, tcFailedHealed, tcErrorHealed, tcAbortedHealed, tcAbortedTimeoutHealed, internalAborted);
        // Extra suite attributes stored as generic entities are merged over the in-memory suite
        // map before persisting.
        suiteInfo.map.putAll(getUpdatedSuiteInfo());
        suiteSummary.persist(suiteStatus);
        // A null argument falls back to the runner's own status, so that status drives the e-mail
        // stop and the written report.
        final Status currSuiteStatus = suiteStatus == null ? this.suiteStatus : suiteStatus;
        if(currSuiteStatus.isDone() && this.triggerEmail != null){
            triggerEmail.stopEmailTimer();
        }
        ReportHelper2.writeSuiteResultsToFS(suiteInfo, currSuiteStatus.isDone(), currSuiteStatus.toString());
        // Syncing runs on its own thread so a slow sync does not hold this method's lock; the
        // final status is captured in a final local.
        new Thread(new Runnable() {
            public void run() {
                ReportHelper2.autoSyncSuiteReport(suiteInfo, currSuiteStatus.isDone(), currSuiteStatus.toString());
            }
        }).start();
        // Runs on every update, so the failed-scripts file tracks results as they arrive.
        createFailedSuite();
    }

    /**
     * Computes a suite node's status depth first. Each child suite counts as one unit under the
     * status it returns, added to the scripts recorded directly under this node's suite id.
     * Example: count() 4, two passed scripts, one SUCCESS child and one SKIPPED child sum to 4
     * with no failures and passed > 0, giving SUCCESS. Every node except the one whose report id
     * is mainSuiteId is persisted here.
     */
    public Status updateSubSuiteReportImpl(SuiteInfo suiteInfoNode, String mainSuiteId) {
        Status suiteStatus = Status.RUNNING;
        int passed = 0;
        int failed = 0;
        int skipped = 0;
        int aborted = 0;
        int notSupported = 0;
        int abortedTimeOut = 0;
        int error = 0;
        int internalAborted = 0;
        boolean isUserAborted = false;
        List<SuiteInfo> childSuites = suiteInfoNode.getChildSuites();
        // Child statuses not listed below, such as RUNNING or ABORTED_TIMEOUT, add nothing, which
        // can keep the total below count().
        for(SuiteInfo childSuiteInfo : childSuites) {
            Status scriptStatus = updateSubSuiteReportImpl(childSuiteInfo, mainSuiteId);
            if(scriptStatus == Status.SUCCESS) {
                passed++;
            }else if(scriptStatus == Status.FAILURE) {
                failed++;
            }else if(scriptStatus == Status.ERROR) {
                error++;
            }else if(scriptStatus == Status.SKIPPED) {
                skipped++;
            }else if(scriptStatus == Status.NOT_SUPPORTED) {
                notSupported++;
            }else if(scriptStatus == Status.INTERNAL_ABORTED) {
                internalAborted++;
            }else if(scriptStatus == Status.USER_ABORTED) {
                aborted++;
                isUserAborted = true;
                suiteStatus = Status.USER_ABORTED;
            }
        }

        passed += getCountForSubSuites(suiteInfoNode, SUCCESS);
        failed += getCountForSubSuites(suiteInfoNode, FAILURE);
        error += getCountForSubSuites(suiteInfoNode, ERROR);
        skipped += getCountForSubSuites(suiteInfoNode, SKIPPED);
        notSupported += getCountForSubSuites(suiteInfoNode, "NOT_SUPPORTED");
        aborted += getCountForSubSuites(suiteInfoNode, ABORTED);
        abortedTimeOut += getCountForSubSuites(suiteInfoNode, "ABORTED_TIMEOUT");
        internalAborted += getCountForSubSuites(suiteInfoNode, "INTERNAL_ABORTED");


        int userAbortedCount = getCountForSubSuites(suiteInfoNode, "USER_ABORTED");
        // Read from the main suite's report id, so a user abort anywhere in the run affects every
        // sub-suite still incomplete.
        int anyUserAbortedCount = getCount(suiteInfo, "USER_ABORTED");
        if (userAbortedCount <= 0 && !isUserAborted) {
            // Only when every expected unit is accounted for is a final status chosen: FAILURE if
            // any failure-type count is non-zero, otherwise SUCCESS when something passed and
            // SKIPPED when nothing did.
            if((passed + failed + error + skipped + aborted + notSupported + abortedTimeOut + internalAborted) == suiteInfoNode.count()) {
                suiteStatus = (failed <= 0 && error <= 0 && aborted <= 0 && abortedTimeOut <= 0 && notSupported<=0 && internalAborted <= 0)?
                        (passed > 0 ? Status.SUCCESS : Status.SKIPPED) : Status.FAILURE;
            }else {
                if (anyUserAbortedCount <= 0 && !killed) {
                    if(isTimedOut) {
                        suiteStatus =  Status.ABORTED_TIMEOUT;
                    }
                } else {
                    suiteStatus =   Status.USER_ABORTED;
                }
            }
        } else {
            aborted += userAbortedCount;
            isUserAborted = true;
            suiteStatus = Status.USER_ABORTED;
        }

        // The main suite is persisted by updateSuiteReportImpl(), so only nested sub-suites are
        // stored and e-mailed here.
        if(!mainSuiteId.equals(suiteInfoNode.suiteReportId())) {
            suiteSummary.persistSubSuitesInfo(suiteInfoNode.suiteId(), suiteStatus, suiteInfoNode.count(), passed, failed, skipped, aborted, notSupported, abortedTimeOut, error, internalAborted);
            // On a read error the exception is printed and the empty properties are kept and
            // reused.
            if(this.emailProps == null){
                this.emailProps = new Properties();
                try {
                    this.emailProps.load(new StringReader(this.suiteInfo.emailProp()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After triggering the e-mail for a finished sub-suite, its send-email setting is set
            // to "false" through setIsSendEmailS.
            if(suiteStatus.isDone() && suiteInfoNode.isSendEmail()){
                ReportHelper2.callTriggerEmailThread(mainSuiteId, suiteStatus.toString(), emailProps);
                suiteInfoNode.setIsSendEmailS("false");
            }
        }
        return suiteStatus;
    }

    /**
     * Walks up the parent chain. Index 0 is dropped from the selected list and the next entry is
     * taken as the parent id. Each parent other than the main suite is marked FAILURE. Recursion
     * ends when no entry remains; errors are printed and end the walk.
     */
    private void addFailureToNestedParentSuites(String suiteReportId, String mainSuiteId) {
        try {
            String sql = "SELECT PARENTSUITEID FROM SUITEREPORTS WHERE SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId);
            ArrayList<String> listSuites = reportDB.selectAs1DList(sql);
            listSuites.remove(0);
            if(listSuites.size() == 0) {
                return;
            }
            String parentSuiteId = listSuites.get(0);
            if(!mainSuiteId.equals(parentSuiteId)) {
                suiteSummary.persistStatusInSubSuites(parentSuiteId, Status.FAILURE);
            }
            addFailureToNestedParentSuites(parentSuiteId, mainSuiteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the generic entities named after the suite id, using column 2 as key and column 3 as
     * value and starting from index 1 of the result; on error the entries read so far are
     * returned.
     */
    public Map<String ,String> getUpdatedSuiteInfo() {
        Map<String ,String> extra = new HashMap<String ,String>();

        String entityName = "suiteInfo::" + suiteInfo.suiteId();
        String sql1 = "SELECT * FROM GENERIC_ENTITIES where ENTITYNAME = " + SQLUtils.sqlString(entityName);

        try {
            ArrayList<ArrayList<String>> res = reportDB.selectAs2DList(sql1);
            for (int i = 1; i < res.size(); i++) {
                extra.put(res.get(i).get(2), res.get(i).get(3));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * A run from a staging copy writes no failed-scripts suite, and neither does a suite without
     * an automatic failed-suite path.
     */
    private void createFailedSuite() {
        boolean suiteRunFromTempStagingDir = suiteRunFromTempStagingDir();
        if(suiteRunFromTempStagingDir) { //For different master, we copy scripts over to a staging area and run the tests from there
            return;
        }
        String failedScriptsSuite = suiteInfo.autoFailedScriptsSuiteAbs();
        if(failedScriptsSuite == null) {
            return;
        }
        try {
            writeToFailedSuite(failedScriptsSuite);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent report updates cannot interleave the delete, create and write on
     * the same file.
     */
    private synchronized void writeToFailedSuite(String failedScriptsSuite) {
        Utils.deleteFile(failedScriptsSuite);
        try {
            Utils.createNewFile(failedScriptsSuite);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        String failedContent =  getFailedScriptsSuiteContent();
        Utils.writeFile(failedContent, failedScriptsSuite, false);
    }

    /**
     * Selects every script in this suite report whose status is not a pass. The output format
     * follows the extension of failedScriptsSuite(): ".suite" gives a path and start URL per line,
     * ".dd.csv" gives data-driven rows, and any other extension or a query error gives null.
     */
    public String getFailedScriptsSuiteContent() {
        String failedContent = null;
        String sql = "select SCRIPTRELPATH, STARTURL, SCRIPTARGS, SCRIPTREPORTID from SCRIPTREPORTS where SCRIPTSTATUS in (" + SQLUtils.sqlString(FAILURE) + "," + SQLUtils.sqlString (SKIPPED) + "," + SQLUtils.sqlString(ABORTED) + "," + SQLUtils.sqlString("NOT_SUPPORTED") + "," + SQLUtils.sqlString(ERROR) + "," + SQLUtils.sqlString("INTERNAL_ABORTED") + ") and SUITEREPORTID="+SQLUtils.sqlString(suiteInfo.suiteReportId());
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            if(suiteInfo.failedScriptsSuite().endsWith(".suite")){
                failedContent =  failedSuiteContent(result);
            }else if(suiteInfo.failedScriptsSuite().endsWith(".dd.csv")) {
                failedContent =  failedDDCSVContent(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return failedContent;
    }

    /**
     * Suffix match against the configured scenario extensions.
     */
    private boolean isSahiScenarioFile(String path) {
        String[] sahiScriptExtensions = Configuration.getScenarioExtensions();
        for(String extension : sahiScriptExtensions){
            if(path.endsWith(extension)){
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up each row's original arguments by its SCRIPTARGS text (column 2); a bad row is
     * printed and skipped so the rest are still written.
     */
    private String failedDDCSVContent(ArrayList<ArrayList<String>> result) {
        StringBuilder content = new StringBuilder();
        for(int i = 1; i < result.size();i++) {
            try {
                ArrayList<String> row = result.get(i);
                Map<String,String> scriptArgsMap = jsToArgsMap.get(row.get(2));
                content.append(SuiteLoader.recreateDDCSVRow(row, modifyScriptArgsMap(row, scriptArgsMap), Configuration.getCSVWordSeparator()));
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }
    /**
     * For scenario files only, points the rebuilt row at the failed test cases. Their report ids
     * are joined with commas, e.g. "11,12". Every key that matches "testcase..." after spaces are
     * removed and case is lowered gets that list; e.g. "Test Cases" matches. If no key matches, a
     * "testcases" key is appended. A null or empty map is returned unchanged, so no key is added.
     */
    private Map<String, String> modifyScriptArgsMap(ArrayList<String> row, Map<String, String> scriptArgsMap) {
        String scriptPath = row.get(0);
        if(!isSahiScenarioFile(scriptPath)) {
            return scriptArgsMap;
        }
        String scriptReportId = row.get(3);
        String tcSql = "select TESTCASEREPORTID from TESTCASEREPORTS where TCSTATUS=" + SQLUtils.sqlString(FAILURE) + " and SCRIPTREPORTID=" + SQLUtils.sqlString(scriptReportId);

        ArrayList<String> tcResult = new ArrayList<>();
        String failedTcs = "";
        try {
            tcResult = reportDB.selectAs1DList(tcSql);
            for(int i = 1; i < tcResult.size(); i++) {
                String failedTc = tcResult.get(i);
                failedTcs+=failedTc;
                if(i != tcResult.size()-1){
                    failedTcs+=",";
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        if(scriptArgsMap == null || scriptArgsMap.isEmpty()) {
            return scriptArgsMap;
        }
        // A LinkedHashMap keeps the original column order for the rebuilt CSV row.
        LinkedHashMap<String, String> newScriptArgsMap = new LinkedHashMap<>();
        boolean addTestcasesFieldExplicitly = true;
        for (Map.Entry<String, String> entry : scriptArgsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (entry.getKey().replaceAll(" ", "").toLowerCase().matches("testcase.*")) {
                addTestcasesFieldExplicitly = false;
            }

            if (entry.getKey().replaceAll(" ", "").toLowerCase().matches("testcase.*")) {
                value = failedTcs;
            }
            newScriptArgsMap.put(key, value);
        }
        if(addTestcasesFieldExplicitly) {
            newScriptArgsMap.put("testcases", failedTcs);
        }

        return newScriptArgsMap;
    }

    /**
     * One line per row: script path, a space, then the start URL.
     */
    private String failedSuiteContent(ArrayList<ArrayList<String>> result) {
        StringBuilder content = new StringBuilder();
        for(int i = 1; i < result.size();i++) {
            ArrayList<String> row = result.get(i);
            String spath = row.get(0);

            content.append(spath + " " + row.get(1) + "\n");
        }
        return content.toString();
    }

    /**
     * Rows whose status is FAILURE_RETRY or ABORTED_RETRY are left out of the sums. A null sum,
     * which occurs when no rows match, becomes 0, and an exception leaves the remaining slots at
     * 0.
     */
    private int[] getTCCounts() {
        int[] counts = new int[6];
        try {
            String sql = "select sum(TCCOUNT) as total, sum(TCPASSED) as passed, sum(TCFAILED) as failed, sum(TCERROR) as error, sum(TCABORTED) as aborted, sum(TCABORTEDTIMEOUT) as abortedTimeout from SCRIPTREPORTS where SCRIPTSTATUS NOT IN ('FAILURE_RETRY', 'ABORTED_RETRY') AND suiteReportId=" + SQLUtils.sqlString(suiteInfo.suiteReportId());
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);

            ArrayList<String> row = result.get(1);
            for(int i = 0; i < row.size(); i++) {
                counts[i] = row.get(i) == null ? 0 : Integer.parseInt(row.get(i));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return counts;
    }

    /**
     * Counts scripts with exactly this status in the whole suite report; any error yields 0.
     */
    private int getCount(SuiteInfo suiteInfo, String statusStr) {
        String sql = "select count(*) from SCRIPTREPORTS where scriptstatus=" + SQLUtils.sqlString(statusStr) + " and suiteReportId="+SQLUtils.sqlString(suiteInfo.suiteReportId());
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            return Integer.parseInt(result.get(1).get(0));
        } catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The intermediate status is matched as a substring through LIKE with wildcards on both sides,
     * while the final status must match exactly.
     */
    private int getCount(SuiteInfo suiteInfo, String statusStr, String intermediateStatusStr) {
        String sql = "select count(*) from SCRIPTREPORTS where SCRIPTINTERMEDIATESTATUSES LIKE " + SQLUtils.sqlString("%" + intermediateStatusStr + "%") +" and scriptstatus=" + SQLUtils.sqlString(statusStr) + " and suiteReportId="+SQLUtils.sqlString(suiteInfo.suiteReportId());
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            return Integer.parseInt(result.get(1).get(0));
        } catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private int getTCCount(SuiteInfo suiteInfo, String statusStr, String intermediateStatusStr){
        String sql = "select count(*) from TESTCASEREPORTS where TCINTERMEDIATESTATUSES LIKE " + SQLUtils.sqlString("%" + intermediateStatusStr + "%") +" and TCSTATUS=" + SQLUtils.sqlString(statusStr) + " and suiteReportId="+SQLUtils.sqlString(suiteInfo.suiteReportId());
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            return Integer.parseInt(result.get(1).get(0));
        } catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Filters by suite id, not report id, so only scripts recorded directly under that (sub-)suite
     * are counted.
     */
    private int getCountForSubSuites(SuiteInfo suiteInfo, String statusStr) {
        String sql = "select count(*) from SCRIPTREPORTS where scriptstatus=" + SQLUtils.sqlString(statusStr) + " and suiteId="+SQLUtils.sqlString(suiteInfo.suiteId());
        try {
            ArrayList<ArrayList<String>> result = reportDB.selectAs2DList(sql);
            return Integer.parseInt(result.get(1).get(0));
        } catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected Thread startMonitor() {
        Thread monitorThread = new Thread(new Runnable() {
            public void run() {
                monitor();
            }
        });
        monitorThread.start();
        return monitorThread;
    }

    /**
     * Polls every 2 s until getCurrentStatus() reports a non-RUNNING status, which is then stored
     * in suiteStatus. Once past the deadline, each poll sets isTimedOut and asks all scripts to
     * stop again until they report finished.
     */
    private void monitor() {
        while (true) {
            Status currentStatus = getCurrentStatus();
            if (currentStatus != Status.RUNNING) {
                suiteStatus = currentStatus;
                break;
            }
            if(timeOut != 0 && System.currentTimeMillis() >= timeOut) {
                isTimedOut = true;
                stopAllScripts(true);
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Cleans up each launcher. For synced runs it then asks each synced node, on its own thread,
     * to delete the copied scripts, the autoheal folder when enabled, and the config folder when
     * config was synced. Local copies are removed only when the master was not itself a node. All
     * of these deletions are skipped when debugging is enabled.
     */
    protected void cleanup() {
        if (this.scripts != null) {
            for (DTestLauncher script : this.scripts) {
                try {
                    script.cleanup();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        if (this.syncNodes) {
            boolean isSyncConfig = "true".equalsIgnoreCase(suiteInfo.isSyncConfig());
            if(!Configuration.isDrunDebuggingEnabled()) {
                final String copiedAutohealDir = Autoheal.getAutohealDirPath(suiteInfo.copiedScriptsPath());
                for(final DNode node : this.nodes) {
                    if(node.getSynced()) {
                        new Thread(new Runnable() { public void run() {
                            Utils.readURL("http://" + node.getHost() + ":" + node.getPort() + "/_s_/dyn/pro/Synchronizer_delete?filePath=" + Utils.encode(suiteInfo.copiedScriptsPath()));
                            if(suiteInfo.isAutohealEnabled()) {
                                Utils.readURL("http://" + node.getHost() + ":" + node.getPort() + "/_s_/dyn/pro/Synchronizer_delete?filePath=" + Utils.encode(copiedAutohealDir));
                            }
                            if(isSyncConfig) {
                                Utils.readURL("http://" + node.getHost() + ":" + node.getPort() + "/_s_/dyn/pro/Synchronizer_delete?filePath=" + Utils.encode(CONFIG_DEST_FOLDER));
                            }
                        } }).start();
                    }
                }
                if(!this.masterIsNode) {
                    Utils.deleteDir(Configuration.getAbsoluteUserPath(suiteInfo.copiedScriptsPath()));
                }
            }
            // Refreshes the debug staging folder from the original scripts, under the static lock
            // shared by all runners.
            if (suiteRunFromTempStagingDir()) { //For different master, we copy scripts over to a staging area and run the tests from there
                synchronized (stagingCopyLock) {
                    try {
                        FileUtils.copyDir(Configuration.getAbsoluteUserPath(suiteInfo.origScriptsPath()), Configuration.getAbsoluteUserPath(suiteInfo.debugScriptsPath()));
                    } catch (Exception e) {
                        logger.info("Failed to copy over scripts to staging folder. Exception is " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * True for a different master whose debug path differs from the original path, compared
     * case-insensitively after File normalisation.
     */
    protected boolean suiteRunFromTempStagingDir() {
        return suiteInfo.isDifferentMaster() && !(new File(suiteInfo.debugScriptsPath())).getPath().equalsIgnoreCase(new File(suiteInfo.origScriptsPath()).getPath());
    }

    /**
     * Called by the monitor thread; besides computing status it re-dispatches retried scripts and
     * raises the kill flag. While running normally, any unfinished launcher makes the result
     * RUNNING. Once killed or timed out, it returns RUNNING while any launcher has a non-null
     * unfinished status. Otherwise the pass percentage decides, in integer arithmetic; e.g. 10
     * scripts, 2 failed and 1 skipped give 70, which is FAILURE against a threshold of 80.
     */
    private Status getCurrentStatus() {
        if (scripts == null) return Status.SUCCESS;
        int totalCount = this.scripts.size();
        int failedScriptsCount = 0;
        int skippedScriptsCount = 0;
        Status suiteStatus1 = Status.SUCCESS;
        for (int i = 0; i < totalCount; i++) {
            DTestLauncher dTestLauncher = this.scripts.get(i);
            Status status = dTestLauncher.getStatus();
            if(!this.killed && !isTimedOut) {
                if (status == null || !status.isDone()) {
                    suiteStatus1 = Status.RUNNING;
                }
                if(suiteStatus1 != Status.RUNNING) {
                    if (status == Status.ERROR || status == Status.FAILURE
                            || status == Status.ABORTED || status == Status.ABORTED_TIMEOUT || status == Status.INTERNAL_ABORTED){
                        failedScriptsCount++;
                    }
                }
                // Internal aborts record the node in the abort retry count and re-dispatch without
                // using up a retry from the failure or abort budget.
                if (status == Status.INTERNAL_ABORTED_RETRY) {
                    logger.info("Script " + dTestLauncher.getScriptName() + " INTERNAL_ABORTED_RETRY on " + dTestLauncher.getHost() + ":"
                            + dTestLauncher.getPort() + "; RETRYING");
                    dTestLauncher.incrementAbortedNodeRetryCount(dTestLauncher.getHost());
                    executeOnAnyNode(dTestLauncher);
                    suiteStatus1 = Status.RUNNING;
                } else if (status == Status.ABORTED_RETRY || status == Status.FAILURE_RETRY) {
                    if (status == Status.ABORTED_RETRY) {
                        logger.info("Script " + dTestLauncher.getScriptName() + " aborted on " + dTestLauncher.getHost() + ":"
                                + dTestLauncher.getPort() + "; RETRYING");
                        dTestLauncher.decrementAbortedRetriesPending();
                    } else {
                        logger.info("Script " + dTestLauncher.getScriptName() + " failed on "
                                + dTestLauncher.getHost() + ":" + dTestLauncher.getPort() + "; RETRYING");
                        dTestLauncher.decrementFailureRetriesPending();
                    }
                    executeOnAnyNode(dTestLauncher);
                    suiteStatus1 = Status.RUNNING;
                } else {
                    if (status == Status.SKIPPED) {
                        skippedScriptsCount++;
                    } else if(status == Status.USER_ABORTED){
                        killed = true;
                        suiteStatus1 = status;
                    }
                }
            } else {
                // In the killed branch a null status counts as finished, unlike in the normal
                // branch.
                if(status == null || status.isDone()){
                }else{
                    return Status.RUNNING;
                }
            }
        }
        int passedCount = totalCount - failedScriptsCount - skippedScriptsCount;
        float passPercentage = (passedCount * 100) / totalCount;
        int thresholdPercentage = Configuration.getPassThresholdPercentage();
        if (suiteStatus1 != Status.RUNNING) {
            suiteStatus1 = passPercentage < thresholdPercentage ? Status.FAILURE : Status.SUCCESS;
        }
        return suiteStatus1;
    }

    /**
     * Shallow copy under the lock, so the caller can iterate while addNode() appends.
     */
    private ArrayList<DNode> cloneNodes() {
        synchronized (nodesAccessLock) {
            return (ArrayList<DNode>) nodes.clone();
        }
    }

    /**
     * Does nothing unless both node syncing and node monitoring are on. Every 2 s it builds a
     * comma list of host:port for unsynced nodes, syncs them, and marks those returned as synced.
     * A different master syncs without the zip paths.
     */
    protected void syncUnsyncedNodesPeriodically() {
        if (!this.syncNodes || !Configuration.isDrunNodesMonitoringEnabled()) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                while (!stoppedSyncing) {
                    ArrayList<DNode> nodes = cloneNodes();
                    String unSyncedNodes = "";
                    for (DNode node : nodes) {
                        if (!node.getSynced()) {
                            if (!unSyncedNodes.equals("")) {
                                unSyncedNodes = unSyncedNodes + ",";
                            }
                            unSyncedNodes = unSyncedNodes + node.getHost() + ":" + node.getPort();
                        }
                    }
                    List<String> syncedNodes = null;
                    if (!unSyncedNodes.equals("")) {
                        logger.info("Nodes to be synced: " + unSyncedNodes);
                        String orig = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.get("origScriptsPath"));
                        if(suiteInfo.isDifferentMaster()) {
                            syncedNodes = new DSync().syncNodes(unSyncedNodes, suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"));
                        } else {
                            syncedNodes = new DSync().syncNodes(unSyncedNodes, suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"), zipPaths);
                        }
                    }
                    if ((syncedNodes != null) && (syncedNodes.size() > 0)) {
                        for (DNode node : nodes) {
                            if (syncedNodes.contains(node.getHost() + ":" + node.getPort())) {
                                node.setSynced(true);
                            }
                        }
                    }
                    Utils.sleep(2000);
                }
            }
        }).start();
    }

    protected void stopSyncing() {
        this.stoppedSyncing = true;
    }

    protected boolean executeOnAnyNode(DTestLauncher dTestLauncher) {
        return executeOnAnyNode(dTestLauncher, false);
    }

    /**
     * Loops until a node accepts the script or the launcher gives up; returns true when dispatched
     * or finished without running, and false when killed, not supported anywhere or, for load
     * tests, all nodes are exhausted. Example with rotation: with 3 nodes and the last dispatch on
     * node 1, the next scan starts at node 2. If node 2 refuses, nodes 0 and 1 are tried only in
     * the next round, which starts at 0.
     */
    protected boolean executeOnAnyNode(DTestLauncher dTestLauncher, boolean loadTest) {
        while (true) {
            ArrayList<DNode> nodes = cloneNodes();
            int loadExhaustedCount = 0;
            boolean isScriptToBeReexecuted = false;
            int startIndex = 0;
            // Non-distributed runs, and runs with rotation off, always scan from the first node.
            if (!suiteInfo.isNonDistributedRun()) {
                if (this.runScriptsInRotation) {
                    startIndex = this.nextNodeIndex >= nodes.size() ? 0 : this.nextNodeIndex;
                }
            }
            for (int j = startIndex; j < nodes.size(); j++) {
                DNode node = nodes.get(j);
                String nodeHost = node.getHost();
                dTestLauncher.checkInactiveNode(node);
                if (!node.getActive()) {
                    logger.info("Node " + nodeHost + " is inactive. Ignoring node");
                } else {
                    if (dTestLauncher.ignoreNodeForExecution(nodeHost)) continue;
                    if (loadTest && node.getLoadExhausted()) {
                        loadExhaustedCount++;
                    } else {
                        Status status = null;
                        try {
                            // The kill check and the dispatch share executeLock, so a launcher
                            // cannot start once kill() has set the flag.
                            synchronized (this.executeLock) {
                                if(this.killed || isTimedOut) return false;
                                status = dTestLauncher.execute(nodeHost, node.getPort());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // INITIAL means the node accepted the script: the CURRENT timeout starts
                        // now, the node's script count is persisted, and rotation moves past this
                        // node.
                        if (status == Status.INITIAL) {
                            dTestLauncher.resetTimeOut(addTimeOutForCurrentScript(dTestLauncher.getAllTimeOuts()));
                            node.incrementScriptCount();
                            node.persist(this.suiteInfo.suiteReportId());
                            nextNodeIndex = j + 1;
                            return true;
                        }


                        if (status == Status.NOT_SUPPORTED) {
                            dTestLauncher.addUnsupportedNode(nodeHost);
                        } else if (status == null || status == Status.NOT_STARTED) {
                            dTestLauncher.incrementAbortedNodeRetryCount(nodeHost);

                            if (!this.suiteInfo.isNonDistributedRun()) {
                                if (Configuration.isDrunNodesMonitoringEnabled()) {
                                    node.setActive(false);
                                }
                            }
                        }
                        if ((loadTest) && (status == Status.RETRY)) {
                            loadExhaustedCount++;
                            node.setLoadExhausted(true);
                        } else {
                            // SKIPPED and ABORTED_TIMEOUT end dispatching without running the
                            // script.
                            if (status == Status.SKIPPED || status == Status.ABORTED_TIMEOUT) {
                                return true;
                            }
                            if (status == Status.INTERNAL_RETRY) {
                                isScriptToBeReexecuted = true;
                            }
                        }
                    }
                }
            }
            nextNodeIndex = 0;

            // For GENERIC runs an internal-retry request defers the launcher to the next pass of
            // execute() instead of retrying here.
            if ("GENERIC".equals(suiteInfo.startWith()) && isScriptToBeReexecuted) {
                skippedScripts.add(dTestLauncher);
                return true;
            }

            // When the launcher decides no node can run it, it is reported as NOT_SUPPORTED and a
            // message is queued for getMessages().
            if (dTestLauncher.shouldExecutionStop(nodes)) {
                dTestLauncher.markFailureBecauseOfMultipleAborts();
                logger.info("Execution stopped for DTestLauncher script " + dTestLauncher.getScriptName());
                addToScriptReport(dTestLauncher, Status.NOT_SUPPORTED);
                if(!dTestLauncher.isNoise()) {
                    ReportHelper2.writeTestResultsToFS(dTestLauncher.launcherId(), suiteInfo, true);
                }
                String message = "NOT_SUPPORTED: " + dTestLauncher.getScriptName();
                this.addToMessages(message);
                return false;
            }
            if (loadExhaustedCount == nodes.size()) {
                return false ;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void addAndSyncNodes(String nodes, boolean initNodes) {
        addAndSyncNodes(nodes, initNodes, false);
    }

    /**
     * Drops nodes refused by IP restrictions and nodes already registered. When syncing is on, the
     * scripts are pushed to the new nodes first. Nodes that synced are added as synced. Nodes that
     * did not sync are added only when monitoring is on, so the periodic sync can retry them. A
     * subject node is synced but never added. With initNodes set, each added node is initialised
     * at once.
     */
    public void addAndSyncNodes(String nodes, boolean initNodes, boolean isSubjectNode) {
        nodes = filterPermissionDeniedNodes(nodes);
        if(Utils.isBlankOrNull(nodes)) {
            return;
        }
        String[] nodesAr = getNodesToAdd(nodes);
        if (this.syncNodes) {
            List<String> syncedNodes = null;

            String orig = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.get("origScriptsPath"));
            boolean isAutohealEnabled = this.suiteInfo.isAutohealEnabled();
            String configPath = null;
            // For a different master, the config path is derived from the staging scripts path by
            // swapping "scripts/staging" for "staging/config", after backslashes are turned into
            // slashes.
            if("true".equalsIgnoreCase(suiteInfo.isSyncConfig())) {
                if(suiteInfo.isDifferentMaster()) {
                    configPath = orig.replace("\\", "/");
                    configPath = configPath.replace("scripts/staging", "staging/config");
                } else {
                    configPath = Configuration.getUserdataConfigPath();
                }
            }

            if (suiteInfo.isDifferentMaster()) {
                syncedNodes = new DSync().syncNodes(nodes, this.suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"), configPath, true, isAutohealEnabled);
            } else {
                syncedNodes = new DSync().syncNodes(nodes, this.suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"), this.zipPaths, configPath, isAutohealEnabled);
            }

            for(int i = 0; i < nodesAr.length; i++) {
                String node = nodesAr[i];
                DNode dNode = null;
                if(!isSubjectNode) {
                    if(syncedNodes.contains(node)) {
                        dNode = addNode(node, true);
                    } else {
                        if (Configuration.isDrunNodesMonitoringEnabled()) {
                            dNode = addNode(node, false);
                        }
                    }
                }
                if(initNodes && dNode != null) nodeInit(dNode);
            }
        } else {
            for(int i = 0; i < nodesAr.length; i++) {
                String node = nodesAr[i];
                DNode dNode = null;
                if(!isSubjectNode) {
                    dNode = addNode(node, true);
                }
                if(initNodes && dNode != null) nodeInit(dNode);
            }
        }
    }

    /**
     * Calls each node's health check, splitting the input on "|" or ",". A forbidden response
     * removes the node. Any other error keeps it so it can still be monitored. The result is
     * comma-joined; e.g. "a:1|b:2" with b forbidden gives "a:1".
     */
    private String filterPermissionDeniedNodes(String nodes) {
        StringBuilder filteredNodes = new StringBuilder();
        String[] nodesAr = nodes.split("[|,]");
        for(int i = 0; i < nodesAr.length; i++) {
            String []hostPortAr = getHostAndPort(nodesAr[i]);
            String url = "http://" + hostPortAr[0] + ":" + hostPortAr[1] + "/_s_/dyn/in.co.torlevia.command.NodeHealthChecker_checkHealth";
            try {
                Utils.readURLThrowException(url, true);
                filteredNodes.append(nodesAr[i] + ",");
            } catch (ForbiddenException e) {
                logger.info("---------------------------------------------------------------------------------------------------");
                logger.info("Node " + nodesAr[i] + " cannot be used as a slave due to IP restrictions. Hence removing from node list");
                logger.info("---------------------------------------------------------------------------------------------------");
            } catch (Exception e) {
                logger.fine("Caught exception while checking permission. Hence adding to monitoring node");
                filteredNodes.append(nodesAr[i] + ",");
            }
        }
        return filteredNodes.length() > 0 ? filteredNodes.substring(0, filteredNodes.length() - 1) : "";
    }

    /**
     * Keeps the input order and removes nodes already registered as well as repeats within the
     * input.
     */
    private String[] getNodesToAdd(String nodesStr) {
        ArrayList<String> nodesToAdd = new ArrayList<>();
        String[] nodesAr = nodesStr.split("[|,]");
        for(String node : nodesAr) {
            if(nodeAlreadyAdded(node)) {
            } else if (nodesToAdd.contains(node)) {
            } else {
                nodesToAdd.add(node);
            }
        }
        return nodesToAdd.toArray(new String[nodesToAdd.size()]);
    }

    /**
     * Hosts match case-insensitively and ports numerically, so "Host:80" and "host:80" are the
     * same node.
     */
    private boolean nodeAlreadyAdded(String node) {
        boolean added = false;
        String[] hostPortAr = getHostAndPort(node);
        for(DNode dNode : this.nodes) {
            if(dNode.getHost().equalsIgnoreCase(hostPortAr[0]) && dNode.getPort() == Integer.parseInt(hostPortAr[1])) {
                added = true;
                break;
            }
        }
        return added;
    }

    /**
     * Splits at the first colon and trims both parts, e.g. " h : 80" gives "h" and "80". Without a
     * colon the whole text is the host, untrimmed, and the port defaults to "9999".
     */
    public static String[] getHostAndPort(String hostPort) {
        int ix = hostPort.indexOf(":");
        String host = hostPort;
        String port = "9999";
        if(ix != -1) {
            host = hostPort.substring(0, ix).trim();
            port = hostPort.substring(ix + 1).trim();
        }
        return new String[]{host, port};
    }

    public DNode addNode(String hostPort, boolean synced) {
        String[] hostPortAr = getHostAndPort(hostPort);
        return addNode(hostPortAr[0], Integer.parseInt(hostPortAr[1]), synced);
    }
    
    /**
     * Appends under nodesAccessLock; no duplicate check is made here, that is done by
     * getNodesToAdd().
     */
    public DNode addNode(String host, int port, boolean synced) {
        logger.info("Adding " + host + ":" + port);
        DNode node = new DNode(host, port, synced);
        synchronized (nodesAccessLock) {
            nodes.add(node);
        }
        return node;
    }

    /**
     * Unlike initNodes(), monitoring here depends on syncing being on, not on the run being
     * distributed.
     */
    private void nodeInit(DNode node) {
        boolean monitor = syncNodes && Configuration.isDrunNodesMonitoringEnabled();
        node.init(suiteInfo.suiteReportId(), monitor);
    }

    /**
     * Pushes the scripts to the master; clearing masterIsNode then makes cleanup() remove the
     * local copy.
     */
    public void syncToMaster() {
        logger.info("Adding " + suiteInfo.host() + ":" + suiteInfo.port());
        String orig = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.get("origScriptsPath"));
        if(suiteInfo.isDifferentMaster()) {
            new DSync().syncNodes(suiteInfo.host()+":"+suiteInfo.port(), this.suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"));
        } else {
            new DSync().syncNodes(suiteInfo.host()+":"+suiteInfo.port(), this.suiteInfo.get("copiedScriptsPath"), orig, suiteInfo.get("ignorePattern"), this.zipPaths);
        }
        this.masterIsNode = false;
    }

    /**
     * Before logs are written, INITIAL is reported as is and every other status as RUNNING.
     */
    public Status getStatus() {
        return logsWritten? suiteStatus : (suiteStatus == Status.INITIAL ? suiteStatus : Status.RUNNING);
    }

    /**
     * Uses the first registered node, so at least one node must be registered before this is
     * called.
     */
    public boolean startSingleSession() {
        suiteSummary.init(suiteInfo);
        initNodes();
        DNode node = nodes.get(0);
        boolean success = DSingleSessionBrowserLauncher.startBrowserForSingleSession(node.getHost(), node.getPort(),
                suiteInfo.singleSessionChildSessionId(), suiteInfo.browserType(), suiteInfo.baseURL());
        return success;
    }

    public void stopSingleSession() {
        DNode node = nodes.get(0);
        DSingleSessionBrowserLauncher.stopBrowserForSingleSession(node.getHost(), node.getPort(), this.suiteInfo.singleSessionChildSessionId(), this.suiteInfo.browserType());
        updateSuiteReportDelayed();
        logsWritten = true;
    }

    /**
     * Reuses this suite's report id so each test's results land in the same suite report. Only the
     * first loaded launcher is executed. Once the suite status is ERROR or FAILURE it stays so;
     * otherwise it takes the latest test's status.
     */
    public Status executeTestInSingleSession(SuiteInfo testSuiteInfo) {
        testSuiteInfo.put("suiteReportId", this.suiteInfo.suiteReportId());
        DSuiteLoader suiteLoader = new DSuiteLoader(testSuiteInfo, this);
        scripts = suiteLoader.getDTestLaunchers();
        jsToArgsMap = suiteLoader.getJsToArgsMap();

        DNode node = nodes.get(0);
        DTestLauncher dTestLauncher = scripts.get(0);
        Status status = dTestLauncher.executeTestInSingleSession(node.getHost(), node.getPort());
        node.incrementScriptCount();
        node.persist(testSuiteInfo.suiteReportId());
        if(suiteStatus != Status.ERROR && suiteStatus != Status.FAILURE) {
            suiteStatus = status;
        }
        return status;
    }

    /**
     * Returns the list's string form, e.g. "[NOT_SUPPORTED: x]", and empties it.
     */
    public String getMessages() {
        String msg = messages.toString();
        messages.clear();
        return msg;
    }

    public void addToMessages(String message) {
        messages.add(message);
        updateCount = true;
    }

    /**
     * Returns text like "Testcases: 8/10, Scripts: 3/4" plus the browser when set, or "" when no
     * message was added since the last call. PostgreSQL returns lower-case column keys, so a
     * separate branch reads them.
     */
    public String getSummaryInfo() {
        if(!updateCount) {
            return "";
        }
        String suiteId = suiteInfo.suiteReportId();
        String msg = "";
        try {
            String suiteReportId = SQLUtils.sqlString(suiteId);
            String sql = "select TCCOUNT as TTOTAL, TCPASSED as TSUC, PASSEDCOUNT as SSUC, (select count('SCRIPTREPORTID') from SCRIPTREPORTS where suiteReportId="+suiteReportId+") as STOTAL, BROWSERTYPE as BROWSER from SUITEREPORTS where suiteReportId="+suiteReportId;
            ArrayList<LinkedHashMap<String, String>> map = reportDB.selectAsMapList(sql);

            LinkedHashMap<String, String> row = map.get(0);
            if(Configuration.getDBType().equals("postgresql")){
                msg += "Testcases: " + (row.get("tsuc") == null ? "0" : row.get("tsuc")) + "/" + (row.get("ttotal") == null ? "0" : row.get("ttotal"));
                msg += ", Scripts: " + (row.get("ssuc") == null ? "0" : row.get("ssuc")) + "/" + (row.get("stotal") == null ? "0" : row.get("stotal"));
                if(!Utils.isBlankOrNull(row.get("browser"))) {
                    msg += " BROWSER: " + row.get("browser");
                }
            }else {
                msg += "Testcases: " + (row.get("TSUC") == null ? "0" : row.get("TSUC")) + "/" + (row.get("TTOTAL") == null ? "0" : row.get("TTOTAL"));
                msg += ", Scripts: " + (row.get("SSUC") == null ? "0" : row.get("SSUC")) + "/" + (row.get("STOTAL") == null ? "0" : row.get("STOTAL"));
                if(!Utils.isBlankOrNull(row.get("BROWSER"))) {
                    msg += " BROWSER: " + row.get("BROWSER");
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        updateCount = false;
        return msg;
    }

    /**
     * Adds each coverage entry, keyed by its MD5 hex string, to the summary; with no data nothing
     * is added, and errors are printed.
     */
    public void addJSCodeCoverageReport(SuiteInfo suiteInfo, SuiteSummary suiteSummary) {
        try {
            String suiteReportId = suiteInfo.suiteReportId();

            JSCodeCoverage jsCodeCoverage = new JSCodeCoverage();
            Map<String, Map<String, Object>> codeCoverageData = jsCodeCoverage.getCodeCoverageData(suiteReportId);
            if(codeCoverageData.size() == 0) {
                return;
            }
            Set <String> keySet = codeCoverageData.keySet();
            for(String md5Hex : keySet) {
                suiteSummary.addJSCodeCoverageReport(md5Hex, codeCoverageData.get(md5Hex));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the launcher's dependencies. One unfinished dependency returns RUNNING, or FAILURE
     * once killed or timed out, so the launcher is then marked skipped instead of deferred
     * forever. A failed, errored, aborted, skipped or timed-out dependency returns FAILURE unless
     * avoidSkipping is "true". Satisfied or ignored dependencies are removed from the launcher's
     * list so later passes do not query them again. Other finished statuses, such as
     * NOT_SUPPORTED, neither fail the check nor are removed.
     */
    public Status getDependStatus(DTestLauncher dTestLauncher) {

        if(dTestLauncher==null || dTestLauncher.getScriptDepends()==null || dTestLauncher.getScriptDepends().isEmpty()) return Status.SUCCESS;

        // The loop iterates this copy because entries are removed from the launcher's own
        // collection during the loop.
        Set<String> dependsTemp = new HashSet<>();
        dependsTemp.addAll(dTestLauncher.getScriptDepends());
        String avoidSkipping =suiteInfo.isAvoidSkipping();
        boolean isAvoidSkipping=false;
        if(!Utils.isBlankOrNull(avoidSkipping) && avoidSkipping.equalsIgnoreCase("true"))
            isAvoidSkipping=true;
        for(String eachDepends : dependsTemp)
        {
            Status status = getCurrentStatusOfDepend(eachDepends.trim());
            if(!status.isDone())
            {
                return this.killed || isTimedOut ?  Status.FAILURE : Status.RUNNING;
            }
            else if(status == Status.FAILURE || status == Status.ERROR || status == Status.ABORTED || status == Status.SKIPPED || status == Status.ABORTED_TIMEOUT)
            {
                if(isAvoidSkipping) {
                    dTestLauncher.getScriptDepends().remove(eachDepends);
                } else return Status.FAILURE;
            }
            else if(status == Status.SUCCESS) {
                dTestLauncher.getScriptDepends().remove(eachDepends);
            }
        }
        return Status.SUCCESS;
    }

    public Status getCurrentStatusOfDepend(String depends)
    {
        // The prefix marks a suite report id, which is resolved from the database; any other id is
        // a script of this run.
        if(depends.startsWith(SAHI_)) {
            return getCurrentStatusOfSuite(depends);
        }
        else {
            return getCurrentStatusOfScript(depends);
        }
    }

    /**
     * Matches by substring in a fixed order, so "ABORTED_TIMEOUT" and "USER_ABORTED" both resolve
     * to ABORTED, and any text without a listed status is RUNNING.
     */
    public Status getCurrentStatusOfSuite(String depends)
    {
        String sql="SELECT SUITESTATUS FROM SUITEREPORTS WHERE SUITEREPORTID = "+SQLUtils.sqlString(depends);
        String result = reportDB.selectSQL(sql);
        if (result.contains(SUCCESS)) {
            return Status.SUCCESS;
        } else if (result.contains(FAILURE)) {
            return Status.FAILURE;
        } else if (result.contains(SKIPPED)) {
            return Status.SKIPPED;
        } else if (result.contains(ABORTED)) {
            return Status.ABORTED;
        } else if (result.contains(ERROR)) {
            return Status.ERROR;
        }else {
            return Status.RUNNING;
        }
    }

    /**
     * An id not registered in this run counts as SUCCESS. A null launcher status, or an exception
     * while reading it, leaves RUNNING.
     */
    public Status getCurrentStatusOfScript(String depends)
    {
        Status status = Status.RUNNING;
        if(dependsInfo.containsKey(depends))
        {
            try {
                DTestLauncher scriptInfo = dependsInfo.get(depends);
                status = scriptInfo.getStatus();
                status = status == null ? Status.RUNNING : status;
            }catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else {
            status = Status.SUCCESS;
        }
        return status;
    }
}
