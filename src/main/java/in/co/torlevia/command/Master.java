/*
 * Coordinates suite runs requested over HTTP. Each run request becomes a SuiteInfo whose paths are
 * rewritten for a local, distributed or load run. A DSuiteRunner or DNoiseAndSubjectRunner is then
 * registered in the static runners map under its suiteId, nodes are attached and synced, and
 * execution starts on a new thread. Later status, kill, node-registration, failed-script and
 * removal requests find the runner by suiteId, or by userDefinedId through uIdSuiteIdMap. Both
 * maps are static, so every Master instance shares them, and each put and remove on runners holds
 * runLock.
 */
package in.co.torlevia.command;

import in.co.torlevia.distributed.DNoiseAndSubjectRunner;
import in.co.torlevia.distributed.DSuiteRunner;
import in.co.torlevia.distributed.DSync;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.git.SahiGit;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.script.ScriptHelper;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.BrowserLauncher;
import net.sf.torlevia.test.SuiteLoaderForPaths;
import net.sf.torlevia.util.Utils;

public class Master {
    private static final Logger logger = Logger.getLogger(Master.class.getCanonicalName());

    /**
     * Live runners keyed by suiteId. Entries stay until remove is called, so finished suites can
     * still be queried and killed.
     */
    private static HashMap<String, DSuiteRunner> runners = new HashMap<String, DSuiteRunner>();
    /**
     * Maps a caller-chosen userDefinedId to the suiteId of its latest run. A second run with the
     * same id overwrites the earlier mapping.
     */
    private static HashMap<String, String> uIdSuiteIdMap = new HashMap<String, String>();
    /**
     * Used as the debug scripts path when the suite runs on a different master.
     */
    public static String STAGING_DIR = "temp/scripts/staging";
    /**
     * Default base for copied scripts in distributed runs. Each run appends its own unique
     * timestamped subfolder.
     */
    public static String COPIED_DIR = "temp/scripts/copied";

    /**
     * Guards puts and removes on runners, the kill loop in killAll and the killed checks in
     * addNodes, so a kill cannot interleave with those steps.
     */
    private static Object runLock = new Object();

    /**
     * Resolves the runner from suiteId, falling back to userDefinedId through uIdSuiteIdMap, and
     * hands extNodes to it only once the runner reports it is ready. Every failure path returns a
     * FAILURE message instead of throwing. When both ids are given, suiteId wins and userDefinedId
     * only appears in messages.
     */
    public HttpResponse registerNodes(final HttpRequest request) {
        String status = null;

        final String extNodes = request.getParameter("extNodes");
        String suiteId = request.getParameter("suiteId");
        final String userDefinedId = request.getParameter("userDefinedId");

        if(suiteId == null && userDefinedId == null) {
            status = "FAILURE: suiteId and userDefinedId are null. Please pass either suiteId or userDefinedId";
            logger.warning(status);
            return new NoCacheHttpResponse(status);
        }

        if(suiteId == null && userDefinedId != null) {
            suiteId = uIdSuiteIdMap.get(userDefinedId);
        }

        if(suiteId == null) {
            status = "FAILURE: There is no running suite for userDefinedId " + userDefinedId + ".";
            logger.warning(status);
            return new NoCacheHttpResponse(status);
        }

        DSuiteRunner suiteRunner = runners.get(suiteId);

        if(suiteRunner == null) {
            status = "FAILURE: There is no running suite for suiteId " + suiteId  +", and userDefinedId = " + userDefinedId;
            logger.warning(status);
            return new NoCacheHttpResponse(status);
        }

        logger.info("extNodes=" + extNodes + ", userDefinedId=" + userDefinedId + ", suiteId = " + suiteId);
        // Registration before the runner is ready is refused, not queued, so callers must retry.
        if(suiteRunner.readyForNodeRegistration()) {
            suiteRunner.addAndSyncNodes(extNodes, true);
            status = "SUCCESS in registering nodes";
        } else {
             status = "FAILURE: Not ready to register nodes yet. Please try after some time";
             logger.warning(status);
        }

        return new NoCacheHttpResponse(status);
    }

