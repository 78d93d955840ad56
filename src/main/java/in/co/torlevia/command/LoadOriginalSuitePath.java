/*
 * Fills the ORIGINALPATH column of SUITEREPORTS in three passes, run in order from one request.
 * Rows whose SUITEPATH does not start with temp copy their SUITEPATH. Top-level temp suites take
 * the path parsed from their SUITEINFO. Nested temp suites combine their top-level ancestor's
 * ORIGINALPATH with their own path relative to that ancestor's. The last pass relies on the
 * earlier ones having set the ancestors' ORIGINALPATH, and every query leaves rows that already
 * hold ORIGINALPATH alone.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

/**
 * Script to update relative path with the absolute path in SuiteReports table.
 */
public class LoadOriginalSuitePath {
    private static final Logger logger = Logger.getLogger(LoadOriginalSuitePath.class.getName());
    private static ReportDB reportDB = ReportDB.getInstance();

    /**
     * Any exception from a pass yields FAILURE with nothing logged, and passes that already ran
     * are not reversed here.
     */
    public HttpResponse loadData(HttpRequest request) {
        try {
            updateMainSuitesWithNormalPath();
            logger.info("Updated all rows with normal path");
            int updatedMainSuiteWithTempPathCount = updateMainSuitesWithTempPath();
            logger.info(updatedMainSuiteWithTempPathCount + " rows updated for Main Suites With Copied Path");
            int updatedSubSuiteWithTempPathCount = updateSubSuitesWithTempPath();
            logger.info(updatedSubSuiteWithTempPathCount + " rows updated for Sub Suites With Copied Path");
            logger.info("Completed loading data");
        } catch (Exception e) {
            return new SimpleHttpResponse("FAILURE");
        }
        return new SimpleHttpResponse("SUCCESS");
    }

    /**
     * Parse suiteInfo of Suite Reports table to extract the original suite path
     * @return int - Returns count of updated rows.
     * @throws Exception
     */
    private int updateMainSuitesWithTempPath() throws Exception {
        List<ArrayList<String>> suiteData = getSuiteInfoForParentSuites();
        int count = 0;
        // Row 0 is skipped; the columns are ID, then SUITEINFO.
        for (int i = 1; i < suiteData.size(); i++) {
            List<String> suiteIdWithInfo = suiteData.get(i);
            String suiteInfo = suiteIdWithInfo.get(1);
            if (suiteInfo != null && suiteInfo.indexOf("originalSuitePath") != -1 && suiteInfo.indexOf("port") != -1) {
                String path = suiteInfo.substring(suiteInfo.indexOf("originalSuitePath"), suiteInfo.indexOf("port"));
                path = path.substring(path.indexOf("=") + 1, path.indexOf(";"));
                path = path.replaceAll("//", "/");
                updatePath(suiteIdWithInfo.get(0), path);
                count ++;
            }
        }
        return count;
    }

    /**
     * Updates the ORIGINALPATH with SUITEPATH wherever the SUITEPATH doesn't start with temp
     * and ORIGINALPATH is not yet set.
     */
    private void updateMainSuitesWithNormalPath() throws Exception {
        String sql = "UPDATE SUITEREPORTS SET ORIGINALPATH=SUITEPATH WHERE SUITEPATH NOT LIKE 'temp%' AND ORIGINALPATH IS NULL";
        reportDB.executeSQL(sql);
    }

    /**
     * Updates the sub suite path to original path based on the main suite path.
     * @return int returns count of updated rows.
     * @throws Exception
     */
    private int updateSubSuitesWithTempPath() throws Exception {
        List<ArrayList<String>> suiteData = getSubSuiteDataWithTempPath();
        int count = 0;
        // The columns are ID, SUITEPATH and PARENTSUITEID; row 0 is skipped.
        for (int i = 1; i < suiteData.size(); i++) {
            List<String> eachSuiteData = suiteData.get(i);
            String parentSuiteId = eachSuiteData.get(2);
            List<String> paths = getMainSuitePath(parentSuiteId);
            // Skipped while the top-level ancestor has no ORIGINALPATH yet.
            if (!paths.isEmpty() && paths.get(1) != null) {
                String mainSuiteTempPath = paths.get(0);
                String mainSuiteOriginalPath = paths.get(1);
                String suiteTempPath = eachSuiteData.get(1);
                // The sub-suite's location relative to the top-level temp path is reattached under
                // the original path, and backslashes then become forward slashes.
                String relPath = Utils.getRelativePath(suiteTempPath, mainSuiteTempPath);
                String absolutePath = Utils.concatPaths(mainSuiteOriginalPath, relPath);
                absolutePath = absolutePath.replace("\\", "/");
                String id = eachSuiteData.get (0);
                updatePath(id, absolutePath);
                count ++;
            }
        }
        return count;
    }

    /**
     * Follows PARENTSUITEID upward, one query per level, until it reaches a row with no parent,
     * and returns that row's SUITEPATH and ORIGINALPATH read from index 1 of the result.
     */
    private List<String> getMainSuitePath(String parentSuiteId) throws Exception {
        String sql = "SELECT SUITEPATH, ORIGINALPATH, PARENTSUITEID FROM SUITEREPORTS WHERE SUITEREPORTID =" + SQLUtils.sqlString(parentSuiteId);
        List<ArrayList<String>> suiteData = reportDB.selectAs2DList(sql);
        String parentId = suiteData.get(1).get(2);
        if (parentId == null) {
            List<String> paths = new ArrayList<>();
            paths.add(suiteData.get(1).get(0));
            paths.add(suiteData.get(1).get(1));
            return paths;
        }
        return getMainSuitePath(parentId);
    }

    private List<ArrayList<String>> getSubSuiteDataWithTempPath() throws Exception {
        String sql = "SELECT ID, SUITEPATH, PARENTSUITEID FROM SUITEREPORTS WHERE SUITEPATH LIKE 'temp%' AND PARENTSUITEID IS NOT NULL AND ORIGINALPATH IS NULL";
        return reportDB.selectAs2DList(sql);
    }

    private List<ArrayList<String>> getSuiteInfoForParentSuites() throws Exception {
        String sql = "SELECT ID, SUITEINFO FROM SUITEREPORTS WHERE SUITEPATH LIKE 'temp%' AND PARENTSUITEID IS NULL AND ORIGINALPATH IS NULL";
        return reportDB.selectAs2DList(sql);
    }

    private void updatePath(String id, String path) {
        // The id goes through sqlNumber and the path through sqlString before entering the
        // statement.
        String sql = "UPDATE SUITEREPORTS SET ORIGINALPATH =" + SQLUtils.sqlString(path) + " WHERE ID =" + SQLUtils.sqlNumber(id);
        reportDB.executeSQL(sql);
    }
}
