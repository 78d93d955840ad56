/*
 * Sorts files newest first. Each file's time comes from a date parsed out of its name by Utils, or
 * from its last-modified time when no date is found, and is cached per File in a map.
 */
package net.sf.torlevia.report;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

class LastModifiedComparator implements Comparator<File> {
    Map<File, Long> times = new HashMap<File, Long>();

    public int compare(File f1, File f2) {
        long time = getTime(f1) - getTime(f2);
        // A negative difference means f1 is older, so it sorts after f2. Returning a sign avoids
        // narrowing the long difference to int.
        return time == 0 ? 0 : time < 0 ? 1 : -1;
    }

    public long getTime(File f) {
        Long time = times.get(f);
        if (time == null) {
            Date d = Utils.getDateFromFileName(f.getName());
            time = d != null ? new Long(d.getTime()) : new Long(f.lastModified());
            times.put(f, time);
        }
        return time;
    }
}
