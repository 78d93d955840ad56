/*
 * Builds update folders by comparing a newly built installation tree against a released one, mode
 * by mode. main finds a base folder holding LATEST_VERSION and MAJOR_VERSION trees and compares
 * GENERIC first, then RUNNER, then each named mode. New or changed files are copied into PRO and
 * RUNNER output folders under that base. Each comparison collects relative file paths from both
 * trees, skipping folders listed in FOLDERS_TO_IGNORE, and hashes files present in both with one
 * shared MD5 digest. The GENERIC result is passed into every mode so that paths changed there are
 * not copied again per mode, and extra files from EXTRAS are copied last.
 */
package net.sf.torlevia.installer;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

public class UpdateZipCreator {

    private static final String GENERIC = "GENERIC";
    private static final String MAJOR_VERSION = "MAJOR_VERSION";
    private static final String LATEST_VERSION = "LATEST_VERSION";
    private static final String FOLDERS_TO_IGNORE = "FOLDERS_TO_IGNORE";
    private static final String FILES_TO_IGNORE = "FILES_TO_IGNORE";
    private static final String EXTRAS = "EXTRAS";
    private static final String PRO = "PRO";
    private static final String RUNNER = "RUNNER";
    private static final String MD5 = "MD5";

    /**
     * One digest serves every hash; getHashForFile relies on digest() resetting it after each
     * file, and concurrent calls would mix data.
     */
    private MessageDigest messageDigest = MessageDigest.getInstance("MD5");

    /**
     * Set once in main; every other path field below is derived from it.
     */
    private String zipBasePath;
    private String proZipPath;
    private String runnerZipPath;
    private String ignoreFilesPath;
    private String ignoreFolderPath;

    /**
     * Declared to throw because the field initializer above calls MessageDigest.getInstance, which
     * can throw NoSuchAlgorithmException.
     */
    public UpdateZipCreator() throws NoSuchAlgorithmException  {}

    public static void main(String[] args) throws Exception {
        System.out.println("**Started creating update ZIP");
        UpdateZipCreator creator = new UpdateZipCreator();

        if(args.length == 0) {
            // With no argument, the base path is where this class was loaded from, either the folder
            // holding its jar or its classes directory.
            creator.zipBasePath = UpdateZipCreator.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
            if(new File(creator.zipBasePath).isFile()) {
                creator.zipBasePath = new File(creator.zipBasePath).getParent();
            }
        } else {
            creator.zipBasePath = args[0];
        }

        // Example: base /b gives /b/LATEST_VERSION and /b/MAJOR_VERSION, each expected to hold one
        // folder per mode.
        String latestBuildSahiPath = Utils.concatPaths(creator.zipBasePath, LATEST_VERSION);
        String releasedSahiPath = Utils.concatPaths(creator.zipBasePath, MAJOR_VERSION);

        // Both trees must exist under the base path; otherwise the run stops before any output
        // folder is created.
        if(!new File(latestBuildSahiPath).exists() || !new File(releasedSahiPath).exists()) {
            System.out.println("Zip base path is wrong. Please provide the correct zip base path as first argument.");
            return;
        }

        System.out.println("Path of latest build Sahi: " + latestBuildSahiPath);
        System.out.println("Path of released Sahi: " + releasedSahiPath);

        // PRO and RUNNER are created under the base path, and each later receives one subfolder
        // per mode it is written for.
        creator.proZipPath = Utils.concatPaths(creator.zipBasePath, PRO);
        Utils.createDirectory(creator.proZipPath);

        creator.runnerZipPath = Utils.concatPaths(creator.zipBasePath, RUNNER);
        Utils.createDirectory(creator.runnerZipPath);

        // These name folders holding per-mode text lists, such as FOLDERS_TO_IGNORE/JAVA.txt,
        // which getfilesOrFoldersToIgnoreOrAdd reads.
        creator.ignoreFolderPath = Utils.concatPaths(creator.zipBasePath, FOLDERS_TO_IGNORE);
        creator.ignoreFilesPath = Utils.concatPaths(creator.zipBasePath, FILES_TO_IGNORE);

        System.out.println("Path at which Pro zip file is created: " + creator.proZipPath);
        System.out.println("Path at which Runner zip file is created: " + creator.runnerZipPath);
        System.out.println("Path of folder of files to ignore: " + creator.ignoreFilesPath);

        // Get mode list
        List<String> modes = creator.getModes();

        // Copy generic files
        List<List<String>> genericData = creator.createChangedFiles(Utils.concatPaths(latestBuildSahiPath, GENERIC), Utils.concatPaths(releasedSahiPath, GENERIC), null, GENERIC);
        // Copy runner files
        creator.createChangedFiles(Utils.concatPaths(latestBuildSahiPath, RUNNER), Utils.concatPaths(releasedSahiPath, RUNNER), null, RUNNER);

        // Copy files of all other modes
        for(String mode : modes) {
            // genericData from the GENERIC pass is subtracted for each mode; it is null when
            // either GENERIC tree was missing, and then each mode keeps all of its changes.
            creator.createChangedFiles(Utils.concatPaths(latestBuildSahiPath, mode), Utils.concatPaths(releasedSahiPath, mode), genericData, mode);
        }

        // Add Extra files
        creator.addExtraFiles();

        System.out.println("Copying files completed");
    }

