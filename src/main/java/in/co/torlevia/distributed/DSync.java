/*
 * Builds zip archives of test scripts and their included resources, and optionally of
 * configuration and autoheal files, then uploads each archive over HTTP to a list of remote nodes.
 * Most syncNodes overloads end in the eight-argument variant. That variant zips into a
 * time-stamped file in the system temp directory, uploads it, deletes it, and then repeats the
 * cycle for configuration and autoheal files when asked. Each node is uploaded to on its own
 * thread, and the caller waits for all of them. The smart-zip entry points first write static
 * extension, CSV-separator and class-lookup settings into library classes, which then shape how
 * suites and scripts are expanded into paths. main chooses one of three paths from the
 * command-line options.
 */
package in.co.torlevia.distributed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

import net.sf.torlevia.script.ScriptHelper;
import net.sf.torlevia.test.SuiteLoaderForPaths;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.ClassUtils;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DSync {

    private static final Logger logger = Logger.getLogger(DSync.class.getName());
    // Used as the configuration destination when none is given; uploads here are sent with
    // isConfigs set, so each node is reinitialized after receiving them.
    private static final String CONFIG_TEMP = "temp/config";
    // Prefix of the per-destination staging folder that getConfigDestFolder builds for suite-based
    // syncs.
    private static final String CONFIG_STAGING = "temp/staging/config";

    /**
     * Zip the originFolder with the ignorePatterns and upload the zip file to
     * destFolder of the remote nodes.
     *
     * @param nodes Comma separated list of Remote Sahi Node host:port.
     * @param destFolder Full path of the destFolder on the remote nodes.
     * @param originFolder Full path of the originFolder on local.
     * @param ignorePattern A regular expression to ignore paths.
     * @return List of synced nodes.
     */
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern) {

        // An empty path list makes zipFiles archive the whole origin folder, minus ignorePattern
        // matches, with no configuration or autoheal upload.
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, new ArrayList<String>());
    }

    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, String syncConfigPath, boolean isSyncConfig, boolean isAutohealEnabled) {
        // Nulling the path is what makes the final overload skip syncConfigurations when config
        // sync is off.
        if (!isSyncConfig) {
            syncConfigPath = null;
        }
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, new ArrayList<String>(), syncConfigPath, isAutohealEnabled);
    }

    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, ArrayList<String> zipPaths) {
        // A null config path and a false autoheal flag mean only the main archive is sent.
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, zipPaths, null, false);
    }

    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, ArrayList<String> zipPaths, String syncConfigPath, boolean isAutohealEnabled) {
        // A null configDestFolder sends configuration to CONFIG_TEMP, which makes each node
        // reinitialize after upload.
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, zipPaths, syncConfigPath, null, isAutohealEnabled);
    }

    /**
     * Zip the files at originFolder with the ignorePatterns and zipPaths and
     * upload the zip file to destFolder of the remote nodes.
     *
     * @param nodes Comma separated list of Remote Sahi Node host:port.
     * @param destFolder Full path of the destFolder on the remote nodes.
     * @param originFolder Full path of the originFolder on local.
     * @param ignorePattern A regular expression to ignore paths.
     * @param zipPaths List of files to be synced
     * @return List of synced nodes.
     */
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, ArrayList<String> zipPaths, String syncConfigPath, String configDestFolder, boolean isAutohealEnabled) {
        logger.info("nodes=" + nodes);
        logger.info("destFolder=" + destFolder);
        logger.info("originFolder=" + originFolder);
        logger.info("ignorePattern=" + ignorePattern);
        // The same value names the main, config and autoheal archives of this call.
        long time = Utils.currentTimeMillisUnique();
        String copyFile = "copyFile_" + time + ".zip";
        String zipFilePath = Utils.concatPaths(System.getProperty("java.io.tmpdir"), copyFile);
        zipFiles(originFolder, ignorePattern, zipPaths, zipFilePath);
        // The returned list reflects only the main archive upload; the config and autoheal uploads
        // below never change it.
        List<String> syncedNodes = syncNodes(nodes, destFolder, zipFilePath);
        // The file can be removed at once because the upload path read its bytes into memory
        // before sending.
        Utils.deleteFile(zipFilePath);

        if (syncConfigPath != null) {
            syncConfigurations(nodes, ignorePattern, syncConfigPath, configDestFolder, time);
        }

        // The autoheal archive uses autoheal folders derived from the origin and destination
        // folders and the same zipPaths as the main archive.
        if (isAutohealEnabled) {
            String autohealCopyFiles = "autohealCopyFile_" + time + ".zip";
            String autohealZipFilePath = Utils.concatPaths(System.getProperty("java.io.tmpdir"), autohealCopyFiles);
            syncAutohealFiles(nodes, autohealZipFilePath, destFolder, originFolder, ignorePattern, zipPaths);
        }

        return syncedNodes;
    }

    // Zips the fixed list of configuration file paths from getSyncConfigPathsForZip, then uploads
    // the archive. With no explicit destination it goes to CONFIG_TEMP as a config upload, so each
    // node is reinitialized and none is recorded. Otherwise it is sent as plain files with no
    // reinitialize. The temp archive is deleted either way.
    private void syncConfigurations(String nodes, String ignorePattern, String syncConfigPath, String configDestFolder, long time) {
        String configCopyFile = "configCopyFile_" + time + ".zip";
        String configZipFilePath = Utils.concatPaths(System.getProperty("java.io.tmpdir"), configCopyFile);
        ArrayList<String> syncConfigFiles = getSyncConfigPathsForZip(syncConfigPath);
        ZipUtils.doNotRestrictZipForZipFiePath(syncConfigPath, ignorePattern, configZipFilePath, syncConfigFiles, true);
        if (configDestFolder == null) {
            configDestFolder = CONFIG_TEMP;
            syncNodes(nodes, configDestFolder, configZipFilePath, true);
        } else {
            syncNodes(nodes, configDestFolder, configZipFilePath);
        }

        Utils.deleteFile(configZipFilePath);
    }

    // A non-empty zipPaths limits the archive to those paths; null or empty archives the whole
    // originFolder, skipping ignorePattern matches.
    public void zipFiles(String originFolder, String ignorePattern, ArrayList<String> zipPaths, String zipFilePath) {
        if (zipPaths != null && zipPaths.size() > 0) {
            ZipUtils.doNotRestrictZipForZipFiePath(originFolder, ignorePattern, zipFilePath, zipPaths);
        } else {
            ZipUtils.doNotRestrictZipForZipFiePath(originFolder, ignorePattern, zipFilePath);
        }
    }

    /**
     * @param isSyncConfig true if the config folder should be synced to each
     * node.
     * @param configFolder config folder path which has to be synced to each
     * node.
     */
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, String suitePath, boolean isSyncConfig, String configFolder, boolean isAutohealEnabled) {
        // Clearing configFolder here means a false flag always wins over any folder passed in.
        if (!isSyncConfig) {
            configFolder = null;
        }
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, suitePath, configFolder, isAutohealEnabled);
    }

    // Maps each path in zipPaths to its autoheal counterpart, zips those from the origin's
    // autoheal folder and uploads them to the destination's autoheal folder. When zipPaths is null
    // or empty the mapped list is empty too, so zipFiles archives the whole autoheal folder
    // instead.
    public void syncAutohealFiles(String nodes, String autohealZipFilePath, String destFolder, String originFolder, String ignorePattern, ArrayList<String> zipPaths) {
        String autohealOrigFolder = Autoheal.getAutohealDirPath(originFolder);
        String autohealDestFolder = Autoheal.getAutohealDirPath(destFolder);
        ArrayList<String> autohealFiles = getAutohealPathsForZip(zipPaths, originFolder);
        zipFiles(autohealOrigFolder, ignorePattern, autohealFiles, autohealZipFilePath);
        syncNodes(nodes, autohealDestFolder, autohealZipFilePath, false);
        Utils.deleteFile(autohealZipFilePath);

    }
    /**
     * Zip the files at originFolder with the ignorePattern and needed scripts
     * for the relative suitePath. send it to destFolder of remote nodes.
     *
     * @param nodes Comma separated list of Remote Sahi Node host:port.
     * @param destFolder Full path of the destFolder on the remote nodes.
     * @param originFolder Full path of the originFolder on local.
     * @param ignorePattern A regular expression to ignore paths.
     * @param suitePath Full path of the Test Suite.
     * @return List of synced nodes.
     */
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, String suitePath) {
        // No config folder and autoheal off, so only the suite and its dependencies are sent.
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, suitePath, null, false);
    }

    /**
     * Zip the needed scenarios and scripts at originFolder for the given
     * suitePath and sync them to remote nodes for the relative destinationPath.
     *
     * @param configFolder path of the config folder which has to be synced to
     * each node.
     * @return List of synced Nodes.
     */
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, String suitePath, String configFolder, boolean isAutohealEnabled) {
        // Backslashes are turned into forward slashes so the string joins here and the suffix
        // checks in getIncludedFiles see one separator style.
        originFolder = originFolder.replace("\\", "/");
        suitePath = suitePath.replace("\\", "/");
        // The replace removes a doubled slash when originFolder already ends in one, e.g.
        // "/tests/" gives "/tests//global_include.sah", which becomes "/tests/global_include.sah".
        String globalIncludeFile = (originFolder + "/global_include.sah").replace("//", "/");
        ArrayList<String> zipPaths = new ArrayList<>();
        zipPaths.add(suitePath);
        // Expands the suite into the script paths it references; those scripts are then scanned
        // for their own resources below.
        List<String> scriptPaths = new SuiteLoaderForPaths(suitePath, "http://sahitest.com/demo/", null).getPathsWithSuite();
        File globalInclude = new File(globalIncludeFile);
        // The global include is added only when it exists on disk; it is then scanned for its
        // includes like any other script.
        if (globalInclude.exists()) {
            scriptPaths.add(globalIncludeFile);
        }
        zipPaths.addAll(getIncludedFiles(scriptPaths));
        // Duplicates are removed through a HashSet, so the final order of zipPaths is not kept.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(zipPaths);
        zipPaths.clear();
        zipPaths.addAll(hashSet);
        // Configuration goes to a staging folder named after the destination's last segment, so
        // this path uploads config without reinitializing the nodes.
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, zipPaths, configFolder, getConfigDestFolder(destFolder), isAutohealEnabled);
    }

    // Adds each path, with forward slashes, in input order. For every path that is not a .suite or
    // .dd.csv file, it also adds the resource files ScriptHelper finds recursively right after
    // that path. The result can hold duplicates; callers remove them.
    public List<String> getIncludedFiles(List<String> scriptPaths) {
        List<String> zipPaths = new ArrayList<>();
        for (int i = 0; i < scriptPaths.size(); i++) {
            String scriptPath = scriptPaths.get(i).replace("\\", "/");
            zipPaths.add(scriptPath);
            if (!scriptPath.endsWith(".suite") && !scriptPath.endsWith(".dd.csv")) {
                ArrayList<String> list = ScriptHelper.getResourceFilesRecursive(scriptPath, true);
                zipPaths.addAll(list);
            }
        }
        return zipPaths;
    }

    private List<String> syncNodes(String nodes, final String destFolder, String zipFile) {
        return syncNodes(nodes, destFolder, zipFile, false);
    }

    // Reads the zip once and shares the byte array with one thread per node. Node names are split
    // on '|' or ','. A null nodes string returns an empty list without uploading.
    private List<String> syncNodes(String nodes, final String destFolder, String zipFile, final boolean isConfigs) {
        List<String> syncedNodes = new ArrayList<>();
        final byte[] bytes = Utils.readFile(zipFile);
        if (nodes != null) {
            String[] nodesAr = nodes.split("[|,]");
            Thread[] threads = new Thread[nodesAr.length];
            for (int i = 0; i < nodesAr.length; i++) {
                final String node = nodesAr[i];
                logger.info(node);
                threads[i] = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sync(node, destFolder, bytes);
                            // Config uploads reinitialize the node and are not added to the
                            // result; other uploads add the node once sync returns without an
                            // exception.
                            if (isConfigs) {
                                reinitialize(node);
                            } else {
                                // the list is shared by all node threads
                                synchronized (syncedNodes) {
                                    syncedNodes.add(node);
                                }
                            }
                        } catch (Exception e) {
                            // A failure is only logged, so other nodes carry on and this node is
                            // left out of the result.
                            logger.info("Failed for node " + node + " - " + e.getMessage());
                        }
                    }
                });
                threads[i].start();
            }
            // Joining every thread makes the returned list complete before it is returned; an
            // interrupted join is printed and the loop goes on to the next thread.
            for (Thread thread : threads) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return syncedNodes;
    }

    // Expands the suite and each script's included files, then maps them all to autoheal file
    // paths.
    public ArrayList<String> getAutohealPathsForZip(String suitePath, String scriptDirPath) {
        List<String> scriptPaths = new SuiteLoaderForPaths(suitePath, "http://sahitest.com/demo/", null).getPathsWithSuite();
        scriptPaths = getIncludedFiles(scriptPaths);
        return getAutohealPathsForZip(scriptPaths, scriptDirPath);
    }

    // Each script path is made relative to scriptDirPath and turned into its autoheal file path
    // under that directory. Duplicates are removed, so order is not kept. Null or empty input
    // gives an empty list.
    public ArrayList<String> getAutohealPathsForZip(List<String> scriptPaths, String scriptDirPath) {
        ArrayList<String> autoHealZipPaths = new ArrayList<String>();
        if (scriptPaths != null && scriptPaths.size() > 0) {
            for (int i = 0; i < scriptPaths.size(); i++) {
                String scriptRelativePath = Utils.getRelativePath(scriptPaths.get(i), scriptDirPath);
                String autoHealFileAbsoultePath = Autoheal.getAutohealFilePath(scriptDirPath, scriptRelativePath);
                autoHealZipPaths.add(autoHealFileAbsoultePath);
            }
            HashSet<String> hashSet = new HashSet<String>();
            hashSet.addAll(autoHealZipPaths);
            autoHealZipPaths.clear();
            autoHealZipPaths.addAll(hashSet);
        }
        return autoHealZipPaths;
    }

    // Sends the archive bytes as the request body to the node's save-file endpoint, with the
    // URL-encoded destination folder as a query parameter. Enabling output makes HttpURLConnection
    // use POST. The stream is closed in finally so the body is complete before the response is
    // read.
    public void sync(String nodeHostPort, String destFolder, byte[] bytes) throws Exception {
        URL url = new URL("http://" + nodeHostPort + "/_s_/dyn/pro/Synchronizer_saveFile?destFolder=" + Utils.encode(destFolder));
        logger.info(url.toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        OutputStream outputStreamToHost = new BufferedOutputStream(connection.getOutputStream());
        try {
            outputStreamToHost.write(bytes);
        } finally {
            outputStreamToHost.close();
        }
        // Reading the response code waits for the node's reply; the code is only logged, so any
        // status the node returns counts as a synced node.
        logger.info(Integer.toString(connection.getResponseCode()));
    }

    // Asks the node to reload its configuration. Errors are caught and logged here, so the
    // declared exception does not reach the upload thread.
    public void reinitialize(String nodeHostPort) throws Exception {
        String url = "http://" + nodeHostPort + "/_s_/dyn/Configuration_reinitialize?isSynched=true";
        try {
            Utils.readURL(url);
        } catch (Exception e) {
            logger.info("Could not reinitialize node: " + nodeHostPort + " due to " + e.getMessage());
        }
    }

    // Syncs a subject script and a noise script, both resolved against originFolder, along with
    // their included resources and the global include if it exists. It first applies the smart-zip
    // and class settings. It then uploads through the zipPaths overload, so there is no config or
    // autoheal upload.
    public List<String> syncNodes(String nodes, String destFolder, String originFolder, String ignorePattern, String subject, String noise, String scenarioExtensions, String scriptExtensions, String csvSeperator, String javaDir, String exposedJavaClassesTxtFile) {
        setSmartZipForFileExtensions(csvSeperator, scriptExtensions, scenarioExtensions);
        setClassUtilsProperties(originFolder, javaDir, exposedJavaClassesTxtFile);
        originFolder = originFolder.replace("\\", "/");
        subject = Utils.concatPaths(originFolder, subject).replace("\\", "/");
        noise = Utils.concatPaths(originFolder, noise).replace("\\", "/");
        String globalIncludeFile = (originFolder + "/global_include.sah").replace("//", "/");
        ArrayList<String> zipPaths = new ArrayList<String>();
        List<String> scriptPaths = new ArrayList<String>();
        if (!Utils.isBlankOrNull(noise)) {
            scriptPaths.add(noise);
            zipPaths.add(noise);
        }
        if (!Utils.isBlankOrNull(subject)) {
            scriptPaths.add(subject);
            zipPaths.add(subject);
        }
        File globalInclude = new File(globalIncludeFile);
        if (globalInclude.exists()) {
            scriptPaths.add(globalIncludeFile);
        }
        zipPaths.addAll(getIncludedFiles(scriptPaths));
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(zipPaths);
        zipPaths.clear();
        zipPaths.addAll(hashSet);
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, zipPaths);
    }

    // Writes static ClassUtils settings, with originFolder as the only script root, before any
    // script is scanned.
    private void setClassUtilsProperties(String originFolder, String javaDir, String exposedJavaClassesTxtFile) {
        ClassUtils.setExposedJavaClassesTxtFile(exposedJavaClassesTxtFile);
        ClassUtils.setJavaDirName(javaDir);
        ClassUtils.setScriptRoots(new String[]{originFolder});
    }

    // Splits both lists on ';' and trims each entry, e.g. "sah; js" becomes {"sah", "js"}. The
    // values go into static settings of the suite loader, CSV and ScriptHelper, so they affect
    // every later scan.
    public void setSmartZipProperties(char csvSeparator, String scriptExtensions, String scenarioExtensions) {
        String[] scriptExtensionsAr = scriptExtensions.split(";");
        String[] scenarioExtensionsAr = scenarioExtensions.split(";");
        for (int i = 0; i < scriptExtensionsAr.length; i++) {
            scriptExtensionsAr[i] = scriptExtensionsAr[i].trim();
        }
        for (int i = 0; i < scenarioExtensionsAr.length; i++) {
            scenarioExtensionsAr[i] = scenarioExtensionsAr[i].trim();
        }
        SuiteLoaderForPaths.setScriptExtensions(scriptExtensionsAr);
        CSV.setSeparator(csvSeparator);
        ScriptHelper.setSahiScriptExtensions(scriptExtensionsAr);
        ScriptHelper.setSahiScenarioExtensions(scenarioExtensionsAr);
    }

    public void setSmartZipForFileExtensions(String csvSeperator, String scriptExtensions, String scenarioExtensions) {
        // Only the first character of csvSeperator is used; a null or empty value falls back to
        // ','.
        char separator = ((csvSeperator != null) && (!csvSeperator.equals(""))) ? csvSeperator.charAt(0) : ',';
        String scenarioExt = ((scenarioExtensions != null) && (!scenarioExtensions.equals(""))) ? scenarioExtensions : ".s.csv;xls;xlsx";
        String scriptExt = "sah;sahi;xls;xlsx;js;s.csv;ar.csv";
        // Custom script extensions have the scenario extensions appended so scenario files also
        // count as scripts. The replace turns "sah;" + ";" + "s.csv" = "sah;;s.csv" into
        // "sah;s.csv".
        if ((scriptExtensions != null) && (!scriptExtensions.equals(""))) {
            scriptExt = scriptExtensions + ";" + scenarioExtensions;
            scriptExt = scriptExt.replace(";;", ";");
        }
        setSmartZipProperties(separator, scriptExt, scenarioExt);
    }

    // Applies the smart-zip and ClassUtils settings, clears configFolder unless isSyncConfig, then
    // runs the suite-based sync.
    public List<String> syncNodesSmartZip(String csvSeperator, String scriptExtensions, String scenarioExtensions, String nodes, String destFolder, String originFolder, String ignorePattern, String suitePath, String javaDir, String exposedJavaClassesTxtFile, String configFolder, boolean isSyncConfig, boolean isAutohealEnabled) {
        setSmartZipForFileExtensions(csvSeperator, scriptExtensions, scenarioExtensions);
        setClassUtilsProperties(originFolder, javaDir, exposedJavaClassesTxtFile);
        if (!isSyncConfig) {
            configFolder = null;
        }
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, suitePath, configFolder, isAutohealEnabled);
    }

    // Same steps as the overload above, differing only in parameter order.
    public List<String> syncNodesSmartZip(String csvSeperator, String scriptExtensions, String scenarioExtensions, String nodes, String destFolder, String originFolder, String ignorePattern, String suitePath, String javaDir, String exposedJavaClassesTxtFile, boolean isAutohealEnabled, boolean isSyncConfig, String configFolder) {
        setSmartZipForFileExtensions(csvSeperator, scriptExtensions, scenarioExtensions);
        setClassUtilsProperties(originFolder, javaDir, exposedJavaClassesTxtFile);
        if (!isSyncConfig) {
            configFolder = null;
        }
        return syncNodes(nodes, destFolder, originFolder, ignorePattern, suitePath, configFolder, isAutohealEnabled);
    }

    // Drops one trailing slash, then appends the last path segment with its leading slash, e.g.
    // "/home/u/scripts/" becomes "temp/staging/config/scripts".
    public static String getConfigDestFolder(String destFolder) {
        if ("/".equals(destFolder.substring(destFolder.length() - 1))) {
            destFolder = destFolder.substring(0, destFolder.length() - 1);
        }
        return CONFIG_STAGING + destFolder.substring(destFolder.lastIndexOf("/"));
    }

    // Joins a fixed list of configuration file names under configFolder, then the accessor
    // metadata files under its accessor_metadata subfolder. Whether the files exist is not checked
    // here.
    public static ArrayList<String> getSyncConfigPathsForZip(String configFolder) {
        String files = "download_urls.txt,"
                + "donot_download_urls.txt,"
                + "response_headers_remove.txt,"
                + "streaming_urls.txt,"
                + "passthrough_ws_ssh_domains.txt,"
                + "block_ssl_domains.txt,"
                + "content_detection.txt,"
                + "code_coverage_js.txt,"
                + "code_coverage_js_exclude.txt,"
                + "exclude_inject.txt,"
                + "force_inject.txt,"
                + "download_contenttypes.txt,"
                + "streaming_contenttypes.txt,"
                + "ssl_host_port.txt,"
                + "substitutions.xml,"
                + "user_extension_android.js,"
                + "user_extensions.js,"
                + "sync_db.properties,"
                + "email.properties,"
                + "sync_email_trigger.txt,"
                + "xhr_ready_states_wait_for_urls.txt";

        String[] configPaths = files.split(",");
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < configPaths.length; i++) {
            paths.add(Utils.concatPaths(configFolder, configPaths[i]));
        }

        String accessorFolder = Utils.concatPaths(configFolder, "accessor_metadata");

        files = "metadata.properties,flex.json,html.json,java.json,mswindows.json,oracle.json,polymer.json,sap.json,android.json,ios.json";
        configPaths = files.split(",");
        for (int i = 0; i < configPaths.length; i++) {
            paths.add(Utils.concatPaths(accessorFolder, configPaths[i]));
        }

        return paths;
    }

    // Options are tried in order: a subject and noise pair, both non-blank, then a non-empty
    // suitePath, and otherwise a whole-folder sync.
    public static void main(String[] args) {
        HashMap<String, String> map = Utils.parseCLInput(args);
        DSync dSync = new DSync();
        String originFolder = Utils.makePathOSIndependent(Utils.getAbsolutePath(map.get("originFolder")));
        // Each flag is on only for the exact string "true".
        boolean isSyncConfig = "true".equals(map.get("syncConfig"));
        boolean isAutohealEnabled = "true".equals(map.get("isAutohealEnabled"));
        if (!Utils.isBlankOrNull(map.get("noise")) && !Utils.isBlankOrNull(map.get("subject"))) {
            dSync.syncNodes(map.get("nodes"), map.get("destFolder"), originFolder, map.get("ignorePattern"), map.get("subject"), map.get("noise"), map.get("scenarioExtensions"), map.get("scriptExtensions"), map.get("csvSeparator"), map.get("javaDir"), map.get("exposedJavaClasses"));
        } else if (map.get("suitePath") != null && !map.get("suitePath").equals("")) {
            // The suite path from the command line is read as relative to originFolder.
            String suitePath = Utils.concatPaths(originFolder, map.get("suitePath")).replace("//", "/");
            // this syncs the config and the autoheal files as well, when enabled
            dSync.syncNodesSmartZip(map.get("csvSeparator"), map.get("scriptExtensions"), map.get("scenarioExtensions"), map.get("nodes"), map.get("destFolder"), originFolder, map.get("ignorePattern"), suitePath, map.get("javaDir"), map.get("exposedJavaClasses"), isAutohealEnabled, isSyncConfig, map.get("configFolder"));
        } else {
            // This path passes no zipPaths, so the whole origin folder, and with autoheal on the
            // whole autoheal folder, is uploaded.
            dSync.syncNodes(map.get("nodes"), map.get("destFolder"), originFolder, map.get("ignorePattern"), map.get("configFolder"), isSyncConfig, isAutohealEnabled);
        }
    }
}
