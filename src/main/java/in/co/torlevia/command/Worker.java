/*
 * Runs test scripts on a worker node in response to HTTP requests. Each request picks a playback
 * type (a browser, a device, or a generic launcher built from the prerequisites string), runs the
 * script, and stores its Result under the request's launcherId. Later requests use that launcherId
 * to poll status and query-log rows, to stop the run, and to fetch screenshots or code-coverage
 * data. Two static maps are shared by all requests: launcherResults, keyed by launcherId, and
 * suiteThreadCounters, keyed by suiteId, which gives every script of a suite the same counter. The
 * expected order is execute, then polling and downloads, then clearResult or cleanup to drop the
 * stored Result.
 */
package in.co.torlevia.command;

import in.co.torlevia.android.AndroidDevicesLoader;
import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.AndroidType;
import in.co.torlevia.distributed.BrowserType;
import in.co.torlevia.distributed.CPUMonitor;
import in.co.torlevia.distributed.GenericStartType;
import in.co.torlevia.distributed.IOSType;
import in.co.torlevia.distributed.JavaPlaybackType;
import in.co.torlevia.distributed.PlaybackType;
import in.co.torlevia.distributed.PlaybackTypeObject;
import in.co.torlevia.distributed.Result;
import in.co.torlevia.distributed.SAP_PlaybackType;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.distributed.SuiteThreadCounter;
import in.co.torlevia.distributed.WindowsPlaybackType;
import in.co.torlevia.ios.IOSDevicesLoader;
import in.co.torlevia.report.ReportHelper2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.manage.ManageLibraries;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.TestLauncher;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.RhinoJS;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

import org.mozilla.javascript.NativeObject;

public class Worker {
    private static final Logger logger = Logger.getLogger("in.co.torlevia.command.Worker");

    /**
     * Entries are added only by execute and removed only through the private clearResult, which
     * both clearResult(req) and cleanup call; the synchronized wrapper makes each single get, put
     * and remove atomic.
     */
    private static Map<String,Result> launcherResults = Collections.synchronizedMap(new HashMap<String,Result>());
    /**
     * Plain HashMap; it is only touched inside the two static synchronized methods below, which
     * serialize on the Worker class.
     */
    private static Map<String,SuiteThreadCounter> suiteThreadCounters = new HashMap<>();
    /**
     * Read by getStatus to pull QUERYLOG rows for a launcher.
     */
    private static ReportDB reportDB = ReportDB.getInstance();

    public void setReporter(HttpRequest req){
    }

    /**
     * Returns null when the browserType parameter is blank or missing; callers treat a null result
     * from here or from the loader as "browser not available".
     */
    private BrowserType getAvailableBrowserType(HttpRequest req){
        String browserTypeParam = req.getParameter("browserType");
        if(Utils.isBlankOrNull(browserTypeParam)) {
            return null;
        }
        return BrowserTypesLoader.getAvailableBrowserType(browserTypeParam);
    }

    /**
     * Does nothing when the requested browser type cannot be resolved.
     */
    public void killAll(HttpRequest req) {
        BrowserType browserType = getAvailableBrowserType(req);
        if(browserType != null) {
            browserType.killAll();
        }
    }

    /**
     * The response body is "true" or "false"; an unavailable browser type gives "false" and a
     * severe log entry.
     */
    public HttpResponse startBrowserForSingleSession(HttpRequest req) {
        boolean success = false;
        BrowserType browserType = getAvailableBrowserType(req);
        if (browserType != null) {
            String singleSessionChildSessionId = req.getParameter("singleSessionChildSessionId");
            String baseUrl = req.getParameter("startURL");
            success = browserType.startBrowserForSingleSession(singleSessionChildSessionId, baseUrl);
        } else {
            logger.severe("Browser type " + req.getParameter("browserType") + " not available");
        }
        return new NoCacheHttpResponse(String.valueOf(success));
    }

    /**
     * The suite counter is removed even when the browser type cannot be resolved, because that
     * step sits outside the null check.
     */
    public void stopBrowserForSingleSession(HttpRequest req) {
        BrowserType browserType = getAvailableBrowserType(req);
        if (browserType != null) {
            browserType.killBrowserForSingleSession(req.getParameter("singleSessionChildSessionId"));
        }
        String suiteId = req.getParameter("suiteId");
        removeSuiteThreadCounter(suiteId);
    }