    /**
     * Runs on this server alone: the only node is localhost at the configured port.
     */
    public void runNonDistributed(HttpRequest request) {
        String nodes = "localhost:" + Configuration.getPort();
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        setPropertiesForNonDistributedRun(suiteInfo);
        run(nodes, suiteInfo);
    }
    
    /**
     * Nodes come from the nodes and extNodes parameters merged by getNodes.
     */
    public void runDistributed(HttpRequest request) {
        String nodes = getNodes(request);
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        setPropertiesForDistributedRun(suiteInfo);
        run(nodes, suiteInfo);
    }

    /**
     * runNonDistributed builds its own SuiteInfo and returns nothing, so a fresh one is built from
     * the same parameters to compute the player URL.
     */
    public HttpResponse startSingleSessionSameBrowser(HttpRequest request) throws Exception {
        runNonDistributed(request);
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        String url = getSingleSessionSameBrowserStartURL(suiteInfo);
        logger.info(url);
        return new SimpleHttpResponse(url);
    }

    public String getSingleSessionSameBrowserStartURL(SuiteInfo suiteInfo) {
        return BrowserLauncher.getPlayerAutoURL(suiteInfo.singleSessionChildSessionId(), suiteInfo.baseURL(), true);
    }

    /**
     * Registers the runner before adding nodes, so killAll can reach it while nodes are being
     * synced. It then executes on a new thread, so the caller gets the suiteId back without
     * waiting for the suite.
     */
    private String run(final String nodes, final SuiteInfo suiteInfo) {
        suiteInfo.setSingleSessionProperties();

        if(suiteInfo.userDefinedId() != null) {
            logger.info("Putting userDefinedId = " + suiteInfo.userDefinedId() + " and suiteId = " + suiteInfo.suiteId());
            uIdSuiteIdMap.put(suiteInfo.userDefinedId(), suiteInfo.suiteId());
        }

        final DSuiteRunner dSuiteRunner = new DSuiteRunner();
        dSuiteRunner.setSuiteInfo(suiteInfo);
        synchronized (runLock) {
            runners.put(suiteInfo.suiteId(), dSuiteRunner);
        }

        addNodes(dSuiteRunner, nodes);
        new Thread(new Runnable() {
            public void run() {
                dSuiteRunner.execute();
            }
        }).start();

        return suiteInfo.suiteId();
    }

    /**
     * With neither id given (blank or null), kills every registered runner, finished ones
     * included. Otherwise it kills the one suite resolved from suiteId or, failing that,
     * userDefinedId. Killed runners stay in runners until remove is called.
     */
    public HttpResponse killAll(HttpRequest request) {
        String status = null;

        String suiteId = request.getParameter("suiteId");
        final String userDefinedId = request.getParameter("userDefinedId");


        // Computed before the userDefinedId lookup, so an unknown userDefinedId leads to a FAILURE
        // message, never to killing all.
        final boolean isKillAll = Utils.isBlankOrNull(suiteId) && Utils.isBlankOrNull(userDefinedId);

        if(Utils.isBlankOrNull(suiteId) && !Utils.isBlankOrNull(userDefinedId)) {
            logger.info("Killing userDefinedId=" + userDefinedId);
            final String uId = userDefinedId;
            suiteId = uIdSuiteIdMap.get(uId);
            logger.info("suiteId="+suiteId);
        }

        synchronized (runLock) {

        if(isKillAll) {
            logger.info("killAll: ALL");

            for(Map.Entry<String, DSuiteRunner> e: runners.entrySet()) {
                e.getValue().kill();
            }

            status = "SUCCESS: killAll: ALL command executed";
        } else if(suiteId != null) {
                logger.info("killAll: " + suiteId);
                DSuiteRunner dSuiteRunner = runners.get(suiteId);
                if(dSuiteRunner != null) {
                    dSuiteRunner.kill();
                    status = "SUCCESS: kill command executed for suiteId = " + suiteId  +", userDefinedId = " + userDefinedId;
                } else {
                    status = "FAILURE: There is no running suite for suiteId = " + suiteId;
                }
            } else {
                status = "FAILURE: There is no running suite for userDefinedId = " + userDefinedId;
            }
        }

        return new NoCacheHttpResponse(status);
    }

