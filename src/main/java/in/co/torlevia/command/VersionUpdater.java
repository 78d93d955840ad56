/*
 * Updates, rolls back, upgrades to a new major version, and installs or removes add-ons for the
 * local installation. Archives, jars and XML descriptors are downloaded from the configured
 * updates URL into the temp download directory. The real file replacement is left to external
 * updater scripts: a .bat file run through "cmd /c start" on Windows, or a .sh file elsewhere,
 * each taking positional arguments. Several handlers write parameters back onto the incoming
 * request before passing it to installUpdates, so those must be set first. Static state is shared
 * between calls: the major-download flag, the download percentage, and the flag that marks add-ons
 * as out of step with the core version.
 */
package in.co.torlevia.command;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

public class VersionUpdater {

    private static final Logger logger = Logger.getLogger("in.co.torlevia.update.VersionUpdater");
    private static final String GENERIC_FOLDER = "GENERIC";
    /**
     * Set only while downloadMajorVersion is fetching files, and reset on both its success and
     * failure paths. checkMajorVersionDownloaded answers "downloading" from this flag when the jar
     * file is not yet present.
     */
    private static boolean isDownloading = false;
    /**
     * Raised by isSahiSyncedWithModes when an add-on version differs from the core version, and by
     * executeAddonBatch before an add-on script runs. syncModesVersion returns at once unless it
     * is set, and clears it before starting a sync.
     */
    private static boolean syncModesFlag = false;
    /**
     * Fourteen digits, year first, so sorting these strings lexically also sorts them by time.
     * Used for backup folder names and as the keys that getAllBackups and sortBackupFilesMap
     * order.
     */
    private static SimpleDateFormat VERSION_TS_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Layout of the first line of a backup's version_ts.txt. fetchVersionTimeStamp parses with
     * this format and re-emits the value in the compact format above.
     */
    private static SimpleDateFormat VERSION_TS_ORIGINAL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Whole percent from 0 to 100. downloadFileWithPercentage resets it to 0 at the start of every
     * download and updates it as bytes arrive. It is volatile so the thread serving
     * getFileDownloadPercentage sees the writer's progress.
     */
    private static volatile int fileDownloadPercentage = 0;

    /**
     * Fetches the update archive into the temp download directory, then hands the same request to
     * installUpdates when installUpdates=true. Every exception is caught and only logged, so
     * callers always see a normal return.
     */
    public void downloadInstallUpdates(HttpRequest request) throws IOException {
        try
        {
            // When externalURL is absent or blank, the URL is built from the updates base URL, the
            // "pro"/"runner" folder, the version and the file name. For example, version 10 and
            // fileName update.zip give base + "/pro/10/update.zip".
            String url = request.getParameter("externalURL");
            if (url == null || (url.trim()).isEmpty())
            {
                //Fetching URL from update server
                String sahiVersion = request.getParameter("version");
                String fileName = request.getParameter("fileName");
                url = Configuration.getUpdatesUrl() + "/" + getSahiVersionType() + "/" + sahiVersion + "/" + fileName;
            }
            else
            {
                // An external archive gets the same settings as an uploaded one.
                // moveSupportJars=false makes installUpdates call updatePatchProperty. The backup
                // folder is named by the current timestamp instead of the current version.
                request.setParameter("moveSupportJars", "false");
                request.setParameter("backupVersion", VERSION_TS_DATE_FORMAT.format(new Date()));
            }
            url = url.trim();
            // The check ignores case, so ".ZIP" passes. Any other extension ends the call with a
            // log line before anything is downloaded.
            if (!(url.toLowerCase().endsWith(".zip"))) {
                logger.info("Updates installation file must be of zip format");
                return;
            }

            // The name is fixed, so each download or upload overwrites the previous archive at
            // this path.
            String filePath = Utils.concatPaths(Configuration.tempDownloadDir(), "sahi_update.zip");
            String addonRestart = request.getParameter("addonRestart");
            // A present addonRestart means the archive was already fetched and unpacked on an
            // earlier pass. The reachability probe and the download are skipped, and
            // installUpdates skips unzipping on the same parameter.
            if(addonRestart==null)
            {
                // The probe opens the full archive URL. A malformed URL throws a RuntimeException
                // from isHostAvailable, which the catch below only logs.
                if (!isHostAvailable(url)) {
                    System.out.println("Unable to access Sahi updates repository. Failed to update addons.");
                    return;
                }
                downloadFileWithPercentage(url, filePath);
            }
            
            String installUpdates = request.getParameter("installUpdates");
			// Set whether or not installation follows, so installUpdates always finds the archive
			// path on the request.
			request.setParameter("installationFile", filePath);

            if (installUpdates != null && installUpdates.equalsIgnoreCase("true")) {
                installUpdates(request);
            }
        }
        catch (Exception e)
        {
            logger.info("Failed to install updates");
        }

    }

	/**
	 * Request parameters are not read. The body is the update message, or empty on any failure.
	 */
	public static HttpResponse isNewVersionAVailable(HttpRequest request) {
        try {
            return new SimpleHttpResponse(newVersionUpdateMessage());
        } catch (Exception e) {
            return new SimpleHttpResponse("");
        }

    }


    public HttpResponse fetchVersionUpdatesList(HttpRequest request) throws IOException {
        try
        {
            // Returns the raw text of info.json for the requested version, unparsed. Any failure
            // is logged and leads to a null response.
            byte[] bytes = Utils.readURL(Configuration.getUpdatesUrl() + getSahiVersionType() + "/" + request.getParameter("version") + "/info.json", false);
            String output = new String(bytes);
            return new SimpleHttpResponse(output);
        }
        catch (Exception e)
        {
            logger.info("Unable to check for new updates currently.");
        }
        return null;
    }

    /**
     * The request argument is never read, which is why isNewVersionAVailable can pass null. The
     * body is the raw text of updates_master.json, and null is returned on failure.
     */
    public static HttpResponse checkNewVersions(HttpRequest request) throws IOException {
        try
        {
            byte[] bytes = Utils.readURL(Configuration.getUpdatesUrl() + getSahiVersionType() + "/updates_master.json", false);
            String output = new String(bytes);
            return new SimpleHttpResponse(output);
        }
        catch (Exception e)
        {
            logger.info("Unable to check for new updates currently.");
        }
        return null;
    }

    /**
     * Function to fetch the properties of the application like the version, dbType
     */

    public static HttpResponse currentVersion(HttpRequest request) throws IOException {
        BufferedReader br = null;
        // A TreeMap, so the JSON keys come out sorted by name.
        Map<Object, Object> resultMap = new TreeMap<Object, Object>();
        String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);

