/*
 * Command-line tool that removes old report rows from the report database and, depending on mode,
 * their screenshot and code-coverage files. main reads a base path, a user data directory and one
 * option. A time_taken threshold deletes script reports directly. -duration deletes suite reports
 * started before now minus that many days, together with their script, step, test case, node, HAR,
 * coverage and CSV rows, and then repeats for child suites. In the default mode IDs are held in
 * memory as a quoted list; in large DB mode they pass through the TEMPSUITEID and TEMPSCRIPTID
 * tables and the date range is processed in day batches.
 */
package in.co.torlevia.report;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Deletes suite reports in Sahi Pro database.
 */
public class DeleteDBSuite {

    private static final Logger logger = Logger.getLogger(DeleteDBSuite.class.getName());
    /**
     * Set in main after configuration is initialised; every query method assumes it is already
     * set.
     */
    private static ReportDB reportDB;
    /**
     * Selects the temp-table, batched path in deleteSuiteOfInterval and makes
     * deleteCodeCoverageData read IDs from TEMPSUITEID.
     */
    private boolean isLargeDB;
    /**
     * Only consulted on the large DB path; the default path always removes screenshots and
     * coverage files.
     */
    private boolean deleteFiles;

    public static void main(final String[] args) {
        try {
            long ltTimeTaken = 0L;
            long gtTimeTaken = 0L;
            final DeleteDBSuite objSelf = new DeleteDBSuite();

            // The option is split on =, so "-time_taken<=01:30:00" gives ["-time_taken<",
            // "01:30:00"] and "-duration=30" gives ["-duration", "30"].
            final String[] arrT = args.length < 3 ? new String[0] : args[2].split("=");
            if (args.length < 3 || arrT.length < 2) {
                objSelf.printErrorMessage();
                return;
            }
            objSelf.initConfiguration(args[0], args[1]);
            reportDB = ReportDB.getInstance();

            if (arrT[0].equals("-time_taken<")) {
                final LocalTime localTime = LocalTime.parse(arrT[1]);
                // Converts hh:mm:ss to milliseconds: 01:30:00 is 5400 seconds, which gives
                // 5,400,000.
                ltTimeTaken = localTime.toSecondOfDay() * 1000;
                objSelf.deleteScriptReports(ltTimeTaken, 0L);
                System.out.println("Script reports are deleted for time taken less than or equal to " + arrT[1]);
            } else if (arrT[0].equals("-time_taken>")) {
                final LocalTime localTime = LocalTime.parse(arrT[1]);
                gtTimeTaken = localTime.toSecondOfDay() * 1000;
                objSelf.deleteScriptReports(0L, gtTimeTaken);
                System.out.println("Script reports are deleted for time taken greater than or equal to " + arrT[1]);
            } else if (arrT[0].equals("-duration") && arrT.length > 1) {
                final String delDur = arrT[1];

                // Large DB mode, days per deletion batch and file deletion come from the command line
                final HashMap<String, String> argsMap = Utils.parseCLInput(args);
                objSelf.isLargeDB = "true".equals(argsMap.get("isLargeDB"));
                // Defaults to 30 days per batch when batchDuration is absent; a non-numeric value
                // throws, and the outer catch logs it.
                final int batchDuration = argsMap.containsKey("batchDuration") ? Integer.parseInt(argsMap.get("batchDuration")) : 30;
                objSelf.deleteFiles = "true".equals(argsMap.get("deleteFiles"));
                if (objSelf.isLargeDB) {
                    logger.info("Is large DB: " + objSelf.isLargeDB);
                    logger.info("Number of days for each deletion: " + batchDuration);
                    logger.info("Delete files: " + objSelf.deleteFiles);
                }

                objSelf.deleteSuiteOfInterval(delDur, batchDuration);

            } else {
                logger.info("Error in arguments");
            }

        } catch (final Exception e) {
            logger.warning(Utils.getStackTraceString(e));
        }
    }

