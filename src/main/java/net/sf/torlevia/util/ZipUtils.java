/*
 * Builds zip archives from a folder tree, from a list of file paths, from in-memory byte arrays or
 * from named artifact files, and extracts or lists archive contents. The folder-based methods
 * first collect file paths with listFiles or filter a caller list, then hand that list and the
 * folder's absolute path to zipWithValidation, which stores each file under a name relative to
 * that folder. The instance zip methods check the target archive path with Utils before writing;
 * the static doNotRestrictZipForZipFiePath variants do not, and with isConfig set they also skip
 * the per-file check. Errors are printed rather than thrown, so callers get no failure signal.
 */
package net.sf.torlevia.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import net.sf.torlevia.config.Configuration;

/**
 * To zip and unzip a folder
 */
public class ZipUtils {
    /**
     * Used only by unzip, to report entries that would land outside the extraction folder.
     */
    private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.ZipUtils");

    /**
     * Passing a null pattern means listFiles and the filter loops ignore nothing.
     */
    public void zip(String originFolder, String zipFilePath) {
        zip(originFolder, null, zipFilePath);
    }

    /**
     * Zip all files under the <code>originFolder</code> and save it in the <code>zipFilePath</code> ignoring all file
     * matching the <code>ignorePattern</code>.
     * 
     * @param originFolder absolute path of the folder that has to be zipped.
     * @param ignorePattern regex pattern of the content to be ignored.
     * @param zipFilePath path for the zip file.
     */
    public static void doNotRestrictZipForZipFiePath(String originFolder, String ignorePattern, String zipFilePath) {
        ArrayList<String> paths = new ArrayList<String>();
        File basePath = new File(originFolder);
        // Recursion fills paths with every regular file under the folder whose absolute path does
        // not fully match ignorePattern.
        listFiles(basePath, ignorePattern, paths);
        // This static route goes straight to zipWithValidation with isConfig false, so the target
        // zip path is never checked, though each source file still is.
        doNotRestrictZipForZipFiePath(paths, Utils.makePathOSIndependent(Utils.getAbsolutePath(basePath)), zipFilePath);
    }

    /**
     * Instance counterpart of the static method above; it ends in zip(list, ...), which checks the
     * target archive path before any entry is written.
     */
    public void zip(String originFolder, String ignorePattern, String zipFilePath) {
        ArrayList<String> paths = new ArrayList<String>();
        File basePath = new File(originFolder);
        listFiles(basePath, ignorePattern, paths);
        zip(paths, Utils.makePathOSIndependent(Utils.getAbsolutePath(basePath)), zipFilePath);
    }

    /**
     * Zip files ignoring all file matching the <code>ignorePattern</code>.
     * @param originFolder
     * @param ignorePattern
     * @param zipFilePath
     * @param zipPaths
     */
    public static void doNotRestrictZipForZipFiePath(String originFolder, String ignorePattern, String zipFilePath,
            ArrayList<String> zipPaths) {
        // isConfig false keeps the per-file access check in zipWithValidation.
        doNotRestrictZipForZipFiePath(originFolder, ignorePattern, zipFilePath, zipPaths, false);
    }
    
    /**
     * Zip files ignoring all file matching the <code>ignorePattern</code>.
     * @param originFolder
     * @param ignorePattern
     * @param zipFilePath
     * @param zipPaths
     * @param isConfig
     */
    public static void doNotRestrictZipForZipFiePath(String originFolder, String ignorePattern, String zipFilePath,
            ArrayList<String> zipPaths, boolean isConfig) {

        File basePath = new File(originFolder);
        // Drops paths that no longer exist or fully match ignorePattern, editing the caller's list
        // in place. After a removal the later items shift left, so i-- keeps the index on the next
        // one: for [a, b, c] with b missing, b is removed at i=1, i drops to 0 and the next pass
        // checks c at index 1.
        for (int i = 0; i < zipPaths.size(); i++) {
            if (!new File(zipPaths.get(i)).exists() || (ignorePattern != null && zipPaths.get(i).matches(ignorePattern))) {
                zipPaths.remove(zipPaths.get(i));
                i--;
            }
        }
        // The base folder's absolute path becomes the prefix that zipWithValidation strips from
        // each entry name.
        doNotRestrictZipForZipFiePath(zipPaths, Utils.makePathOSIndependent(Utils.getAbsolutePath(basePath)), zipFilePath, isConfig);
    }

