/*
 * Sets the Status and Time columns of one row, keyed by "Test Case Id", in a CSV results file.
 * Each call rereads the whole file, changes the row and writes the file back.
 */
package net.sf.torlevia.report;

import java.io.File;
import java.util.LinkedHashMap;

import net.sf.torlevia.util.CSV;

public class TestCaseCSVUpdater {
    private final String resultsFile;

    public TestCaseCSVUpdater(File resultsFile) {
        this.resultsFile = resultsFile.getAbsolutePath();
    }

    public void update(String id, String status, String time) {
        try {
            CSV csv = new CSV();
            csv.loadFromFile(resultsFile);
            csv.setIdField("Test Case Id");
            LinkedHashMap<String, String> changes = new LinkedHashMap<String, String>();
            changes.put("Status", status);
            changes.put("Time", time);
            csv.update(id, changes);
            csv.saveTo(resultsFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