    /**
     * Only one threshold is applied: a non-zero ltTimeTaken takes precedence, otherwise a non-zero
     * gtTimeTaken. Zero means unset, so a threshold of 00:00:00 deletes nothing.
     */
    public void deleteScriptReports(final long ltTimeTaken, final long gtTimeTaken) {
        final String dateStart = SQLUtils.sqlStringFormat(Calendar.getInstance().getTime(),
                                                          Configuration.isOracle());
        // Only reports started before now match. SQL AND binds tighter than OR, so rows whose
        // TIMETAKEN is null match the delete whatever the threshold.
        final String commonQuery = "SCRIPTREPORTS.STARTTIME < " + dateStart
                + " or TIMETAKEN IS NULL";

        if (ltTimeTaken != 0) {
            reportDB.executeSQL("delete from SCRIPTREPORTS "
                                + "where TIMETAKEN <= " + ltTimeTaken + " and " + commonQuery);

        } else if (gtTimeTaken != 0) {

            reportDB.executeSQL("delete from SCRIPTREPORTS "
                                + "where TIMETAKEN >= " + gtTimeTaken + " and " + commonQuery);
        }

    }

    /**
     * Initializes Sahi Pro configuration based on the input options.
     */
    public void initConfiguration(final String basePath, final String userdataDir) {
        Configuration.init(basePath, userdataDir);
    }

    /**
     * Deletes all suite reports started on or before (now - duration).
     *
     * delDur Number of days before today.
     */
    public void deleteSuiteOfInterval(final String delDur, final int queryDays) throws Exception {
        long numDelRows = 0;
        String dateStart = null;
        String dateEnd = null;
        List<String> suiteReportIdsList = new ArrayList<>();
        final StringBuilder suiteReportIds = new StringBuilder();
        final boolean isOracle = Configuration.isOracle();
        final Calendar cal = Calendar.getInstance();

        // A null or empty duration prints usage and a negative one prints an error; in both cases
        // the method returns without deleting.
        if (delDur != null && !delDur.isEmpty()) {
            final int iDur = Integer.parseInt(delDur);
            if (iDur < 0) {
                printErrorMessageNegDur();
                return;
            }
            // cal now marks the cutoff: with delDur 30 it is 30 days before now, and suites
            // started on or before it are deleted.
            cal.add(Calendar.DATE, - Integer.parseInt(delDur));
            dateStart = SQLUtils.sqlStringFormat(cal.getTime(), isOracle);

            if (isLargeDB) {
                // Find the smallest START TIME of SUITEREPORTS
                final String minStratTime = reportDB.selectSingleValue("SELECT MIN(STARTTIME) FROM SUITEREPORTS");
                logger.info("Min StartTime: " + minStratTime);
                // Parse it into a date object
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = null;
                try {
                    endDate = formatter.parse(minStratTime);
                } catch (final Exception e) {
                    logger.info("Parsing min start time has failed with exception: " + e.getMessage());
                    logger.info("Hence cannot proceed with deletion");
                    return;
                }
                // While endDate from min start time is before the calculated start date
                while (endDate.before(cal.getTime())) {
                    cal.add(Calendar.DATE, - queryDays);
                    dateEnd = SQLUtils.sqlStringFormat(cal.getTime(), isOracle);
                    logger.info("Start date for query: " + dateStart);
                    logger.info("End date for query: " + dateEnd);
                    numDelRows += deleteLargeSuite(numDelRows, dateStart, dateEnd);
                    // Each window's older edge becomes the next window's newer edge. Both bounds
                    // are inclusive, and rows deleted in one window are not found again in the
                    // next.
                    dateStart = dateEnd;
                }
                // Clean temporary tables
                reportDB.executeSQL("DROP TABLE IF EXISTS TEMPSUITEID");
                reportDB.executeSQL("DROP TABLE IF EXISTS TEMPSCRIPTID");
            } else {
                // Default mode selects every matching suite ID in one query instead of batching by
                // date.
                deleteSuite(numDelRows, suiteReportIds, suiteReportIdsList, dateStart);
            }
            logger.info("******Deletion completed. Deleted Suite reports before "
                        + dateStart);
        } else {
            printErrorMessage();
        }
    }

    /**
     * Snapshots the IDs of suites started within [dateEnd, dateStart] into a fresh TEMPSUITEID,
     * then deletes them and their descendants. The result is numDelRows plus this window's
     * top-level suite count.
     */
    private long deleteLargeSuite(long numDelRows, final String dateStart,
                                  final String dateEnd) throws Exception {
        reportDB.executeSQL("DROP TABLE IF EXISTS TEMPSUITEID");
        reportDB.executeSQL("CREATE TABLE TEMPSUITEID(ID VARCHAR(255))");
        reportDB.executeSQL("INSERT INTO TEMPSUITEID SELECT SUITEREPORTS.SUITEREPORTID AS SUITEID FROM SUITEREPORTS WHERE "
                            + "SUITEREPORTS.STARTTIME <= " + dateStart + " AND SUITEREPORTS.STARTTIME >= " + dateEnd);
        final long count = Long.parseLong(reportDB.selectSingleValue("SELECT COUNT(*) FROM TEMPSUITEID"));
        logger.info("Suite count: " + count);
        numDelRows = deleteLargeListedSuites(numDelRows, count);
        logger.info("Deleted Suite reports between "
                    + dateStart + " and " + dateEnd);
        return numDelRows;
    }

