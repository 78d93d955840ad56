/*
 * Singleton access to the metadata database. Connection settings come from the metadata entries in
 * Configuration, tables are created on first construction, and no default users are added.
 */
package in.co.torlevia.datastore;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.plugin.DBClient;
import net.sf.torlevia.plugin.PooledDBClient;

public class MetaDataDB extends SahiDB {

    private static MetaDataDB metaDataDB;
    /**
     * Field initializers run in declaration order, so these four settings are set before
     * getSahiDBClient reads them. Moving dbClient above them would pass nulls.
     */
    private String jdbcurl = getDBJdbcURL();
    private String driverName = getDBDriverName();
    private String userName = getDBUserName();
    private String password = getDBPassword();
    private DBClient dbClient = getSahiDBClient();

    private MetaDataDB() {
        logger.info("Using Database:\ndriverName=" + driverName + "\njdbcurl="
                + jdbcurl + "\nuserName=" + userName);
        createTables();
    }

    public static MetaDataDB getInstance() {
        // The first call builds the instance, connects as configured and runs createTables; later
        // calls reuse it.
        if (metaDataDB == null) {
            metaDataDB = new MetaDataDB();
        }
        return metaDataDB;
    }
    private DBClient getSahiDBClient() {
        // Pooling is chosen by the reports-DB pooling flag, which ReportDB also uses.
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
        return Configuration.getMetaDataDBJdbcURL();
    }

    @Override
    protected String getDBDriverName() {
        return Configuration.getMetaDataDBDriverName();
    }

    @Override
    protected String getDBUserName() {
        return Configuration.getMetaDataDBUserName();
    }

    @Override
    protected String getDBPassword() {
        return Configuration.getMetaDataDBPassword();
    }

    @Override
    protected DBClient getDBClient() {
        return this.dbClient;
    }

    @Override
    public String dbScriptName() {
        return "create_metadata_tables_";
    }

    @Override
    public String dbNameForMessage() {
        return "metadata";
    }

    @Override
    protected void createDefaultUsers() {

    }

    @Override
    public String getDBType() {
        return Configuration.getMetaDataDBType();
    }
}