    /**
     * Returns NOT_SUPPORTED without storing anything if no playback type can be found. Otherwise
     * it builds a ScriptInfo, records a skip or timeout directly, or starts the script
     * asynchronously, and always stores the Result under launcherId before answering.
     */
    public HttpResponse execute(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        SuiteInfo suiteInfo = SuiteInfo.load(req.getParameters());
        PlaybackType playbackType = null;
        // Single-session browser runs use the browser type named in the request; every other run
        // reuses a GenericStartType cached for this launcherId.
        if ("BROWSER".equals(suiteInfo.startWith()) && suiteInfo.isSingleSession()) {
            playbackType = getAvailableBrowserType(req);
            if (playbackType == null) {
                Status status = Status.NOT_SUPPORTED;
                return new NoCacheHttpResponse(status.toString());
            }
        } else {
            playbackType = GenericStartType.getInstance(launcherId);
            if (playbackType == null) {
                try {
                    // The first request for a launcherId creates the generic type and fills it
                    // from the prerequisites; getPlaybackTypes throws when any mode, tag or
                    // capacity check fails, and that exception ends up here as NOT_SUPPORTED.
                    playbackType = GenericStartType.createInstance(launcherId);
                    List<PlaybackTypeObject> playbackTypes = getPlaybackTypes(req);
                    ((GenericStartType) playbackType).setPlaybackTypes(playbackTypes);
                } catch (Exception e) {
                    Status status = Status.NOT_SUPPORTED;
                    return new NoCacheHttpResponse(status.toString());
                }
            }
        }
        String proxyId = req.getParameter("proxyId");
        String host = req.getParameter("host");
        String port = req.getParameter("port");
        String load = req.getParameter("load");
        boolean isNoise = Boolean.valueOf(req.getParameter("isNoise"));
        String browserName = req.getParameter("browserType");
        String scriptPathRel2Suite = req.getParameter("scriptPathRel2Suite");
        String scriptPath = req.getParameter("scriptPath");
        String startURL = req.getParameter("startURL");
        String scriptArgs = req.getParameter("scriptArgs");
        String scriptTags = req.getParameter("scriptTags");
        String toBeSkipped = req.getParameter("toBeSkipped");
        String isTimedOut = req.getParameter("isTimedOut");
        // Both retry counters must be present and numeric, since parseInt throws on a missing or
        // non-numeric value.
        int abortedRetryPending = Integer.parseInt(req.getParameter("abortedRetryPending"));
        int failureRetryPending = Integer.parseInt(req.getParameter("failureRetryPending"));
        String suiteId2 = req.getParameter("suiteId2");
        //Script Creation
        ScriptInfo scriptInfo = new ScriptInfo(scriptPathRel2Suite, scriptPath, startURL, launcherId, proxyId, Utils.stringToMap(scriptArgs), scriptTags, suiteId2);
        scriptInfo.setWorker(true);
        scriptInfo.setIsNoise(isNoise);
        scriptInfo.setWorkerInfo(host, port, load);
        //Retry Counts
        scriptInfo.setAbortedRetryPending(abortedRetryPending);
        scriptInfo.setFailureRetryPending(failureRetryPending);
        scriptInfo.setBrowserName(browserName);
        //Original Directory, if we are sending scripts or copy scripts dir to master.
        String scriptDir = getScriptDir(req, suiteInfo);
        scriptInfo.setScriptDirPath(scriptDir);
        Result result = null;
        Status status;
        //Test To Be Skipped
        if (toBeSkipped != null && toBeSkipped.equals("toBeSkipped")) {
            status = Status.SKIPPED;
            final Report report = new Report(scriptInfo, suiteInfo);
            report.addScriptReportToDBWithStatus(status);
            result = new Result();
            result.setSuiteReportId(suiteInfo.suiteReportId());
            result.setScriptReportId(scriptInfo.getScriptReportId());
            result.setStatus(status);
        } else if (isTimedOut != null && isTimedOut.equals("true")) {
            status = Status.ABORTED_TIMEOUT;
            final Report report = new Report(scriptInfo, suiteInfo);
            report.addScriptReportToDBWithStatus(status);
            result = new Result();
            result.setSuiteReportId(suiteInfo.suiteReportId());
            result.setScriptReportId(scriptInfo.getScriptReportId());
            result.setStatus(status);
        } else {
            //Regular test
            result = playbackType.executeAsync(scriptInfo, suiteInfo, getSuiteThreadCounter(suiteInfo));
            status = result.getStatus();
        }
        // Only started runs are logged to threadInfo.csv. The running count is read from index 1
        // of the helper's list and increased by one; for example, 3 running gives a row of 4, the
        // script name and the suite name. Any failure is only logged.
        if(status == Status.INITIAL && CPUMonitor.isCPUUsageAvailable()) {
            try {
                String count = ReportHelper2.getRunningScriptsCount(suiteInfo.suiteReportId()).get(1);
                int runningScripts = Integer.parseInt(count) + 1;//Add this script as well as it is not in running state yet.
                String[][] data = new String[][]{{String.valueOf(runningScripts), scriptInfo.getScriptName(), suiteInfo.suiteName()}};
                CSV.write2DArrayToCSV(data, Utils.concatPaths(Configuration.getConfigPath(), "threadInfo.csv"), false);
            } catch (Exception e) {
                logger.info("Could not log thread info");
            }
        }
        // Stored even for skipped and timed-out results, so getStatus, stop and the download
        // methods can find them.
        launcherResults.put(launcherId, result);
        if (status == Status.INITIAL) {
            // For a started run, the script report id is appended after the worker delimiter token
            // so the caller learns which report row belongs to this launch.
            return new NoCacheHttpResponse(status.toString()+"__SAHIWORKERDELIMITER__"+scriptInfo.getScriptReportId());
        } else {
            return new NoCacheHttpResponse(status.toString());
        }
    }