    private long deleteSuite(long numDelRows, final StringBuilder suiteReportIds,
                             List<String> suiteReportIdsList, final String dateStart) throws Exception {
        // Default mode selects every suite started on or before the cutoff, with no lower bound.
        final String sql = "SELECT SUITEREPORTS.SUITEREPORTID AS SUITEID FROM SUITEREPORTS WHERE "
                           + "SUITEREPORTS.STARTTIME <= " + dateStart;
        try {
            suiteReportIdsList = reportDB.selectAs1DList(sql);
            // The first entry returned is discarded before counting, so only the remaining entries
            // are treated as suite IDs.
            suiteReportIdsList.remove(0);
            logger.info("Suite Count: " + suiteReportIdsList.size());
            if (suiteReportIdsList.size() > 0) {
                boolean isStart = true;
                // Builds a quoted, comma-separated list for IN clauses: IDs a and b become
                // 'a','b'.
                for (final String sSuiteId : suiteReportIdsList) {
                    if (isStart) {
                        isStart = false;
                    } else {
                        suiteReportIds.append(",");
                    }
                    suiteReportIds.append("'" + sSuiteId + "'");
                }

                numDelRows = deleteListedSuites(suiteReportIds, suiteReportIdsList, numDelRows);
            }
        } catch (final SQLException e) {
            e.printStackTrace();
            System.out.println("--------------------------WARNING START--------------------------");
            System.out.println("   " + e.getMessage());
            System.out.println("   Make Sure that Sahi is not running before deleting reports.");
            System.out.println("---------------------------WARNING END---------------------------");
        }
        return numDelRows;
    }

    /**
     * Works on the IDs currently in TEMPSUITEID; size is their count. Script IDs are copied to
     * TEMPSCRIPTID first, so step rows and screenshots can still be found after the SCRIPTREPORTS
     * rows are gone.
     */
    private long deleteLargeListedSuites(long numDelRows, final long size) throws Exception {
        reportDB.executeSQL("DROP TABLE IF EXISTS TEMPSCRIPTID");
        reportDB.executeSQL("CREATE TABLE TEMPSCRIPTID(ID VARCHAR(255))");
        reportDB.executeSQL("insert into TEMPSCRIPTID select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        if (deleteFiles) {
            // Screenshots are removed before STEPREPORTS because their file names are read from
            // the step rows.
            deleteScreenShots("select ID from TEMPSCRIPTID");
        }
        logger.info("Starting to delete");
        reportDB.executeSQL("delete from STEPREPORTS where SCRIPTREPORTID in (select ID from TEMPSCRIPTID)");
        logger.info("Deleted step reports");
        reportDB.executeSQL("delete from SCRIPTREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted SCRIPTREPORTS reports");
        reportDB.executeSQL("delete from TESTCASEREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted TESTCASEREPORTS reports");
        reportDB.executeSQL("delete from NODEREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted NODEREPORTS reports");
        reportDB.executeSQL("delete from SUITEREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted SUITEREPORTS reports");
        reportDB.executeSQL("delete from HARREQUESTRESPONSE where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted HARREQUESTRESPONSE reports");
        reportDB.executeSQL("delete from CODECOVERAGEREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted CODECOVERAGEREPORTS reports");
        reportDB.executeSQL("delete from CSVREPORTS where SUITEREPORTID in (select ID from TEMPSUITEID)");
        logger.info("Deleted CSVREPORTS reports");

        if (deleteFiles) {
            // Runs before the recursion replaces TEMPSUITEID with child IDs, so it removes this
            // level's coverage files; the null list is ignored in large DB mode.
            deleteCodeCoverageData(null);
        }

        if (size > 0) {
            logger.info("Deleting recursively");
            // Child suites are handled recursively; only this level's size is added to numDelRows.
            recursivelyDeleteLargeSubSuites(numDelRows);
        }
        numDelRows += size;
        return numDelRows;
    }