    /**
     * Appends extNodes, whose entries are joined by the literal _sahi_delimeter_ token. For
     * example, nodes=a:9999 and extNodes=b:9999_sahi_delimeter_c:9999 give a:9999,b:9999,c:9999.
     * With blank extNodes, nodes is returned unchanged, possibly null.
     */
    public String getNodes(HttpRequest request) {

        String nodes = request.getParameter("nodes");
        String extNodes = request.getParameter("extNodes");
        if(!Utils.isBlankOrNull(extNodes)) {
            extNodes = extNodes.trim().replace("_sahi_delimeter_", ",");
            nodes = Utils.isBlankOrNull(nodes) ? extNodes : nodes + "," + extNodes;
        }
        return nodes;
     }

    /**
     * Prepares load-run paths as runDistributedLoad does, then asks a DNoiseAndSubjectRunner for
     * browser status on the requested nodes without registering or starting a run.
     */
    public HttpResponse checkAvailableBrowsers(HttpRequest request) {
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        suiteInfo.setIsLoadS("true");
        setPropertiesForDistributedLoadRun(suiteInfo);

        DNoiseAndSubjectRunner dNoiseAndSubject = new DNoiseAndSubjectRunner(suiteInfo);
        String nodes = getNodes(request);
        String status = dNoiseAndSubject.getBrowserStatus(nodes);

        return new NoCacheHttpResponse(status);
    }

    /**
     * Unlike run(), no userDefinedId mapping is stored, so a load run is reachable only by its
     * suiteId.
     */
    public void runDistributedLoad(HttpRequest request) {
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        suiteInfo.setIsLoadS("true");
        setPropertiesForDistributedLoadRun(suiteInfo);
        
        final DNoiseAndSubjectRunner dSuiteRunner;
        // A non-blank browserStatus goes to the runner's constructor. Otherwise the runner is
        // built from suiteInfo alone.
        String browserStatus = request.getParameter("browserStatus");
        if(Utils.isBlankOrNull(browserStatus)) {
            dSuiteRunner = new DNoiseAndSubjectRunner(suiteInfo);
        } else {
            dSuiteRunner = new DNoiseAndSubjectRunner(suiteInfo, browserStatus);
        }

        String nodes = getNodes(request);
        synchronized (runLock) {
            runners.put(suiteInfo.suiteId(), dSuiteRunner);
        }
        addNodes(dSuiteRunner, nodes);
        // On a different master, the subject node is added separately unless it already appears
        // among the nodes.
        if(suiteInfo.isDifferentMaster() && !Utils.isBlankOrNull(suiteInfo.subjectNode())) {
            addSubNodes(dSuiteRunner, nodes, suiteInfo.subjectNode());
        }

        new Thread(new Runnable() {
            public void run() {
                dSuiteRunner.executeLoad();
            }
        }).start();

    }

    public static synchronized void  addSubNodes(DSuiteRunner dSuiteRunner, String nodes, String subNode) {
        boolean isSubANode = false;
        if(nodes != null) {
            String[] subHostAndPort = DSuiteRunner.getHostAndPort(subNode);
            // Splits on commas only, whereas addNodes also accepts | as a separator.
            String[] nodesAr = nodes.trim().split(",");
            for (int i = 0; i < nodesAr.length; i++) {
                String[] hostAndPort = DSuiteRunner.getHostAndPort(nodesAr[i]);
                if((subHostAndPort[0].equalsIgnoreCase("localhost") || subHostAndPort[0].equalsIgnoreCase(hostAndPort[0])) && subHostAndPort[1].equalsIgnoreCase(hostAndPort[1])) {
                    isSubANode = true;
                    break;
                }
            }

            if(!isSubANode) {
                dSuiteRunner.addAndSyncNodes(subNode, false, true);
            }

        }
    }

