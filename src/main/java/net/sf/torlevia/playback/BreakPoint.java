/*
 * Keeps the script breakpoints as a map from OS-independent file path to a set of line numbers
 * held as strings. The shared instance is loaded once from config/breakpoints.txt under the user
 * path. Each line of that file has the form "path::n1,n2". Every change (add, remove, update or
 * clear) starts a new thread that rewrites the store from the whole map. Lookups by DebugInfo use
 * the same path normalisation, so a breakpoint set in the editor matches during playback.
 */
package net.sf.torlevia.playback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class BreakPoint {

    private static BreakPoint instance;

    /**
     * Line numbers are compared as strings, so "7" and "07" are different breakpoints.
     */
    private Map<String, Set<String>> breakPoints = new HashMap<String, Set<String>>();

    /**
     * Remembers each resolved absolute path so the configuration lookup runs once per raw path.
     */
    private Map<String, String> cachedFullPaths = new HashMap<String, String>();
    private File storeFile;

    public static synchronized BreakPoint getInstance() {
        if (instance == null) {
            instance = new BreakPoint();
            // Load happens inside the lock, so concurrent first callers share one fully loaded
            // instance.
            String breakPointsStoreFile = Configuration.getAbsoluteUserPath("config/breakpoints.txt");
            instance.load(breakPointsStoreFile);
        }
        return instance;
    }

    /**
     * Builds a separate instance from the given file; it is not stored in the shared instance
     * field.
     */
    public static synchronized BreakPoint getTestInstance(String filePath) {
        BreakPoint testInstance = new BreakPoint();
        testInstance.load(filePath);
        return testInstance;
    }

    private void load(String filePath) {
        storeFile = new File(filePath);
        // With no store file the map simply stays empty; storeFile is still set so later saves
        // have a target.
        if (!storeFile.exists()) return;
        String contents = null;
        // Locking on the file object keeps the read from overlapping a write made by persist.
        synchronized (storeFile) {
            contents = Utils.readFileAsString(storeFile);
        }
        String[] lines = contents.split("\n");
        for (String line : lines) {
            line = line.trim();
            // Lines without "::" are ignored. For example, "a/b.sah::3,7" gives key "a/b.sah" with
            // set {"3","7"}, and a later line for the same path replaces the earlier set.
            int ix = line.indexOf("::");
            if (ix != -1) {
                String bpFile = Utils.makePathOSIndependent(line.substring(0, ix));
                String[] ar = line.substring(ix + 2).split(",");
                Set<String> bpLineNos = new HashSet<String>();
                Collections.addAll(bpLineNos, ar);
                breakPoints.put(bpFile, bpLineNos);
            }
        }
    }

    /**
     * Returns null when the file has no breakpoints, and unlike the other accessors it does not
     * take the lock.
     */
    public Set<String> getBreakPoints(String bpFile) {
        bpFile = Utils.makePathOSIndependent(bpFile);
        return breakPoints.get(bpFile);
    }

    /**
     * Values are written unquoted, so {"3","7"} gives "[3,7]" (order follows the HashSet); an
     * unknown file gives "[]".
     */
    public synchronized String getBreakPointsNumberJSON(String bpFile) {
        bpFile = Utils.makePathOSIndependent(bpFile);
        Set<String> set = breakPoints.get(bpFile);
        if (set == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        boolean start = true;
        for (String string : set) {
            if (!start) sb.append(",");
            else
                start = false;
            sb.append(string);
        }
        sb.append("]");
        return sb.toString();
    }

    public synchronized boolean isMatch(DebugInfo debugInfo) {
        String lookupFile = getFullPath(debugInfo.getFilePath());
        if (!breakPoints.containsKey(lookupFile)) return false;
        return breakPoints.get(lookupFile).contains(debugInfo.getLineNumber());
    }

    /**
     * Called only from synchronized methods, which guard the unsynchronized cache map.
     */
    private String getFullPath(String lookupFile) {
        if (!cachedFullPaths.containsKey(lookupFile)) {
            cachedFullPaths.put(lookupFile, Utils.makePathOSIndependent(Configuration.getAbsoluteUserPath(lookupFile)));
        }
        return cachedFullPaths.get(lookupFile);
    }

    public synchronized void add(String filePath, String lineNumber) {
        String lookupFile = getFullPath(filePath);
        if (!breakPoints.containsKey(lookupFile)) {
            breakPoints.put(lookupFile, new HashSet<String>());
        }
        breakPoints.get(lookupFile).add(lineNumber);
        persistAsync();
    }

    public synchronized void remove(String filePath, String lineNumber) {
        String lookupFile = getFullPath(filePath);
        if (!breakPoints.containsKey(lookupFile)) return;
        Set<String> set = breakPoints.get(lookupFile);
        set.remove(lineNumber);
        // An emptied set is dropped, so no "path::" line with no numbers is written.
        if (set.isEmpty()) {
            breakPoints.remove(lookupFile);
        }
        persistAsync();
    }

    /**
     * Acts on the shared singleton rather than on this object, so getInstance must already have
     * created it.
     */
    public void addRemoveBreakPoint(String filePath, String lineNumber, boolean add) {
        if (add) {
            instance.add(filePath, lineNumber);
        } else {
            instance.remove(filePath, lineNumber);
        }
    }

    private void persistAsync() {
        new Thread(new Runnable() {
            public void run() {
                persist();
            }
        }).start();
    }

    /**
     * Holding the object lock while building the text gives a consistent snapshot even though
     * several save threads may run.
     */
    protected synchronized void persist() {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, Set<String>>> entries = breakPoints.entrySet();
        for (Map.Entry<String, Set<String>> entry : entries) {
            sb.append(makeLine(entry));
        }
        synchronized (storeFile) {
            Utils.writeFile(sb.toString().getBytes(), storeFile, true);
        }
    }

    /**
     * Produces the same "path::n1,n2" line format that load parses, ending with a newline.
     */
    String makeLine(Map.Entry<String, Set<String>> entry) {
        StringBuilder sb = new StringBuilder();
        sb.append(entry.getKey());
        sb.append("::");
        boolean start = true;
        for (String ln : entry.getValue()) {
            if (!start) sb.append(',');
            else
                start = false;
            sb.append(ln);
        }
        sb.append('\n');
        return sb.toString();
    }

    public synchronized void update(String filePath, String lineNos) {
        String lookupFile = getFullPath(filePath);
        // Replaces the whole set for the file; a blank lineNos leaves the file with no breakpoints
        // at all.
        breakPoints.remove(lookupFile);
        Set<String> bpLineNos = new HashSet<String>();
        if (!Utils.isBlankOrNull(lineNos, true)) {
            String[] ar = lineNos.split(",");
            Collections.addAll(bpLineNos, ar);
            breakPoints.put(lookupFile, bpLineNos);
        }
        persistAsync();
    }

    public synchronized void clearAllBreakPoints() {
        breakPoints.clear();
        persistAsync();
    }

}
