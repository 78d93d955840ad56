/*
 * Runs one test script on a remote worker node over HTTP and follows it until it ends. execute
 * sends the script and suite settings as a query string and reads the worker's first reply. When
 * that reply is INITIAL, a monitor thread polls the worker's status endpoint. Each poll returns a
 * status, a batch of SQL statements that are run against the shared report database, and a log id
 * that is sent back on the next poll. Once a finished status arrives, snapshot, coverage and
 * autoheal archives are downloaded and unzipped locally, and repeated poll failures turn the run
 * into an internal abort. Per-node records of unsupported nodes, abort counts and inactive time
 * let the caller decide whether any node can still take the script.
 */
package in.co.torlevia.distributed;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.report.ReportHelper2;
import in.co.torlevia.report.XMLReport;

import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.TestSummary;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

import static net.sf.torlevia.util.Utils.encode;
import static net.sf.torlevia.util.Utils.isBlankOrNull;
import static net.sf.torlevia.util.Utils.mapToString;
import static net.sf.torlevia.util.Utils.readURL;
import static net.sf.torlevia.util.Utils.readURLThrowException;
import static net.sf.torlevia.util.Utils.sleep;

/**
 * State is shared between the caller's thread and the monitor thread: execute, stop and cleanup
 * lock executeLock, while getStatus, setLoad and the monitor's abort step lock the instance
 * itself.
 */
public class DTestLauncher {
    private static final Logger logger = Logger.getLogger(DTestLauncher.class.getName());
    private final String scriptPath;
    private final String startURL;
    /**
     * Generated once per instance and sent with every worker request, so execute, getStatus, stop,
     * cleanup and the artifact downloads all refer to the same run on the worker.
     */
    private String launcherId = Utils.generateId();
    private String host;
    private int port;
    private Status status;
    private int retryCount = 0;
    /**
     * Stays -1 until setLoad is called; it is sent as the load parameter and recorded as worker
     * info in script reports.
     */
    private int load = -1;
    /**
     * Counts of consecutive INTERNAL_RETRY and INTERNAL_WAIT poll results; the monitor resets both
     * after any other result and compares them with the fetchStatus retry limits.
     */
    protected int internalRetries = 0, internalWaits = 0;
    /**
     * Pending retry budgets are passed to the worker on each execute and only ever lowered by the
     * decrement methods.
     */
    private int abortedRetriesPending = 0;
    private int failureRetriesPending = 0;
    private XMLReport xmlReport;
    private final SuiteInfo suiteInfo;
    /**
     * Log id sent with each status poll; "0" is the starting value, and each successful poll
     * replaces it with the id the worker returns.
     */
    private String lastLogId = "0";
    private final DSuiteRunner dSuiteRunner;
    private boolean isNoise;
    private final String scriptPathRel2Suite;
    private Map<String, String> scriptArgs;
    private String scriptTags;
    private Set<String> scriptDepends;
    private String scriptId, suiteId2;
    private String toBeSkipped;
    /**
     * The node maps and list below are created lazily on first use, so each check guards against
     * null.
     */
    private HashMap<String, Integer> abortedNodesRetries;
    private ArrayList<String> unsupportedNodes;
    private HashMap<String, Long> longInactiveNodes;
    /**
     * Maps a mode name to its required capacity; getPrerequisitesToString adds the start mode with
     * capacity 1 when it is missing.
     */
    private Map<String, Integer> prerequisites;
    private Map<String, Long> allTimeOuts;
    /**
     * Absolute deadline in epoch milliseconds, where 0 means no deadline; it is separate from
     * allTimeOuts and starts at 0.
     */
    private long timeOut;
    /**
     * The defaults of 3 and 10 apply only until a run starts, when both are reloaded from
     * Configuration.
     */
    private int fetchStatusFailedRetryCount = 3, fetchStatusSocketTimeoutRetryCount = 10;
    /**
     * Set at the end of every execute call, whatever the result, and by an internal abort that is
     * not rerun; stop and cleanup contact the worker only once it is true.
     */
    private boolean executed;
    /**
     * Also serves as the monitor object that a synchronous execute waits on.
     */
    private Object executeLock = new Object();
    /**
     * Log ids saved per "host:port" when a run ends in a retry status, so the next execute on the
     * same node resumes from that id and does not restart at "0".
     */
    Map<String, String> lastLogData;
    /**
     * Separator between the fields of worker replies, both in the INITIAL reply and in the status,
     * queries and log id reply.
     */
    private final String WORKERDELIMITER = "__SAHIWORKERDELIMITER__";
    /**
     * Report id taken from the INITIAL reply; the monitor uses it to update the existing script
     * report or to create one on internal abort.
     */
    private String scriptReportId;
    private long startTime, endTime;
    /**
     * One database handle shared by all launchers; it runs the SQL statements carried in status
     * replies.
     */
    private static ReportDB reportDB = ReportDB.getInstance();
    