    /**
     * Default-mode counterpart of deleteLargeListedSuites. IDs arrive both as the quoted list in
     * suiteReportIds and as suiteReportIdsList; an empty list deletes nothing and returns 0.
     */
    private long deleteListedSuites(final StringBuilder suiteReportIds, final List<String> suiteReportIdsList,
                                    long numDelRows) throws Exception {
        if (suiteReportIdsList.size() == 0) {
            return 0;
        }

        // Script IDs are selected by this subquery, so screenshots and STEPREPORTS must be handled
        // before the SCRIPTREPORTS rows for these suites are deleted, or the subquery finds
        // nothing.
        final String sql = "select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in (" + suiteReportIds + ")";
        deleteScreenShots(sql);
        numDelRows += suiteReportIdsList.size();
        logger.info("Starting to delete");
        reportDB.executeSQL("delete from STEPREPORTS where SCRIPTREPORTID in (" + sql + ")");
        logger.info("Deleted step reports");
        reportDB.executeSQL("delete from SCRIPTREPORTS where SUITEREPORTID in (" + suiteReportIds + ")");
        logger.info("Deleted SCRIPTREPORTS reports");
        reportDB.executeSQL("delete from TESTCASEREPORTS where SUITEREPORTID in (" + suiteReportIds + ")");
        logger.info("Deleted TESTCASEREPORTS reports");
        reportDB.executeSQL("delete from NODEREPORTS where SUITEREPORTID in (" + suiteReportIds + ")");
        logger.info("Deleted NODEREPORTS reports");
        reportDB.executeSQL("delete from SUITEREPORTS where SUITEREPORTID in (" + suiteReportIds + ")");
        logger.info("Deleted SUITEREPORTS reports");
        reportDB.executeSQL("delete from HARREQUESTRESPONSE where SUITEREPORTID in ("
                            + suiteReportIds + ")");
        logger.info("Deleted HARREQUESTRESPONSE reports");
        reportDB.executeSQL("delete from CODECOVERAGEREPORTS where SUITEREPORTID in ("
                            + suiteReportIds + ")");
        logger.info("Deleted CODECOVERAGEREPORTS reports");
        reportDB.executeSQL("delete from CSVREPORTS where SUITEREPORTID in ("
                            + suiteReportIds + ")");
        logger.info("Deleted CSVREPORTS reports");

        deleteCodeCoverageData(suiteReportIdsList);
        if (suiteReportIdsList.size() > 0) {
            logger.info("Deleting recursively");
            // The recursion clears and refills suiteReportIds with child IDs; only this level's
            // count is added to numDelRows.
            recursivelyDeleteSubSuites(suiteReportIds, suiteReportIdsList, numDelRows);
        }
        return numDelRows;
    }