    /**
     * Same in-place filtering as the static variant, but the result goes through the instance zip,
     * which checks the target path first.
     */
    public void zip(String originFolder, String ignorePattern, String zipFilePath, ArrayList<String> zipPaths) {
        File basePath = new File(originFolder);
        for (int i = 0; i < zipPaths.size(); i++) {
            if (!new File(zipPaths.get(i)).exists() || (ignorePattern != null && zipPaths.get(i).matches(ignorePattern))) {
                zipPaths.remove(zipPaths.get(i));
                i--;
            }
        }
        zip(zipPaths, Utils.makePathOSIndependent(Utils.getAbsolutePath(basePath)), zipFilePath);
    }

    /**
     * List all containing file recursively for a folder.
     * 
     * @param ignorePattern files with such pattern would be ignored
     * @param paths list in which all files would be added
     * @param start folder that has to searched in
     */
    static void listFiles(File start, String ignorePattern, ArrayList<String> paths) {
        // A missing start adds nothing, so a nonexistent origin folder yields an empty archive.
        if (!start.exists()) {
            return;
        }
        String absolutePath = Utils.makePathOSIndependent(Utils.getAbsolutePath(start));

        // String.matches needs the whole absolute path to match, so a pattern like .*\.log matches
        // files ending in .log; a matching directory is pruned with its whole subtree.
        if (ignorePattern != null && absolutePath.matches(ignorePattern)) {
            return;
        }

        // Only non-directories are added; directories contribute entries only through the files
        // they contain.
        if (!start.isDirectory()) {
            paths.add(absolutePath);
            return;
        }

        File[] files = start.listFiles();
        // listFiles returns null when the folder cannot be read, and that folder is then skipped.
        if (files == null) {
            return;
        }
        int len = files.length;
        for (int i = 0; i < len; i++)
            listFiles(files[i], ignorePattern, paths);
    }