    /**
     * Stores the given maps and sets as references. The timeOut argument goes to allTimeOuts,
     * while the deadline field stays 0 until setTimeOut or resetTimeOut sets it.
     */
    public DTestLauncher(String scriptPathRel2Suite, String scriptPath, String startURL, SuiteInfo suiteInfo, DSuiteRunner dSuiteRunner,
            Map<String, String> scriptArgs, String scriptTags, Set<String> scriptDepends, Map<String, Integer> prerequisites, String scriptId, String suiteId2, int abortedRetryCount, int failureRetryCount,Map<String, Long> timeOut) {
        this.scriptPathRel2Suite = scriptPathRel2Suite;
        this.suiteInfo = suiteInfo;
        this.scriptPath = scriptPath;
        this.startURL = startURL;
        this.dSuiteRunner = dSuiteRunner;
        this.scriptArgs = scriptArgs;
        this.scriptTags = scriptTags;
        this.scriptDepends = scriptDepends;
        this.prerequisites = prerequisites;
        this.suiteId2 = suiteId2;
        this.scriptId = scriptId;
        this.abortedRetriesPending = abortedRetryCount;
        this.failureRetriesPending = failureRetryCount;
        this.allTimeOuts = timeOut;
    }
    
    /**
     * Leaves script arguments, tags, dependencies, prerequisites and timeouts null.
     */
    public DTestLauncher(String scriptPathRel2Suite, String scriptPath, String startURL, SuiteInfo suiteInfo, DSuiteRunner dSuiteRunner, String scriptId, String suiteId2, int abortedRetryCount, int failureRetryCount) {
        this(scriptPathRel2Suite, scriptPath, startURL, suiteInfo, dSuiteRunner, null, null, null, null, scriptId, suiteId2, abortedRetryCount, failureRetryCount,null);
    }
    
    /**
     * Uses a null script id, an empty suiteId2 and zero retry budgets.
     */
    public DTestLauncher(String scriptPathRel2Suite, String scriptPath, String startURL, SuiteInfo suiteInfo, DSuiteRunner dSuiteRunner) {
        this(scriptPathRel2Suite, scriptPath, startURL, suiteInfo, dSuiteRunner, null, null, null, null, null, "",0,0,null);
    }
    
    public String launcherId(){
        return this.launcherId;
    }
    
    /**
     * Returns as soon as the worker has answered; any monitoring runs on a background thread.
     */
    public Status execute(final String host, final int port) {
        return execute(host, port, false);
    }
    