    /**
     * Reads config/version.txt under the given tree and returns its second line trimmed; a file
     * with fewer than two lines throws ArrayIndexOutOfBoundsException.
     */
    private String getVersion(String sahiPath) {
        String path = Utils.concatPaths(sahiPath, "config", "version.txt");
        return new String(Utils.readFile(path)).split("\n")[1].trim();
    }


    /**
     * The list order sets the order in which main processes modes; GENERIC and RUNNER are handled
     * separately and are not part of it.
     */
    private List<String> getModes() {
        List<String> modes = new ArrayList<>();

        modes.add("JAVA");
        modes.add("WINDOWS");
        modes.add("ANDROID");
        modes.add("IOS");
        modes.add("SAP");

        return modes;
    }

    /**
     * Returns two lists, changed then deleted relative paths, or null when either tree is missing;
     * the lists returned are the same objects filtered below, so callers see those removals.
     */
    private List<List<String>> createChangedFiles(String latestBuildPath, String releasedPath, List<List<String>> genericData, String mode) throws NoSuchAlgorithmException, IOException {
        System.out.println("Installation path of latest build Sahi of mode " + mode + " : " + latestBuildPath);
        System.out.println("Installation path of released Sahi of mode " + mode + " : " + releasedPath);
        File latestPath = new File(latestBuildPath);
        File releasePath = new File(releasedPath);

        if(!latestPath.exists()) {
            System.out.println("*******Path: " + latestPath.getAbsolutePath() + " does not exists. Hence skipping the mode: " +mode);
            return null;
        }

        if(!releasePath.exists()) {
            System.out.println("*******Path: " + releasePath.getAbsolutePath() + " does not exists. Hence skipping the mode: " +mode);
            return null;
        }

        //List of files from both folder.
        Set<String> allFiles = new HashSet<String>();

        // Both trees feed one set, so a path present in either tree is compared exactly once.
        listAllFiles(latestBuildPath, latestBuildPath, allFiles, mode);
        listAllFiles(releasedPath, releasedPath, allFiles, mode);

        List<List<String>> allChangedData = compareFiles(allFiles, latestBuildPath, releasedPath);

        List<String> onlyModeFilesChanged = allChangedData.get(0);
        List<String> onlyModeFilesDeleted = allChangedData.get(1);
        // A path already counted as changed or deleted in GENERIC is dropped here so it is not
        // copied again into this mode's folder.
        if(genericData != null) {
            onlyModeFilesChanged.removeAll(genericData.get(0));
            onlyModeFilesDeleted.removeAll(genericData.get(1));
        }

        // Only the changed list is copied; the returned data still carries the deleted list.
        copyFilesToZipFolder(onlyModeFilesChanged, onlyModeFilesDeleted, null, mode, latestBuildPath);
        return allChangedData;
    }