    /**
     * Non-distributed runs use origScriptsPath as given. Distributed runs use copiedScriptsPath
     * under the user data directory, with separators normalized. If the chosen path is blank or
     * null, the configured user "scripts" directory is used.
     */
    private String getScriptDir(HttpRequest req,SuiteInfo suiteInfo) {
        String scriptDir = req.getParameter("origScriptsPath");
        if (!suiteInfo.isNonDistributedRun()) {
            scriptDir = Utils.makePathOSIndependent(Configuration.getUserDataDir() + "/" + req.getParameter("copiedScriptsPath"));
        }
        if (Utils.isBlankOrNull(scriptDir)) {
            scriptDir = Configuration.getAbsoluteUserPath("scripts");
        }
        return scriptDir;
    }

    /**
     * Maps a prerequisite mode and its value to a playback type. Android and iOS modes also need
     * the named device to be currently listed. Returns null for an unknown mode, a missing value
     * where one is needed, an absent device, or when instances exceeds capacity; for example,
     * asking for 3 instances from a type with capacity 2 gives null.
     */
    private PlaybackType getPlaybackType(String mode, String value, int instances) throws Exception {
        PlaybackType playbackType = null;
        if ("BROWSER".equals(mode) && value != null) {
            playbackType = BrowserTypesLoader.getAvailableBrowserType(value);
        } else if (("ANDROID".equals(mode) || "ANDROID_BROWSER".equals(mode)) && value != null && isAndroidDeviceAvailable(value)) {
            playbackType = AndroidType.getInstance(value, true);
        } else if (("IOS".equals(mode) || "IOS_BROWSER".equals(mode)) && value != null && isIOSDeviceAvailable(value)) {
            playbackType = IOSType.getInstance(value, true);
        } else if ("WINDOWS".equals(mode)) {
            playbackType = WindowsPlaybackType.getInstance();
        } else if ("JAVA".equals(mode) || "JAVA_APPLET".equals(mode)) {
            playbackType = JavaPlaybackType.getInstance();
        } else if ("SAP".equals(mode)) {
            playbackType = SAP_PlaybackType.getInstance();
        }
        if (playbackType == null || instances > playbackType.getCapacity()) {
            return null;
        }
        return playbackType;
    }