    /**
     * Turns backslashes into slashes and prefixes both paths with the user data directory, then
     * lets DSync collect the autoheal files to zip.
     */
    public static ArrayList<String> getAutoHealPathsForZip(String originalSuitePath, String scriptDirPath) {
        String suitePath = Utils.concatPaths(Configuration.getUserDataDir(), originalSuitePath.replace("\\", "/"));
        scriptDirPath = Utils.concatPaths(Configuration.getUserDataDir(), scriptDirPath.replace("\\", "/"));
        return new DSync().getAutohealPathsForZip(suitePath, scriptDirPath);
    }

    /**
     * Syncing is off for non-distributed runs. Zip paths are gathered only for synced runs whose
     * master holds the scripts itself. Nodes are split on commas or | after all spaces are
     * removed. If this master is not among the nodes, its scripts are synced separately. Each sync
     * step is skipped once the runner has been killed, so a kill that arrives during setup stops
     * further syncing.
     */
    public static synchronized void  addNodes(DSuiteRunner dSuiteRunner, String nodes) {
        SuiteInfo suiteInfo = dSuiteRunner.getSuiteInfo();
        boolean syncNodes = true;

        syncNodes = !suiteInfo.isNonDistributedRun();
        logger.info("syncNodes = "+syncNodes);

        dSuiteRunner.setSyncNodes(syncNodes);

        if(syncNodes && !suiteInfo.isDifferentMaster()) {
            ArrayList<String> zipPaths = getPathsForZip(suiteInfo);
            dSuiteRunner.setZipPaths(zipPaths);

            if(suiteInfo.isAutohealEnabled()) {
                ArrayList<String>  autoHealZipPaths = getAutoHealPathsForZip(suiteInfo.originalSuitePath(), suiteInfo.get("scriptsPathMaster"));
                dSuiteRunner.setAutoHealZipPaths(autoHealZipPaths);
            }
        }

        boolean isMasterANode = false;

        if(nodes != null) {
            nodes = nodes.replace(" ", "");
            String[] nodesAr = nodes.split("[|,]");

            for (int i = 0; i < nodesAr.length; i++) {
                String[] hostAndPort = DSuiteRunner.getHostAndPort(nodesAr[i]);
                // The port must match exactly. The host matches if it equals the suite's host or
                // is any localhost form.
                if((hostAndPort[0].equalsIgnoreCase(suiteInfo.host()) || Utils.isLocalhost(hostAndPort[0])) && hostAndPort[1].equalsIgnoreCase(suiteInfo.port())) {
                    isMasterANode = true;
                    break;
                }
            }

            boolean killed = false;

            // Read under runLock, the same lock killAll holds while it kills.
            synchronized (runLock)  {
                killed = dSuiteRunner.isKilled();
            }
            if(!killed) {
                dSuiteRunner.addAndSyncNodes(nodes, false);
            }

            // the master is not among the nodes, so its scripts need syncing separately
            if(!isMasterANode && syncNodes) {
                // Read again after adding nodes, so a kill that arrived in the meantime also stops
                // the master sync.
                killed = false;
                synchronized (runLock)  {
                    killed = dSuiteRunner.isKilled();
                }
                if(!killed) {
                    dSuiteRunner.syncToMaster();
                }
            }
        }
    }