    /**
     * Adds every file below directoryName as a path relative to basePath; the recursion keeps
     * basePath fixed so nested files stay relative to the tree root.
     */
    private void listAllFiles(String basePath, String directoryName, Set<String> allFiles, String mode){
        File directory = new File(directoryName);

        File[] fList = directory.listFiles();

        // The ignore list is re-read on each recursive call; folders are matched by their full
        // relative path, and files are never filtered here.
        List<String> foldersToIgnore = getfilesOrFoldersToIgnoreOrAdd(ignoreFolderPath, mode, true, null);

        for (File file : fList){
            String filePath = Utils.getRelativePath(file.getAbsolutePath(), basePath);
            if (file.isFile()){

                allFiles.add(filePath);

            } else if (file.isDirectory()){
                if(foldersToIgnore.contains(filePath)){
                    continue;
                }
                listAllFiles(basePath, file.getAbsolutePath(), allFiles, mode);
            }
        }
    }

    /**
     * Reads one path per line from filesPath/mode.txt, and a missing list file gives an empty
     * list. Example: mode JAVA with toIgnore true reads FOLDERS_TO_IGNORE/JAVA.txt and then
     * appends FOLDERS_TO_IGNORE/GENERIC.txt.
     */
    private List<String> getfilesOrFoldersToIgnoreOrAdd(String filesPath, String mode, boolean toIgnore, String sourceBasePath) {

        String filesForAction = Utils.concatPaths(filesPath, mode)+".txt";

        List<String> allFilesForAction = new ArrayList<String>();
        if(new File(filesForAction).exists()){

            String[] actionFiles = Utils.readFileAsString(filesForAction).split(System.lineSeparator());
            allFilesForAction.addAll(Arrays.asList(actionFiles));
        }

        if(!toIgnore) {
            // Iterates over a copy so that entries whose source file is missing under
            // sourceBasePath can be removed from the real list during the loop.
            for (String filePath : new ArrayList<String>(allFilesForAction)) {
                String sourcePath = Utils.concatPaths(sourceBasePath, filePath);
                File sourceFile = new File(sourcePath);
                if(!sourceFile.exists()) {
                    System.out.println("*******File: " + sourceFile.getAbsolutePath() + " does not exsits.");
                    allFilesForAction.remove(filePath);
                }
            }
        }

        // For mode GENERIC the first read already loaded GENERIC.txt, so it is not appended a
        // second time.
        if(toIgnore && !mode.equals(GENERIC)) {
            filesForAction = Utils.concatPaths(filesPath, GENERIC) + ".txt";
            if(new File(filesForAction).exists()) {
                String[] actionFiles = Utils.readFileAsString(filesForAction).split(System.lineSeparator());
                allFilesForAction.addAll(Arrays.asList(actionFiles));
            }
        }
        return allFilesForAction;
    }

    /**
     * Classifies each relative path: absent from the new build means deleted, absent from the
     * release means new and counted as changed, and present in both means changed only if the MD5
     * hashes differ.
     */
    private List<List<String>> compareFiles(Set<String> allFiles, String buildPath, String releasePath) throws NoSuchAlgorithmException, IOException {
        List<String> changedFiles = new ArrayList<String>();
        List<String> deletedFiles = new ArrayList<String>();

        for(String filePath : allFiles){
            String buildFile = Utils.concatPaths(buildPath, filePath);
            String releaseFile = Utils.concatPaths(releasePath, filePath);
            if(!new File(buildFile).exists()){
                deletedFiles.add(filePath);
            } else if(!new File(releaseFile).exists()) {
                changedFiles.add(filePath);
            } else {
                // Paths under userdata/config that exist in both trees are never reported as
                // changed, even when their contents differ; new ones are still reported.
                if(!filePath.startsWith("userdata/config") && !getHashForFile(buildFile).equals(getHashForFile(releaseFile))) {
                    changedFiles.add(filePath);
                }
            }
        }

        List<List<String>> fileData = new ArrayList<List<String>>();
        fileData.add(changedFiles);
        fileData.add(deletedFiles);

        return fileData;
    }

