/*
 * Keeps a test-case CSV for one suite report in the CSVREPORTS table. initialize loads the file,
 * sets "Test Case Id" as the row key and stores the CSV text. Each update changes one row's
 * status, time and report columns and stores the whole CSV again. initialize must run before
 * update, because update works on the CSV it loaded.
 */
package net.sf.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.util.LinkedHashMap;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.FileNotFoundRuntimeException;

public class TestCaseCSVDBUpdater {
    private final String suiteReportId;
    private CSV csv;
    private static ReportDB reportDB = ReportDB.getInstance();

    public TestCaseCSVDBUpdater(String suiteReportId) {
        this.suiteReportId = suiteReportId;
    }

    /**
     * Deleting before inserting leaves one CSVREPORTS row per suite report id, holding the full
     * current CSV text.
     */
    private void save() {
        String deleteSql = "delete from CSVREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId);
        reportDB.executeSQL(deleteSql);
        String insertSql = "insert into CSVREPORTS (SUITEREPORTID, CSVDATA) values ("
        + SQLUtils.sqlString(suiteReportId) + "," + SQLUtils.sqlString(csv.toString()) + ")";
        reportDB.executeSQL(insertSql);
    }

    public void initialize(String csvFile) {
        try {
            csv = new CSV();
            csv.loadFromFile(csvFile);
            csv.setIdField("Test Case Id");
            save();
        } catch (FileNotFoundRuntimeException e) {
            e.printStackTrace();
        }
    }

    public void update(String id, String status, String time, String reportId) {
        LinkedHashMap<String, String> changes = new LinkedHashMap<String, String>();
        changes.put("Status", status);
        changes.put("Time", time);
        changes.put("Report Id", reportId);
        // The report URL is built from the configured port and the report id as a query parameter.
        changes.put("Report URL", "http://localhost:" + Configuration.getPort() + "/_s_/dyn/pro/DBReports_scriptReport?id=" + reportId);
        csv.update(id, changes);
        save();
    }

}