    private boolean xisIOSDeviceAvailable(String iOSDevice) {
        try {
            Class clazz = Class.forName("in.co.torlevia.ios.IOSDevicesLoader");
            Class[] argClasses = {String.class, Boolean.class};
            Object[] argValues = new Object[]{iOSDevice, true};
            List list = (List) Utils.invokeStaticMethod(clazz, "getIOSDevicesList", argClasses, argValues);
            return list.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the loader lists at least one device for the given name.
     */
    private boolean isAndroidDeviceAvailable(String androidDevice) {
        List list = AndroidDevicesLoader.getAndroidDevicesList(androidDevice, true);
        return list.size() > 0;
    }

    /**
     * Polls the device list up to 10 times with a 1-second sleep after each empty answer, so an
     * absent device costs about 10 seconds before false is returned.
     */
    private boolean isIOSDeviceAvailable(String iOSDevice) {
        for (int i = 0; i < 10; i++) {
            List list = IOSDevicesLoader.getIOSDevicesList(iOSDevice, true);
            if (list.size() > 0) {
                return true;
            }
            Utils.sleep(1000);
        }
        return false;
    }


    /**
     * Runs the script synchronously, blocking until executeSync returns, and replies with only the
     * final status. Unlike execute, this method does not store the Result in launcherResults.
     */
    public HttpResponse executeTestInSingleSession(HttpRequest req) {
        BrowserType browserType = getAvailableBrowserType(req);
        String launcherId = req.getParameter("launcherId");
        String proxyId = req.getParameter("proxyId");
        String host = req.getParameter("host");
        String port = req.getParameter("port");
        String load = req.getParameter("load");
        SuiteInfo suiteInfo = SuiteInfo.load(req.getParameters());
        Status status;
        if (browserType == null){
            status = Status.NOT_SUPPORTED;
        } else {
            String scriptPathRel2Suite = req.getParameter("scriptPathRel2Suite");
            String scriptPath = req.getParameter("scriptPath");
            String startURL = req.getParameter("startURL");
            String scriptArgs = req.getParameter("scriptArgs");
            String scriptTags = req.getParameter("scriptTags");
            String suiteId2 = req.getParameter("suiteId2");
            ScriptInfo scriptInfo = new ScriptInfo(scriptPathRel2Suite, scriptPath, startURL, launcherId, proxyId, Utils.stringToMap(scriptArgs), scriptTags, suiteId2);
            scriptInfo.setBrowserName(browserType.name());
            scriptInfo.setWorker(true);
            scriptInfo.setIsNoise(false);
            scriptInfo.setWorkerInfo(host, port, load);
            Result result = browserType.executeSync(scriptInfo, suiteInfo, getSuiteThreadCounter(suiteInfo));
            status = result.getStatus();
        }
        return new NoCacheHttpResponse(status.toString());
    }

    /**
     * Lazily creates one counter per suiteId, sized with the suite's thread count. Later calls
     * with the same suiteId return the existing counter, even if the thread count they carry is
     * different.
     */
    private synchronized static SuiteThreadCounter getSuiteThreadCounter(SuiteInfo suiteInfo) {
        if(!suiteThreadCounters.containsKey(suiteInfo.suiteId())) {
            suiteThreadCounters.put(suiteInfo.suiteId(), new SuiteThreadCounter(suiteInfo.suiteId(), suiteInfo.threads()));
        }
        return suiteThreadCounters.get(suiteInfo.suiteId());
    }

    /**
     * A no-op for unknown or already removed suite ids.
     */
    private synchronized static void removeSuiteThreadCounter(String suiteId) {
        if(suiteThreadCounters.containsKey(suiteId)) {
            suiteThreadCounters.remove(suiteId);
        }
    }

    /**
     * Ignores unknown launchers and results that are already done or in INTERNAL_RETRY. Otherwise
     * it stops the session's test launcher, passing false when the timedOut parameter is "true"
     * and true in every other case, including when it is absent.
     */
    public void stop(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        Result result = launcherResults.get(launcherId);
        if (result == null) {
            return;
        }
        if(result.getStatus()==Status.INTERNAL_RETRY || result.getStatus().isDone()){
            return;
        }
        Session session = Session.getInstance(result.getSessionId());
        TestLauncher launcher = session.getTestLauncher();
        String isTimedOut = req.getParameter("timedOut");
        if (isTimedOut != null && isTimedOut.equals("true")) {
            launcher.stop(session, false );
        } else {
            launcher.stop(session, true );
        }
    }

    /**
     * Replies with the status, the worker delimiter token, each new query-log statement followed
     * by the query token, another delimiter, and the id of the last row sent. For example,
     * lastLogId 10 with rows 11 and 12 returns both statements and 12, which the caller passes as
     * lastLogId on the next poll. An unknown launcherId reports ERROR.
     */
    public HttpResponse getStatus(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        String lastLogId = req.getParameter("lastLogId");
        Result result = launcherResults.get(launcherId);
        Status status;
        if (result == null) {
            status = Status.ERROR;
        } else {
            status = result.getStatus();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(status.toString());
        sb.append("__SAHIWORKERDELIMITER__ ");
        String newLastId = lastLogId;
        try {
            // lastLogId must parse as a long; if it does not, the exception lands in the catch
            // block below.
            ArrayList<ArrayList<String>> list = reportDB.selectAs2DList("select id, sqlquery from QUERYLOG where  id > "+Long.parseLong(lastLogId)+" and launcherId="+SQLUtils.sqlString(launcherId)+" order by id ASC");
            // Starts at index 1, so the first row of the returned list is never treated as a log
            // entry.
            for (int i=1; i<list.size(); i++) {
                ArrayList<String> row = list.get(i);
                sb.append(row.get(1));
                sb.append("__SAHIQUERY__");
                newLastId = row.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("Worker getStatus failed for launcherId: "+launcherId+" & Script ReportID: "+(result != null ? result.getScriptReportId() : null)+", due to: "+e.getMessage());
            // If the log read fails after the run has finished, the finished status is replaced
            // with INITIAL and the old lastLogId, so the caller polls again instead of concluding
            // without the remaining log rows.
            if(status.isDone()) {
                sb = new StringBuilder();
                sb.append(Status.INITIAL.toString());
                sb.append("__SAHIWORKERDELIMITER__ ");
                newLastId = lastLogId;
            }
        }
        sb.append("__SAHIWORKERDELIMITER__ ");
        sb.append(newLastId);
        return new NoCacheHttpResponse(sb.toString());
    }

    /**
     * Always answers SUCCESS, whether or not a Result was stored.
     */
    public HttpResponse clearResult(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        clearResult(launcherId);
        return new NoCacheHttpResponse("SUCCESS");
    }

    private void clearResult(String launcherId) {
        launcherResults.remove(launcherId);
    }

    public HttpResponse runDiagnostics(HttpRequest req) {
        return new NoCacheHttpResponse("");
    }

    /**
     * Each screenshot entry can hold several comma-separated file names. Empty names, duplicates
     * and files missing under the images directory are dropped. For example, entries "a.png,b.png"
     * and "b.png," yield a.png and b.png once each. The files are zipped into launcherId.zip, read
     * into memory, and the zip is deleted before the bytes are returned.
     */
    public HttpResponse getSnapshotImages(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        Result result = launcherResults.get(launcherId);
        List<String> screenShots = result.getScreenShots();
        // With no screenshots the reply is an empty body, not an empty zip.
        if(screenShots == null || screenShots.size() == 0) {
            return new SimpleHttpResponse(new byte[0]);
        }
        ArrayList<String> screenShotPaths = new ArrayList<>();
        for (String image : screenShots) {
            String[] images = image.split(",");
            for (int i=0; i<images.length; i++) {
                String singleImage = images[i];
                if(!"".equals(singleImage)){
                    String filePath = Utils.makePathOSIndependent(Utils.concatPaths(Configuration.getImagesDir(), singleImage));
                    if(!screenShotPaths.contains(filePath) && new File(filePath).exists()){
                        screenShotPaths.add(filePath);
                    }
                }
            }
        }
        String outputZipFilePath = Utils.concatPaths(Configuration.getImagesDir(), launcherId+".zip");
        new ZipUtils().zip(screenShotPaths, Utils.makePathOSIndependent(Configuration.getImagesDir()), outputZipFilePath);
        byte[] bytes = Utils.readFile(outputZipFilePath);
        Utils.deleteFile(outputZipFilePath);
        return new SimpleHttpResponse(bytes);
    }

    /**
     * Like getSnapshotImages, but keeps only images whose 1-based position, counted over non-empty
     * names across all entries, lies between imageBatchFromIx and imageBatchToIx inclusive.
     */
    public HttpResponse getSnapShotImagesInBatches(HttpRequest req) {
        String launcherId = req.getParameter("launcherId");
        int imageBatchFromIx = Integer.parseInt(req.getParameter("imageBatchFromIx"));
        int imageBatchToIx = Integer.parseInt(req.getParameter("imageBatchToIx"));
        Result result = launcherResults.get(launcherId);
        List<String> screenShots = result.getScreenShots();
        if(screenShots == null || screenShots.size() == 0) {
            return new SimpleHttpResponse(new byte[0]);
        }
        ArrayList<String> screenShotPaths = new ArrayList<>();
        int imageIx = 0;
        for (int i = 0; i<screenShots.size(); i++) {
            String image = screenShots.get(i);
            String[] images = image.split(",");
            for (int j = 0; j < images.length; j++ ) {
                String singleImage = images[j];
                if(!"".equals(singleImage)) {
                    // Duplicates and missing files still advance the position. For example, with
                    // entries "a,b" and "c,d,e", a range of 3 to 4 picks c and d, and e stops the
                    // inner loop.
                    imageIx++;
                    if(imageIx < imageBatchFromIx) {
                        continue;
                    } else if(imageIx > imageBatchToIx) {
                        // Leaves only the inner loop; later entries are still scanned, but every
                        // name in them is past the range and nothing more is added.
                        break;
                    }
                    String filePath = Utils.makePathOSIndependent(Utils.concatPaths(Configuration.getImagesDir(), singleImage));
                    if(!screenShotPaths.contains(filePath) && new File(filePath).exists()) {
                        screenShotPaths.add(filePath);
                    }
                }
            }
        }
        // A range that matches no existing file gives an empty body instead of an empty zip.
        if(screenShotPaths.size() == 0){
            return new SimpleHttpResponse(new byte[0]);
        }
        String outputZipFilePath = Utils.concatPaths(Configuration.getImagesDir(), launcherId+".zip");
        new ZipUtils().zip(screenShotPaths, Utils.makePathOSIndependent(Configuration.getImagesDir()), outputZipFilePath);
        byte[] bytes = Utils.readFile(outputZipFilePath);
        Utils.deleteFile(outputZipFilePath);
        return new SimpleHttpResponse(bytes);
    }

    /**
     * Finds the coverage data file named suiteReportId_scriptReportId.txt. For each top-level key
     * of its JSON, treated as a file hash, it copies the matching metadata directory into a temp
     * tree next to a copy of the data file, then zips that tree and returns the bytes. Any
     * exception, or missing ids or data, gives an empty body.
     */
    public HttpResponse getJSCodeCoverage(HttpRequest req) {
        try {
            String launcherId = req.getParameter("launcherId");
            Result result = launcherResults.get(launcherId);
            String suiteReportId = result.getSuiteReportId();
            String scriptReportId = result.getScriptReportId();

            // The early return happens only when both ids are blank; if just one is blank, the
            // method goes on and looks for a file name containing the other.
            if (Utils.isBlankOrNull(suiteReportId) && Utils.isBlankOrNull(scriptReportId)) {
                return new SimpleHttpResponse(new byte[0]);

            }
            String codeCoverageDataPath = Utils.concatPaths(Configuration.getCodeCoverageDir(), "data/" + suiteReportId + "_" + scriptReportId + ".txt");
            File codeCoverageData = new File(codeCoverageDataPath);
            if (!codeCoverageData.exists()) {
                return new SimpleHttpResponse(new byte[0]);
            }
            String tempDestination = Utils.makePathOSIndependent(Utils.concatPaths(Configuration.getCodeCoverageDir(), "temp"));
            Utils.createDirectory(tempDestination);
            try {
                String ccData = Utils.readFileAsString(codeCoverageData);
                NativeObject no = (NativeObject) RhinoJS.parseJSON(ccData);
                Set<Object> fileHashes = no.keySet();
                for (Object key : fileHashes) {
                    String fileHash = key.toString();
                    String metadataDir = Utils.makePathOSIndependent(Utils.concatPaths(Configuration.getCodeCoverageDir(), "metadata/" + fileHash));
                    FileUtils.copyDir(metadataDir, Utils.concatPaths(tempDestination, "metadata/" + fileHash));
                }
                FileUtils.copyFile(codeCoverageDataPath, Utils.concatPaths(tempDestination, "data/" + suiteReportId + "_" + scriptReportId + ".txt"));
                String outputZipFilePath = Utils.concatPaths(tempDestination, "codecoverage.zip");
                new ZipUtils().zip(tempDestination, null, outputZipFilePath);
                byte[] bytes = Utils.readFile(outputZipFilePath);
                return new SimpleHttpResponse(bytes);
            } finally {
                Utils.deleteDir(tempDestination);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SimpleHttpResponse(new byte[0]);
        }
    }

    /**
     * Acts only when the browser type resolves and a Result exists for the launcher. It then drops
     * the suite counter, kills the single-session browser by the Result's session id when
     * isSingleSession is "true", and clears the Result.
     */
    public void cleanup(HttpRequest req) {
        BrowserType browserType = getAvailableBrowserType(req);
        if(browserType != null) {
            String launcherId = req.getParameter("launcherId");
            String suiteId = req.getParameter("suiteId");
            boolean isSingleSession = "true".equals(req.getParameter("isSingleSession"));
            Result result = launcherResults.get(launcherId);
            if(result != null) {
                removeSuiteThreadCounter(suiteId);
                if(isSingleSession) {
                    browserType.killBrowserForSingleSession(result.getSessionId());
                }
                clearResult(launcherId);
            }
        }
    }

    /**
     * Turns the prerequisites string into the list a GenericStartType needs. Device and browser
     * request parameters supply the values for modes that carry none of their own. Every mode
     * except TAG must be available on this node, GENERIC entries are only checked for that, and
     * TAG entries must match a node tag. Any failure throws Exception("NOT_SUPPORTED").
     */
    public List<PlaybackTypeObject> getPlaybackTypes(HttpRequest req) throws Exception {
        String prerequisitesStr = req.getParameter("prerequisites");
        ArrayList<String> availableModes = getAvailableModes();
        String browserType = req.getParameter("browserType");
        String androidDevice = req.getParameter("androidDevice");
        String iOSDevice = req.getParameter("iOSDevice");
        Map<String, String> paramsMap = new HashMap<>();
        // The Android device fills both ANDROID and ANDROID_BROWSER, and the iOS device fills both
        // IOS and IOS_BROWSER, so either mode spelling finds its device.
        if (!Utils.isBlankOrNull(browserType)) paramsMap.put("BROWSER", browserType);
        if (!Utils.isBlankOrNull(androidDevice)) paramsMap.put("ANDROID", androidDevice);
        if (!Utils.isBlankOrNull(androidDevice)) paramsMap.put("ANDROID_BROWSER", androidDevice);
        if (!Utils.isBlankOrNull(iOSDevice)) paramsMap.put("IOS", iOSDevice);
        if (!Utils.isBlankOrNull(iOSDevice)) paramsMap.put("IOS_BROWSER", iOSDevice);
        Map<String,Map<String, Integer>> prerequisites = getPrerequisites(prerequisitesStr, paramsMap);
        Set<String> prerequisitesSet = prerequisites.keySet();
        boolean supported = areModesSupported(prerequisitesSet, availableModes);
        if (!supported) throw new Exception("NOT_SUPPORTED");
        List<PlaybackTypeObject> playbackTypes = new ArrayList<>();
        for (String prerequisite : prerequisitesSet) {
            Map<String, Integer> map = prerequisites.get(prerequisite);
            Set<String> keys = map.keySet();
            for (String value : keys) {
                int instances = map.get(value);
                if ("GENERIC".equals(prerequisite)) {
                    continue;
                } else if ("TAG".equals(prerequisite)) {
                    if (!hasNodeTag(value)) {
                        throw new Exception("NOT_SUPPORTED");
                    }
                    continue;
                }
                // The requested instance count is checked against the playback type's capacity
                // here.
                PlaybackType playbackType = getPlaybackType(prerequisite, value, instances);
                if (playbackType == null) {
                    throw new Exception("NOT_SUPPORTED");
                }
                PlaybackTypeObject obj = new PlaybackTypeObject(prerequisite, instances, playbackType);
                playbackTypes.add(obj);
            }
        }
        return playbackTypes;
    }

    /**
     * Compares tags case-insensitively, so "Smoke" matches a configured "smoke".
     */
    private boolean hasNodeTag(String tag) {
        List<String> nodeTags = Configuration.getNodeTags();
        for(String str: nodeTags) {
            if(tag.toLowerCase().equals(str.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    protected ArrayList<String> getAvailableModes(){
        return Configuration.getAvailableModes();
    }

    /**
     * Returns false at the first mode missing from availableModes; TAG is skipped, and an empty
     * set returns true.
     */
    boolean areModesSupported(Set<String> modes, ArrayList<String> availableModes) {
        boolean support = true;
        for (Iterator<String> iterator = modes.iterator(); iterator.hasNext(); ) {
            String mode = iterator.next();
            if("TAG".equals(mode)) continue;
            if(!availableModes.contains(mode)) {
                support = false;
                break;
            }
        }
        return support;
    }

    /**
     * Parses comma-separated "mode:count" pieces into mode, then value, then count. A name found
     * among the available browsers becomes BROWSER with that name as its value, matching
     * case-sensitively. A name found in all modes after upper-casing takes its value from
     * startParams, which may be null. Any other name becomes a TAG. For example,
     * "firefox:2,android:1,smoke:1" gives BROWSER {firefox:2}, ANDROID {startParams' ANDROID
     * value:1} and TAG {smoke:1}.
     */
    Map<String, Map<String, Integer>> getPrerequisites(String prerequisitesStr, Map<String, String> startParams){
        Map<String, Map<String, Integer>> map = new HashMap<>();
        ArrayList<String> allModes = Configuration.getAllModes();
        List<String> availableBrowsers = getAvailableBrowsers();
        // prerequisitesStr must be non-null. Empty pieces, such as one left by a trailing comma,
        // are skipped, but a piece without ":" or with a non-numeric count throws.
        String[] prerequisites = prerequisitesStr.split(",");
        for (int i=0; i<prerequisites.length; i++) {
            String prerequisite = prerequisites[i];
            if ("".equals(prerequisite)) continue;
            String mode = prerequisite.split(":")[0];
            int instance = Integer.parseInt(prerequisite.split(":")[1]);
            String modeValue;
            if(availableBrowsers.contains(mode)) {
                modeValue = mode;
                mode = "BROWSER";
            } else if(allModes.contains(mode.toUpperCase())) {
                mode = mode.toUpperCase();
                modeValue = startParams.get(mode);
            } else {
                modeValue = mode;
                mode = "TAG";
            }

            Map<String, Integer> map2 = map.get(mode);
            if(map2 == null){
                map2 = new HashMap<>();
            }
            // A repeated value under the same mode keeps only the last count.
            map2.put(modeValue, instance);
            map.put(mode, map2);
        }
        return map;
    }

    protected List<String> getAvailableBrowsers() {
        return BrowserTypesLoader.getAvailableBrowsers();
    }

    /**
     * isSupport is true only for the exact string "true"; anything else, including a missing
     * parameter, passes false.
     */
    public void copyAndRestartNode(HttpRequest req) {
        String support = req.getParameter("isSupport");
        boolean isSupport = support!=null && "true".equals(support);
        ManageLibraries.copyAndRestartNode(isSupport);
    }

}
