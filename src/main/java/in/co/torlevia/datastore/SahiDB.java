/*
 * Base class for a database store. Subclasses supply the DBClient, connection details and names,
 * and every query here is handed to that client. createTables compares the versionNo stored in
 * SAHIINFO with Configuration.getVersionTimeStamp. When they differ, it runs the statements
 * SahiDbUpgrader picks from the per-database script, then records the new version and creates
 * default users. Result tables from the client carry column titles in row 0, so the helpers read
 * data from row 1 onward.
 */
package in.co.torlevia.datastore;

import in.co.torlevia.distributed.ScriptInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.plugin.DBClient;

public abstract class SahiDB {

    protected static final Logger logger = Logger.getLogger(SahiDB.class.getName());
    
    protected abstract DBClient getDBClient();

    protected abstract String getDBJdbcURL();

    protected abstract String getDBDriverName();

    protected abstract String getDBUserName();

    protected abstract String getDBPassword();

    /**
     * Stops at the first failing statement without writing versionNo or creating default users, so
     * the next run starts again from the stored markers.
     */
    protected void createTables() {
        logger.info("Check tables version");
        long start = System.currentTimeMillis();
        // Stays empty when no versionNo row is found, which makes SahiDbUpgrader take the whole
        // script unless a dbVersion counter is set.
        String versionFromDB = "";
        boolean versionExistsInDB = true;
        // -1 means there is no readable dbVersion row; otherwise the value counts script
        // statements already applied.
        int dbVersion = getDbVersion();
        try {
            ArrayList<ArrayList<String>> result = selectSQLRaw("SELECT SAHIVALUE FROM SAHIINFO WHERE SAHIKEY='versionNo'");
            // Row 0 holds the column titles, so the stored value is the first column of row 1; an
            // empty result throws and is caught below.
            versionFromDB = result.get(1).get(0);
        } catch (Exception e) {
            versionExistsInDB = false;
        }

        String dbType = getDBType();

        // Falls back to a SAHIINFO table with VALUE and KEY columns, quoting KEY per database
        // type; a value found here still leaves versionExistsInDB false, so a new versionNo row is
        // inserted later.
        if (!versionExistsInDB) {
            try {
                ArrayList<ArrayList<String>> result;
                if ("mssql".equals(dbType)) {
                    result = selectSQLRaw("select VALUE from SAHIINFO where [KEY]='versionNo'");
                } else if ("oracle".equals(dbType)) {
                    result = selectSQLRaw("select VALUE from SAHIINFO where \"KEY\"='versionNo'");
                } else {
                    result = selectSQLRaw("select VALUE from SAHIINFO where `KEY`='versionNo'");
                }
                versionFromDB = result.get(1).get(0);
            } catch (Exception e) {
                versionExistsInDB = false;
            }
        }

        // Returns without changes when neither query found a version, no dbVersion counter exists
        // and a SAHIINFO table is present; h2 and oracle skip this check and go on to the upgrade.
        if (!versionExistsInDB && dbVersion==-1 && !"h2".equalsIgnoreCase(dbType) && !"oracle".equalsIgnoreCase(dbType) && doesTableExist("SAHIINFO")) {
            logger.info("Your database is not at the current version. You may need to manually update your database.");
            return;
        }

        logger.info("versionFromDB=" + versionFromDB);

        String version = Configuration.getVersionTimeStamp();
        logger.info("version=" + version);
        if (!version.equals(versionFromDB)) {
            logger.info("Updating tables structures.");
            String sqlFileName = Configuration.getAbsolutePath("config/db/" + dbScriptName() + dbType + ".sql");
            ArrayList<String> sqlQueries = SahiDbUpgrader.getSqlQueries(sqlFileName, dbVersion, versionFromDB);
            for(int i=0; i<sqlQueries.size(); i++) {
                String sqlQuery = sqlQueries.get(i);
                String error = executeSQL(sqlQuery);
                if (error != null) {
                    logger.info("-----------------------------------------------");
                    logger.info("Error in Sql Query.\n" + sqlQuery + "\n" + error);
                    logger.info("-----------------------------------------------");
                    return;
                }
                // After each successful statement the dbVersion counter goes up by one, so an
                // interrupted run resumes at the next script line; for example, 5 becomes 6.
                // Statements that write the dbVersion row themselves are not counted, and nothing
                // is counted while that row is missing.
                int currentDbVersion = getDbVersion();
                if(currentDbVersion != -1 && !isDbVersionInsertOrUpdateQuery(sqlQuery)) {
                    String sql = "UPDATE SAHIINFO SET SAHIVALUE = '"+(currentDbVersion+1)+"' WHERE SAHIKEY='dbVersion'";
                    executeSQL(sql);
                }
            }

            // Inserts or updates depending on whether the SAHIKEY/SAHIVALUE lookup found a row.
            if (!versionExistsInDB) {
                executeSQL("INSERT INTO SAHIINFO (SAHIKEY,SAHIVALUE) VALUES ('versionNo','" + version + "')");
            } else {
                executeSQL("UPDATE SAHIINFO SET SAHIVALUE='" + version + "' WHERE SAHIKEY='versionNo'");
            }
        } else {
            logger.info("At current version. No changes were done.");
        }
        // Runs whether or not an upgrade was needed.
        createDefaultUsers();

        try {
            logger.info(selectSQL("select * from SAHIINFO"));
            logger.info("Finished preparing " + dbNameForMessage() + " tables: " + (System.currentTimeMillis() - start) + "ms");
        } catch (Exception e) {
            logger.info("Still could not get version info");
        }
    }