    /**
     * Deletes regular files directly in the images directory whose exact name matches a SCREENSHOT
     * value of the selected scripts' steps. The sql argument is a subquery that yields script IDs;
     * an empty or unlistable directory returns before any query runs.
     */
    private void deleteScreenShots(final String sql) throws Exception {
        final String imagesDir = Configuration.getImagesDir();
        final File[] listOfFiles = new java.io.File(imagesDir).listFiles();

        if (listOfFiles == null || listOfFiles.length == 0) {
            return;
        }

        final ArrayList<String> screenShotList = reportDB.selectAs1DList("SELECT SCREENSHOT FROM STEPREPORTS WHERE SCRIPTREPORTID in ("
                + sql + ")");

        for (File file : listOfFiles) {
            if (file.isFile()) {
                final String fileName = file.getName();
                if (screenShotList.contains(fileName)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Copies the IDs of child suites (PARENTSUITEID in TEMPSUITEID) into TEMPPARENTSUITEID and
     * deletes those child SUITEREPORTS rows. It then rebuilds TEMPSUITEID with the child IDs, so
     * deleteLargeListedSuites can clear their dependent rows and recurse again. Recursion ends at
     * a level with no children.
     */
    private long recursivelyDeleteLargeSubSuites(long numDelRows) throws Exception {
        reportDB.executeSQL("CREATE TABLE TEMPPARENTSUITEID(ID VARCHAR(255))");
        reportDB.executeSQL("insert into TEMPPARENTSUITEID SELECT DISTINCT(SUITEREPORTID) FROM SUITEREPORTS WHERE PARENTSUITEID in (select ID from TEMPSUITEID)");
        // Child IDs are copied out first because this delete removes the rows they were read from.
        reportDB.executeSQL("delete from SUITEREPORTS where PARENTSUITEID in (select ID from TEMPSUITEID)");
        reportDB.executeSQL("DROP TABLE IF EXISTS TEMPSUITEID");
        reportDB.executeSQL("CREATE TABLE TEMPSUITEID(ID VARCHAR(255))");
        reportDB.executeSQL("insert into TEMPSUITEID SELECT ID from TEMPPARENTSUITEID");
        reportDB.executeSQL("DROP TABLE IF EXISTS TEMPPARENTSUITEID");

        final long count = Long.parseLong(reportDB.selectSingleValue("SELECT COUNT(*) FROM TEMPSUITEID"));
        logger.info("Subsuite count: " + count);
        if (count == 0) {
            return 0;
        } else {
            return deleteLargeListedSuites(numDelRows, count);
        }
    }

    private long recursivelyDeleteSubSuites(final StringBuilder suiteReportIds,
                                            List<String> suiteReportIdsList, long numDelRows) throws Exception {
        // Child IDs are gathered before the child suite rows are deleted, because afterwards they
        // can no longer be selected by parent.
        String sql = "SELECT DISTINCT(SUITEREPORTID) FROM SUITEREPORTS WHERE PARENTSUITEID in ("
                     + suiteReportIds + ")";
        suiteReportIdsList = reportDB.selectAs1DList(sql);
        suiteReportIdsList.remove(0);
        sql = "delete from SUITEREPORTS where PARENTSUITEID in (" + suiteReportIds + ")";
        reportDB.executeSQL(sql);
        logger.info("Subsuite count: " + suiteReportIdsList.size());
        if (suiteReportIdsList.size() == 0) {
            return 0;
        } else {
            // The builder is cleared and refilled with the child IDs, so the caller's quoted list
            // is replaced in place.
            suiteReportIds.setLength(0);
        }
        boolean isStart = true;
        for (final String suiteId : suiteReportIdsList) {
            if (isStart) {
                isStart = false;
            } else {
                suiteReportIds.append(",");
            }
            suiteReportIds.append("'" + suiteId + "'");
        }
        return deleteListedSuites(suiteReportIds, suiteReportIdsList, numDelRows);
    }

    private void deleteCodeCoverageData(final List<String> suiteReportIdsList) throws Exception {
        final File ccDir = new File(Utils.concatPaths(Configuration.getCodeCoverageDir(), "data"));

        // Nothing is done when the coverage data directory is missing.
        if (!ccDir.exists()) {
            return;
        }

        // Default mode uses the given IDs. Large DB mode ignores the argument and reads IDs from
        // TEMPSUITEID, dropping the first entry as the other list queries do.
        List<String> idList = suiteReportIdsList;
        if (isLargeDB) {
            final String sql = "select ID from TEMPSUITEID";
            idList = reportDB.selectAs1DList(sql);
            idList.remove(0);
        }

        deleteCodeCoverageFiles(idList);
    }

    /**
     * Deletes each file in the coverage data directory whose name starts with a suite ID, listing
     * the directory once per ID.
     */
    private void deleteCodeCoverageFiles(final List<String> suiteReportIdsList) {
        final File ccDir = new File(Utils.concatPaths(Configuration.getCodeCoverageDir(), "data"));
        for (final String suiteReportId : suiteReportIdsList) {
            final FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(final File dir, final String name) {
                    return name.startsWith(suiteReportId);
                }
            };
            File[] list = ccDir.listFiles(filter);
            for (File file : list) {
                file.delete();
            }
        }
    }

    /**
     * Usage text for the three accepted options, printed to standard error.
     */
    private void printErrorMessage() {
        String errorMsg = "Too few arguments. Usage: delete_report.bat \"-duration=<duration_in_number_of_days>\"";
        errorMsg += "\ndelete_report.bat \"-time_taken<=<hh:mm:ss>\"";
        errorMsg += "\ndelete_report.bat \"-time_taken>=<hh:mm:ss>\"";
        System.err.println(errorMsg);
    }

    private void printErrorMessageNegDur() {
        System.err.println("Number of days (duration) should be greater than or equal to 0.");
    }

}