    private long getTimeTaken() {
        return endTime - startTime;
    }
    /**
     * Sends the script to the worker and acts on the first reply: INITIAL starts monitoring,
     * SKIPPED or ABORTED_TIMEOUT triggers one status fetch, and any other status is returned as it
     * is.
     */
    public Status execute(final String host, final int port, boolean isSynchronous) {
        synchronized(executeLock){
            // Cleared so that getStatus does not report a previous attempt's result before the
            // first poll of this one.
            this.status = null;
            // isTimedOut is evaluated at this moment, and getPrerequisitesToString also adds the
            // start mode to prerequisites as a side effect.
            String url = "http://" + host + ":" + port
                    + "/_s_/dyn/in.co.torlevia.command.Worker_execute?"
                    + suiteInfo.getQueryString()
                    + "&scriptPathRel2Suite=" + encode(scriptPathRel2Suite)
                    + "&scriptPath=" + encode(scriptPath)
                    + "&startURL=" + encode(startURL)
                    + "&proxyId=" + encode(Proxy.getId())
                    + "&host=" + encode(host)
                    + "&port=" + port
                    + "&load=" + load
                    + "&launcherId=" + encode(launcherId)
                    + "&scriptArgs=" + encode(mapToString(scriptArgs))
                    + "&scriptTags=" + encode(scriptTags)
                    + "&isNoise=" + isNoise
                    + "&suiteId2=" + encode(suiteId2)
                    + "&toBeSkipped=" + encode(toBeSkipped) 
                    + "&abortedRetryPending=" + abortedRetriesPending
                    + "&failureRetryPending=" + failureRetriesPending
                    + "&prerequisites=" + encode(getPrerequisitesToString())
                    + "&isTimedOut=" + isTimedOut()
                    + "&sahisid=sahi_0";
            
            // Resetting the counters gives each attempt the full failure allowance, since a new
            // monitor reads them.
            internalRetries = 0;
            internalWaits = 0;
            // Never throws, because connection failures and timeouts come back as the NOT_STARTED
            // text and so fall into the final return.
            String responseFromURL = readResponseFromURL(url);
            Status responseStatus;
            // The reply may carry a report id after the delimiter, so "INITIAL" + delimiter + "r7"
            // yields scriptReportId "r7". startTime is set here so that getTimeTaken measures from
            // the worker's acceptance.
            if (responseFromURL.startsWith("INITIAL")) {    
            	responseStatus = Status.INITIAL;
                this.startTime = System.currentTimeMillis();
                int delimiterIndex = responseFromURL.indexOf(WORKERDELIMITER);
                if(delimiterIndex > -1) {
                	scriptReportId = responseFromURL.substring(delimiterIndex + WORKERDELIMITER.length());
                }
            } else{
            	// Any reply that does not start with INITIAL is parsed as a whole into a Status.
            	responseStatus = Status.getStatus(responseFromURL);
            }
            if (responseStatus == Status.INITIAL) {    
                String message = null;
                // Takes the text before the first colon, which is the first serialized
                // prerequisite; for "x:1," the mode is "x". With several entries it depends on the
                // map's iteration order.
                String mode = getPrerequisitesToString().split(":")[0];
                
                if(!isBlankOrNull(suiteInfo.browserType())) {
                    message = "STARTED: " + getScriptName() + ", START MODE: " + mode + ", BROWSER: " + suiteInfo.browserType();
                    dSuiteRunner.addToMessages(message);
                }
                else {
                    message = "STARTED: " + getScriptName() + ",  START MODE: " + mode;
                    dSuiteRunner.addToMessages(message);
                }
                
                
                // Restores the log id saved for this node by an earlier retry, otherwise starts
                // from "0".
                String hostPort = host + ":" + port;
                if (lastLogData != null && lastLogData.containsKey(hostPort))
                    lastLogId = lastLogData.get(hostPort);
                else
                    lastLogId = "0";
                // host and port are set only here and in the SKIPPED branch; until then
                // fetchStatus, stop, cleanup and killAll do nothing.
                this.host = host;
                this.port = port;
                // The limits are read again for each start, so configuration changes apply to the
                // next run.
                fetchStatusFailedRetryCount = Configuration.getDrunFetchStatusFailedRetryCount();
                fetchStatusSocketTimeoutRetryCount = Configuration.getDrunFetchStatusSocketTimeoutRetryCount();
                Thread monitorThread = monitor();
                // Synchronous callers wait until the monitor thread ends. wait(500) releases
                // executeLock, so the monitor's stop call can take it; isAlive is rechecked every
                // half second.
                if (isSynchronous)
                    try {
                        while (monitorThread.isAlive())
                            executeLock.wait(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } 
            }  
            else if(responseStatus == Status.SKIPPED || 
            		responseStatus == Status.ABORTED_TIMEOUT ){
            	
            	String message = responseStatus.toString() + ": " + getScriptName();
    			dSuiteRunner.addToMessages(message);
    			
    			lastLogId = "0";
                this.host = host;
                this.port = port;
                try {
                    fetchStatus(); 
                } catch (Exception e) {
                    e.printStackTrace();
                }               
            }
            // Set even for NOT_STARTED or other statuses, so a later stop or cleanup depends only
            // on whether host was set.
            executed = true;
            return responseStatus;
        }
    }
    
    /**
     * Sends the same script settings as execute except the skip flag, retry budgets and timeout
     * flag. It returns the parsed reply without starting a monitor, setting host and port, or
     * marking the launcher executed.
     */
    public Status executeTestInSingleSession(final String host, final int port){
        synchronized(executeLock){
            this.status = null;
            String url = "http://" + host + ":" + port
                    + "/_s_/dyn/in.co.torlevia.command.Worker_executeTestInSingleSession?"
                    + suiteInfo.getQueryString()
                    + "&scriptPathRel2Suite=" + encode(scriptPathRel2Suite)
                    + "&scriptPath=" + encode(scriptPath)
                    + "&startURL=" + encode(startURL)
                    + "&proxyId=" + encode(Proxy.getId())
                    + "&host=" + encode(host)
                    + "&port=" + port
                    + "&load=" + load
                    + "&launcherId=" + encode(launcherId)
                    + "&scriptArgs=" + encode(mapToString(scriptArgs))
                    + "&scriptTags=" + encode(scriptTags)
                    + "&isNoise=" + isNoise
                    + "&suiteId2=" + encode(suiteId2)
                    + "&prerequisites=" + encode(getPrerequisitesToString())
                    + "&sahisid=sahi_0";
            return readStatusFromURL(url);
        }
    }
    
    /**
     * Does nothing before execute has run or while no node was assigned; worker errors are thrown
     * to the caller.
     */
    public void stop(boolean isTimedOut) throws Exception {
        synchronized(executeLock){
            if (executed) {
                if (host == null)
                    return;
                String url = "http://" + host + ":" + port
                        + "/_s_/dyn/in.co.torlevia.command.Worker_stop?launcherId=" + encode(launcherId);
                // The timedOut flag is added only when the monitor stops the run because its
                // deadline passed.
                if(isTimedOut) {
                    url += "&timedOut=true";
                }
                readURLThrowException(url);
            }
        }
    }
    
    /**
     * Tells the worker to release this run, passing the browser type, suite id and single-session
     * flag as plain text; failures are thrown.
     */
    public void cleanup() throws Exception {
        synchronized(executeLock){
            if (executed) {
                if (host == null)
                    return;
                String url = "http://" + host + ":" + port
                        + "/_s_/dyn/in.co.torlevia.command.Worker_cleanup?launcherId=" + encode(launcherId);
                url = url + "&browserType=" + suiteInfo.browserType();
                url = url + "&suiteId=" + suiteInfo.suiteId();
                url = url + "&isSingleSession=" + suiteInfo.isSingleSession();
                readURLThrowException(url);
            }
        }
    }
    
    /**
     * Lets a script be offered again to nodes it was ruled out on; inactive-node records are kept,
     * since checkInactiveNode updates them.
     */
    public void resetUnsupportedAndAbortedNodes() {
        if(this.unsupportedNodes != null) {
            this.unsupportedNodes.clear();
        }
        if(this.abortedNodesRetries != null) {
            this.abortedNodesRetries.clear();
        }
    }
    /**
     * With a configured timeout of 60000 ms, a node inactive for 75000 ms is recorded and one
     * inactive for 30000 ms is removed.
     */
    public void checkInactiveNode(DNode node) {
        long nodeInactiveTime = node.getInactiveTime();
        String nodeHost = node.getHost();
        if(nodeInactiveTime >= Configuration.getDrunInactiveNodeTimeout()) {
            addToInactiveNodes(nodeHost, nodeInactiveTime);
        }else {
            removeFromInactiveNodes(nodeHost);
        }
    }
    public void removeFromInactiveNodes(String node) {
        if(longInactiveNodes == null) {
            longInactiveNodes = new HashMap<String, Long>();
        }
        if(this.longInactiveNodes.containsKey(node)) {
            this.longInactiveNodes.remove(node);
            logger.info("Script " + getScriptName() + " - Node " + node + " removed from inactive nodes");
        }
    }
    public void addToInactiveNodes(String node, long time) {
        if(longInactiveNodes == null) {
            longInactiveNodes = new HashMap<String, Long>();
        }   
        this.longInactiveNodes.put(node, time);
        logger.info("Script " + getScriptName() + " - Node " + node + " added to inactive nodes, inactive time = " +  time + " ms");
    }
    /**
     * Duplicates are ignored, so each node appears at most once.
     */
    public void addUnsupportedNode(String node) {
        if(unsupportedNodes == null) {
            unsupportedNodes = new ArrayList<String>();
        }   
        if(!unsupportedNodes.contains(node)) {
            unsupportedNodes.add(node);
            logger.info("Script " + getScriptName() + " - Node " + node + " added to unsupported nodes");
        }
        
    }
    
    public void incrementAbortedNodeRetryCount(String node) {
        if(abortedNodesRetries == null) {
            abortedNodesRetries = new HashMap<String, Integer>();
        }   
        // A node with no entry starts at 1, and each later call adds one, giving 2, 3 and so on.
        int retryCount = (this.abortedNodesRetries.get(node) == null) ? 1 : this.abortedNodesRetries.get(node) + 1 ;
        this.abortedNodesRetries.put(node, retryCount);
        logger.info("Script " + getScriptName() + " - Node " + node + " internal abort retry count = " +  retryCount);
    }
    
    /**
     * A node is skipped when it is marked unsupported, when its abort count has reached the
     * configured execute retry count (3 of 3 skips it, 2 of 3 does not), or when its recorded
     * inactive time is at or above the inactive timeout.
     */
    public boolean ignoreNodeForExecution(String node) {
        boolean ignore = false;
        
        if((unsupportedNodes != null && unsupportedNodes.contains(node)) 
                || (abortedNodesRetries != null && abortedNodesRetries.get(node) != null && abortedNodesRetries.get(node) >= Configuration.getDrunExecuteFailedRetryCount())
                || (longInactiveNodes != null && longInactiveNodes.get(node) != null && longInactiveNodes.get(node) >= Configuration.getDrunInactiveNodeTimeout())) {
            ignore = true;
        }
        return ignore;
    }
    
    /**
     * Returns false at the first usable node; it returns true only when every node is ignored,
     * which includes an empty list.
     */
    public boolean shouldExecutionStop(ArrayList<DNode> nodes) {
        for (DNode node : nodes) {
            if(!ignoreNodeForExecution(node.getHost())) {
                return false;
            }
        }
        logger.info("Execution should stop for DTestLauncher script " + getScriptName());
        return true;
    }
    
    /**
     * Each loop pass sleeps, polls once, and then either aborts, reports a finished status, saves
     * the log id for a retry, or enforces the deadline. The thread ends only through one of the
     * returns.
     */
    private Thread monitor() {
        Thread thread = new Thread(new Runnable() {
            
            public void run() {
                while (true) {
                    // The session is looked up on every pass, so interactive runs poll every 800
                    // ms and others every 3000 ms; if the lookup throws, the thread sleeps 3000
                    // ms.
                    Session session = Session.getInstance(suiteInfo.get("suiteId"));
                    try{
                        if(session != null && session.isInteractiveRun()) 
                            sleep(800);
                        else
                            sleep(3000);  
                    }catch(Exception e){
                        sleep(3000);
                    }
                    try{
                        // fetchStatus reports a parse or I/O failure as INTERNAL_RETRY and a
                        // socket timeout as INTERNAL_WAIT; both are counted here.
                        Status fetchedStatus = fetchStatus();

                        if(fetchedStatus == Status.INTERNAL_RETRY) {
                            DTestLauncher.this.internalRetries++;
                            logger.info("Received INTERNAL_RETRY for script: " + getScriptName() + " at Node: " + host + 
                                    " : Count of internalRetries: " + DTestLauncher.this.internalRetries);
                        }
                        else if(fetchedStatus == Status.INTERNAL_WAIT) {
                            DTestLauncher.this.internalWaits++;
                            logger.info("Received INTERNAL_WAIT for script: " + getScriptName() + " at Node: " + host + 
                            		" : Count of internalWaits: " + DTestLauncher.this.internalWaits);
                        }
                        else {
                            // Any other result resets both counters, so the limits count
                            // consecutive failures only. With a limit of 3, the sequence retry,
                            // retry, success, retry never aborts, while three retries in a row do.
                            DTestLauncher.this.internalRetries = 0;
                            DTestLauncher.this.internalWaits = 0;
                        }
                    }catch (Exception e) {
                        // An exception that escapes fetchStatus counts the same as an
                        // INTERNAL_RETRY result.
                        DTestLauncher.this.internalRetries++;
                        e.printStackTrace();
                        logger.info("Caught statusFoundButXMLFetchFailed ex for script: " + getScriptName() + " : Count of internalRetries: " + DTestLauncher.this.internalRetries);
                    }
                    if(DTestLauncher.this.internalRetries >= fetchStatusFailedRetryCount 
                            || DTestLauncher.this.internalWaits >= fetchStatusSocketTimeoutRetryCount) {
                        // Locks the instance, the same lock getStatus and setLoad use. If the
                        // configuration asks for reruns the status becomes INTERNAL_ABORTED_RETRY
                        // and executed is left as it is; otherwise the run is INTERNAL_ABORTED and
                        // marked executed.
                        synchronized (DTestLauncher.this) {
                            if(Configuration.rerunScriptIfInternalAborted()) {
                                status = Status.INTERNAL_ABORTED_RETRY;
                            }
                            else {
                                status = Status.INTERNAL_ABORTED;
                                executed = true;
                            }
                        }
                        endTime = System.currentTimeMillis();
                        // Creates a script report row when none exists for the worker's report id,
                        // otherwise updates that row with the new status and the elapsed time.
                        if(TestSummary.getCountOfScriptReport(scriptReportId) == 0)
                        	addToScriptReport(status);
                        else {
                        	TestSummary.updateScriptReport(scriptReportId, status, getTimeTaken());
                        }
                        // Noise runs add load only, so their results are not written.
                        if(!DTestLauncher.this.isNoise) {
                            ReportHelper2.writeTestResultsToFS(DTestLauncher.this.launcherId, suiteInfo, true);
                        }
                        String loggerTail = " times for Script: " + getScriptName() + " on node " + getHost() + ":" + getPort() + " : Setting to " + DTestLauncher.this.status; 
                        // Names the retry limit when it was reached, and otherwise the
                        // socket-timeout limit.
                        if(DTestLauncher.this.internalRetries >= fetchStatusFailedRetryCount) {
                            logger.info("Failed to fetch status consecutively more than " + fetchStatusFailedRetryCount + loggerTail);
                        }
                        else {
                            logger.info("Failed to fetch status consecutively due to Socket Timeout more than " + fetchStatusSocketTimeoutRetryCount + loggerTail);
                        }
                        String message = getScriptName() + " has been internal aborted on browser " + suiteInfo.browserType();  
                        dSuiteRunner.addToMessages(message);
                        return;
                    }
                    // A finished status is shown as PASSED for SUCCESS, FAILED for FAILURE, and by
                    // its own name otherwise. The browser is appended only when the start mode
                    // equals "browser", ignoring case, and then the thread ends.
                    if (status != null && status.isDone()) {
                    	String message = getScriptName();
                    	String mode = getPrerequisitesToString().split(":")[0];
                    	String showStatus = status.toString();
                    	
                    	if(status == Status.SUCCESS) {
                    		showStatus = "PASSED";
                    	}
                    	else if(status == Status.FAILURE) {
                    		showStatus = "FAILED";
                    	}
                    	message = showStatus + ": " + message;
                    	if(mode.equalsIgnoreCase("browser")) {
                    		message = message + ", BROWSER: " + suiteInfo.browserType();
                    		 
                    	}
                        dSuiteRunner.addToMessages(message);
                        return;
                    }
                    else if ((status == Status.FAILURE_RETRY || status == Status.ABORTED_RETRY)) {
                        if(DTestLauncher.this.lastLogData == null) {
                            DTestLauncher.this.lastLogData = new HashMap<String, String>();
                        }
                        String hostPort = getHost() + ":" + getPort();
                        DTestLauncher.this.lastLogData.put(hostPort, lastLogId);
                        return;
                    }
                    else {
                        // The run is still in progress; once the deadline passes, the worker is
                        // told to stop with timedOut, and polling continues so the resulting final
                        // status is still picked up.
                        if(isTimedOut()) {
                            try {
                                stop(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        thread.start();
        return thread;
    }
    
    /**
     * Builds the report entry from the node this run was sent to and the current load.
     */
    private void addToScriptReport(Status status){
        ScriptInfo scriptInfo = getScriptInfo(host, "" + port);
        Report report = new Report(scriptInfo,suiteInfo);
        report.addScriptReportToDBWithStatus(status);
    }
    
    /**
     * A deadline of 0 never expires; with a deadline of 1000 and a current time of 1500 this
     * returns true.
     */
    private boolean isTimedOut() {
        return (timeOut != 0) && (System.currentTimeMillis() >= this.timeOut);
    }

    protected void clearResult() throws Exception {
        String url = "http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.Worker_clearResult?"
                + "launcherId=" + encode(launcherId)
                + "&sahisid=sahi_0";
        readURLThrowException(url);
    }

    public synchronized Status getStatus() {
        return status;
    }

    public synchronized void setLoad(int noiseThreads) {
        load = noiseThreads;
    }
    
    /**
     * Overwrites whatever status the monitor last recorded.
     */
    public synchronized void markFailureBecauseOfMultipleAborts() {
        status = Status.FAILURE;
    }

    /**
     * The reply must hold a status, the queries and a new log id, separated by the worker
     * delimiter. Fewer parts make Scanner.next throw, and that is reported as INTERNAL_RETRY.
     */
    private Status fetchStatus() throws Exception {
        if(host == null){
            return null;
        }
        String url = "http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.Worker_getStatus?"
                + "launcherId=" + encode(launcherId)
                + "&lastLogId=" + encode(lastLogId)
                + "&sahisid=sahi_0";
        byte[] bytes = null;
        String data = null;
        try {
            bytes = readURLThrowException(url);
            data = new String(bytes);
            Scanner scanner = new Scanner(data).useDelimiter(WORKERDELIMITER);
            String statusStr = scanner.next().trim();
            String queries = scanner.next().trim();
            String newLastId = scanner.next().trim();
            // The queries run before the log id advances, so if a query throws, the next poll
            // still sends the old id.
            executeQueries(queries);
            this.lastLogId = newLastId;
            Status parsedStatus = Status.getStatus(statusStr);
            // Artifacts are downloaded only for finished, non-noise runs. Download errors are
            // printed and ignored so that the status is still recorded, and a positive batch size
            // selects the batched image download.
            if (parsedStatus.isDone() && !isNoise ) {
                try{
                    int noOfImg = Configuration.getDrunFetchNumberOfImagesInOneRequest();
                    if( noOfImg > 0 ) {
                        fetchSnapShotImagesInBatches();
                    }
                    else {
                        fetchSnapShotImages();
                    }
                    if(dSuiteRunner.isJSCodeCoverageEnabled(suiteInfo)){
                        fetchJSCodeCoverage();
                    }
                    if(suiteInfo.isAutohealEnabled()) {
                        fetchAutohealFiles();
                    }
                    
                    dSuiteRunner.updateSuiteReportDelayed(Status.RUNNING);
                    ReportHelper2.writeTestResultsToFS(this.launcherId, suiteInfo, true);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // The status field changes only after the downloads, so a caller that sees a finished
            // status also finds the artifacts in place.
            this.status = parsedStatus;
            return parsedStatus;
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            logger.info("Fetch Status for Script" + getScriptName() + " failed due to " + socketTimeoutException.getMessage() + ". Hence setting INTERNAL_WAIT");
            return Status.INTERNAL_WAIT;
        }catch(Exception e){
            // Prints the raw reply for diagnosis when it was received but could not be parsed.
            if(data != null){
                System.out.println("\n\n\n");
                System.out.println(data);
                System.out.println("\n\n\n");
            }
            e.printStackTrace();
            logger.info("Fetch Status for Script" + getScriptName() + " failed due to " + e.getMessage() + ". Hence setting INTERNAL_RETRY");
            return Status.INTERNAL_RETRY;
        }
    }
    
    /**
     * Splits the text on the query separator and runs each statement in order; an empty string
     * yields no statements.
     */
    private void executeQueries(String queries){
        Scanner scanner = new Scanner(queries).useDelimiter("__SAHIQUERY__");
        while (scanner.hasNext()) {
            String sql = scanner.next();
            reportDB.executeSQL(sql);
        }
    }

    /**
     * An empty reply means there are no images. Otherwise the bytes are written to a temporary zip
     * named after launcherId, unzipped into the images directory, and the zip is deleted.
     */
    private void fetchSnapShotImages() {
        try{
            String url = "http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.Worker_getSnapshotImages?"
                    + "launcherId=" + encode(launcherId) 
                    + "&sahisid=sahi_0";
            byte[] bytes = Utils.readURL(url);
            if(bytes.length == 0){
                return;
            }
            String destFolder = Configuration.getImagesDir();
            new File(Configuration.getTempImagesDir()).mkdirs(); 
            String tempZipFilePath = Configuration.getTempImagesDir() + "/" + launcherId +".zip";
            File file = new File(tempZipFilePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
                out.flush();
            } finally {
                out.close();
            }
            new ZipUtils().unzip(tempZipFilePath, destFolder);
            Utils.deleteFile(tempZipFilePath);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Batch i asks for image indexes i*n through (i+1)*n-1, so with n = 10 the requests cover 0-9,
     * 10-19 and so on, stopping at the first empty reply. The single temporary zip path is reused
     * because each batch is unzipped and deleted before the next request.
     */
    private void fetchSnapShotImagesInBatches() {
        int noOfImg = Configuration.getDrunFetchNumberOfImagesInOneRequest();
        try{
            String destFolder = Configuration.getImagesDir();
            int i = 0;
            while(true){
                String url = "http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.Worker_getSnapShotImagesInBatches?"
                        + "launcherId=" + encode(launcherId) 
                        + "&imageBatchFromIx=" + (i*noOfImg)
                        + "&imageBatchToIx=" + (((i+1)*noOfImg)-1)
                        + "&sahisid=sahi_0";
                byte[] bytes = Utils.readURL(url);
                if(bytes.length == 0){
                    return;
                }
                if(i == 0){
                    new File(Configuration.getTempImagesDir()).mkdirs();
                }
                String tempZipFilePath = Configuration.getTempImagesDir() + "/" + launcherId +".zip";
                File file = new File(tempZipFilePath);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                    out.flush();
                } finally {
                    out.close();
                }
                new ZipUtils().unzip(tempZipFilePath, destFolder);
                Utils.deleteFile(tempZipFilePath);
                i++;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The zip is written into the coverage directory itself, unzipped there, and then deleted; an
     * empty reply means no coverage data.
     */
    private void fetchJSCodeCoverage() {
        try{
            String url = "http://" + host + ":" +port + "/_s_/dyn/in.co.torlevia.command.Worker_getJSCodeCoverage?"
                    + "launcherId=" + encode(launcherId)
                    + "&sahisid=sahi_0";
            byte[] bytes = Utils.readURL(url);
            if(bytes.length == 0){
                return;
            }
            String destFolder = Configuration.getCodeCoverageDir();
            String tempZipFilePath = destFolder + "/" + launcherId +".zip";
            File file = new File(tempZipFilePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
                out.flush();
            } finally {
                out.close();
            }
            new ZipUtils().unzip(tempZipFilePath, destFolder);
            Utils.deleteFile(tempZipFilePath);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Pulls the worker's autoheal folder for the copied scripts and unpacks it into the autoheal
     * folder under the original scripts path.
     */
    private void fetchAutohealFiles() {
        try {
            String origScriptDirPath = this.suiteInfo.origScriptsPath();
            String copiedAutohealPath = Autoheal.getAutohealDirPath( this.suiteInfo.copiedScriptsPath() );
            String url = "http://" + host + ":" +port + "/_s_/dyn/pro/Synchronizer_pullFile?"
                    + "originFolder=" + encode(copiedAutohealPath);
            byte[] bytes = Utils.readURL(url);
            if(bytes.length == 0){
                return;
            }
            String autohealDirPath = Autoheal.getAutohealDirPath( Configuration.getAbsoluteUserPath(origScriptDirPath) );
            // Drops the last character of the directory path before adding ".zip", so a path such
            // as "x/autoheal/" gives "x/autoheal.zip".
            String tempZipFilePath = autohealDirPath.substring(0, autohealDirPath.length()-1) + ".zip";
            File file = new File(tempZipFilePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
                out.flush();
            } finally {
                out.close();
            }
            new ZipUtils().unzip(tempZipFilePath, autohealDirPath, true);
            Utils.deleteFile(tempZipFilePath);
        }catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Turns every failure into the NOT_STARTED text, so callers only have to parse a string.
     */
    private String readResponseFromURL(String url) {
        byte[] bytes = null;
        try {
            bytes = Utils.readURLThrowException(url);
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            String host = url.substring(7, url.indexOf("/_s_/"));
            logger.info("Worker:execute for Script: " + getScriptName() + " failed on host " + host + " due to " + socketTimeoutException.getMessage() + ". Setting NOT_STARTED");
            return Status.NOT_STARTED.toString();
        } catch (Exception e) {
        	e.printStackTrace();
            String host = url.substring(7, url.indexOf("/_s_/"));
            logger.info("Worker:execute for Script: " + getScriptName() + " failed on host " + host + " due to " + e.getMessage() + ". Setting NOT_STARTED");
            return Status.NOT_STARTED.toString();
        }
        return new String(bytes);
    }
    
    private Status readStatusFromURL(String url){
        return Status.getStatus(readResponseFromURL(url));
    }

    public String getScriptPath() {
        return scriptPath;
    }
    /**
     * Returns the last path segment only, so "a/b/c" gives "c"; it is used in messages and logs.
     */
    public String getScriptName() {
        return new File(scriptPath).getName();
    }

    public void incrementRetryCount() {
        retryCount++;
    }
    
    public void decrementAbortedRetriesPending() {
        this.abortedRetriesPending--;
    }
    
    public void decrementFailureRetriesPending() {
        this.failureRetriesPending--;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }
    public int getPort() {
        return port;
    }

    /**
     * Does nothing until a node has been assigned; this uses readURL instead of the throwing
     * variant.
     */
    public void killAll(String browserType) {
        if (host == null)
            return;
        readURL("http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.Worker_killAll?browserType=" + browserType
                + "&sahisid=sahi_0");   
    }

    public XMLReport getXMLReport() {
        return xmlReport;
    }
    public void setNoise(boolean isNoise) {
        this.isNoise = isNoise;
    }
    public boolean isNoise() {
        return this.isNoise;
    }
    public Set<String> getScriptDepends() {
        return this.scriptDepends;
    }
    public void setScriptDepends(Set<String> scriptDepends) {
        this.scriptDepends = scriptDepends;
    }
    public SuiteInfo getSuiteInfo() {
        return suiteInfo;
    }
    /**
     * The marker is sent as the toBeSkipped parameter on the next execute.
     */
    public void markScriptAsToBeSkipped() {
        this.toBeSkipped = "toBeSkipped";
    }

    public String getScriptId() {
        return this.scriptId;
    }
    public void setStatus(Status status) {
        this.status = status;
    }
    
    
    /**
     * Maps startWith to an application type: null or "desktopbrowser" gives BROWSER, the listed
     * names match ignoring case, and anything else is resolved by ApplicationType. Each
     * prerequisite is then written as "name:capacity," with a trailing comma, in map iteration
     * order, so an empty map and the "android" start mode give one entry with capacity 1.
     */
    private String getPrerequisitesToString() {
        StringBuilder sb = new StringBuilder();
        ApplicationType startMode = null;
        String startWith = suiteInfo.startWith();
        
        if(startWith == null || startWith.equalsIgnoreCase("desktopbrowser")) {
            startMode = ApplicationType.BROWSER;
        }
        else if(startWith.equalsIgnoreCase("android")){
            startMode = ApplicationType.ANDROID;
        }
        else if(startWith.equalsIgnoreCase("ios")) {
            startMode = ApplicationType.IOS;
        }
        else if(startWith.equalsIgnoreCase("windows")) {
            startMode = ApplicationType.WINDOWS;
        }
        else if(startWith.equalsIgnoreCase("SAP")) {
            startMode = ApplicationType.SAP;
        }
        else if(startWith.equalsIgnoreCase("androidbrowser"))
        {
            startMode = ApplicationType.ANDROID_BROWSER;
        }
        else if(startWith.equalsIgnoreCase("iosbrowser"))
        {
            startMode = ApplicationType.IOS_BROWSER;
        }
        else if(startWith.equalsIgnoreCase("java"))
        {
            startMode = ApplicationType.JAVA;
        }
        else if(startWith.equalsIgnoreCase("none")) {
        	startMode = ApplicationType.GENERIC;
        }
        else {
            startMode = ApplicationType.getApplicationType(startWith);
        }
        if(prerequisites == null) {
            prerequisites = new HashMap<String, Integer>();
        }
        addStartModeIfNotExist(startMode);
        
        for (Map.Entry<String, Integer> entry : this.prerequisites.entrySet()) {
            String mode = entry.getKey();
            int requiredCapacity = entry.getValue();
            sb.append(mode);
            sb.append(":");
            sb.append(requiredCapacity);
            sb.append(",");
        }
        return sb.toString();
    }
    
    /**
     * An existing entry keeps its capacity, so a start mode supplied with capacity 2 stays at 2.
     */
    private void addStartModeIfNotExist(ApplicationType startMode) {
        Set<String> prerequisitesSet = this.prerequisites.keySet();
        if(!prerequisitesSet.contains(startMode.getName())) {
            this.prerequisites.put(startMode.getName(), 1);
        }
    }
    
    /**
     * Describes this run on the given node, with the load as text.
     */
    public ScriptInfo getScriptInfo(String host, String port) {
        ScriptInfo scriptInfo = new ScriptInfo(scriptPathRel2Suite, scriptPath, startURL, launcherId, Proxy.getId(), scriptArgs, scriptTags, suiteId2);
        scriptInfo.setWorkerInfo(host, ""+port, String.valueOf(this.load));
        return scriptInfo;
    }
    
    /**
     * Keeps the earliest non-zero deadline: from 0, 5000 is set; from 5000, 3000 replaces it, 8000
     * is ignored, and 0 never clears it.
     */
    public void resetTimeOut(long timeOut) {
        if(timeOut != 0){
            if((this.timeOut == 0) || (this.timeOut > timeOut)) {
                this.timeOut = timeOut;
            }
        }
    }

    public Map<String, Long> getAllTimeOuts() {
        return this.allTimeOuts;
    }
    /**
     * Unlike resetTimeOut, this replaces the deadline unconditionally, and 0 removes it.
     */
    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