    /**
     * Reads the whole file into memory, feeds it to the shared digest and returns the 32-character
     * hex form of the 16-byte MD5.
     */
    private String getHashForFile(String file){
        byte[] data = Utils.readFile(file);
        messageDigest.update(data);
        byte[] hash = messageDigest.digest();
        return convertByteToHex(hash);
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two with a
            // leading zero: byte 0x0a gives 266, "10a", then "0a"; byte -1 masks to 255, giving
            // "1ff", then "ff".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * Chooses destination folders by mode, drops ignored files from changedFiles, and copies each
     * remaining changed file from sourceBasePath into every destination.
     */
    private void copyFilesToZipFolder(List<String> changedFiles, List<String> deletedFiles, List<String> addedFiles, String mode, String sourceBasePath) throws IOException {
        List<String> destinationModePaths = new ArrayList<String>();

        // GENERIC goes to PRO/GENERIC only and RUNNER to RUNNER/GENERIC only, while any other
        // mode, such as JAVA, goes to both PRO/JAVA and RUNNER/JAVA.
        if(!mode.equals(RUNNER)) {
            createAndAddModePath(proZipPath, mode, destinationModePaths);
        } else {
            // Reassigning mode to GENERIC also makes the ignore lookup below use
            // FILES_TO_IGNORE/GENERIC.txt for runner files.
            mode = GENERIC;
            createAndAddModePath(runnerZipPath, mode, destinationModePaths);
        }
        if(!mode.equals(GENERIC)) {
            createAndAddModePath(runnerZipPath, mode, destinationModePaths);
        }

        List<String> allIgnoreFiles = getfilesOrFoldersToIgnoreOrAdd(ignoreFilesPath, mode, true, null);
        // removeAll edits the caller's list in place, so the list that createChangedFiles returns
        // lacks these ignored files too.
        changedFiles.removeAll(allIgnoreFiles);

        for (String filePath : changedFiles){
            String sourcePath = Utils.concatPaths(sourceBasePath, filePath);
            for (String destinationModePath : destinationModePaths) {
                String destinationPath = Utils.concatPaths(destinationModePath, filePath);
                FileUtils.copyFile(sourcePath, destinationPath);
            }
        }
    }

    /**
     * Creates the mode folder under the given zip root and records it as a copy target.
     */
    private void createAndAddModePath(String zipPath, String mode, List<String> destinationModePaths) {
        String modeFolder = Utils.concatPaths(zipPath, mode);
        Utils.createDirectory(modeFolder);
        destinationModePaths.add(modeFolder);
    }

    /**
     * Both names are looked up in the EXTRAS folder under the base path.
     */
    private void addExtraFiles() throws IOException {
        String fileNames = "config_updater.txt,delete_files_temp.txt";
        copyExtraFiles(fileNames);
    }

    private void copyExtraFiles(String fileNames) throws IOException {
        String[] files = fileNames.split(",");

        for(String fileName : files) {
            String configUpdaterFileSource = Utils.concatPaths(zipBasePath, EXTRAS, fileName);
            if (new File(configUpdaterFileSource).exists()) {
                // Each extra goes into userdata/temp under the GENERIC folder of both PRO and
                // RUNNER; a missing extra is reported and skipped without stopping the run.
                FileUtils.copyFile(configUpdaterFileSource, Utils.concatPaths(proZipPath, GENERIC, "userdata/temp/" + fileName));
                FileUtils.copyFile(configUpdaterFileSource, Utils.concatPaths(runnerZipPath, GENERIC, "userdata/temp/" + fileName));
            } else {
                System.out.println(fileName + " file is not present at " + configUpdaterFileSource);
            }
        }
    }
}
