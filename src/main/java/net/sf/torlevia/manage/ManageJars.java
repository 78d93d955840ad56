/*
 * Runs as a separate command-line program that stops the local server on the given port and then
 * rearranges jar files on disk. main reads named arguments, sends the stop request, and then takes
 * one of two paths. On a node, it installs extlib_temp, and with isSupport also
 * extlib/support_temp, after backing up and clearing the current contents. Otherwise it deletes
 * the comma-separated files named in extFiles and supportFiles, then copies in the
 * extlib_sahi_temp and support_sahi_temp staging folders without a backup.
 */
package net.sf.torlevia.manage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

public class ManageJars {

    private final static Logger logger = Logger.getLogger("net.sf.torlevia.manage.ManageJars");

    public static void main(String[] args) {


        // Arguments arrive as named pairs; isNode must be present because equals is called on its
        // value, while a missing isSupport parses as false.
        HashMap<String, String> map = Utils.parseCLInput(args);
        String port = map.get("port");
        ManageJars manage = new ManageJars();
        // The stop request is sent before any folder is touched.
        manage.stopSahi(port);
        String userdataDir = map.get("userdataDir");
        logger.info("userdataDir: " + userdataDir);
        boolean isSupport = Boolean.parseBoolean(map.get("isSupport"));
        logger.info("isSupport: " + isSupport);
        if (map.get("isNode").equals("true")) {
            logger.info("isNode");
            manage.deleteAndCopyJars(isSupport, userdataDir);
        } else {
            logger.info("not node");
            String extFiles = Utils.decode(map.get("extFiles"));
            String supportFiles = Utils.decode(map.get("supportFiles"));
            manage.deleteSpecificJars(userdataDir, extFiles, supportFiles);
        }

    }

    /**
     * Any failure of the stop request, such as nothing listening on the port, is logged and
     * ignored, so the jar update still goes ahead.
     */
    private void stopSahi(String port) {
        String url = "http://localhost:" + port + "/_s_/dyn/stopserver";
        try {
            Utils.readURL(url, false);
        } catch (Exception e) {
            logger.info("Sahi Terminated with exception");
        }
        logger.info("Sahi Terminated");
    }

    /**
     * Example with userdataDir /u: /u/extlib is copied to /u/extlib_backup, cleared, and refilled
     * from /u/extlib_temp; with isSupport the same happens for /u/extlib/support from
     * /u/extlib/support_temp.
     */
    private void deleteAndCopyJars(boolean isSupport, String userdataDir) {
        String extlib = Utils.concatPaths(userdataDir, "extlib");
        String extlibBackup = Utils.concatPaths(userdataDir, "extlib_backup");
        String extlibTemp = Utils.concatPaths(userdataDir, "extlib_temp");
        deleteAndCopyFiles(extlib, extlibBackup, extlibTemp);
        if (isSupport) {
            String support = Utils.concatPaths(extlib, "support");
            String supportBackup = Utils.concatPaths(extlib, "support_backup");
            String supportTemp = Utils.concatPaths(extlib, "support_temp");
            deleteAndCopyFiles(support, supportBackup, supportTemp);
        }
    }

    private void deleteAndCopyFiles(String base, String backup, String temp) {
        deleteAndCopyFiles(base, backup, temp, true);
    }

    /**
     * With delete false, the backup and clearing steps are skipped, so backup may be any string,
     * as deleteSpecificJars shows by passing an empty one.
     */
    void deleteAndCopyFiles(String base, String backup, String temp, boolean delete) {
        logger.info("base: " + base);
        logger.info("backup: " + backup);
        logger.info("temp: " + temp);
        logger.info("delete: " + delete);
        File baseDir = new File(base);
        File tempDir = new File(temp);
        // Without a temp folder there is nothing to install, so base is left untouched and no
        // backup is made.
        if (!tempDir.exists()) {
            return;
        }
        if (delete) {
            try {
                logger.info("Copying base to backup");
                if (baseDir.exists()) {
                    FileUtils.copyFilesInDir(baseDir, new File(backup));
                }
            } catch (IOException e) {
                logger.info("Couldn't take back up for extlib");
                e.printStackTrace();
                return;
            }
            // Base is cleared only after a successful backup, or when base did not exist, so the
            // return above keeps it intact if the copy failed.
            Utils.deleteFilesInDir(baseDir);
        }
        try {
            logger.info("Copying temp to base");
            if (tempDir.exists()) {
                FileUtils.copyFilesInDir(new File(temp), new File(base));
            }
            // Temp is removed only after its files were copied; if the copy throws, temp is left
            // in place.
            Utils.deleteDir(temp);
        } catch (IOException e) {
            logger.info("Couldn't copy jars from temp");
            e.printStackTrace();
        }
    }

    private void deleteSpecificJars(String userdataDir, String extFiles,
            String supportFiles) {
        System.out.println("extFiles: " + extFiles);
        System.out.println("supportFiles: " + supportFiles);
        String extlibPath = Utils.concatPaths(userdataDir, "extlib");
        String supportPath = Utils.concatPaths(extlibPath, "support");

        if (!"".equals(extFiles)) {
            deleteFiles(extFiles, extlibPath);
        }
        if (!"".equals(supportFiles)) {
            deleteFiles(supportFiles, supportPath);
        }
        String extlibTemp = Utils.concatPaths(userdataDir, "extlib_sahi_temp");
        // delete is false, so staged files are added to what remains in extlib after the named
        // deletions rather than replacing the folder.
        deleteAndCopyFiles(extlibPath, "", extlibTemp, false);
        String supportTemp = Utils.concatPaths(extlibPath, "support_sahi_temp");
        deleteAndCopyFiles(supportPath, "", supportTemp, false);
    }

    private void deleteFiles(String filesToDelete, String folderPath) {
        System.out.println("filesToDelete: " + filesToDelete);
        System.out.println("folderPath: " + folderPath);
        // Each name is resolved against the folder, e.g. "a.jar,../b.jar" with folder /u/extlib
        // deletes /u/extlib/a.jar and skips ../b.jar, which resolves to /u/b.jar.
        String[] files = filesToDelete.split(",");
        for (String file : files) {
            String filepath = Utils.concatPaths(folderPath, file);
            if (!isInsideFolder(filepath, folderPath)) {
                System.out.println("Skipping file outside folder: " + file);
                continue;
            }
            Utils.deleteFile(filepath);
        }

    }

    private boolean isInsideFolder(String filepath, String folderPath) {
        try {
            String folder = new File(folderPath).getCanonicalPath();
            String target = new File(filepath).getCanonicalPath();
            // The trailing separator rejects the folder itself and siblings sharing its prefix,
            // e.g. /u/extlib_backup/a.jar against /u/extlib; a path that cannot be resolved counts
            // as outside.
            return target.startsWith(folder + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