    /**
     * Collects the files to ship to nodes: the suite file, every path the suite loader finds,
     * global_include.sah if it exists, the noise script for load runs, and the recursive resource
     * files of each plain script. All paths use forward slashes. Duplicates are dropped through a
     * HashSet, so the returned order is not insertion order.
     */
    private static ArrayList<String> getPathsForZip(SuiteInfo suiteInfo) {

        ArrayList<String> zipPaths = new ArrayList<String>();
        String suitePath = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.originalSuitePath()).replace("\\", "/");
        String origScriptPath = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.origScriptsPath()).replace("\\", "/");
        // Collapses the double slash when the scripts path already ends in one. For example,
        // /u/scripts/ + /global_include.sah becomes /u/scripts/global_include.sah.
        String globalIncludePath = (origScriptPath + "/global_include.sah").replace("//", "/");

        zipPaths.add(suitePath);

        List<String> scriptPaths = new ArrayList<String>();
        // Extensions are set statically before loading, so the loader and the resource scan
        // recognise the configured script and scenario types.
        SuiteLoaderForPaths.setScriptExtensions(Configuration.getScriptExtensions());
        net.sf.torlevia.script.ScriptHelper.setSahiScriptExtensions(Configuration.getScriptExtensions());
        net.sf.torlevia.script.ScriptHelper.setSahiScenarioExtensions(Configuration.getScenarioExtensions());
        scriptPaths.addAll(new SuiteLoaderForPaths(suitePath, "http://testsite.example/demo/", null).getPathsWithSuite());

        File globalInclude = new File(globalIncludePath);
        if(globalInclude.exists()) {
            scriptPaths.add(globalIncludePath);
        }

        if(suiteInfo.isLoad()) {
            String noisePath = Utils.concatPaths(Configuration.getUserDataDir(), suiteInfo.noiseInfo().originalNoisePath()).replace("\\", "/");
            zipPaths.add(noisePath);
            scriptPaths.add(noisePath);
        }

        for(int i=0;i<scriptPaths.size();i++) {
            String scriptPath = scriptPaths.get(i).replace("\\", "/");
            zipPaths.add(scriptPath);
            // .suite and .dd.csv entries are shipped as they are, and only other scripts get a
            // recursive resource scan.
            if(!scriptPath.endsWith(".suite") && !scriptPath.endsWith(".dd.csv")) {
                ArrayList<String> list = ScriptHelper.getResourceFilesRecursive(scriptPath, true);
                zipPaths.addAll(list);
            }
        }

        // remove duplicate paths
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(zipPaths);
        zipPaths.clear();
        zipPaths.addAll(hashSet);

        return zipPaths;
    }

    /**
     * For an unknown suite, falls back to the stored report status looked up by userDefinedId. It
     * answers FAILURE when that status is blank or the lookup throws. For a known suite, it
     * returns the bare status, or with showPeriodicSummary=true a map of status, info and messages
     * serialized by Utils.mapToString.
     */
    public HttpResponse getStatus(HttpRequest request) {
        String suiteId = request.getParameter("suiteId");
        String userDefinedId = request.getParameter("userDefinedId");
        String showPeriodicSummary = request.getParameter("showPeriodicSummary");

        if(suiteId == null && userDefinedId != null) {
            suiteId = uIdSuiteIdMap.get(userDefinedId);
        }

        DSuiteRunner dSuiteRunner = runners.get(suiteId);
        Status status = Status.FAILURE;

        if(dSuiteRunner == null) {
            try {
                String suiteStatus = DBReports.getSuiteReportStausByUserDefinedId(userDefinedId);
                if(!Utils.isBlankOrNull(suiteStatus)) {
                    status = Status.getStatus(suiteStatus);
                }
            } catch(Exception e) {
                logger.fine("Unable to get suite status for userDefinedId " + userDefinedId);
            }
            return new NoCacheHttpResponse(status.toString());
        }

        status = dSuiteRunner.getStatus();
        if(showPeriodicSummary != null && showPeriodicSummary.equalsIgnoreCase("true")) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("status", status.toString());
            map.put("info", dSuiteRunner.getSummaryInfo());
            map.put("messages", dSuiteRunner.getMessages());

            return new NoCacheHttpResponse(Utils.mapToString(map));
        } else {
            return new NoCacheHttpResponse(status.toString());
        }
    }

    /**
     * Looks up by suiteId only, and a missing runner reads as FAILURE.
     */
    public static String getStatus(String suiteId) {
        DSuiteRunner dSuiteRunner = runners.get(suiteId);
        Status status = (dSuiteRunner == null) ? Status.FAILURE : dSuiteRunner.getStatus();
        return status.toString();
    }

    /**
     * After removal, getStatus no longer finds the runner and falls back to the report store.
     */
    public void remove(HttpRequest request) {
        String suiteId = request.getParameter("suiteId");
        String userDefinedId = request.getParameter("userDefinedId");

        if(suiteId == null && userDefinedId != null) {
            suiteId = uIdSuiteIdMap.get(userDefinedId);
        }
        synchronized (runLock) {
            runners.remove(suiteId);
        }
        if(userDefinedId != null) {
            uIdSuiteIdMap.remove(userDefinedId);
        }
    }

    /**
     * When no runner matches, the response is built from null content.
     */
    public HttpResponse getFailedScriptsSuiteContent(HttpRequest request) {
        String suiteId = request.getParameter("suiteId");
        String userDefinedId = request.getParameter("userDefinedId");

        if(suiteId == null && userDefinedId != null) {
            suiteId = uIdSuiteIdMap.get(userDefinedId);
        }
        DSuiteRunner dSuiteRunner = runners.get(suiteId);
        String failedContent = (dSuiteRunner == null) ? null : dSuiteRunner.getFailedScriptsSuiteContent();

        return new NoCacheHttpResponse(failedContent);
    }

    /**
     * Same setup as a non-distributed run, except the session is opened synchronously and the
     * reply is true or false. The registered runner then takes tests through
     * executeTestInSingleSession and ends with stopSingleSession.
     */
    public HttpResponse startSingleSession(HttpRequest request) {
        String nodes = "localhost:" + Configuration.getPort();
        SuiteInfo suiteInfo = new SuiteInfo(request.getParameters());
        setPropertiesForNonDistributedRun(suiteInfo);

        final DSuiteRunner dSuiteRunner = new DSuiteRunner();
        dSuiteRunner.setSuiteInfo(suiteInfo);
        synchronized (runLock) {
            runners.put(suiteInfo.suiteId(), dSuiteRunner);
        }

        addNodes(dSuiteRunner, nodes);
        boolean success = dSuiteRunner.startSingleSession();
        return new NoCacheHttpResponse(String.valueOf(success));
    }

    /**
     * Looks up by suiteId only, and an unknown id is ignored.
     */
    public void stopSingleSession(HttpRequest request) {
        DSuiteRunner dSuiteRunner = runners.get(request.getParameter("suiteId"));
        if (dSuiteRunner != null)
            dSuiteRunner.stopSingleSession();
    }

    /**
     * Builds a SuiteInfo for one test, resolves its paths like a local run, and runs it in the
     * session registered under the same suiteId. The reply is FAILURE if there is none.
     */
    public HttpResponse executeTestInSingleSession(HttpRequest request) {
        SuiteInfo testSuiteInfo = new SuiteInfo(request.getParameters());
        setPropertiesForNonDistributedRun(testSuiteInfo);
        DSuiteRunner dSuiteRunner = runners.get(testSuiteInfo.suiteId());
        Status status = (dSuiteRunner == null) ? Status.FAILURE : dSuiteRunner.executeTestInSingleSession(testSuiteInfo);
        return new NoCacheHttpResponse(status.toString());
    }

    /**
     * scriptsPathMaster, when given, replaces origScriptsPath. With a scripts folder S, suite
     * demo/a.suite resolves to the absolute form of S joined with demo/a.suite, with slashes
     * normalized in suitePath. Without one, the test parameter, or else the suite path, is used as
     * given.
     */
    private void setPropertiesForNonDistributedRun(SuiteInfo suiteInfo) {
        if (suiteInfo.scriptsPathMaster() != null) {
            suiteInfo.setOrigScriptsPath(suiteInfo.scriptsPathMaster());
        }
        if (suiteInfo.origScriptsPath() != null) {
            String scriptsPath = Configuration.getAbsoluteUserPath(suiteInfo.origScriptsPath());
            suiteInfo.setOriginalSuitePath(Utils.concatPaths(scriptsPath, suiteInfo.suitePath()));
            String suitePath = Utils.concatPaths(scriptsPath, suiteInfo.suitePath());
            suiteInfo.setSuitePath(suitePath.replace("\\", "/"));
        } else {
            String path = (suiteInfo.get("test") != null) ? suiteInfo.get("test") : suiteInfo.suitePath();
            suiteInfo.setOriginalSuitePath(path);
            suiteInfo.setSuitePath(path);
        }

        if (suiteInfo.origScriptsPath() != null) {
            String javaDirPath = Utils.concatPaths(Configuration.getAbsoluteUserPath(suiteInfo.origScriptsPath()), Configuration.getJavaDirName());
            suiteInfo.setJavaDirPath(javaDirPath);
        }

        suiteInfo.setFailedScriptsSuitePath();
        // Matches any path containing svn or copied, such as anything under temp/scripts/copied.
        suiteInfo.setIgnorePattern(".*(svn|copied).*");
        suiteInfo.setIsNonDistributedRunS("true");
        suiteInfo.setDebugScriptsPath(suiteInfo.origScriptsPath());

        SahiGit.setGitInfo(suiteInfo);
    }

    /**
     * Rewrites paths so nodes run from a fresh copy. The suite path is made relative to the
     * master's scripts folder and any leading copied-scripts prefix is stripped. The new suitePath
     * then points under the copied folder plus a unique timestamp and the browser type, while
     * originalSuitePath stays under the original scripts folder.
     */
    private void setPropertiesForDistributedRun(SuiteInfo suiteInfo) {
        if (suiteInfo.copiedScriptsPath() == null) {
            suiteInfo.setCopiedScriptsPath(COPIED_DIR);
        }

        // strip a leading copied-scripts directory from the relative suite path
        String fullScriptsPath = Configuration.getAbsoluteUserPath(suiteInfo.scriptsPathMaster());
        String suitePath = Utils.getRelativePath(Paths.get(fullScriptsPath).resolve(suiteInfo.suitePath()).toString(), fullScriptsPath);

        if (suitePath.indexOf(suiteInfo.copiedScriptsPath()) == 0) {
            // Example: copied path temp/scripts/copied and relative path
            // temp/scripts/copied/demo/a.suite give demo/a.suite. The +1 drops the separator.
            suitePath = suitePath.substring(suiteInfo.copiedScriptsPath().length() + 1);
        }

        if (suiteInfo.isDifferentMaster()) {
            // Uses origScriptsPath before scriptsPathMaster replaces it below, so this order
            // matters.
            suiteInfo.setOriginalPath(suiteInfo.origScriptsPath() + "/" + suitePath);
        }

        if (suiteInfo.scriptsPathMaster() != null) {
            suiteInfo.setOrigScriptsPath(suiteInfo.scriptsPathMaster());
        }

        if (suiteInfo.originalSuitePath() == null) {
            suiteInfo.setOriginalSuitePath(suiteInfo.origScriptsPath() + "/" + suitePath);
        }

        suiteInfo.setFailedScriptsSuitePath();
        // Example: temp/scripts/copied becomes temp/scripts/copied/<unique millis>_<browserType>,
        // so every run gets its own folder.
        suiteInfo.setCopiedScriptsPath(suiteInfo.copiedScriptsPath() + "/" + Utils.currentTimeMillisUnique() + "_" + suiteInfo.browserType());
        suiteInfo.setSuitePath(suiteInfo.copiedScriptsPath() + "/" + suitePath);
        suiteInfo.setIsNonDistributedRunS("false");

        String javaDirName = Configuration.getJavaDirName();
        if (suiteInfo.copiedScriptsPath() != null) {
            suiteInfo.setJavaDirPath(suiteInfo.copiedScriptsPath() + "/" + javaDirName + "/");
        }

        String debugScriptsPath = suiteInfo.isDifferentMaster() ? STAGING_DIR : suiteInfo.origScriptsPath();
        suiteInfo.setDebugScriptsPath(debugScriptsPath);

        SahiGit.setGitInfoForDifferentMaster(suiteInfo);
    }

    /**
     * Like setPropertiesForDistributedRun, but it also relocates the noise script, and its
     * timestamped folder has no browser suffix. The suite path is made relative as given, not
     * first resolved against the scripts folder. No failed-scripts or Java directory paths are
     * set.
     */
    private void setPropertiesForDistributedLoadRun(SuiteInfo suiteInfo) {
        if (suiteInfo.copiedScriptsPath() == null) {
            suiteInfo.setCopiedScriptsPath(COPIED_DIR);
        }

        // strip a leading copied-scripts directory from the relative suite path
        String fullScriptsPath = Configuration.getAbsoluteUserPath(suiteInfo.scriptsPathMaster());
        String suitePath = Utils.getRelativePath(suiteInfo.suitePath(), fullScriptsPath);

        if (suitePath.indexOf(suiteInfo.copiedScriptsPath()) == 0) {
            suitePath = suitePath.substring(suiteInfo.copiedScriptsPath().length() + 1);
        }

        if (suiteInfo.isDifferentMaster()) {
            suiteInfo.setOriginalPath(suiteInfo.origScriptsPath() + "/" + suitePath);
        }

        if (suiteInfo.scriptsPathMaster() != null) {
            suiteInfo.setOrigScriptsPath(suiteInfo.scriptsPathMaster());
        }
        // The raw suite path is stripped again, and this result, not the relative one above,
        // builds the copied and original suite paths.
        String suitePathL = suiteInfo.suitePath();
        String noisePathL = suiteInfo.noiseInfo().noisePath();

        if (suitePathL.indexOf(suiteInfo.copiedScriptsPath()) == 0) {
            suitePathL = suitePathL.substring(suiteInfo.copiedScriptsPath().length() + 1);
        }

        if (noisePathL.indexOf(suiteInfo.copiedScriptsPath()) == 0) {
            noisePathL = noisePathL.substring(suiteInfo.copiedScriptsPath().length() + 1);
        }

        if (suiteInfo.originalSuitePath() == null) {
            suiteInfo.setOriginalSuitePath(suiteInfo.origScriptsPath() + "/" + suitePathL);
        }

        suiteInfo.setCopiedScriptsPath(suiteInfo.copiedScriptsPath() + "/" + Utils.currentTimeMillisUnique());
        suiteInfo.setSuitePath(suiteInfo.copiedScriptsPath() + "/" + suitePathL);

        // The noise script gets the same original-versus-copied pair as the suite, so
        // getPathsForZip can ship it from its original location.
        suiteInfo.noiseInfo().setOriginalNoisePath(suiteInfo.origScriptsPath() + "/" + noisePathL);
        suiteInfo.noiseInfo().setNoisePath(suiteInfo.copiedScriptsPath() + "/" + noisePathL);

        String debugScriptsPath = suiteInfo.isDifferentMaster() ? STAGING_DIR : suiteInfo.origScriptsPath();
        suiteInfo.setDebugScriptsPath(debugScriptsPath);

        SahiGit.setGitInfoForDifferentMaster(suiteInfo);
    }
}
