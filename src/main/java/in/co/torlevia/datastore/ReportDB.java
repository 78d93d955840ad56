/*
 * Singleton access to the report database, configured from the main DB settings in Configuration.
 * Construction creates the tables. createDefaultUsers then seeds USER_DETAILS with a default and
 * an admin login, storing MD5 hex passwords, and chooses what to do from how many rows are already
 * there.
 */
package in.co.torlevia.datastore;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.plugin.DBClient;
import net.sf.torlevia.plugin.PooledDBClient;
import net.sf.torlevia.util.MD5Hash;

public class ReportDB extends SahiDB {

    private static ReportDB reportDB;
    /**
     * Declaration order matters: getSahiDBClient reads these four fields while the object is being
     * initialised.
     */
    private String jdbcurl = getDBJdbcURL();
    private String driverName = getDBDriverName();
    private String userName = getDBUserName();
    private String password = getDBPassword();
    private DBClient dbClient = getSahiDBClient();

    private ReportDB() {
        logger.info("Using Database:\ndriverName=" + driverName + "\njdbcurl="
                + jdbcurl + "\nuserName=" + userName);
        createTables();
    }

    public static ReportDB getInstance() {
        // The first call constructs the instance, which connects and creates the tables.
        if (reportDB == null) {
            reportDB = new ReportDB();
        }
        return reportDB;
    }
    protected DBClient getSahiDBClient() {
        if(Configuration.isReportsDBPoolingEnabled()) {
            System.out.println("Using Connection Pool");
            return new PooledDBClient(driverName, jdbcurl, userName, password);
        } else {
            System.out.println("NOT Using Connection Pool");
            return new DBClient(driverName, jdbcurl, userName, password);
        }
    }

    @Override
    protected String getDBJdbcURL() {
        return Configuration.getDBJdbcURL();
    }

    @Override
    protected String getDBDriverName() {
        return Configuration.getDBDriverName();
    }

    @Override
    protected String getDBUserName() {
        return Configuration.getDBUserName();
    }

    @Override
    protected String getDBPassword() {
        return Configuration.getDBPassword();
    }

    @Override
    protected DBClient getDBClient() {
        return this.dbClient;
    }

    @Override
    public String dbScriptName() {
        return "create_report_tables_";
    }

    @Override
    public String dbNameForMessage() {
        return "report";
    }

    @Override
    protected void createDefaultUsers() {
        List<ArrayList<String>> users = getAllUsers();
        String defaultUser  = Configuration.getDefaultUser();
        String defaultPassword  = Configuration.getDefaultPassword();
        String adminUser  = Configuration.getAdminUser();
        String adminPassword  = Configuration.getAdminPassword();

        // Row 0 of the result is treated as a header. So a size of 1 means no users, 2 means one
        // user, and 3 or more means at least two users, which are left untouched. A null or empty
        // result, such as from a failed query, also leaves everything as it is.
        int totalUsersWithHeaders = users != null ? users.size() : 0;
        if(users == null
                || (totalUsersWithHeaders >= 3)
                || (totalUsersWithHeaders == 0)) {
            return;
        }
        if(totalUsersWithHeaders == 1) {
            createLoginUser(defaultUser, defaultPassword);
            createLoginUser(adminUser, adminPassword);
        } else if(totalUsersWithHeaders == 2) {
            String userInDB = users.get(1).get(0);
            String pwInDB = users.get(1).get(1);
            // The single user is not the admin, so both logins are added; createLoginUser skips
            // any that already exist.
            if(!adminUser.equals(userInDB)) {
                createLoginUser(defaultUser, defaultPassword);
                createLoginUser(adminUser, adminPassword);
            } else if(pwInDB == null || "".equals(pwInDB)) {
                return;
            } else {
                // The admin row holds a stored hash. The default user is created with that hash as
                // it is, then the admin's password is replaced with the MD5 of the configured
                // admin password.
                defaultPassword = pwInDB;
                // createLoginUser for default user with password already hashed in DB
                createLoginUser(defaultUser, defaultPassword, true);
                try {
                    adminPassword = MD5Hash.getMD5Hex(adminPassword);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                String sql = "UPDATE USER_DETAILS SET SAHIPASSWORD = " + SQLUtils.sqlString(adminPassword)
                        + " WHERE SAHIUSER = " + SQLUtils.sqlString(adminUser);
                executeSQL(sql);
            }
        }
    }

    private void createLoginUser(String user, String password) {
        createLoginUser(user, password, false);
    }

    private void createLoginUser(String user, String password, boolean isEncodedPassword) {
        try {
            // Inserts only when the user is absent, so repeated calls don't duplicate rows, and
            // hashes the password with MD5 unless it is already encoded. Failures are printed and
            // swallowed, so the caller carries on with the next user.
            String sql = "SELECT SAHIUSER FROM USER_DETAILS WHERE SAHIUSER=" + SQLUtils.sqlString(user);
            String defaultUserFromDB = selectSingleValue(sql);
            if (defaultUserFromDB == null) {
                if(!isEncodedPassword) {
                    password = MD5Hash.getMD5Hex(password);
                }
                sql = "INSERT INTO USER_DETAILS (SAHIUSER,SAHIPASSWORD) VALUES (" + SQLUtils.sqlString(user) + "," + SQLUtils.sqlString(password) + ")";
                executeSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<ArrayList<String>> getAllUsers() {
        String sql = "SELECT SAHIUSER, SAHIPASSWORD FROM USER_DETAILS";
        List<ArrayList<String>> users = null;
        try {
            // Returns null when the query throws, which createDefaultUsers treats as nothing to
            // do.
            users = selectAs2DList(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    @Override
    public String getDBType() {
        return Configuration.getDBType();
    }
}