    protected abstract void createDefaultUsers();

    public abstract String dbScriptName();

    public abstract String dbNameForMessage();

    public abstract String getDBType();

	/**
	 * True when SELECT count(*) on the table runs; any exception, including a missing table, gives
	 * false.
	 */
	private boolean doesTableExist(String tableName) {
		boolean exists = false;
		try {
			String sql = "SELECT count(*) FROM " + tableName;
			selectSQLRaw(sql);
			exists = true;
		} catch (Exception e) {
		}
		return exists;
	}

    /**
     * SAHIKEY and SAHIVALUE match in any case, but dbVersion matches only exactly as written.
     */
    private boolean isDbVersionInsertOrUpdateQuery(String sqlQuery) {
        if(sqlQuery.toUpperCase().contains("SAHIKEY") && sqlQuery.toUpperCase().contains("SAHIVALUE") && sqlQuery.contains("dbVersion")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns -1 when the table, the row or a numeric value is missing.
     */
    private int getDbVersion() {
        int dbVersion = -1;
        try {
            ArrayList<ArrayList<String>> dbVersionResult = selectSQLRaw("SELECT SAHIVALUE FROM SAHIINFO WHERE SAHIKEY='dbVersion'");
            dbVersion = Integer.parseInt(dbVersionResult.get(1).get(0));
        } catch (Exception e) {
            dbVersion = -1;
        }
        return dbVersion;
    }


    public String executeSQL(String sql) {
        return getDBClient().execute(sql);
    }

    private ArrayList<ArrayList<String>> selectSQLRaw(String sql) throws Exception {
        return getDBClient().getResult(sql);
    }

    public String selectSQL(String sql) {
        return getDBClient().select(sql);
    }


    public ArrayList<ArrayList<String>> selectAs2DList(String sql, String... params) throws Exception {
        return getDBClient().getResult(sql, params);
    }

    public ArrayList<LinkedHashMap<String, String>> selectAsMapList(String sql) throws Exception {
        return getDBClient().getResultMap(sql);
    }

    /**
     * Starts at row 1 to skip the titles and keeps the first column of each row; duplicates
     * collapse into one entry.
     */
    public Set<String> selectAsSet(String sql) throws Exception {
        ArrayList<ArrayList<String>> result = getDBClient().getResult(sql);
        Set<String> set = new HashSet<String>();
        for (int i = 1; i < result.size(); i++) {
            set.add(result.get(i).get(0));
        }
        return set;
    }
    
    /**
     * Unlike selectAsSet, this loop starts at row 0, so whatever the client returns in row 0 is
     * included.
     */
    public ArrayList<String> selectAs1DList(String sql, String... params) throws Exception {
        ArrayList<ArrayList<String>> result = getDBClient().getResult(sql, params);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < result.size(); i++) {
            list.add(result.get(i).get(0));
        }
        return list;
    }

    public String selectAsXMLFragment(String sql, String enclosingRowTag, boolean unescapeHtmlString, String... params) throws ClassNotFoundException, SQLException {
        return getDBClient().selectAsXMLFragment(sql, enclosingRowTag, unescapeHtmlString, params);
    }
    /**
     * Shortcut with unescapeHtmlString true and no parameters.
     */
    public String selectAsXMLFragment(String sql, String enclosingRowTag) throws ClassNotFoundException, SQLException {
        return selectAsXMLFragment(sql, enclosingRowTag, true);
    }

    /**
     * Has no body; calling it only makes the JVM load and initialise the class.
     */
    public static void touch() {

    }

    /**
     * Master scripts run the statement at once; others insert it, with their launcher id, into
     * QUERYLOG, with both values quoted by SQLUtils.sqlString.
     */
    public void executeAndLogSQL(String sql, ScriptInfo scriptInfo) {
        if (scriptInfo.isMaster()) {
            executeSQL(sql);
        } else {
            String logSQL = "insert into QUERYLOG (sqlquery, launcherId) values (" + SQLUtils.sqlString(sql) + ", " + SQLUtils.sqlString(scriptInfo.getLauncherId()) + ")";
            executeSQL(logSQL);
        }
    }

    /**
     * Returns null on any query error, when there is no data row, or when the first data row does
     * not have exactly one column; rows after the first are ignored.
     */
    public String selectSingleValue(String sql, String... params) {
        ArrayList<ArrayList<String>> res;
        try {
            res = selectAs2DList(sql, params);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }

        //since titles are returned
        if(res.size() < 2)
            return null;

        if(res.get(1).size() != 1)
            return null;

        return res.get(1).get(0);
    }

    /**
     * Uses lower case for postgresql and upper case for every other configured database type.
     */
    public static String formatColumnName(String columnName) {
        return (Configuration.getDBType().equals("postgresql") ? columnName.toLowerCase() : columnName.toUpperCase());        
    }    
}