    /**
     * To unzip the zip file to a given location.
     * 
     * @param zipFilePath absolute path of the zip file.
     * @param basePath folder where the zip has to be extracted.
     * @param isPropertiesFiles
     */
    public void unzip(String zipFilePath, String basePath, Boolean isPropertiesFiles) {

        // Declared outside the try so the finally block can close the archive even when reading an
        // entry fails.
        ZipFile zipfile = null;
        try {
            BufferedOutputStream dest = null;
            BufferedInputStream is = null;
            // unzip the file here
            zipfile = new ZipFile(zipFilePath);
            // Only the canonical form of this folder matters, since isInsideFolder compares
            // canonical paths.
            File baseDir = new File(basePath + "/");
            Enumeration<? extends ZipEntry> e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                if (entry.isDirectory()) {
                    // directory entries are skipped
                } else {

                    String filePath = basePath + "/" + entry.getName();
                    // Entry names are joined to basePath and made absolute, so a name containing
                    // .. still has to pass the containment check below.
                    filePath = new File(filePath).getAbsolutePath().replace("\\", "/");

                    // For example, with basePath /data/out an entry named ../etc/x resolves to
                    // /data/etc/x and is logged and skipped instead of written.
                    if (!isInsideFolder(baseDir, new File(filePath))) {
                        logger.warning("Skipping zip entry outside of extraction folder: " + entry.getName());
                        continue;
                    }

                    Utils.createNewFile(filePath);

                    is = new BufferedInputStream(zipfile.getInputStream(entry));
                    FileOutputStream fos = null;
                    try {
                    // In properties mode the file already on disk is read first, because opening
                    // the FileOutputStream below truncates it.
                    Properties existing = new Properties();
                    if (isPropertiesFiles) {
                        try (FileInputStream fis = new FileInputStream(filePath)) {
                            existing.load(fis);
                        }
                    }
                    fos = new FileOutputStream(filePath);

                    if (isPropertiesFiles) {
                        Properties props = new Properties();
                        props.load(is);
                        // Values already on disk override the archive's: zip a=1,b=2 merged with
                        // an existing a=9 stores a=9,b=2; keys found only in the archive are
                        // added.
                        props.putAll(existing);
                        props.store(fos, null);
                    } else {
                        int count;
                        byte data[] = new byte[BUFFER];
                        dest = new BufferedOutputStream(fos, BUFFER);
                        // Plain mode copies the entry in BUFFER-sized chunks until read returns
                        // -1.
                        while ((count = is.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                    }
                    } finally {
                        // The nested finally closes the entry stream even if closing the file
                        // stream throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            is.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed containment check, ends extraction of all
            // remaining entries; files already written stay on disk.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Defaults to plain byte copying, so existing files are overwritten rather than merged.
     */
    public void unzip(String zipFilePath, String basePath) {
        unzip(zipFilePath, basePath, false);
    }

    private static boolean isInsideFolder(File base, File target) throws IOException {
        String baseCanonical = base.getCanonicalPath();
        // The trailing separator stops a sibling with the same prefix, such as /data/outer for
        // base /data/out, from counting as inside.
        if (!baseCanonical.endsWith(File.separator)) {
            baseCanonical += File.separator;
        }
        // Canonical paths resolve .. and symbolic links before the prefix comparison.
        return target.getCanonicalPath().startsWith(baseCanonical);
    }

    /**
     * To list all files inside zip
     * 
     * @param zipFilePath
     * @return List of all files inside zip
     */
    public ArrayList<String> list(String zipFilePath) {
        ArrayList<String> paths = new ArrayList<String>();
        // Try-with-resources closes the archive even when enumeration fails.
        try (ZipFile zipfile = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                if (entry.isDirectory()) {
                    // directory entries are skipped
                } else {
                    // Names are returned exactly as stored in the archive, with directory entries
                    // left out.
                    String filePath = entry.getName();
                    paths.add(filePath);
                }
            }
        } catch (Exception e1) {
            // On failure the paths gathered so far are returned, which may be an empty list.
            e1.printStackTrace();
        }
        return paths;
    }

    
    /**
     * Chunk size for unzip copies; the zipping methods use their own 1024-byte buffers.
     */
    static final int BUFFER = 2048;


    public static void doNotRestrictZipForZipFiePath(ArrayList<String> filePaths, String relativeBasePath, String zipFilePath) {
        doNotRestrictZipForZipFiePath(filePaths, relativeBasePath, zipFilePath, false);
    }
    
    /**
     * isConfig true skips the per-file access check in zipWithValidation.
     */
    public static void doNotRestrictZipForZipFiePath(ArrayList<String> filePaths, String relativeBasePath, String zipFilePath, boolean isConfig) {
        zipWithValidation(filePaths, relativeBasePath, zipFilePath, isConfig);
    }

    public void zip(ArrayList<String> filePaths, String relativeBasePath, String zipFilePath) {
        // The target archive path is checked here, so a rejected path fails before the output file
        // is created.
        Utils.validateFileAccessForDirectoriesThrowException(new File(zipFilePath));
        zipWithValidation(filePaths, relativeBasePath, zipFilePath);
    }
    
    private static void zipWithValidation(ArrayList<String> filePaths, String relativeBasePath, String zipFilePath) {
        zipWithValidation(filePaths, relativeBasePath, zipFilePath, false);
    }
    
    private static void zipWithValidation(ArrayList<String> filePaths, String relativeBasePath, String zipFilePath, boolean isConfig) {
        // The base is normalised the same way as the file paths so the prefix comparison below can
        // succeed.
        relativeBasePath = Utils.makePathOSIndependent(relativeBasePath);
        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFilePath));
            for (String filePath : filePaths) {
                // Each path is handled in its own try, so one unreadable or rejected file is
                // printed and skipped while the rest are still written.
                try {//one entry failure should not cause other entries to fail
                    if(!isConfig) {
                        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath));    
                    }
                    // The canonical path resolves links and .. segments, and backslashes become
                    // forward slashes to match the base-path format.
                    filePath = new File(filePath).getCanonicalPath().replace("\\", "/");
                    if(!new File(filePath).exists()) {
                        continue;
                    }
                    FileInputStream in = new FileInputStream(filePath);
                    try {
                    // Entry names are relative to the base: with base /home/u/proj,
                    // /home/u/proj/src/A.java becomes /src/A.java and then src/A.java. A file
                    // outside the base keeps its full path minus any leading slash. On Windows the
                    // prefix test ignores case but still cuts relativeBasePath.length()
                    // characters.
                    String writePath = filePath;
                    if (Utils.isWindows()) {
                        writePath = writePath.toLowerCase().startsWith(relativeBasePath.toLowerCase()) ? writePath
                                .substring(relativeBasePath.length()) : writePath;
                    } else {
                        writePath = writePath.startsWith(relativeBasePath) ? writePath.substring(relativeBasePath
                                .length()) : writePath;
                    }
                    // Collapses a doubled slash left when the base ends in / and the remainder
                    // begins with one.
                    writePath = writePath.replace("//", "/");
                    if (writePath.startsWith("/")) {
                        writePath = writePath.substring(1);
                    }
                    // ZipOutputStream rejects a duplicate entry name with a ZipException, which
                    // the per-entry catch prints before moving to the next path.
                    out.putNextEntry(new ZipEntry(writePath));
                    // Transfer bytes from the file to the ZIP file
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.closeEntry();
                    } finally {
                        in.close();
                    }
                } catch (FileAccessException e) {
                    //file access exception
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Complete the ZIP file
        } catch (IOException e) {
            // Reached only if the output file cannot be created; the finally block still closes
            // any stream that was opened.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Writes each map value as an entry without reading any file, naming it by stripping
     * originFolder's absolute path from its key in the same way zipWithValidation does.
     */
    public static void zipFromFileData(String originFolder, String zipFilePath, ConcurrentHashMap<String, byte[]> transformationData) {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFilePath));
            File basePath = new File(originFolder);
            String relativeBasePath = Utils.makePathOSIndependent(Utils.getAbsolutePath(basePath));
            // ConcurrentHashMap iteration order is not defined, so entry order in the archive can
            // vary between runs.
            for(Map.Entry<String, byte[]> entry: transformationData.entrySet()) {
                try {
                    String filePath = entry.getKey();
                    String writePath = filePath;
                    if (Utils.isWindows()) {
                        writePath = writePath.toLowerCase().startsWith(relativeBasePath.toLowerCase()) ? writePath
                                .substring(relativeBasePath.length()) : writePath;
                    } else {
                        writePath = writePath.startsWith(relativeBasePath) ? writePath.substring(relativeBasePath
                                .length()) : writePath;
                    }
                    writePath = writePath.replace("//", "/");
                    if (writePath.startsWith("/")) {
                        writePath = writePath.substring(1);
                    }
                    out.putNextEntry(new ZipEntry(writePath));
                    // Transfer the stored bytes to the ZIP file
                    byte data[] = entry.getValue();
                    int len = data.length;
                    out.write(data, 0, len);
                    out.closeEntry();
                } catch (FileAccessException e) {
                    //file access exception
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Complete the ZIP file
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    
    }

    /**
     * Entry i takes the content of filePaths[i] and the name fileNames[i], so fileNames needs at
     * least as many elements as filePaths; names are used as given, with no relativising.
     */
    public void zipArtifacts(ArrayList<String> filePaths, ArrayList<String> fileNames, String zipFilePath) {
        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFilePath));
            for(int i=0; i<filePaths.size(); i++){
                try {
                    String filePath = filePaths.get(i);
                    FileInputStream in = new FileInputStream(filePath);
                    try {
                    String writePath = fileNames.get(i);
                    out.putNextEntry(new ZipEntry(writePath));
                    // Transfer bytes from the file to the ZIP file
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.closeEntry();
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Complete the ZIP file
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each map key becomes a folder inside the archive, and each listed name is read from
     * Configuration.getImagesDir() and stored as key/name.
     */
    public void zipArtifacts(Map<String, ArrayList<String>> artifactsMap, String zipFilePath) {

        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFilePath));
            for (Map.Entry<String, ArrayList<String>> pairs : artifactsMap.entrySet()) {
                ArrayList<String> nameList = pairs.getValue();
                for (String name : nameList) {

                    // Opening a file happens without a per-file catch, so an IOException here ends
                    // the loop through the outer catch and later artifacts are not written.
                    FileInputStream in = new FileInputStream(Utils.concatPaths(Configuration.getImagesDir(), name));
                    try {

                    out.putNextEntry(new ZipEntry(pairs.getKey() + "/" + name));

                    // Transfer bytes from the file to the ZIP file
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    } finally {
                        in.close();
                    }

                }
            }
            out.closeEntry();

            // Complete the ZIP file
        } catch (IOException e) {
            // The finally block below still closes the archive, keeping the entries already
            // written.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