        // A blank base directory yields a null response instead of partial data.
        if (sahiDir == null || sahiDir.isEmpty()) {
            logger.info(sahiDir + " is not valid directory");
            return null;
        }
        try {
            resultMap.put("version", Configuration.getVersion());
            String dbType = Configuration.getDBType();
            resultMap.put("dbType", dbType);
            
            if (Configuration.isSahiPlaybackOnlyEnabled()) {
                resultMap.put("sahiType", "Sahi Runner");
            } else {
                resultMap.put("sahiType", "Sahi Pro");
            }
            
            // On a platform matching none of the three checks, the operatingSystem key is simply
            // absent from the result.
            if (Utils.isWindows()) {
                resultMap.put("operatingSystem", "windows");
            } else if (Utils.isLinux()) {
                resultMap.put("operatingSystem", "linux");

            } else if (Utils.isMac()) {
                resultMap.put("operatingSystem", "mac");

            }

            resultMap.put("isDesktopInstalled", Configuration.isDesktopInstalled());
            resultMap.put("isSAPInstalled", Configuration.isSAPInstalled());
            resultMap.put("isMobileInstalled", Configuration.isMobileInstalled());

        } catch (Exception e) {
            logger.info("File not found " + e);
        } finally {
            if (br != null) {
                br.close();
            }
        }
        return new SimpleHttpResponse(Utils.toJSON(resultMap));
    }

    /**
     * Lists the backup folders for the current product type and returns their ordered
     * version/patch map as JSON. It returns null when the folder is empty or cannot be listed, and
     * also on any exception.
     */
    public HttpResponse fetchBackupVersions(HttpRequest request) {
        try {
            Map<Object, Object> resultMap = new TreeMap<Object, Object>();
            String backupDir = getBackupDirectory();
            File[] files = new File(backupDir).listFiles();
            if (files == null || files.length < 1) {
                return null;
            }
            resultMap = getAllBackups(files);
            return new SimpleHttpResponse(Utils.toJSON(resultMap));
        } catch (Exception e) { logger.info("Failed to fetch list of previously installed versions"); e.printStackTrace(); }
        return null;
    }

    /**
     * Function to rollback to the previous backed up version
     */
    public void rollbackVersion(HttpRequest request) throws IOException
    {
        // addonStr is a comma-separated list of add-ons to remove. Each is uninstalled on its own
        // background thread without a restart. Nothing orders those threads against the rollback
        // script launched below.
        String addonsStr = request.getParameter("addonStr");
        new Thread(new Runnable() {
                public void run() {
                    uninstallMultipleAddon(addonsStr);
                }
            }).start();

        String availableModes = null;
        // When add-ons are named, the modes passed on are rebuilt without their modes and joined
        // with "/". For example, "mobile" with SAP installed gives
        // "GENERIC/BROWSER/ANDROID_BROWSER/IOS_BROWSER/SAP".
        if(!Utils.isBlankOrNull(addonsStr))
        {
            ArrayList<String> temp = getAddonInstallByFilter(addonsStr);
            availableModes = temp != null ? String.join("/", temp) : null;
        }

        String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);
        String updatesDir = request.getParameter("rollbackFolder");
        try
        {
            if (sahiDir == null || sahiDir.isEmpty()) {
                logger.info("Sahi Directory not found");
            }
            else
            {
                // rollbackFolder is a folder name relative to the backup directory. When the base
                // directory is blank it stays the bare name.
                updatesDir = Utils.concatPaths(getBackupDirectory(), updatesDir);
            }
            String directorypath = Utils.concatPaths(sahiDir, "updates", "sahi_updater");
            // A trailing separator is added and forward slashes become backslashes for the batch
            // script. The non-Windows branch converts them back.
            sahiDir += File.separator;
            sahiDir = sahiDir.replace("/", "\\");
            
            boolean isRollback = true;
            if (Utils.isBlankOrNull(availableModes)) {
                // With no filter result, every mode the configuration reports as installed is
                // passed. Whitespace is then stripped from the joined list.
                availableModes = String.join("/", Configuration.getInstalledModes());
            }
            availableModes = availableModes.replaceAll("\\s","");
            
            if (Utils.isWindows()) {
                // Blank slots are sent as a single space so every positional argument to the batch
                // script keeps its place. This covers the backup slot and the db-file slot here.
                availableModes = Utils.isBlankOrNull(availableModes) ? " " : availableModes;
                directorypath = Utils.concatPaths(directorypath, "sahi_updater.bat");
                // Argument order after the script path: base dir, source folder, backup dir
                // (unused here), rollback flag, user data dir, db file, modes, proxy flag,
                // stop-server URL, moveSupportJars, updater-file flag. It must match what the
                // batch script reads.
                String[] command = {"cmd", "/c", "start", directorypath, sahiDir, updatesDir, " ", String.valueOf(isRollback), Configuration.getUserDataDir(), " ", availableModes, String.valueOf(Proxy.isRunningFromProxy()), getStopServerURL(request), "false", "false"};
                Utils.executeCommand(command);
            } else {
                sahiDir = sahiDir.replace("\\", "/");
                directorypath = Utils.concatPaths(directorypath, "sahi_updater.sh");
                // Same order as the Windows call, with the isMac flag inserted after the
                // stop-server URL.
                String[] command = {directorypath, sahiDir, updatesDir, "", String.valueOf(isRollback), Configuration.getUserDataDir(), "", availableModes, String.valueOf(Proxy.isRunningFromProxy()), getStopServerURL(request), String.valueOf(Utils.isMac()), "false", "false"};
                Utils.executeCommand(command);
            }
            // Waits one second after launching the script. An interrupt only restores the thread's
            // interrupt flag.
            Thread.sleep(1000);
        }
        catch (InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }
        catch(Exception e)
        {
            logger.info("Failed to rollback to previous version" + e.toString());
        }
    }

    /**
     * Function to take backup of the existing sahi proxy & database (if applicable) and
     * install the sahi updates
     *
     * @param request - request holding the installation file and the update options
     */
    private void installUpdates(HttpRequest request) throws IOException
    {
        try
        {
            String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);
            String installationFile = request.getParameter("installationFile");
            if (sahiDir == null || sahiDir.isEmpty())
            {
                logger.info("Sahi Directory not found");
            }
            else
            {
                String addonRestart = request.getParameter("addonRestart");
                // Unpacks the archive into temp_sahi_path only on the first pass. An addonRestart
                // pass reuses whatever that folder already holds.
                if(addonRestart==null)
                {
                    ZipUtils unzip = new ZipUtils();
                    unzip.unzip(installationFile, getUnzippedDir());
                }
                String updatesDir = getUnzippedDir();
                String directorypath = Utils.concatPaths(sahiDir, "updates", "sahi_updater");
                String backupDir = getBackupDirectory();
				// The backup folder name comes from backupVersion when given, otherwise from the
				// current version. For example, current version 10.0.0 gives backup/pro/10.0.0
				// under the base directory.
				if(request.getParameter("backupVersion") != null && !(request.getParameter("backupVersion").trim().isEmpty()))
                {
                	backupDir = Utils.concatPaths(backupDir, request.getParameter("backupVersion"));
                }
                else
                {
                    backupDir = Utils.concatPaths(backupDir, Configuration.getVersion());
                }
                Utils.createDirectory(backupDir);
                String dbFileName = getJdbcFileName();
                // Defaults to true. Only callers that set moveSupportJars reach
                // updatePatchProperty, which moves the archive's
                // GENERIC/config/patch_info.properties into the backup folder stamped with the
                // current version. That file is what later makes the backup appear as a patch
                // entry in getAllBackups.
                Boolean moveSupportJars = true;
                if(request.getParameter("moveSupportJars") != null)
                {
                   moveSupportJars = Boolean.valueOf(request.getParameter("moveSupportJars"));
                   updatePatchProperty(updatesDir, backupDir);
                }
                
                // Paths are normalized to backslashes for the Windows script here. Each
                // non-Windows branch below turns them back into forward slashes.
                sahiDir += File.separator;
                sahiDir = sahiDir.replace("/", "\\");
                backupDir = backupDir.replace("/", "\\");
                String availableModes = "";
                // The caller's modes win when non-blank. Otherwise every configured mode is used,
                // joined with "/".
                if(request.getParameter("availableModes") != null && !(request.getParameter("availableModes").trim().isEmpty()))
                {
                    availableModes = request.getParameter("availableModes");
                }
                else
                {
                    availableModes = String.join("/", Configuration.getInstalledModes());
                }
                availableModes = availableModes.replaceAll("\\s","");
                // Only word characters, "/", "." and "-" may remain after whitespace removal. For
                // example, "GENERIC/SAP" passes, while a list containing ";" logs and returns
                // without launching anything. An empty list passes.
                if(!availableModes.matches("[\\w/.-]*"))
                {
                    logger.info("Invalid modes specified");
                    return;
                }

                boolean isRollback = false;
                boolean isUpdaterFileExists = false;
                // When GENERIC is among the modes and the archive carries its own
                // updates/sahi_updater folder, the updater files are replaced in-process before
                // the script runs. The current ones go into the backup's GENERIC copy, the new
                // ones overwrite them, and the unpacked copy is then deleted.
                if(availableModes != null && availableModes.toUpperCase().contains("GENERIC"))
                {
                    String updaterFilePath = updaterFilePath(Utils.concatPaths(updatesDir, GENERIC_FOLDER));
                    if(!Utils.isBlankOrNull(updaterFilePath) && new File(updaterFilePath).exists())
                    {
                        if(!Utils.isWindows())
                        {
                            backupDir = backupDir.replace("\\", "/");
                        }
                        Utils.createDirectory(backupDir);
                        String updaterFileBkpPath = updaterFilePath(Utils.concatPaths(backupDir, GENERIC_FOLDER));
                        String dest = updaterFilePath(sahiDir);
                        if(!Utils.isWindows())
                        {
                            updaterFileBkpPath = updaterFileBkpPath.replace("\\", "/");
                            updaterFilePath = updaterFilePath.replace("\\", "/");
                            dest = dest.replace("\\", "/");
                            sahiDir = sahiDir.replace("\\", "/");
                        }
                        copyFileOrFolder(updaterFilePath, dest, updaterFileBkpPath, sahiDir);
                        Utils.deleteDir(updaterFilePath);
                    }
                }
                if(Utils.isWindows())
                {
                    directorypath = Utils.concatPaths(directorypath, "sahi_updater.bat");
                    // getJdbcFileName already returns " " for non-H2 databases. Both replacements
                    // keep the db slot non-empty with Windows separators.
                    dbFileName = Utils.isBlankOrNull(dbFileName) ? " " : dbFileName;
                    dbFileName = dbFileName.replace("/", "\\");
                    availableModes = Utils.isBlankOrNull(availableModes) ? " " : availableModes;
                    System.out.println("dbfilename : " + dbFileName);
                    // The argument order matches the rollback call. Here the backup dir, db file
                    // and moveSupportJars carry real values, and the rollback flag is false.
                    String[] command = {"cmd", "/c", "start", directorypath, sahiDir, updatesDir, backupDir, String.valueOf(isRollback), Configuration.getUserDataDir(), dbFileName, availableModes, String.valueOf(Proxy.isRunningFromProxy()), getStopServerURL(request), String.valueOf(moveSupportJars), String.valueOf(isUpdaterFileExists)};
                    Utils.executeCommand(command);
                }
                else
                {
                    directorypath = Utils.concatPaths(directorypath, "sahi_updater.sh");
                    sahiDir = sahiDir.replace("\\", "/");
                    backupDir = backupDir.replace("\\", "/");
                    // The Unix argument order inserts the isMac flag after the stop-server URL, as
                    // in the rollback call.
                    String[] command = {directorypath, sahiDir, updatesDir, backupDir, String.valueOf(isRollback), Configuration.getUserDataDir(), dbFileName, availableModes, String.valueOf(Proxy.isRunningFromProxy()), getStopServerURL(request), String.valueOf(Utils.isMac()), String.valueOf(moveSupportJars), String.valueOf(isUpdaterFileExists)};
                    Utils.executeCommand(command);
                }
                Thread.sleep(1000);
            }
        }
        catch (InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }
        catch(Exception e)
        {
            logger.info("Failed to install updates" + e.toString());
        }
    }


    /**
     * Function to install addon
     *
     * @param -  download url of the Addon jar
     */

    public static HttpResponse installAddon(HttpRequest request)
    {
        String urlString = request.getParameter("url");
        String addon = request.getParameter("addon");

        try {
            // Downloads the add-on and runs its install script. The response body is empty on
            // success and on failure alike, so callers cannot tell the two apart from it.
            downloadAddon(urlString, addon, true);
            return new SimpleHttpResponse("");

        } catch (Exception e) {
            logger.info("Failed to install the addon");
            return new SimpleHttpResponse("");
        }

    }

    /**
     * Function to download the addon
     *
     * @param -  download url of the Addon jar
     */
    private static void downloadAddon(String urlString, String addon, boolean installAddon)
    {
        try {
            String addonFilename = addon + ".jar";
            // On an unrecognized platform nothing is downloaded; the call only logs.
            String os = getOperatingSystem();
            if(os == null)
            {
                logger.info("Error occurred in downloading addon");
            }
            else
            {
                // The descriptor URL is the jar URL with ".jar" replaced by "_<os>.xml". For
                // example, .../mobile.jar on Linux becomes .../mobile_linux.xml, saved as
                // mobile.xml in the temp download directory.
                String xmlFilepath = writeXMLAddonFile(urlString, os, addonFilename);
                String jarFilepath = writeJarAddonFile(urlString, addonFilename);
                // A fixed two-second pause separates the downloads from the install script.
                Thread.sleep(2000);

                if(installAddon)
                {
                    executeAddonBatch(jarFilepath, xmlFilepath, addonFilename);
                }
            }
        } catch (Exception e)
        {
            logger.info("Error occurred in downloading addon");
        }
    }

    /**
     * Function to check if the major version file is downloaded
     *
     */
    public static HttpResponse checkMajorVersionDownloaded(HttpRequest request)
    {
        try
        {
            String filename = getMajorVersionFileName();
            File file = new File(Utils.concatPaths(Configuration.tempDownloadDir(), filename));
            // A present jar answers "true" before the in-progress flag is looked at. Any exception
            // answers "false".
            if(file.exists())
            {
                return new SimpleHttpResponse("true");
            }
            if(isDownloading)
            {
                return new SimpleHttpResponse("downloading");
            }
            return new SimpleHttpResponse("false");

        } catch (Exception e)
        {
            logger.info("Failed to check for downloaded file");
            return new SimpleHttpResponse("false");
        }
    }

    /**
     * Function to download the major version file
     *
     */
    public static HttpResponse downloadMajorVersion(HttpRequest request)
    {
        String urlString = request.getParameter("url");
        try
        {
            isDownloading = true;
            String filename = getMajorVersionFileName();
            // Every "jar" in the URL becomes "xml", not only the extension. For example,
            // .../major.jar becomes .../major.xml.
            String xmlString = urlString.replace("jar", "xml");
            // The descriptor is written before the jar, so a jar present in the temp directory
            // means its descriptor was saved first.
            byte[] xmlFileData = Utils.readURL(xmlString);
            String xmlFilepath = Utils.concatPaths(Configuration.tempDownloadDir(), filename.replace("jar", "xml"));
            Utils.writeFile(xmlFileData, xmlFilepath, true);

            // The whole jar is read into memory and then written in one go. Unlike
            // downloadFileWithPercentage, this path leaves fileDownloadPercentage untouched.
            byte[] jarFileData = Utils.readURL(urlString);
            String jarFilepath = Utils.concatPaths(Configuration.tempDownloadDir(), filename);
            Utils.writeFile(jarFileData, jarFilepath, true);

            isDownloading = false;

            return new SimpleHttpResponse("true");

        } catch (Exception e)
        {
            // The flag is cleared on failure too, so a failed download no longer reports
            // "downloading".
            isDownloading = false;
            logger.info("Failed to download the file");
            return new SimpleHttpResponse("");
        }
    }


    /**
     * Function to install the downloaded major version along with the installed addons
     *
     * @param -  download urls of the installed addons
     * => Updates repo must have naming convention defined as : "mobile.jar" &
     * "mobile_win.xml" for Windows
     * "mobile_linux.xml" for Linux
     * "mobile_mac.xml" for Mac
     */
    public static void installMajorVersion(HttpRequest request) // executed only if we have already downloaded the file
    {
        String desktopAddonUrl = request.getParameter("desktopAddonUrl");
        String mobileAddonUrl = request.getParameter("mobileAddonUrl");
        String sapAddonUrl = request.getParameter("sapAddonUrl");

        try {
            boolean isDesktopInstalled = false;
            boolean isSAPInstalled = false;
            boolean isMobileInstalled = false;
            String mobileXMLPath = null;
            String desktopXMLPath = null;
            String sapXMLPath = null;
            String mobileJarPath = null;
            String desktopJarPath = null;
            String sapJarPath = null;
            String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);
            // A blank base directory makes the whole method do nothing.
            if (sahiDir == null || sahiDir.isEmpty()) {
            } else {
                String directorypath = Utils.concatPaths(sahiDir, "updates", "major_version_updater");
                String filename = getMajorVersionFileName();
                File jarFilePath = new File(Utils.concatPaths(Configuration.tempDownloadDir(), filename));
                String xmlFile = Utils.concatPaths(Configuration.tempDownloadDir(), filename.replace(".jar", ".xml"));

                // newDir is a sibling of the installation with "_bkpTemp" appended, for example
                // /opt/app gives /opt/app_bkpTemp. It is created if missing and passed to the
                // script.
                String version = "_bkpTemp";
                File sahiFile = new File(sahiDir).getCanonicalFile();
                String sahiParentDir = sahiFile.getParent();
                // Rewritten descriptors are named with a yyyyMMdd stamp, so a rerun on the same
                // day overwrites them.
                String newXmlFileName = Utils.concatPaths(directorypath, "sahi_pro" + getFormattedDate() + ".xml");
                String newDir = Utils.concatPaths(sahiParentDir, sahiFile.getName() + version);
                // The install-path token is replaced by the folder name on Windows and by the full
                // path elsewhere. updateXML uses replaceAll, so the search text is a regular
                // expression, and "$" or "\" in the replacement are read as special characters.
                if (Utils.isWindows()) {
                    updateXML(xmlFile, "sahi_pro_installation_path", sahiFile.getName(), newXmlFileName);
                } else {
                    updateXML(xmlFile, "sahi_pro_installation_path", sahiFile.getPath(), newXmlFileName);
                }

                File newDirFile = new File(newDir);
                if (!newDirFile.exists()) {
                    newDirFile.mkdirs();
                }
                String os = getOperatingSystem();
                if (os == null) { logger.info("Error occurred in downloading addon"); }
                // For each installed add-on, the OS-specific descriptor and jar are fetched from
                // that add-on's URL. The add-on token is rewritten into a dated copy under
                // major_version_updater, and its installed flag and paths are kept for the script.
                if (Configuration.isDesktopInstalled())
                {
                    String addon = "desktop.jar";
                    isDesktopInstalled = true;
                    String desktopXMLPathTemp = writeXMLAddonFile(desktopAddonUrl, os, addon);
                    desktopJarPath = writeJarAddonFile(desktopAddonUrl, addon);
                    desktopXMLPath = Utils.concatPaths(directorypath, addon.replace(".jar", "_" + getFormattedDate() + ".xml"));
                    if (Utils.isWindows())
                    {
                        updateXML(desktopXMLPathTemp, "sahi_addon_installation_path", sahiFile.getName(), desktopXMLPath);
                    } 
                    else
                    {
                        updateXML(desktopXMLPathTemp, "sahi_addon_installation_path", sahiFile.getPath(), desktopXMLPath);
                    }
                }

                if (Configuration.isMobileInstalled())
                {
                    String addon = "mobile.jar";
                    isMobileInstalled = true;
                    String mobileXMLPathTemp = writeXMLAddonFile(mobileAddonUrl, os, addon);
                    mobileJarPath = writeJarAddonFile(mobileAddonUrl, addon);
                    mobileXMLPath = Utils.concatPaths(directorypath, addon.replace(".jar", "_" + getFormattedDate() + ".xml"));
                    if (Utils.isWindows()) 
                    {
                        updateXML(mobileXMLPathTemp, "sahi_addon_installation_path", sahiFile.getName(), mobileXMLPath);
                    } 
                    else 
                    {
                        updateXML(mobileXMLPathTemp, "sahi_addon_installation_path", sahiFile.getPath(), mobileXMLPath);
                    }
                }

                if (Configuration.isSAPInstalled()) 
                {
                    String addon = "sap.jar";
                    isSAPInstalled = true;
                    String sapXMLPathTemp = writeXMLAddonFile(sapAddonUrl, os, addon);
                    sapJarPath = writeJarAddonFile(sapAddonUrl, addon);
                    sapXMLPath = Utils.concatPaths(directorypath, addon.replace(".jar", "_" + getFormattedDate() + ".xml"));
                    if (Utils.isWindows()) 
                    {
                        updateXML(sapXMLPathTemp, "sahi_addon_installation_path", sahiFile.getName(), sapXMLPath);
                    } 
                    else 
                    {
                        updateXML(sapXMLPathTemp, "sahi_addon_installation_path", sahiFile.getPath(), sapXMLPath);
                    }
                }

                if (Utils.isWindows()) 
                {
                    directorypath = directorypath.replace("/", "\\");
                    sahiDir = sahiDir.replace("/", "\\");
                    // Missing add-on paths become a single space on Windows and an empty string on
                    // Unix, so every positional slot is still sent.
                    desktopJarPath = Utils.isBlankOrNull(desktopJarPath) ? " " : desktopJarPath;
                    desktopXMLPath = Utils.isBlankOrNull(desktopXMLPath) ? " " : desktopXMLPath;
                    mobileJarPath = Utils.isBlankOrNull(mobileJarPath) ? " " : mobileJarPath;
                    mobileXMLPath = Utils.isBlankOrNull(mobileXMLPath) ? " " : mobileXMLPath;
                    sapJarPath = Utils.isBlankOrNull(sapJarPath) ? " " : sapJarPath;
                    sapXMLPath = Utils.isBlankOrNull(sapXMLPath) ? " " : sapXMLPath;

                    directorypath = Utils.concatPaths(directorypath, "major_version_updater.bat");
                    // Argument order: parent dir, install dir, major jar, rewritten descriptor,
                    // _bkpTemp dir, user data dir, then for desktop, mobile and SAP in turn the
                    // installed flag, jar and descriptor, then the proxy flag. Unix appends isMac.
                    String[] command = {"cmd", "/c", "start", directorypath, sahiParentDir, sahiDir, jarFilePath.getPath(), newXmlFileName, newDir, Configuration.getUserDataDir(), String.valueOf(isDesktopInstalled), desktopJarPath, desktopXMLPath, String.valueOf(isMobileInstalled), mobileJarPath, mobileXMLPath, String.valueOf(isSAPInstalled), sapJarPath, sapXMLPath, String.valueOf(Proxy.isRunningFromProxy())};
                    Utils.executeCommand(command);
                } 
                else 
                {
                    directorypath = directorypath.replace("\\", "/");
                    sahiDir = sahiDir.replace("\\", "/");
                    // The parent folder is recomputed from the canonical path after slash
                    // normalization for the shell script.
                    File sahiFile1 = new File(sahiDir).getCanonicalFile();
                    sahiParentDir = sahiFile1.getParent();

                    desktopJarPath = desktopJarPath != null ? desktopJarPath : "";
                    desktopXMLPath = desktopXMLPath != null ? desktopXMLPath : "";
                    mobileJarPath = mobileJarPath != null ? mobileJarPath : "";
                    mobileXMLPath = mobileXMLPath != null ? mobileXMLPath : "";
                    sapJarPath = sapXMLPath != null ? sapJarPath : "";
                    sapXMLPath = sapXMLPath != null ? sapXMLPath : "";

                    directorypath = Utils.concatPaths(directorypath, "major_version_updater.sh");
                    String[] command = {directorypath, sahiParentDir, sahiDir, jarFilePath.getPath(), newXmlFileName, newDir, Configuration.getUserDataDir(), String.valueOf(isDesktopInstalled), desktopJarPath, desktopXMLPath, String.valueOf(isMobileInstalled), mobileJarPath, mobileXMLPath, String.valueOf(isSAPInstalled), sapJarPath, sapXMLPath, String.valueOf(Proxy.isRunningFromProxy()), String.valueOf(Utils.isMac())};
                    Utils.executeCommand(command);
                }
            }
        }
        catch(Exception e)
        {
            logger.info("Failed to upgrade to the new version " + e.toString());
        }
    }

    public static boolean isNewVersionAVailable()
    {
        try
        {
            // When the configuration turns update checks off, the answer is false without any
            // network call.
            if(!Configuration.checkForSahiUpdate())
            {
                return false;
            }

            HttpResponse checkNewVersionResponse = checkNewVersions(null);
            String latestVersionString = checkNewVersionResponse != null ? checkNewVersionResponse.dataAsString() : null;
            String currentVersion = Configuration.getVersion();
            // Extracts updateVersion from the master JSON text. A missing response, a missing
            // version or any exception all give false.
            String latestVersion = fetchVersionFromJson(latestVersionString);
            if(currentVersion == null || latestVersion == null)
            {
                return false;
            }

            // Only a strictly newer remote version counts. For example, remote 10.0.1 against
            // local 10.0.0 compares as 1 and gives true; equal versions give false.
            if(VersionUpdater.compareVersions(latestVersion, currentVersion) <= 0)
            {
                return false;
            }
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }


    public static String newVersionUpdateMessage()
    {
        try
        {
            if(!isNewVersionAVailable())
            {
                return "";
            }
            return "A new update is available";
        }
        catch(Exception e)
        {
            return "";
        }
    }

    /**
     * Returns " " instead of empty for non-H2 databases and on every failure, so the updater
     * script always gets a db-file argument.
     */
    private static String getJdbcFileName()
    {
        try
        {
            String dbType = Configuration.getDBType();

            if(Utils.isBlankOrNull(dbType) || dbType.equalsIgnoreCase("h2") == false)
            {
                return " ";
            }
            String jdbcURL = Configuration.getDBJdbcURL();
            String dbFilepath = "";
            if(Utils.isBlankOrNull(jdbcURL))
            {
                return " ";
            }
            // Takes the text before the first ";" and splits it on ":". For example,
            // "jdbc:h2:/data/db;AUTO=TRUE" gives [jdbc, h2, /data/db] and then "/data/db.h2.db".
            // "jdbc:h2:C:/data/db" has a fourth part, so the drive letter is rejoined to give
            // "C:/data/db.h2.db". Fewer than three parts throws, which yields " ".
            String[] temp = jdbcURL.split(";")[0].split(":");
            dbFilepath = temp.length > 3 ? temp[2] + ":" + temp[3] : temp[2];
            if(Utils.isBlankOrNull(dbFilepath))
            {
                return " ";
            }
            dbFilepath = dbFilepath + ".h2.db";
            return dbFilepath;
        }
        catch(Exception e)
        {
            return " ";
        }
    }

    /**
     * Scans the JSON text as comma-separated pieces without parsing it. The last piece containing
     * "updateVersion" wins, and the value is taken after its first colon.
     */
    private static String fetchVersionFromJson(String jsonString)
    {
        String result = null;
        if(jsonString == null)
            return result;
        String[] subArray = jsonString.split(",");
        if(subArray == null || subArray.length <= 0)
            return result;

        for(String value : subArray)
        {
            if(value == null || !value.contains("updateVersion"))
                continue;
            String[] versionStringArray = value.split(":");
            result = (versionStringArray == null || versionStringArray.length <= 1 || versionStringArray[1] == null) ? null :versionStringArray[1];
            if(result != null)
            {
                // Each run of characters other than word characters and dots becomes a space. For
                // example, "10.0.1"} becomes " 10.0.1 ", which compareVersions trims.
                result = result.replaceAll("[^\\w.]+"," ");
            }
        }

        return result;
    }

    /**
     * "runner" when only playback is enabled, otherwise "pro". It is used both as a URL path
     * segment and as the backup subfolder name.
     */
    private static String getSahiVersionType()
    {
        if(Configuration.isSahiPlaybackOnlyEnabled())
        {
            return "runner";
        }
        return "pro";
    }

    /**
     * Compares dot-separated integers one position at a time and returns -1, 0 or 1. For example,
     * 10.2 against 10.10 stops at 2 < 10 and returns -1. The loop ends at the first token either
     * side cannot read as an int.
     */
    public static int compareVersions(final String versionX, final String versionY) {
        Scanner leftScan = null, rightScan = null;
        try {
            leftScan = new Scanner(versionX.trim());
            rightScan = new Scanner(versionY.trim());

            leftScan.useDelimiter("\\.");
            rightScan.useDelimiter("\\.");

            while (leftScan.hasNextInt() && rightScan.hasNextInt()) {
                final int leftVersion = leftScan.nextInt();
                final int rightVersion = rightScan.nextInt();
                if (leftVersion < rightVersion) {
                    return -1;
                } else if (leftVersion > rightVersion) {
                    return 1;
                }
            }
            // A leftover component decides the result only if it is non-zero. For example, 10.0.1
            // against 10.0 returns 1, while 10.0.0 against 10.0 returns 0.
            if (leftScan.hasNextInt() && leftScan.nextInt() != 0) {
                return 1; //left version has additional parts
            } else if (rightScan.hasNextInt() && rightScan.nextInt() != 0) {
                return -1; //right version has additional parts
            }
            return 0; //versions are equal
        } finally {
            try {
                leftScan.close();
                rightScan.close();
            } catch (Exception e) {
                logger.info("Exception while closing scanner");
            }
        }
    }

    /**
     * Creates base/backup and then base/backup/<pro|runner> on every call if missing, and returns
     * the inner folder.
     */
    private static String getBackupDirectory()
    {
        String backupPath = Utils.concatPaths(Configuration.getBaseDir(), "backup");
        Utils.createDirectory(backupPath);
        String finalBackupPath = Utils.concatPaths(backupPath, getSahiVersionType());
        Utils.createDirectory(finalBackupPath);
        return finalBackupPath;
    }

    private static void executeAddonBatch(String jarFile, String xmlFile, String addonFilename)
    {
        try
        {
            String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);

            if (sahiDir == null || sahiDir.isEmpty())
            {

            }
            else
            {
                String directorypath = Utils.concatPaths(sahiDir, "updates", "addons");
                // Paths are converted to backslashes here. The Unix branch converts them back
                // after computing its canonical parent folder.
                sahiDir = sahiDir.replace("/", "\\");
                String newXmlFileName = Utils.concatPaths(directorypath, addonFilename.replace(".jar", "_" + getFormattedDate() + ".xml"));
                // Raises the sync flag and writes a dated add-on backup marker before the script
                // starts. A later call to the sync URL passed below will then resync the other
                // add-ons.
                syncModesFlag = true;
                createAddonBackup(addonFilename.replace(".jar", ""));
                if (Utils.isWindows()) {
                    String sahiParentDir = new File(sahiDir).getParent();
                    directorypath = Utils.concatPaths(directorypath, "install_addons.bat");
                    updateXML(xmlFile, "sahi_addon_installation_path", sahiDir.replace("\\", "/"), newXmlFileName);
                    // Argument order: parent dir, add-on jar, rewritten descriptor, install dir,
                    // user data dir, proxy flag, then the local syncModesVersion URL. The Unix
                    // call inserts isMac before that URL.
                    String[] command = {"cmd", "/c", "start", directorypath, sahiParentDir, jarFile, newXmlFileName, sahiDir, Configuration.getUserDataDir(), String.valueOf(Proxy.isRunningFromProxy()), syncURL()};
                    Utils.executeCommand(command);
                } else {
                    directorypath = directorypath.replace("\\", "/");
                    sahiDir = sahiDir.replace("\\", "/");
                    File sahiFile1 = new File(sahiDir).getCanonicalFile();
                    String sahiParentDir = sahiFile1.getParent();
                    sahiParentDir = sahiParentDir.replace("\\", "/");
                    directorypath = Utils.concatPaths(directorypath, "install_addons.sh");
                    updateXML(xmlFile, "sahi_addon_installation_path", sahiFile1.getPath(), newXmlFileName);
                    String[] command = {directorypath, sahiParentDir, jarFile, newXmlFileName, sahiDir, Configuration.getUserDataDir(), String.valueOf(Proxy.isRunningFromProxy()), String.valueOf(Utils.isMac()), syncURL()};
                    Utils.executeCommand(command);
                }
            }
        }
		catch (InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }
		catch(Exception e)
		{
			logger.info("Failed to install addons " + e.toString());
		}
    }

    private static String getMajorVersionFileName()
    {
        if(Configuration.isSahiPlaybackOnlyEnabled())
        {
            return "sahi_pro_runner.jar";
        }
        return "sahi_pro.jar";
    }

    /**
     * Reads the file line by line, applies replaceAll to each line, and joins the lines with the
     * platform line separator. The result is written to filename even when reading stopped early,
     * in which case only the lines read so far are kept.
     */
    private static void updateXML(String filepath, String search, String replace, String filename)
    {
        File inputXML = new File(filepath);
        BufferedReader br = null;
        String newString = "";
        StringBuilder strTotale = new StringBuilder();
        try {
            FileReader reader = new FileReader(inputXML);
            br = new BufferedReader(reader);
            while ((newString = br.readLine()) != null) {
                newString = newString.replaceAll(search, replace);
                strTotale.append(newString).append(System.lineSeparator());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Utils.writeFile(strTotale.toString(), filename, true);
    }


    /**
     * Creates temp_sahi_path under the temp download directory if missing and returns its path, or
     * null on error. Nothing here clears earlier contents before the next unzip.
     */
    private static String getUnzippedDir()
    {
        try
        {
            String directoryPath = Utils.concatPaths(Configuration.tempDownloadDir(), "temp_sahi_path");
            File directory = new File(directoryPath);
            if (!directory.exists())
            {
                directory.mkdirs();
            }

            return directoryPath;
        }
        catch(Exception e)
        {
            logger.info("Unable to fetch updates directory");
        }

        return null;
    }

    /**
     * Function to save updates zip file on server and perform update using this file.
     * The updates file is selected manually by the user from local machine.
     *
     * @param request
     * @throws IOException
     */
    public void uploadUpdatesFiles(HttpRequest request) throws IOException
    {
        try
        {
            // Stores the request body at the same fixed archive path that downloads use, then sets
            // the same three parameters as an external-URL install. No zip-extension check is made
            // on this path.
            String destFilePath = Utils.concatPaths(Configuration.tempDownloadDir(), "sahi_update.zip");
            Utils.writeFile(request.data(), destFilePath, true);
			request.setParameter("installationFile", destFilePath);
            request.setParameter("moveSupportJars", "false");
			request.setParameter("backupVersion", VERSION_TS_DATE_FORMAT.format(new Date()));
            installUpdates(request);
        }
        catch (IOException e)
        {
            logger.info("Could not Process Request");
        }
    }

    /**
     * Builds a map from timestamp or folder name to version or patch label for every backup
     * folder, ordered by sortBackupFilesMap.
     */
    private static Map<Object, Object> getAllBackups(File[] files){
        Map<String, String> versionMap = new HashMap<String, String>();
        Map<String, String> updatesMap = new HashMap<String, String>();
        Map<String, String> patchMap = new HashMap<String, String>();
        Set<String> addonSet = new HashSet<String>();
        Properties props;
        // Folder names are sorted in descending lexical order, so timestamp-named folders come
        // newest first. Add-on duplicates met later in the loop are therefore the older ones.
        Arrays.sort(files, new Comparator<File>(){
            public int compare(File f1, File f2)
            {
                return f2.getName().compareTo(f1.getName());} 
        });

        for (File file : files) {
            try{
                // A folder with a version.txt is a full backup, keyed by its converted version_ts
                // timestamp in both updatesMap and versionMap. Without a readable timestamp it is
                // skipped.
                String version = fetchVersionFromBackupDir(file.getPath());
                if (version != null) {
                    String ts = fetchVersionTimeStamp(file.getPath());
                    if (ts != null) {
                        updatesMap.put(ts, version);
                        versionMap.put(ts, version);
                    }
                } else {
                    String ts = file.getName();
                    props = fetchPatchInfoFromProperty(file.getPath());
                    // Other folders count only if their patch_info has a patch_name. Add-on
                    // entries also need the add-on to be installed now, and only the first folder
                    // seen per patch_name is kept.
                    if (props != null && !Utils.isBlankOrNull(props.getProperty("patch_name"))) {
                        if(Utils.isBlankOrNull(props.getProperty("addon")) || checkAddonInstalled(props.getProperty("patch_name"))){
                            if(!Utils.isBlankOrNull(props.getProperty("addon"))) {
                                if(addonSet.contains(props.getProperty("patch_name")))
                                    continue;
                                else
                                    addonSet.add(props.getProperty("patch_name"));
                            }
                            versionMap.put(ts, props.getProperty("patch_version"));
                            patchMap.put(ts, props.getProperty("patch_name"));
                        }
                    }
                }

            } catch(Exception e) {
                logger.info("Error in traversing file " + file);
            }
        }
        
        // The String-to-String result is cast to the Object-keyed map type that the JSON response
        // expects.
        return (Map<Object, Object>) (Map) sortBackupFilesMap(versionMap, patchMap, updatesMap);
    }

    private static Map<String, String> sortBackupFilesMap(final Map<String, String> versionMap, 
            final Map<String, String> patchMap, final Map<String, String> updatesMap)
    {
        // A LinkedHashMap keeps the sorted order through to the JSON output.
        Map<String, String> resultMap = new LinkedHashMap<String, String>();
        List<Map.Entry<String, String> > list = new LinkedList<Map.Entry<String, String> >(versionMap.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<String, String> >() {
            public int compare(Map.Entry<String, String> o1,
                    Map.Entry<String, String> o2)
            {
                // Highest version first. For example, entries at 10.0.0 sort before entries at
                // 9.5.0.
                int result = VersionUpdater.compareVersions(o2.getValue(), o1.getValue());
                if(result == 0)
                {
                   // On equal versions, an add-on patch sorts ahead of a full version backup. For
                   // example, "Mobile Addon" at 10.0.0 comes before the 10.0.0 backup.
                   if((patchMap.containsKey(o1.getKey()) && isAddon(patchMap.get(o1.getKey())) && isVersion(updatesMap.get(o2.getKey()))) 
                    || (patchMap.containsKey(o2.getKey()) && isAddon(patchMap.get(o2.getKey())) && isVersion(updatesMap.get(o1.getKey()))))
                {
                    if(patchMap.containsKey(o1.getKey()))
                        return -1;
                    return 1;
                }
                // Next, any entry that is a full version backup sorts before the other entry.
                if((updatesMap.containsKey(o1.getKey()) && isVersion(updatesMap.get(o1.getKey())) || (updatesMap.containsKey(o2.getKey()) && isVersion(updatesMap.get(o2.getKey())))))
                {
                    if(updatesMap.containsKey(o1.getKey()))
                        return -1;
                    return 1;
                }
                // Next, when o2's version is also a full backup version and exactly one of the two
                // is an add-on, the add-on sorts first.
                if(updatesMap.containsValue(o2.getValue()) && ((isAddon(patchMap.get(o2.getKey())) && !isAddon(patchMap.get(o1.getKey()))) || (!isAddon(patchMap.get(o2.getKey()))&&(isAddon(patchMap.get(o1.getKey()))))))
                {
                    if(isAddon(patchMap.get(o1.getKey())))
                        return -1;
                    return 1;
                }
                // Finally, ties are broken by the higher key, which means the newer timestamp,
                // first.
                return o2.getKey().compareTo(o1.getKey());
            }
            return result;
                    }
        });

        // Add-on labels are de-duplicated ignoring case, so only the highest-ranked entry per
        // add-on survives.
        Set<String> addonSet = new HashSet<String>();

        for (Map.Entry<String, String> object : list)
        {
            if(patchMap.containsKey(object.getKey()))
            {
                String patchValue = patchMap.get(object.getKey());
                if(addonSet.contains(patchValue.toLowerCase()))
                {
                    continue;
                }
                else
                {
                    if(isAddon(patchValue))
                    {
                    addonSet.add(patchValue.toLowerCase());
                    }
                    // Patch entries map to their patch label; full backups map to their version
                    // string.
                    resultMap.put(object.getKey(), patchValue);
                    continue;
                }
            }
            resultMap.put(object.getKey(), object.getValue());
        }
        return resultMap;
    }

    /**
     * Looks in config/version.txt, then in GENERIC/config/version.txt. The trimmed second line is
     * the version. A missing file or a file with fewer than two lines gives null.
     */
    private static String fetchVersionFromBackupDir(String basepath) {
        try{
            String configDir = Utils.concatPaths(basepath, "config");
            String path = Utils.concatPaths(configDir, "version.txt");
            File file = new File(path);
            String data = "";
            if (!file.exists()) {
                configDir = Utils.concatPaths(basepath, "GENERIC", "config");
                path = Utils.concatPaths(configDir, "version.txt");
                file = new File(path);
                if (!file.exists()) {
                   return null;
                }
            }
            data = new String(Utils.readCachedFile(path)).split("\n")[1].trim();
            return data;
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Parses the first line of version_ts.txt, from config or GENERIC/config, as yyyy-MM-dd
     * HH:mm:ss and returns it in the compact fourteen-digit form. A missing file or an unparsable
     * line gives null.
     */
    private static String fetchVersionTimeStamp(String basepath){
        try{
            String configDir = Utils.concatPaths(basepath, "config");
            String path = Utils.concatPaths(configDir, "version_ts.txt");
            File file = new File(path);
            String data = "";
            if(!file.exists()){
                configDir = Utils.concatPaths(basepath, GENERIC_FOLDER, "config");
                path = Utils.concatPaths(configDir, "version_ts.txt");
                file = new File(path);
                if (!file.exists()){
                    return null;
                }
            }
            data = new String(Utils.readCachedFile(path)).split("\n")[0].trim();
            return VERSION_TS_DATE_FORMAT.format(VERSION_TS_ORIGINAL_DATE_FORMAT.parse(data));
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Always resolves to <basepath>/GENERIC/config/patch_info.properties, whether or not the file
     * exists.
     */
    private static String fetchPatchInfoFromPath(String basepath)
    {
        try
        {
                basepath = Utils.concatPaths(basepath, GENERIC_FOLDER, "config");
                return  Utils.concatPaths(basepath, "patch_info.properties");

        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns null when the properties file is absent or cannot be loaded; otherwise returns the
     * loaded properties.
     */
    private static Properties fetchPatchInfoFromProperty(String basepath) {
        String path = fetchPatchInfoFromPath(basepath);
        Properties props = new Properties();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(path);
                props.load(inStream);
                return props;
            } catch(Exception e)
            {
                e.printStackTrace();
                return null;
            }
            finally
            {
                try
                {
                    inStream.close();
                }
                catch(IOException e)
                {
                    return null;
                }

            }
        }
    }

    /**
     * isXML chooses between the XML and plain properties formats. On any failure the properties
     * loaded so far are returned, often empty, and never null.
     */
    public static Properties loadProperties(String path, boolean isXML) {
        Properties props = new Properties();
        try (FileInputStream inStream = new FileInputStream(path)) {
            if (isXML == true)
                props.loadFromXML(inStream);
            else
                props.load(inStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    private static String getStopServerURL(HttpRequest request)
    {
        try
        {
            // The request is not used. The port comes from the configuration, and 9999 is used
            // only if reading it throws.
            return "http://localhost:" + Configuration.getPort() + "/_s_/dyn/stopserver";
        } catch(Exception e)
        {

        }
        return "http://localhost:9999/_s_/dyn/stopserver";
    }

    /**
     * Gives the "win", "linux" or "mac" suffix used in add-on descriptor names, or null on any
     * other platform.
     */
    private static String getOperatingSystem()
    {
        if(Utils.isWindows())
        {
            return "win";
        }
        else if(Utils.isLinux())
        {
            return "linux";
        }
        else if(Utils.isMac())
        {
            return "mac";
        }
        return null;
    }

    /**
     * A day-level stamp, so file names built from it repeat within the same day.
     */
    private static String getFormattedDate()
    {
        String pattern = "yyyyMMdd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date());
    }


    /**
     * Downloads the OS-specific descriptor next to the jar's name. Every "jar" in the add-on file
     * name becomes "xml", so mobile.jar is saved as mobile.xml.
     */
    private static String writeXMLAddonFile(String urlString, String os, String addonFilename)
    {
        String xmlString = urlString.replace(".jar", "_" + os + ".xml");
        byte[] xmlFileData = Utils.readURL(xmlString);
        String xmlFilepath = Utils.concatPaths(Configuration.tempDownloadDir(), addonFilename.replace("jar", "xml"));
        Utils.writeFile(xmlFileData, xmlFilepath, true);
        
        return xmlFilepath;
    }

    /**
     * Goes through downloadFileWithPercentage, so progress can be polled. A failure surfaces as a
     * RuntimeException.
     */
    private static String writeJarAddonFile(String urlString, String addonFilename)
    {
        String jarFilepath = Utils.concatPaths(Configuration.tempDownloadDir(), addonFilename);
        downloadFileWithPercentage(urlString,jarFilepath);
        return jarFilepath;
    }

    public void checkAndSyncAddons() {
        try {
            // A blank request is created because syncModesVersion writes its parameters onto the
            // request it receives. The sync check runs first so that it can raise the flag the
            // sync step needs.
            HttpRequest request = HttpRequest.getBlankHttpRequestForTesting();
            isSahiSyncedWithModes(null);
            syncModesVersion(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares each installed add-on's version, taken from index 1 of its version data, with the
     * core version. For example, a result could be {"isSynched":"false","mobileVersion":"9.5.0"}.
     */
    public HttpResponse isSahiSyncedWithModes(HttpRequest request){
        try {
            boolean isSynched = true;
            Map<Object, Object> resultMap = new HashMap<Object, Object>();

            String sahiVersion = Configuration.getVersion();
            // With no core version, nothing is compared and the result reports synched.
            if (sahiVersion != null) {
                String[] desktopVersionData = null;

                if(Configuration.isDesktopInstalled()){
                    desktopVersionData = Configuration.getDesktopAddonVersionAndId();
                    if(!(desktopVersionData == null || desktopVersionData.length <= 1))
                    {
                        if(VersionUpdater.compareVersions(sahiVersion, desktopVersionData[1]) == 0)
                        {

                        }
                        else{
                            resultMap.put("desktopVersion",desktopVersionData[1]);
                            isSynched = false;
                        }
                    }
                }

                String[] sapVersionData = null;
                if(Configuration.isSAPInstalled()){
                    sapVersionData = Configuration.getSAPAddonVersionAndId();
                    if(sapVersionData != null && sapVersionData.length > 1)
                    {
                        if(VersionUpdater.compareVersions(sahiVersion, sapVersionData[1]) != 0)
                        {
                            resultMap.put("sapVersion",sapVersionData[1]);
                            isSynched = false;
                        }
                    }
                }

                String[] mobileVersionData = null;
                if(Configuration.isMobileInstalled()){
                    mobileVersionData = Configuration.getMobileAddonVersionAndId();
                    if(mobileVersionData != null && mobileVersionData.length > 1)
                    {
                        if(VersionUpdater.compareVersions(sahiVersion, mobileVersionData[1]) != 0)
                        {
                            resultMap.put("mobileVersion",mobileVersionData[1]);
                            isSynched = false;
                        }
                    }
                }
            }

            // A mismatch also raises syncModesFlag, so a later syncModesVersion call acts on it.
            if(!isSynched) {
                syncModesFlag=true;
                resultMap.put("isSynched","false");
            } else {
                resultMap.put("isSynched","true");
            }
            return new SimpleHttpResponse(Utils.toJSON(resultMap));
        } catch (Exception e) {
            return new SimpleHttpResponse("");
        }
    }

    public HttpResponse syncModesVersion(HttpRequest request) 
    {
        try
        {

            // Does nothing unless an earlier check or add-on install raised the flag.
            if(!syncModesFlag)
            {
                return new SimpleHttpResponse("Add-ons are synced with Sahi Pro");
            }

            // Probes the updates base URL; when it is unreachable the sync ends with a message.
            if (!isHostAvailable(Configuration.getUpdatesUrl()))
            {
                System.out.println("Unable to access Sahi updates repository. Failed to update addons.");
                return new SimpleHttpResponse("Can't access Sahi updates repository");
            }

            // The flag is cleared before any work, so a sync that fails afterwards is not retried
            // until something raises the flag again.
            syncModesFlag=false;
            String backupVersion = null;
            String sahiVersion = Configuration.getVersion();
            boolean updateRequired = false;
            String[] desktopVersionData = null;
            List<String> installedModes = new ArrayList<String>();
            if(Configuration.isDesktopInstalled()){
                desktopVersionData = Configuration.getDesktopAddonVersionAndId();
                if(desktopVersionData != null && desktopVersionData.length > 1)
                {
                    if(VersionUpdater.compareVersions(sahiVersion, desktopVersionData[1]) != 0)
                    {
                        if(Configuration.isSahiWinExeExist())
                        {
                            installedModes.add("WINDOWS");
                        }
                        if(Configuration.isJavaSahiAgentExist())
                        {
                            installedModes.add("JAVA");
                            installedModes.add("JAVA_APPLET");
                        }
                        updateRequired = true;
                        backupVersion = desktopVersionData[1];
                    }
                }

            }
            String[] sapVersionData = null;
            if(Configuration.isSAPInstalled()){
                sapVersionData = Configuration.getSAPAddonVersionAndId();
                if(sapVersionData != null && sapVersionData.length > 1)
                {
                    if(VersionUpdater.compareVersions(sahiVersion, sapVersionData[1]) != 0)
                    {
                        updateRequired = true;
                        if(Configuration.isSahiSAPExeExist()){
                            installedModes.add("SAP");
                        }
                        // backupVersion ends up as the highest version among the out-of-step
                        // add-ons. For example, desktop at 9.0.0 and mobile at 9.5.0 give 9.5.0.
                        if(backupVersion == null || VersionUpdater.compareVersions(backupVersion, sapVersionData[1]) == -1)
                        {
                            backupVersion = sapVersionData[1];
                        }
                    }
                }
            }

            String[] mobileVersionData = null;
            if(Configuration.isMobileInstalled())
            {
                mobileVersionData = Configuration.getMobileAddonVersionAndId();
                if(mobileVersionData != null && mobileVersionData.length > 1)
                {
                    if(VersionUpdater.compareVersions(sahiVersion, mobileVersionData[1]) != 0){
                        updateRequired = true;
                        if(Configuration.isAndroidModeExist())
                        {
                            installedModes.add("ANDROID");
                            installedModes.add("ANDROID_WEBVIEW");
                        }
                        if(Configuration.isIOSModeExist())
                        {
                            installedModes.add("IOS");
                            installedModes.add("IOS_WEBVIEW");
                        }
                        if(backupVersion==null || VersionUpdater.compareVersions(backupVersion, mobileVersionData[1]) == -1)
                        {
                            backupVersion=mobileVersionData[1];
                        }
                    }
                }
            }
            String version = Configuration.getVersion();
            // The version folder is the first dot-separated number, so 10.0.0 gives "10". The file
            // name is built from the full version string.
            request.setParameter("version", version.split("\\.")[0]);
            request.setParameter("fileName", "Sahi_" + version + ".zip");
			request.setParameter("backupVersion", backupVersion);
            request.setParameter("jdbcFile", null);
            request.setParameter("availableModes", String.join("/", installedModes));
            request.setParameter("installUpdates", "true");
            request.setParameter("moveSupportJars", "false");


            // When add-ons differ, only their modes are reinstalled from the downloaded archive.
            // Otherwise the addonRestart pass skips the download and unzip, and the null modes
            // make installUpdates fall back to every installed mode.
            if(updateRequired && backupVersion!=null){
                downloadInstallUpdates(request);
            } else if(!updateRequired) {
                request.setParameter("addonRestart", "true");
                request.setParameter("availableModes", null);
                System.out.println("Updating addons. Sahi will be restarted");
                downloadInstallUpdates(request);
            }
            
            // This success text is returned whenever no exception escapes, including when
            // downloadInstallUpdates swallowed its own failure.
            return new SimpleHttpResponse("Add-ons are successfully synced with Sahi Pro");
        }
        catch (Exception e)
        {
            return new SimpleHttpResponse("Failed to sync add-ons");
        }
    }

    /**
     * Local endpoint for syncModesVersion, handed to the add-on install scripts as their last
     * argument.
     */
    private static String syncURL() {
        return "http://localhost:" + Configuration.getPort() + "/_s_/dyn/pro/VersionUpdater_syncModesVersion";
    }

    /**
     * Returns the second line of config/<versionFile> under basePath, or null when the file is
     * missing or has fewer than two lines.
     */
    private String getVersionFile(String basePath, String versionFile)
    {
        File file = new File(Utils.concatPaths(basePath, "config", versionFile));

        String data = "";
        if (file.exists())
        {
            try
            {
                data = Utils.readCachedFileAsString(file.getPath());
                return data.split("\n")[1];
            }
            catch(Exception e)
            {
                return null;
            }
        }
        return null;
    }


    public HttpResponse lastBackupVersionInfo(HttpRequest request)
    {
        try
        {
            // rollbackVersion may be a backup folder name or a version number. The text for it
            // always lists the non-add-on patches found in the backups.
            String rollbackVersion = request.getParameter("rollbackVersion");
            String rollbackVersionText = getVersionPatchList(rollbackVersion);
            String filePath = Utils.concatPaths(getBackupDirectory(), rollbackVersion);
            File file = new File(filePath);
            Map<Object, Object> resultMap = new HashMap<Object, Object>();
            resultMap.put("rollbackVersion", rollbackVersionText);
            // If a folder with that exact name exists, only the runner flag is added to the
            // result.
            if(file.exists())
            {
                if(Configuration.isSahiPlaybackOnlyEnabled())
                {
                    resultMap.put("isRunner", true);
                }
            }
            else
            {
                // Otherwise, a version-shaped value is resolved to the first backup folder whose
                // version.txt matches it, which is reported with exist=true.
                boolean isVersion = isVersion(rollbackVersion);
                if(isVersion)
                {
                    String backupFolder = getBackupDirFromVersion(rollbackVersion);
                    if(!Utils.isBlankOrNull(backupFolder))
                    {
                        resultMap.put("exist", true);
                        resultMap.put("backupFolder", backupFolder);
                        if(Configuration.isSahiPlaybackOnlyEnabled())
                        {
                            resultMap.put("isRunner", true);
                        }
                    }
                }
            }
            return new SimpleHttpResponse(Utils.toJSON(resultMap));
        }
        catch(Exception e)
        {
            logger.info("Failed to fetch add-ons data");
        }
        return new SimpleHttpResponse("");
    }

    /**
     * Appends updates/sahi_updater using the platform separator. For example, a base of /opt/app
     * gives /opt/app/updates/sahi_updater; callers convert slashes afterwards where needed.
     */
    private String updaterFilePath(String updatesDir)
    {
        try
        {
            String folderpath = File.separator + "updates" + File.separator + "sahi_updater";
            return (updatesDir + folderpath);
        }catch(Exception e)
        {
            return null;
        }
    }

	public static HttpResponse uninstallAddon(HttpRequest request)
    {
        String addon = request.getParameter("addon");
        // Runs the uninstall with a restart. The body is empty on success and failure alike.
        try {
            uninstallAddon(addon, true);
            return new SimpleHttpResponse("");

        } catch (Exception e) {
            logger.info("Failed to uninstall the addon");
            return new SimpleHttpResponse("");
        }

    }

	private static void uninstallAddon(String addon, boolean restartRequired)
    {
		try
        {
            // The add-on name must be one or more word characters or hyphens. For example,
            // "mobile" passes, while "mobile addon" or a null name is rejected before any path is
            // built.
            if(addon == null || !addon.matches("[\\w-]+"))
            {
                logger.info("Invalid addon name");
                return;
            }
			String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);
            String uninstallerPath = Utils.concatPaths(sahiDir, "Uninstaller");
            // The uninstaller is expected at Uninstaller/uninstaller_<addon>.jar under the base
            // directory.
            String jarFile = Utils.concatPaths(uninstallerPath, "uninstaller_" + addon + ".jar");

            if (sahiDir == null || sahiDir.isEmpty())
            {

            }
            else
            {
                String directorypath = Utils.concatPaths(sahiDir, "updates", "addons");
                sahiDir = sahiDir.replace("/", "\\");
                if (Utils.isWindows()) 
                {
                    String sahiParentDir = new File(sahiDir).getParent();
                    directorypath = Utils.concatPaths(directorypath, "uninstall_addons.bat");
                    // Argument order: parent dir, uninstaller jar, install dir, user data dir,
                    // proxy flag, restart flag. The Unix call inserts isMac before the restart
                    // flag.
                    String[] command = {"cmd", "/c", "start", directorypath, sahiParentDir, jarFile, sahiDir, Configuration.getUserDataDir(), String.valueOf(Proxy.isRunningFromProxy()), String.valueOf(restartRequired)};
                    Utils.executeCommand(command);
                } 
                else
                {
                    directorypath = directorypath.replace("\\", "/");
                    sahiDir = sahiDir.replace("\\", "/");
                    File sahiFile1 = new File(sahiDir);
                    String sahiParentDir = sahiFile1.getParent();
                    sahiParentDir = sahiParentDir.replace("\\", "/");
                    
                    directorypath = Utils.concatPaths(directorypath, "uninstall_addons.sh");
                    String[] command = {directorypath, sahiParentDir, jarFile, sahiDir, Configuration.getUserDataDir(), String.valueOf(Proxy.isRunningFromProxy()), String.valueOf(Utils.isMac()), String.valueOf(restartRequired)};
                    Utils.executeCommand(command);
                }
            }
        }
        catch (InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }
        catch(Exception e)
        {
            logger.info("Failed to uninstall addons " + e.toString());
        }
    }

    /**
     * Stamps the unpacked archive's patch_info.properties with the current version and copies it
     * into <backupDir>/GENERIC/config. The unpacked copy is then deleted so it is not installed.
     * Every error is swallowed silently.
     */
    private static void updatePatchProperty(String path, String backupDir)
    {
        try
        {
            String oldFile = fetchPatchInfoFromPath(path);
            Utils.writePropertyKeyValue(oldFile, "patch_version", Configuration.getVersion(),false);
            String newFile = backupDir + File.separator + GENERIC_FOLDER + File.separator + "config";
            Utils.createDirectory(newFile);
            newFile = newFile + File.separator + "patch_info.properties";
            Utils.createNewFile(newFile);
            FileUtils.copyFile(oldFile, newFile);
            Utils.deleteFile(oldFile);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Writes a new timestamp-named backup folder holding only
     * GENERIC/config/patch_info.properties. The file has the add-on label, the current version and
     * addon=true. An unknown add-on name leaves patch_name empty, and getAllBackups then ignores
     * the entry.
     */
    private static void createAddonBackup(String addon)
    {
        try
        {
            String patchName = "";
            String filePath = getBackupDirectory() + File.separator + VERSION_TS_DATE_FORMAT.format(new Date()) + File.separator + GENERIC_FOLDER + File.separator + "config";
            Utils.createDirectory(filePath);
            filePath = filePath + File.separator + "patch_info.properties";
            Utils.createNewFile(filePath);
            if(addon.equalsIgnoreCase("mobile"))
            {
                patchName = "Mobile Addon";
            }
            else if(addon.equalsIgnoreCase("sap"))
            {
                patchName = "SAP Addon";
            }
            else if(addon.equalsIgnoreCase("desktop"))
            {
                patchName = "Desktop Addon";
            }

            Utils.writePropertyKeyValue(filePath, "patch_name", patchName,false);
            Utils.writePropertyKeyValue(filePath, "patch_version", Configuration.getVersion(),false);
            Utils.writePropertyKeyValue(filePath, "addon", "true",false);
        }
        catch(Exception e)
        {

        }
    }

    private static boolean checkAddonInstalled(String addon) {
        try {
            // Uses the first word of the patch label. For example, "Mobile Addon" checks "Mobile"
            // against the mobile install flag.
            addon = addon.split(" ")[0];
            if((addon.equalsIgnoreCase("mobile") && Configuration.isMobileInstalled())
             || (addon.equalsIgnoreCase("sap") && Configuration.isSAPInstalled()) 
             || (addon.equalsIgnoreCase("desktop") && Configuration.isDesktopInstalled()))
                return true;
            return false;
        }catch(Exception e) {
            return false;
        }
    }

    public static boolean isVersion(String inputString)
    {
        try
        {
			// Accepts digits optionally followed by dot-separated digit groups. For example,
			// "10.0.1" passes and "10.0-beta" fails. A fourteen-digit timestamp folder name also
			// passes, which is why lastBackupVersionInfo checks for a folder of that name first.
			if(Utils.isBlankOrNull(inputString) || !inputString.matches("[0-9]+(\\.[0-9]+)*"))
            {
				return false;
            }		
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    public static boolean isAddon(String inputString)
    {
        try
        {
			// Case-insensitive match against the three add-on labels written by createAddonBackup.
			// A null input throws inside and returns false.
			if(inputString.equalsIgnoreCase("sap addon") || inputString.equalsIgnoreCase("mobile addon") || inputString.equalsIgnoreCase("desktop addon"))
            {
				return true;
            }	
            return false;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    private String getVersionPatchList(String version)
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            sb.append(version);
            File[] files = new File(getBackupDirectory()).listFiles();
            List<String> patchInfo = new ArrayList<String> ();
            Properties props;
            for (File file : files)
            {
                props = fetchPatchInfoFromProperty(file.getPath());
                // Collects the names of non-add-on patches from every backup folder, in listing
                // order, provided both name and version are set.
                if (props != null && !Utils.isBlankOrNull(props.getProperty("patch_name")) && Utils.isBlankOrNull(props.getProperty("addon")) )
                {
                    String patchversion =props.getProperty("patch_version");
                    String patchName = props.getProperty("patch_name");

                    if(!Utils.isBlankOrNull(patchName) && !Utils.isBlankOrNull(patchversion)){
                        patchInfo.add(patchName);
                    }
                }
            }
            int listSize = patchInfo.size();
            // Joins the names as prose. For example, patches P1, P2 and P3 for 10.0.0 give "10.0.0
            // along with patch P1, P2 and P3."; with none the result is "10.0.0.".
            for (int i = 0; i < listSize; i++) 
            {
                if (i == 0)
                    sb.append(" along with patch "); 
                else if (i == listSize - 1) 
                    sb.append(" and ");
                else
                    sb.append(", ");
                sb.append(patchInfo.get(i));
            }
            if(!Utils.isBlankOrNull(sb.toString()))
                sb.append(".");
            return sb.toString();
        }
        catch(Exception e)
        {
            // Any failure, such as an unlistable backup folder, falls back to the bare version
            // text.
            return version;
        }
    }

    /**
     * A directory source is mirrored recursively. For a single file, the parent folders of both
     * the destination and the backup are created first.
     */
    private void copyFileOrFolder(String source, String dest, String backup, String sahiDir) throws IOException {
        File sourceFile = new File(source);
        File destFile = new File(dest);
        File backupFile = new File(backup);
        if (sourceFile.isDirectory()) {
            copyFolder(sourceFile, destFile, backupFile, backupFile, sahiDir);
        } else {
            ensureParentFolder(destFile);
            ensureParentFolder(backupFile);
            copyFile(sourceFile, destFile, backupFile, backupFile, sahiDir);
        }
    }

    /**
     * Creates the destination and backup roots, then walks the source tree, pairing each entry
     * with the same relative name under the destination and the backup.
     */
    private void copyFolder(File source, File dest, File backup, File backupDir, String sahiDir) throws IOException {
        if (!dest.exists()) {
            dest.mkdirs();
        }
        if (!backup.exists()) {
            backup.mkdirs();
        }
        File[] contents = source.listFiles();
        String fileName = null;
        File newFile = null;
        File backupFile = null;
        if (contents != null) {
            for (File f : contents) {
                fileName = f.getName();
                newFile = new File(Utils.concatPaths(dest.getAbsolutePath(), fileName));
                backupFile = new File(Utils.concatPaths(backup.getAbsolutePath(),fileName));
                if (f.isDirectory()) {
                    copyFolder(f, newFile, backupFile, backupDir, sahiDir);
                } else {
                    copyFile(f, newFile, backupFile, backupDir, sahiDir);
                }
            }
        }
    }

    private void copyFile(File source, File dest, File backup, File backupDir, String sahiDir)
            throws IOException {
    	try {
            // The existing destination is copied to the backup before the source overwrites it, so
            // the old file is preserved first. Both copies share one try, so a failure on the
            // first skips the second; errors are only printed.
            FileUtils.copyFile(dest, backup);
        	FileUtils.copyFile(source, dest);
    		// Shell scripts are marked executable after copying.
    		if(source != null && source.getName().toLowerCase().endsWith(".sh"))
    		{
    			setPermissions(source, dest);
    		}
        }catch(Exception e) {
        	e.printStackTrace();
        }
    }

    private void ensureParentFolder(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Applies rwxr-xr-x (755) to both copies. On a file system without POSIX permissions the
     * exception is swallowed and nothing changes.
     */
    private void setPermissions(File source, File dest) {
        try {
            Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
            perms.add(PosixFilePermission.OWNER_WRITE);
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_EXECUTE);
            perms.add(PosixFilePermission.GROUP_READ);
            perms.add(PosixFilePermission.GROUP_EXECUTE);
            perms.add(PosixFilePermission.OTHERS_READ);
            perms.add(PosixFilePermission.OTHERS_EXECUTE);

            Files.setPosixFilePermissions(source.toPath(), perms);

            Files.setPosixFilePermissions(dest.toPath(), perms);
        }
        catch(Exception e)
        {
        }
    }

    private void uninstallMultipleAddon(String addonList)
    {
        // The literal text "null" is treated as no list. Each non-blank name is removed on its own
        // thread without a restart.
        if(!Utils.isBlankOrNull(addonList) && !addonList.equalsIgnoreCase("null"))
        {
            String[] list = addonList.split(",");
            for(String addon : list)
            {
                if(!Utils.isBlankOrNull(addon))
                {
                    new Thread(new Runnable() {
                        public void run() {
                            uninstallAddon(addon, false);
                        }
                    }).start();
                }
            }
        } 
    }

	 /**
	  * Streams the remote file to localPath in 1 KB chunks while updating fileDownloadPercentage.
	  * Failures are printed and rethrown as RuntimeException, and both streams are closed in
	  * finally.
	  */
	 private static void downloadFileWithPercentage(String remotePath, String localPath) {
        BufferedInputStream inputStream = null;
        FileOutputStream out = null;
        fileDownloadPercentage = 0;
        try
        {
            URL url = new URL(remotePath);
            URLConnection conn = url.openConnection();
            // The content length is -1 when the server does not send it. The percentage then stays
            // 0 for the whole download.
            int size = conn.getContentLength();

            if (size < 0) {
                System.out.println("Could not get the file size");
            } else {
                System.out.println("File size: " + size);
            }

            inputStream = new BufferedInputStream(url.openStream());
            out = new FileOutputStream(localPath);
            byte[] data = new byte[1024];
            double sumCount = 0;
            int count;

            while ((count = inputStream.read(data, 0, 1024)) != -1) {
                out.write(data, 0, count);
                sumCount += count;
                if (size > 0) {
                    // Uses a double so the division is not truncated early. For example, 512000 of
                    // 1024000 bytes gives (int) 50.0 = 50.
                    fileDownloadPercentage = (int) ((sumCount / size) * 100);
                }
            }
        }
        catch (MalformedURLException urlError) {
            urlError.printStackTrace();
            throw new RuntimeException(urlError);
        }
        catch (IOException readError) {
            readError.printStackTrace();
            throw new RuntimeException(readError);
        }
        finally
        {
            if (inputStream != null)
            {
                try {
                    inputStream.close();
                }
                catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (out != null)
            {
                try {
                out.close();
                } catch (IOException outCloseError) {
                    outCloseError.printStackTrace();
                }
            }
        }
    }

    public HttpResponse getFileDownloadPercentage(HttpRequest request) {
        try {
			// Returns the latest progress value as plain text, such as "50".
			return new SimpleHttpResponse(String.valueOf(fileDownloadPercentage));
        } catch(Exception e) {
            logger.info("Unable to check for file download percentage.");
        }
        return null;
    }

    /**
     * Connects and opens and closes the input stream. Any IOException gives false, including an
     * HTTP error status, which makes HttpURLConnection throw when the stream is opened. A
     * malformed URL is rethrown as a RuntimeException.
     */
    private static boolean isHostAvailable(String host) {
        try {
            URL url = new URL(host);
            URLConnection conn = url.openConnection();
            conn.connect();
            conn.getInputStream().close();

            return true;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            return false;
        }
    }

    private ArrayList<String> getAddonInstallByFilter(String filter)
    {
        try
        {
            if(Utils.isBlankOrNull(filter))
            {
                return null;
            }

            // Add-on names are matched by lowercase substring. For example, a filter "mobile,sap"
            // with the desktop add-on and its Windows executable present gives GENERIC, BROWSER,
            // ANDROID_BROWSER, IOS_BROWSER and WINDOWS.
            filter = filter.toLowerCase();
 
            ArrayList<String> installedModes =  new ArrayList<String>();
            // These four base modes are always included. Add-on modes follow only for installed
            // add-ons not named in the filter.
            installedModes.add("GENERIC");
            installedModes.add("BROWSER");
            installedModes.add("ANDROID_BROWSER");
            installedModes.add("IOS_BROWSER");

            if (Configuration.isDesktopInstalled() && !filter.contains("desktop"))
            {
                if (Configuration.isSahiWinExeExist())
                {
                    installedModes.add("WINDOWS");
                }
                if (Configuration.isJavaSahiAgentExist())
                {
                    installedModes.add("JAVA");
                    installedModes.add("JAVA_APPLET");
                }
            }

            if (Configuration.isSAPInstalled() && !filter.contains("sap"))
            {
                if(Configuration.isSahiSAPExeExist()){
                    installedModes.add("SAP");
                }
            }

            if (Configuration.isMobileInstalled() && !filter.contains("mobile"))
            {
                if(Configuration.isAndroidModeExist())
                {
                    installedModes.add("ANDROID");
                    installedModes.add("ANDROID_WEBVIEW");
                }
                if(Configuration.isIOSModeExist())
                {
                    installedModes.add("IOS");
                    installedModes.add("IOS_WEBVIEW");
                }
            }

            return installedModes;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    private String getBackupDirFromVersion(final String version)
    {
        try
        {
            String backupDir = getBackupDirectory();
            File[] files = new File(backupDir).listFiles();
            // Returns the first folder, in listing order, whose version.txt compares equal to the
            // version. A folder without a version makes the comparison throw; it is skipped. "" is
            // returned when nothing matches or the folder cannot be listed.
            for (File file : files) {
                try{
                    String versionTemp = fetchVersionFromBackupDir(file.getPath());
                    if (version != null) 
                    {
                        if(VersionUpdater.compareVersions(version, versionTemp) == 0)
                        {
                            return file.getName();
                        }
                    }
                } 
                catch(Exception e)
                {

                }
            }
            return "";
        }
        catch(Exception e)
        {
            return "";
        }
    }

}
