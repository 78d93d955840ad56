package net.sf.torlevia.config;

import in.co.torlevia.SahiProductType;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * The program's settings and folders. All members are static.
 *
 * Two folders matter:
 * - the base folder (by default the project root) holds htdocs/, config/, certgen/, bin/;
 * - the userdata folder (by default userdata/ under the base) holds config/, scripts/, logs/,
 *   database/, temp/.
 *
 * Settings are read from config/default.properties under the base and from
 * config/user.properties under userdata; a value in the user's file wins. A key found in neither
 * file gets the default written next to its getter. Setters write to the user's file (creating it
 * when needed) and update the value in memory.
 *
 * Getters call init() with its defaults if nothing has initialised the class yet, except
 * getBaseDir, which returns null until then.
 */
public final class Configuration {

	private static final Logger logger = Logger.getLogger("net.sf.torlevia.config.Configuration");

	private static final String DEFAULT_SETTINGS_FILE = "config/default.properties";
	private static final String USER_SETTINGS_FILE = "config/user.properties";
	/** Where a master puts its synced config files on a node (see Synchronizer and DSync). */
	private static final String SYNCED_CONFIG_DIR = "temp/config";

	private static final String LOCALHOST_IPS = "127.0.0.1,0:0:0:0:0:0:0:1,::1";
	private static final String DEFAULT_LICENSE_SERVER_URL = "http://localhost:9880/license";
	private static final String DEFAULT_VERSION = "1.0.0";
	/** Same stamp as the VERSION comment of config/db/*.sql. */
	private static final String DEFAULT_VERSION_TIMESTAMP = "2024-01-01 00:00:00";
	private static final String DEFAULT_SCRIPT_EXTENSIONS = "sah;sahi;xls;xlsx;js;s.csv;ar.csv";
	private static final String DEFAULT_SCENARIO_EXTENSIONS = ".s.csv;xls;xlsx";

	/** Read by the licence code; set from the setting license.server.url. */
	public static String licenseServerUrl = DEFAULT_LICENSE_SERVER_URL;

	private static volatile String baseDir;
	private static volatile String userDataDir;
	private static volatile Properties defaultSettings = new Properties();
	private static volatile Properties userSettings = new Properties();
	/** True after resetConfigs(false): config files synced from a master are read first. */
	private static volatile boolean useSyncedConfig = false;

	private Configuration() {
	}

	// ---------------------------------------------------------------- start

	/**
	 * Base = the system property "basedir" if set (Maven sets it to the project root), else the
	 * current directory; userdata = userdata/ under the base.
	 */
	public static void init() {
		init(null, null);
	}

	/**
	 * A blank base takes the default of init(); a blank userdata becomes userdata/ under the base.
	 */
	public static synchronized void init(String base, String userdata) {
		if (isBlank(base)) {
			base = System.getProperty("basedir");
			if (isBlank(base)) {
				base = ".";
			}
		}
		String baseAbs = absolute(base);
		String userdataAbs = isBlank(userdata) ? baseAbs + "/userdata" : absolute(userdata);
		baseDir = baseAbs;
		userDataDir = userdataAbs;
		useSyncedConfig = false;
		loadSettings();
		logger.fine("base=" + baseDir + " userdata=" + userDataDir);
	}

	/** Reads both settings files again. */
	public static synchronized void reinitialize() {
		if (baseDir == null) {
			init();
		} else {
			loadSettings();
		}
	}

	/**
	 * false: use the config files a master synced to userdata/temp/config (where present);
	 * true: go back to the node's own config files. Both read the settings again.
	 */
	public static synchronized void resetConfigs(boolean revert) {
		ensureInit();
		useSyncedConfig = !revert;
		loadSettings();
	}

	private static synchronized void ensureInit() {
		if (baseDir == null) {
			init();
		}
	}

	private static void loadSettings() {
		Properties defaults = new Properties();
		loadQuietly(new File(baseDir, DEFAULT_SETTINGS_FILE), defaults);
		Properties user = new Properties();
		loadQuietly(new File(userDataDir, USER_SETTINGS_FILE), user);
		defaultSettings = defaults;
		userSettings = user;
		licenseServerUrl = get("license.server.url", DEFAULT_LICENSE_SERVER_URL);
		applyExternalProxy("http");
		applyExternalProxy("https");
	}

	/** Loads a properties file (UTF-8) into props. */
	public static void loadProperties(String path, Properties props) throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8);
		try {
			props.load(reader);
		} finally {
			reader.close();
		}
	}

	public static Logger getLogger(String name) {
		return Logger.getLogger(name);
	}

	// ---------------------------------------------------------------- folders and paths

	/** The base folder, or null before any init. */
	public static String getBaseDir() {
		return baseDir;
	}

	/** base/htdocs/, ending with "/". */
	public static String getHtdocsRoot() {
		ensureInit();
		return baseDir + "/htdocs/";
	}

	/** base/config, the shipped configuration. */
	public static String getConfigPath() {
		ensureInit();
		return baseDir + "/config";
	}

	public static String getUserDataDir() {
		ensureInit();
		return userDataDir;
	}

	/** userdata/config, created when missing. */
	public static String getUserdataConfigPath() {
		return dir(getAbsoluteUserPath("config"));
	}

	/** A path relative to the base folder; an absolute path is returned as it is. */
	public static String getAbsolutePath(String path) {
		ensureInit();
		return resolve(baseDir, path);
	}

	/** A path relative to the userdata folder; an absolute path is returned as it is. */
	public static String getAbsoluteUserPath(String path) {
		ensureInit();
		return resolve(userDataDir, path);
	}

	/** The userdata file if it exists, else the one under the base. */
	public static String getAbsoluteUserOrBasePath(String path) {
		String userPath = getAbsoluteUserPath(path);
		if (new File(userPath).exists()) {
			return userPath;
		}
		return getAbsolutePath(path);
	}

	/** Setting logs.dir (relative to userdata), default "logs". */
	public static String getLogsRoot() {
		return dir(getAbsoluteUserPath(get("logs.dir", "logs")));
	}

	/** logs/playback: suite and script logs. */
	public static String getPlayBackLogsRoot() {
		return dir(getLogsRoot() + "/playback");
	}

	public static String appendLogsRoot(String path) {
		return getPlayBackLogsRoot() + "/" + path;
	}

	/** logs/playback/images: screenshots. */
	public static String getImagesDir() {
		return dir(appendLogsRoot("images"));
	}

	public static String getTempImagesDir() {
		return dir(getAbsoluteUserPath("temp/images"));
	}

	public static String getCodeCoverageDir() {
		return dir(getLogsRoot() + "/codecoverage");
	}

	public static String tempDownloadDir() {
		return dir(getAbsoluteUserPath("temp/download"));
	}

	public static String getToolsPath() {
		return getAbsolutePath("tools");
	}

	public static String getGetCertGenPath() {
		return getAbsolutePath("certgen");
	}

	public static String getChangeLogFilePath() {
		return getAbsolutePath("docs/changelog.txt");
	}

	/**
	 * Setting scripts.dirs: comma separated, relative to userdata or absolute; default "scripts".
	 * Each root ends with "/".
	 */
	public static String[] getScriptRoots() {
		return getScriptRoots(false);
	}

	/** With osIndependent, backslashes become "/". */
	public static String[] getScriptRoots(boolean osIndependent) {
		String[] dirs = getList("scripts.dirs", "scripts");
		String[] roots = new String[dirs.length];
		for (int i = 0; i < dirs.length; i++) {
			String root = getAbsoluteUserPath(dirs[i]);
			if (osIndependent) {
				root = root.replace('\\', '/');
			}
			if (!root.endsWith("/") && !root.endsWith("\\")) {
				root = root + "/";
			}
			roots[i] = root;
		}
		return roots;
	}

	public static void createScriptsDirIfNeeded() {
		String[] roots = getScriptRoots();
		for (int i = 0; i < roots.length; i++) {
			dir(roots[i]);
		}
	}

	public static String getAndroidDevicesPath() {
		return getUserdataConfigPath() + "/android_devices.xml";
	}

	public static String getIOSDevicesPath() {
		return getUserdataConfigPath() + "/ios_devices.xml";
	}

	public static String getCloudPropertiesFilepath() {
		return getAbsoluteUserOrBasePath("config/cloud.properties");
	}

	/** The key "user" of userdata/config/cloud_user.properties, or "". */
	public static String getUserFromUserCloudPropertiesFilepath() {
		Properties props = new Properties();
		loadQuietly(new File(getUserdataConfigPath(), "cloud_user.properties"), props);
		return props.getProperty("user", "");
	}

	public static void setUserForUserCloudPropertiesFilepath(String user) {
		writeProperty(new File(getUserdataConfigPath(), "cloud_user.properties"), "user", user == null ? "" : user);
	}

	public static String getGitProptiesPath() {
		return getUserdataConfigPath() + "/git.properties";
	}

	public static Properties getGitProperties() {
		Properties props = new Properties();
		loadQuietly(new File(getAbsolutePath("config/git.properties")), props);
		loadQuietly(new File(getGitProptiesPath()), props);
		return props;
	}

	public static String productKeyFilePath() {
		return getUserdataConfigPath() + "/product_key.txt";
	}

	public static String getEmailTemplateFilePath() {
		return getAbsoluteUserOrBasePath("config/email_template.xsl");
	}

	public static String getSyncEmailTriggerFile() {
		return userConfigFile("sync_email_trigger.txt").getPath();
	}

	/** userdata/config/email.properties (mail.host, mail.from, ...), empty if missing. */
	public static Properties getDefaultEmailProperty() {
		Properties props = new Properties();
		loadQuietly(userConfigFile("email.properties"), props);
		return props;
	}

	/** Setting editor.function_names_file: a file name under userdata/config. */
	public static String getFunctionNamesFile() {
		return get("editor.function_names_file", "function_names.txt");
	}

	/** Setting scripts.global_include: a file name looked up in each script root. */
	public static String getGlobalncludeFile() {
		return get("scripts.global_include", "global_include.sah");
	}

	/** Setting java.exposed_classes_file. */
	public static String getExposedJavaClassesTxtFile() {
		return get("java.exposed_classes_file", "exposed_classes.txt");
	}

	/** Setting java.dir_name: the folder of Java classes in a script root. */
	public static String getJavaDirName() {
		return get("java.dir_name", "java");
	}

	/** Setting metadata.ignore_files_pattern, a regular expression; null when unset. */
	public static String getIgnorableFilesPatternForScriptsMetaData() {
		String pattern = get("metadata.ignore_files_pattern", "");
		return pattern.isEmpty() ? null : pattern;
	}

	// ---------------------------------------------------------------- server and versions

	/** The port the running server listens on; 0 until one starts. */
	private static volatile int serverPort = 0;

	/** The port of the running server (set by its start), else setting server.port, default 9999. */
	public static int getPort() {
		return serverPort > 0 ? serverPort : getInt("server.port", 9999);
	}

	/** Called by the server's start with the port it listens on (the one picked when 0 was asked for). */
	public static void setPort(int port) {
		serverPort = port;
	}

	/** Setting common_domain, default localhost:&lt;port&gt;. */
	public static String getCommonDomain() {
		return get("common_domain", "localhost:" + getPort());
	}

	public static String getCommonDomainWithProtocol() {
		return (isCommonDomainSSLEnabled() ? "https://" : "http://") + getCommonDomain();
	}

	public static boolean isCommonDomainSSLEnabled() {
		return getBoolean("common_domain.ssl.enabled", false);
	}

	/** {id, version}: the first two lines of config/version.txt. */
	public static String[] getVersionAndId() {
		List<String> lines = readLines(new File(getConfigPath(), "version.txt"));
		if (lines.size() >= 2) {
			return new String[] { lines.get(0).trim(), lines.get(1).trim() };
		}
		return new String[] { "", DEFAULT_VERSION };
	}

	public static String getVersion() {
		return getVersionAndId()[1];
	}

	public static String getCurrentVersion() {
		return getVersion();
	}

	/** The first line of config/version_ts.txt ("yyyy-MM-dd HH:mm:ss"). */
	public static String getVersionTimeStamp() {
		List<String> lines = readLines(new File(getConfigPath(), "version_ts.txt"));
		if (lines.size() >= 1 && !lines.get(0).trim().isEmpty()) {
			return lines.get(0).trim();
		}
		return DEFAULT_VERSION_TIMESTAMP;
	}

	/** Add-ons ship with this build, so an installed add-on has its version; null if not installed. */
	public static String[] getDesktopAddonVersionAndId() {
		return isDesktopInstalled() ? getVersionAndId() : null;
	}

	public static String[] getMobileAddonVersionAndId() {
		return isMobileInstalled() ? getVersionAndId() : null;
	}

	public static String[] getSAPAddonVersionAndId() {
		return isSAPInstalled() ? getVersionAndId() : null;
	}

	public static String getDesktopAddonVersionTimeStamp() {
		return isDesktopInstalled() ? getVersionTimeStamp() : "";
	}

	public static String getMobileAddonVersionTimeStamp() {
		return isMobileInstalled() ? getVersionTimeStamp() : "";
	}

	public static String getSAPAddonVersionTimeStamp() {
		return isSAPInstalled() ? getVersionTimeStamp() : "";
	}

	/** Setting updates.url; empty by default, so no update server is contacted. */
	public static String getUpdatesUrl() {
		return get("updates.url", "");
	}

	public static boolean checkForSahiUpdate() {
		return getBoolean("updates.check.enabled", false);
	}

	public static boolean showVersionUpdateAvailable() {
		return getBoolean("updates.show_available", false);
	}

	public static boolean isDevMode() {
		return getBoolean("dev_mode", false);
	}

	/** Setting public_ip.url; empty by default. */
	public static String getUrlForIPRetrieval() {
		return get("public_ip.url", "");
	}

	public static long getLockTimeout() {
		return getLong("lock.timeout", 60000L);
	}

	public static boolean isApacheClientEnabled() {
		return getBoolean("http.apache_client.enabled", false);
	}

	public static boolean isNegativeResponseCodeHandlerEnabled() {
		return getBoolean("http.negative_response_code_handler.enabled", false);
	}

	/** Kept in memory for this run only. */
	public static void enableKeepAlive() {
		ensureInit();
		userSettings.setProperty("http.keep_alive.enabled", "true");
	}

	public static void disableKeepAlive() {
		ensureInit();
		userSettings.setProperty("http.keep_alive.enabled", "false");
	}

	public static boolean isHttpProxyEnabled() {
		return getBoolean("ext_proxy.http.enabled", false);
	}

	public static boolean isHttpsProxyEnabled() {
		return getBoolean("ext_proxy.https.enabled", false);
	}

	/** Also sets http.proxyHost and http.proxyPort, which RemoteRequestProcessor reads. */
	public static void setHTTPProxy(String host, String port) {
		writeSetting("ext_proxy.http.host", host);
		writeSetting("ext_proxy.http.port", port);
		writeSetting("ext_proxy.http.enabled", "true");
		applyExternalProxy("http");
	}

	/** Also sets https.proxyHost and https.proxyPort. */
	public static void setHTTPSProxy(String host, String port) {
		writeSetting("ext_proxy.https.host", host);
		writeSetting("ext_proxy.https.port", port);
		writeSetting("ext_proxy.https.enabled", "true");
		applyExternalProxy("https");
	}

	/** An enabled external proxy of the settings becomes the JVM's &lt;scheme&gt;.proxyHost/Port. */
	private static void applyExternalProxy(String scheme) {
		if (!getBoolean("ext_proxy." + scheme + ".enabled", false)) {
			return;
		}
		String host = get("ext_proxy." + scheme + ".host", "");
		if (!host.isEmpty()) {
			System.setProperty(scheme + ".proxyHost", host);
			System.setProperty(scheme + ".proxyPort", get("ext_proxy." + scheme + ".port", "80"));
		}
	}

	/** Notes in the user's file that the external proxy was taken from the system settings. */
	public static synchronized void setAutoProxyComment() {
		String comment = "# ext_proxy.* were set automatically from the system proxy settings";
		File file = getUserSettingsFile();
		List<String> lines = readLines(file);
		if (!lines.contains(comment)) {
			lines.add(comment);
			writeLines(file, lines);
		}
	}

	// ---------------------------------------------------------------- gate keeper IP lists

	public static String[] getAllPermissionProfileWhiteListIPs() {
		return getList("gatekeeper.all_permission.whitelist", LOCALHOST_IPS);
	}

	public static String[] getReportsWhiteListIPs() {
		return getList("gatekeeper.reports.whitelist", LOCALHOST_IPS);
	}

	public static String[] getReportsBlackListIPs() {
		return getList("gatekeeper.reports.blacklist", "");
	}

	public static String[] getSyncReportsWhiteListIPs() {
		return getList("gatekeeper.sync_reports.whitelist", LOCALHOST_IPS);
	}

	public static String[] getSyncReportsBlackListIPs() {
		return getList("gatekeeper.sync_reports.blacklist", "");
	}

	public static String[] getConfigurationWhiteListIPs() {
		return getList("gatekeeper.configuration.whitelist", LOCALHOST_IPS);
	}

	public static String[] getConfigurationBlackListIPs() {
		return getList("gatekeeper.configuration.blacklist", "");
	}

	public static String[] getMasterWhiteListIPs() {
		return getList("gatekeeper.master.whitelist", LOCALHOST_IPS);
	}

	public static String[] getMasterBlackListIPs() {
		return getList("gatekeeper.master.blacklist", "");
	}

	public static String[] getNodeWhiteListIPs() {
		return getList("gatekeeper.node.whitelist", LOCALHOST_IPS);
	}

	public static String[] getNodeBlackListIPs() {
		return getList("gatekeeper.node.blacklist", "");
	}

	public static String[] getMobileExecutionWhiteListIPs() {
		return getList("gatekeeper.mobile_execution.whitelist", LOCALHOST_IPS);
	}

	public static String[] getMobileExecutionBlackListIPs() {
		return getList("gatekeeper.mobile_execution.blacklist", "");
	}

	// ---------------------------------------------------------------- users and remote access

	public static String getDefaultUser() {
		return get("users.default.name", "user");
	}

	public static String getDefaultPassword() {
		return get("users.default.password", "user");
	}

	public static String getAdminUser() {
		return get("users.admin.name", "admin");
	}

	public static String getAdminPassword() {
		return get("users.admin.password", "admin");
	}

	/** Key written by UserUI. */
	public static boolean isRemoteAccessAdminLoginFeatureEnabled() {
		return getBoolean("sahi.remote_access.admin.login.enabled", false);
	}

	/** Key written by UserUI. */
	public static boolean isRemoteAccessUserLoginFeatureEnabled() {
		return getBoolean("sahi.remote_access.user.login.enabled", false);
	}

	public static void writeBooleanPropertyKeyValueInUserdataProperty(String key, boolean value) {
		writeSetting(key, String.valueOf(value));
	}

	public static String getSaltForPasswordEncryption() {
		return get("password.encryption.salt", "default-salt-change-me");
	}

	// ---------------------------------------------------------------- database

	/** Setting db.type: h2 (default), mysql, mssql, oracle or postgresql. */
	public static String getDBType() {
		return get("db.type", "h2");
	}

	public static boolean isOracle() {
		return "oracle".equals(getDBType());
	}

	/** Setting db.jdbc_url; for h2 the default is userdata/database/reports. */
	public static String getDBJdbcURL() {
		return get("db.jdbc_url", defaultJdbcUrl(getDBType(), "reports"));
	}

	public static String getDBDriverName() {
		return get("db.driver", defaultDriver(getDBType()));
	}

	public static String getDBUserName() {
		return get("db.user", "h2".equals(getDBType()) ? "sa" : "");
	}

	public static String getDBPassword() {
		return get("db.password", "");
	}

	public static boolean isReportsDBPoolingEnabled() {
		return getBoolean("db.pooling.enabled", false);
	}

	public static String getMetaDataDBType() {
		return get("metadata_db.type", "h2");
	}

	/** Setting metadata_db.jdbc_url; for h2 the default is userdata/database/metadata. */
	public static String getMetaDataDBJdbcURL() {
		return get("metadata_db.jdbc_url", defaultJdbcUrl(getMetaDataDBType(), "metadata"));
	}

	public static String getMetaDataDBDriverName() {
		return get("metadata_db.driver", defaultDriver(getMetaDataDBType()));
	}

	public static String getMetaDataDBUserName() {
		return get("metadata_db.user", "h2".equals(getMetaDataDBType()) ? "sa" : "");
	}

	public static String getMetaDataDBPassword() {
		return get("metadata_db.password", "");
	}

	/** Longest step message kept in the reports database. */
	public static int getSahiDbLogCharactersLimit() {
		return getInt("db.log_characters_limit", 4000);
	}

	private static String defaultJdbcUrl(String dbType, String name) {
		if ("h2".equals(dbType)) {
			return "jdbc:h2:file:" + dir(getAbsoluteUserPath("database")) + "/" + name;
		}
		return "";
	}

	private static String defaultDriver(String dbType) {
		if ("mysql".equals(dbType)) {
			return "com.mysql.cj.jdbc.Driver";
		} else if ("mssql".equals(dbType)) {
			return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		} else if ("oracle".equals(dbType)) {
			return "oracle.jdbc.OracleDriver";
		} else if ("postgresql".equals(dbType)) {
			return "org.postgresql.Driver";
		}
		return "org.h2.Driver";
	}

	// ---------------------------------------------------------------- reports

	public static boolean isLogReportsAsync() {
		return getBoolean("reports.log_async", false);
	}

	public static int getPassThresholdPercentage() {
		return getInt("reports.pass_threshold_percentage", 100);
	}

	public static boolean isReportOptimizedViewEnabled() {
		return getBoolean("reports.optimized_view.enabled", false);
	}

	public static boolean isReportImageFoldingEnabled() {
		return getBoolean("reports.image_folding.enabled", false);
	}

	public static boolean artifactSuffixEnabled() {
		return getBoolean("reports.artifact_suffix.enabled", false);
	}

	public static int getCountOfStatusToBeShown() {
		return getInt("reports.status_count_shown", 5);
	}

	public static int getThreadCountForOfflineReport() {
		return getInt("reports.offline.thread_count", 2);
	}

	public static boolean isOfflineReportJsCodeCoverageEnabled() {
		return getBoolean("reports.offline.js_code_coverage.enabled", false);
	}

	public static boolean isOfflineReportSuiteAnalysisEnabled() {
		return getBoolean("reports.offline.suite_analysis.enabled", false);
	}

	/** Milliseconds between the last change of a suite and its report update. */
	public static long getSuiteReportUpdateDelayTime() {
		return getLong("reports.suite_update_delay", 2000L);
	}

	/** Setting xml.transformer_factory; empty means the JAXP default. */
	public static String getXmlTransformerFactoryClassNameToBeUsed() {
		return get("xml.transformer_factory", "");
	}

	public static boolean isSendAttachment() {
		return getBoolean("mail.send_attachment", false);
	}

	/** Largest attachment in bytes; 0 means no limit. */
	public static long sendAttachmentAllowedSize() {
		return getLong("mail.attachment_max_size", 0L);
	}

	/** Central reports host, as seen from other machines. */
	public static String getCentralDBNetworkHost() {
		return get("central_db.host", "localhost");
	}

	public static String getCentralDBNetworkPort() {
		return get("central_db.port", String.valueOf(getPort()));
	}

	// Report sync to another machine: userdata/config/sync_db.properties (synced to nodes).

	public static boolean isAutoSyncDBEnable() {
		return "true".equalsIgnoreCase(syncDbSetting("enabled", "false"));
	}

	public static String getAutoSyncDBHost() {
		return syncDbSetting("host", "");
	}

	public static String getAutoSyncDBPort() {
		return syncDbSetting("port", "");
	}

	public static String getAutoSyncDBMachineName() {
		return syncDbSetting("machine_name", "");
	}

	/** A regular expression of suite names not to sync. */
	public static String getAutoSyncIgnoreTestPattern() {
		return syncDbSetting("ignore_pattern", "");
	}

	public static boolean isAutoSyncStepsEnabled() {
		return "true".equalsIgnoreCase(syncDbSetting("sync_steps", "true"));
	}

	public static boolean isAutoSyncImagesEnabled() {
		return "true".equalsIgnoreCase(syncDbSetting("sync_images", "false"));
	}

	public static String getAutoSyncDBNumberOfImagesPerBatch() {
		return syncDbSetting("images_per_batch", "10");
	}

	public static boolean isAutoSyncArtifactsEnabled() {
		return "true".equalsIgnoreCase(syncDbSetting("sync_artifacts", "false"));
	}

	public static String getAutoSyncDBNumberOfArtifactsPerBatch() {
		return syncDbSetting("artifacts_per_batch", "10");
	}

	private static String syncDbSetting(String key, String defaultValue) {
		Properties props = new Properties();
		loadQuietly(userConfigFile("sync_db.properties"), props);
		return props.getProperty(key, defaultValue).trim();
	}

	// ---------------------------------------------------------------- distributed runs

	public static Integer getDrunExecuteFailedRetryCount() {
		return getInt("drun.execute_failed_retry_count", 3);
	}

	public static int getDrunFetchNumberOfImagesInOneRequest() {
		return getInt("drun.images_per_fetch", 10);
	}

	public static int getDrunFetchStatusFailedRetryCount() {
		return getInt("drun.fetch_status_failed_retry_count", 5);
	}

	public static int getDrunFetchStatusSocketTimeoutRetryCount() {
		return getInt("drun.fetch_status_socket_timeout_retry_count", 5);
	}

	/** Milliseconds after which a silent node counts as inactive. */
	public static long getDrunInactiveNodeTimeout() {
		return getLong("drun.inactive_node_timeout", 300000L);
	}

	public static boolean getDrunRunScriptsInRotation() {
		return getBoolean("drun.run_scripts_in_rotation", false);
	}

	public static boolean isDrunDebuggingEnabled() {
		return getBoolean("drun.debugging.enabled", false);
	}

	public static boolean isDrunNodesMonitoringEnabled() {
		return getBoolean("drun.nodes_monitoring.enabled", false);
	}

	public static boolean rerunScriptIfInternalAborted() {
		return getBoolean("drun.rerun_internal_aborted", false);
	}

	/** Milliseconds between starting two tests of a suite. */
	public static long getTimeBetweenTestsInSuite() {
		return getLong("suite.time_between_tests", 1000L);
	}

	/** Tries, one second apart, to get a free browser or device slot. */
	public static int getMaxTimeToRetryDuringLaunchInstance() {
		return getInt("launch.max_retries", 60);
	}

	public static int getThresholdCpuUsageForInstanceLaunch() {
		return getInt("launch.cpu_threshold_percentage", 90);
	}

	public static boolean isAutoThreadEnabled() {
		return getBoolean("launch.auto_thread.enabled", false);
	}

	public static int getJavaPlaybackTypeCapacity() {
		return getInt("capacity.java", 5);
	}

	public static int getWindowsPlaybackTypeCapacity() {
		return getInt("capacity.windows", 1);
	}

	public static int getSAP_PlaybackTypeCapacity() {
		return getInt("capacity.sap", 1);
	}

	/** Setting node.tags, comma separated. */
	public static List<String> getNodeTags() {
		List<String> tags = new ArrayList<String>();
		String[] list = getList("node.tags", "");
		for (int i = 0; i < list.length; i++) {
			tags.add(list[i]);
		}
		return tags;
	}

	// ---------------------------------------------------------------- capabilities and modes

	/** Keys "sahi.&lt;capability&gt;_automation.enabled", written by the licence dialogs. */
	public static boolean isCapabilityEnabled(String capabilityName) {
		String capability = capabilityName.toLowerCase();
		return getBoolean(capabilityKey(capability), "browser".equals(capability));
	}

	public static boolean isBrowserAutomationEnabled() {
		return isCapabilityEnabled("Browser");
	}

	public static boolean isDesktopAutomationEnabled() {
		return isCapabilityEnabled("Desktop");
	}

	public static boolean isMobileAutomationEnabled() {
		return isCapabilityEnabled("Mobile");
	}

	public static boolean isSAPAutomationEnabled() {
		return isCapabilityEnabled("SAP");
	}

	/** value is "true" or "false"; null leaves the setting as it is. */
	public static void setBrowserAutomationEnabled(Object value) {
		setCapabilityEnabled("browser", value);
	}

	public static void setDesktopAutomationEnabled(Object value) {
		setCapabilityEnabled("desktop", value);
	}

	public static void setMobileAutomationEnabled(Object value) {
		setCapabilityEnabled("mobile", value);
	}

	public static void setSAPAutomationEnabled(Object value) {
		setCapabilityEnabled("sap", value);
	}

	private static void setCapabilityEnabled(String capability, Object value) {
		if (value != null) {
			writeSetting(capabilityKey(capability), String.valueOf("true".equalsIgnoreCase(value.toString().trim())));
		}
	}

	private static String capabilityKey(String capability) {
		return "sahi." + capability + "_automation.enabled";
	}

	public static boolean isDesktopInstalled() {
		return getBoolean("addon.desktop.installed", false);
	}

	public static boolean isMobileInstalled() {
		return getBoolean("addon.mobile.installed", false);
	}

	public static boolean isSAPInstalled() {
		return getBoolean("addon.sap.installed", false);
	}

	public static boolean isSahiWinExeExist() {
		return getBoolean("addon.windows_agent.installed", false);
	}

	public static boolean isJavaSahiAgentExist() {
		return getBoolean("addon.java_agent.installed", false);
	}

	public static boolean isSahiSAPExeExist() {
		return getBoolean("addon.sap_agent.installed", false);
	}

	public static boolean isAndroidModeExist() {
		return getBoolean("addon.android.installed", false);
	}

	public static boolean isIOSModeExist() {
		return getBoolean("addon.ios.installed", false);
	}

	public static boolean isJavaInstalled() {
		return isDesktopInstalled() && isJavaSahiAgentExist();
	}

	public static boolean isWindowsInstalled() {
		return isDesktopInstalled() && isSahiWinExeExist();
	}

	public static boolean isIOSAutomationAvailable() {
		return isMobileAutomationEnabled() && isIOSModeExist();
	}

	/** Product types installed here: browser always, and each installed add-on. */
	public static List<SahiProductType> getAvailableProductTypes() {
		List<SahiProductType> types = new ArrayList<SahiProductType>();
		types.add(SahiProductType.PRO);
		if (isDesktopInstalled()) {
			types.add(SahiProductType.DESKTOP);
		}
		if (isMobileInstalled()) {
			types.add(SahiProductType.MOBILE);
		}
		if (isSAPInstalled()) {
			types.add(SahiProductType.SAP);
		}
		return types;
	}

	/** The available product types whose capability is enabled. */
	public static List<SahiProductType> getEnabledProductTypes() {
		List<SahiProductType> types = new ArrayList<SahiProductType>();
		List<SahiProductType> available = getAvailableProductTypes();
		for (int i = 0; i < available.size(); i++) {
			SahiProductType type = available.get(i);
			if (isCapabilityEnabled(type.capabilityName)) {
				types.add(type);
			}
		}
		return types;
	}

	public static ArrayList<String> getAllModes() {
		ArrayList<String> modes = new ArrayList<String>();
		String[] all = { "BROWSER", "WINDOWS", "JAVA", "JAVA_APPLET", "ANDROID", "ANDROID_WEBVIEW",
				"ANDROID_BROWSER", "IOS", "IOS_WEBVIEW", "IOS_BROWSER", "SAP" };
		for (int i = 0; i < all.length; i++) {
			modes.add(all[i]);
		}
		return modes;
	}

	/** Modes whose parts are installed here, enabled or not. */
	public static List<String> getInstalledModes() {
		List<String> modes = new ArrayList<String>();
		modes.add("GENERIC");
		modes.add("BROWSER");
		modes.add("ANDROID_BROWSER");
		modes.add("IOS_BROWSER");
		if (isDesktopInstalled()) {
			if (isSahiWinExeExist()) {
				modes.add("WINDOWS");
			}
			if (isJavaSahiAgentExist()) {
				modes.add("JAVA");
				modes.add("JAVA_APPLET");
			}
		}
		if (isSAPInstalled() && isSahiSAPExeExist()) {
			modes.add("SAP");
		}
		if (isMobileInstalled()) {
			if (isAndroidModeExist()) {
				modes.add("ANDROID");
				modes.add("ANDROID_WEBVIEW");
			}
			if (isIOSModeExist()) {
				modes.add("IOS");
				modes.add("IOS_WEBVIEW");
			}
		}
		return modes;
	}

	/** Modes this instance can run now: installed and with their capability enabled. */
	public static ArrayList<String> getAvailableModes() {
		ArrayList<String> modes = new ArrayList<String>();
		if (isBrowserAutomationEnabled()) {
			modes.add("BROWSER");
		}
		if (isDesktopAutomationEnabled() && isDesktopInstalled()) {
			if (isSahiWinExeExist()) {
				modes.add("WINDOWS");
			}
			if (isJavaSahiAgentExist()) {
				modes.add("JAVA");
				modes.add("JAVA_APPLET");
			}
		}
		if (isMobileAutomationEnabled() && isMobileInstalled()) {
			if (isAndroidModeExist()) {
				modes.add("ANDROID");
				modes.add("ANDROID_WEBVIEW");
				modes.add("ANDROID_BROWSER");
			}
			if (isIOSModeExist()) {
				modes.add("IOS");
				modes.add("IOS_WEBVIEW");
				modes.add("IOS_BROWSER");
			}
		}
		if (isSAPAutomationEnabled() && isSAPInstalled() && isSahiSAPExeExist()) {
			modes.add("SAP");
		}
		return modes;
	}

	public static boolean isSahiPlaybackOnlyEnabled() {
		return getBoolean("playback_only.enabled", false);
	}

	public static boolean isRaltaFenPlus() {
		return getBoolean("plus_edition.enabled", false);
	}

	// ---------------------------------------------------------------- licence

	public static int getLicenseExpiryDays() {
		return getInt("license.expiry_warning_days", 15);
	}

	public static boolean isLicensePollingEnabled() {
		return getBoolean("license.polling.enabled", true);
	}

	public static int licensePollingCount() {
		return getInt("license.polling.count", 3);
	}

	/** Milliseconds between two polls of the licence server. */
	public static int licensePollingTime() {
		return getInt("license.polling.interval", 60000);
	}

	public static boolean isLicensePopupEnabled() {
		return getBoolean("license.popup.enabled", true);
	}

	public static boolean isSahiCloseBySystemExitEnabled() {
		return getBoolean("close_by_system_exit.enabled", true);
	}

	/** The product key file's content, trimmed; "" when there is none. */
	public static String getProductKey() {
		String key = readText(new File(productKeyFilePath()));
		return key == null ? "" : key.trim();
	}

	/** No MAC address is ignored. */
	public static byte[] getIgnoreMacAddressInfo() {
		return null;
	}

	// ---------------------------------------------------------------- controller, recorder, editor

	/** Setting controller.mode: sahi (default), java or ruby. */
	public static String getControllerMode() {
		return get("controller.mode", "sahi");
	}

	public static void setControllerMode(Object mode) {
		if (mode != null) {
			writeSetting("controller.mode", mode.toString());
		}
	}

	public static void setObjectRepositoryEnable(Object flag) {
		if (flag != null) {
			writeSetting("object_repository.enabled", flag.toString());
		}
	}

	public static void setObjectRepositoryFile(Object filePath) {
		if (filePath != null) {
			writeSetting("object_repository.file", filePath.toString());
		}
	}

	public static String getARFileExtension() {
		return get("accessor_repository.extension", "ar.csv");
	}

	public static String getCSVWordSeparator() {
		String separator = get("csv.word_separator", ",");
		return separator.isEmpty() ? "," : separator;
	}

	/** Setting scripts.extensions, ";" separated. */
	public static String getScriptExtensionsStr() {
		return get("scripts.extensions", DEFAULT_SCRIPT_EXTENSIONS);
	}

	public static String[] getScriptExtensions() {
		return splitTrimmed(getScriptExtensionsStr(), ";");
	}

	/** Setting scenario.extensions, ";" separated. */
	public static String getScenarioExtensionsStr() {
		return get("scenario.extensions", DEFAULT_SCENARIO_EXTENSIONS);
	}

	public static String[] getScenarioExtensions() {
		return splitTrimmed(getScenarioExtensionsStr(), ";");
	}

	public static boolean isScenarioParameterKeyValueSeparationEnabled() {
		return getBoolean("scenario.parameter.key_value_separation.enabled", false);
	}

	public static String getScenarioParameterKeyValueSeparator() {
		return get("scenario.parameter.key_value_separator", "=");
	}

	public static boolean isScenarioExternalDataEnabled() {
		return getBoolean("scenario.external_data.enabled", false);
	}

	public static boolean isIgnoreHeaderCaseForExternalData() {
		return getBoolean("scenario.external_data.ignore_header_case", false);
	}

	/** A lower-cased data drive such as "(data.csv)" or "(data.xlsx:sheet)" must match. */
	public static String getScenarioDataDriveValidPattern() {
		return get("scenario.data_drive.pattern", "\\(.+\\.(csv|xls|xlsx)(:.*)?\\)");
	}

	public static boolean isScriptPlaybackFromURLEnabled() {
		return getBoolean("playback.from_url.enabled", false);
	}

	public static boolean isEditorMetadataEnabled() {
		return getBoolean("editor.metadata.enabled", true);
	}

	public static int getThreadCountForMetadataLoading() {
		return getInt("editor.metadata.thread_count", 2);
	}

	/** Rhino language version for parsing scripts (200 is ES6). */
	public static int getRhinoLanguageVersion() {
		return getInt("rhino.language_version", 200);
	}

	public static boolean isRecentFileOptionEnable() {
		return getBoolean("editor.recent_files.enabled", true);
	}

	public static boolean isJSCodeCoverageEnabled() {
		return getBoolean("js_code_coverage.enabled", false);
	}

	public static boolean isAutohealEnabled() {
		return getBoolean("autoheal.enabled", false);
	}

	public static String getAutohealDisabledApis() {
		return get("autoheal.disabled_apis", "");
	}

	/** Milliseconds; sent to the page-side runtime. */
	public static String xhrReadyStateOneWaitTime() {
		return get("xhr.ready_state_one_wait_time", "2000");
	}

	public static String getDialogAutoClickData() {
		return get("dialog.auto_click_data", "");
	}

	/** Setting ignore_elements.&lt;type&gt; (java, android, ...). */
	public static String getIgnoreElements(String type) {
		return get("ignore_elements." + type, "");
	}

	public static String getUserExtensionAndroid() {
		String text = readText(userConfigFile("user_extension_android.js"));
		return text == null ? "" : text;
	}

	public static String getAccessorsMSWindowsMetadata() {
		return accessorMetadata("mswindows.json");
	}

	public static String getAccessorsSAPMetadata() {
		return accessorMetadata("sap.json");
	}

	public static String getAccessorsAppletMetadata() {
		return accessorMetadata("java.json");
	}

	public static String getAccessorsAndroidMetadata() {
		return accessorMetadata("android.json");
	}

	public static String getAccessorsIOSMetadata() {
		return accessorMetadata("ios.json");
	}

	/** config/accessor_metadata/&lt;name&gt; of userdata, else of the base; "" if neither exists. */
	private static String accessorMetadata(String name) {
		File file = userConfigFile("accessor_metadata/" + name);
		if (!file.exists()) {
			file = new File(getConfigPath(), "accessor_metadata/" + name);
		}
		String text = readText(file);
		return text == null ? "" : text;
	}

	public static String getDocImageFormat() {
		return get("doc.image_format", "png");
	}

	public static int getDocImageResizePercentage() {
		return getInt("doc.image_resize_percentage", 100);
	}

	/** Milliseconds before a document recorder screenshot. */
	public static int getTimeBetweenSteps() {
		return getInt("doc.time_between_steps", 1000);
	}

	// ---------------------------------------------------------------- desktop, mobile, applets

	public static boolean isEnableRecordingAndIdentificationForWindows() {
		return getBoolean("windows.recording.enabled", false);
	}

	public static void setIsEnableRecordingAndIdentificationForWindows(boolean enable) {
		writeSetting("windows.recording.enabled", String.valueOf(enable));
	}

	public static boolean isSahiWindowsStart() {
		return getBoolean("windows_agent.start_with_server", false);
	}

	public static boolean isSahiSAPStart() {
		return getBoolean("sap_agent.start_with_server", false);
	}

	public static int getSahiWindowsRecordingThreadTimeOut() {
		return getInt("windows.recording_thread_timeout", 5000);
	}

	public static int getSahiWindowsTransactionTimeOut() {
		return getInt("windows.transaction_timeout", 30000);
	}

	public static boolean isAccessorIgnoreCase() {
		return getBoolean("accessor.ignore_case", false);
	}

	public static boolean isWindowsElementSearchByRecursion() {
		return getBoolean("windows.element_search_by_recursion", false);
	}

	public static int windowDepthLimit() {
		return getInt("windows.depth_limit", 10);
	}

	public static int windowBreadthLimit() {
		return getInt("windows.breadth_limit", 100);
	}

	public static boolean isExecuteNativeApisInSahiAgentEnabled() {
		return getBoolean("agent.native_apis.enabled", false);
	}

	public static boolean isUniqueCustomNameAllowedForWindow() {
		return getBoolean("windows.unique_custom_name.enabled", false);
	}

	public static String[] getIOSKeyboardButtonsToAutoClick() {
		return getList("ios.keyboard_buttons_to_auto_click", "");
	}

	/** Regular expressions of applet URIs handled as Oracle applets. */
	public static String[] getOracleAppletList() {
		return getList("applet.oracle_list", "");
	}

	public static boolean isAppletSignEnabled() {
		return getBoolean("applet.sign.enabled", false);
	}

	/** "true" or "false". */
	public static String isPrintOnMouseOverApplet() {
		return get("applet.print_on_mouse_over", "false");
	}

	public static boolean isPreventStandbyEnabled() {
		return getBoolean("prevent_standby.enabled", false);
	}

	public static long getTimeDelayBetweenKeyPressToPreventStandby() {
		return getLong("prevent_standby.interval", 60000L);
	}

	public static int getJavaKeyCodeToPreventStandby() {
		return getInt("prevent_standby.key_code", KeyEvent.VK_SHIFT);
	}

	// ---------------------------------------------------------------- images

	public static int getBlankScreenSamplingPoints() {
		return getInt("images.blank_screen_sampling_points", 10);
	}

	/** Setting images.placed_pattern.rgb: comma separated RGB ints; empty by default. */
	public static List<Integer> getPlacedPatternImageRGB() {
		List<Integer> rgb = new ArrayList<Integer>();
		String[] list = getList("images.placed_pattern.rgb", "");
		for (int i = 0; i < list.length; i++) {
			try {
				rgb.add(Integer.valueOf(list[i]));
			} catch (NumberFormatException e) {
				logger.warning("Not a number in images.placed_pattern.rgb: " + list[i]);
			}
		}
		return rgb;
	}

	/** Setting images.placed_pattern.xy: the pattern's offset "x,y" in the page, default 0,0. */
	public static int[] getPlacedPatternImageXY() {
		String[] list = getList("images.placed_pattern.xy", "0,0");
		int[] xy = new int[] { 0, 0 };
		for (int i = 0; i < list.length && i < 2; i++) {
			try {
				xy[i] = Integer.parseInt(list[i]);
			} catch (NumberFormatException e) {
				logger.warning("Not a number in images.placed_pattern.xy: " + list[i]);
			}
		}
		return xy;
	}

	/** Settings images.pattern.&lt;devicePixelRatio&gt;, keyed by the ratio. */
	public static Properties getImagePatternProperties() {
		ensureInit();
		String prefix = "images.pattern.";
		Properties patterns = new Properties();
		List<String> keys = new ArrayList<String>(defaultSettings.stringPropertyNames());
		keys.addAll(userSettings.stringPropertyNames());
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if (key.startsWith(prefix)) {
				patterns.setProperty(key.substring(prefix.length()), get(key, ""));
			}
		}
		return patterns;
	}

	// ---------------------------------------------------------------- IE

	public static boolean isIEMergeSecurityZones() {
		return getBoolean("ie.merge_security_zones", false);
	}

	/** Matched against the lower-cased user agent. */
	public static String getIEUserAgentMatchPattern() {
		return get("ie.user_agent_pattern", ".*(msie|trident).*");
	}

	/** Setting ie.intranet_domains, comma separated. */
	public static List<String> getIntranetDomainNames() {
		List<String> names = new ArrayList<String>();
		String[] list = getList("ie.intranet_domains", "");
		for (int i = 0; i < list.length; i++) {
			names.add(list[i]);
		}
		return names;
	}

	public static boolean isIncludeDotlessDomainsAsIntranet() {
		return getBoolean("ie.dotless_domains_as_intranet", false);
	}

	// ---------------------------------------------------------------- SSL, tools, cloud, Kerberos

	/** "Please configure SSL" lines for the controller; none by default. */
	public static String[] getSSLWarningMessage() {
		return getList("ssl.warning_message", "");
	}

	/** Adds host:port to userdata/config/ssl_host_port.txt unless it is there already. */
	public static synchronized void addSSLHostPortHistory(String url) {
		if (isBlank(url)) {
			return;
		}
		File file = new File(getUserdataConfigPath(), "ssl_host_port.txt");
		List<String> lines = readLines(file);
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).trim().equals(url.trim())) {
				return;
			}
		}
		lines.add(url.trim());
		writeLines(file, lines);
	}

	/** Installs the root certificate of certgen and checks that it is trusted. */
	public static boolean importCertAndVerify() {
		try {
			in.co.torlevia.ssl.CertificateImporter importer = new in.co.torlevia.ssl.CertificateImporter();
			importer.importCert(false);
			return importer.verifyCert();
		} catch (Exception e) {
			logger.warning("Could not import the root certificate: " + e);
			return false;
		}
	}

	public static boolean isCertUtilAvailable() {
		return findExecutable("certutil", false);
	}

	public static boolean isKeytoolFound() {
		return findExecutable("keytool", true);
	}

	public static boolean isJarsignerFound() {
		return findExecutable("jarsigner", true);
	}

	/** Key cloud.provider_class of the cloud properties file (getCloudPropertiesFilepath), else of the settings. */
	public static String getCloudProviderClass() {
		Properties props = new Properties();
		loadQuietly(new File(getCloudPropertiesFilepath()), props);
		return props.getProperty("cloud.provider_class", get("cloud.provider_class", "")).trim();
	}

	/**
	 * Runs "kinit user" with the password on its input. Returns "" on success, else the error.
	 */
	public static String runKinitCommand(String user, String password) {
		if (isBlank(user)) {
			return "Please give a user name.";
		}
		try {
			Process process = new ProcessBuilder("kinit", user).redirectErrorStream(true).start();
			Writer writer = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
			writer.write((password == null ? "" : password) + "\n");
			writer.close();
			if (!process.waitFor(60, TimeUnit.SECONDS)) {
				process.destroy();
				return "kinit did not finish within 60 seconds.";
			}
			String output = readAll(process.getInputStream()).trim();
			if (process.exitValue() == 0) {
				return "";
			}
			return output.isEmpty() ? "kinit failed with exit code " + process.exitValue() : output;
		} catch (IOException e) {
			return "Could not run kinit: " + e.getMessage();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return "Interrupted while running kinit.";
		}
	}

	/** Keeps the user name in the user's settings; the password is not written anywhere. */
	public static void saveKerberosCredentials(String user, String password) {
		writeSetting("kerberos.user", user == null ? "" : user);
	}

	// ---------------------------------------------------------------- settings lookup

	private static String get(String key, String defaultValue) {
		ensureInit();
		String value = userSettings.getProperty(key);
		if (value == null) {
			value = defaultSettings.getProperty(key);
		}
		return value == null ? defaultValue : value.trim();
	}

	private static boolean getBoolean(String key, boolean defaultValue) {
		String value = get(key, null);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		return "true".equalsIgnoreCase(value);
	}

	private static int getInt(String key, int defaultValue) {
		String value = get(key, null);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			logger.warning("Setting " + key + " is not a number: " + value);
			return defaultValue;
		}
	}

	private static long getLong(String key, long defaultValue) {
		String value = get(key, null);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			logger.warning("Setting " + key + " is not a number: " + value);
			return defaultValue;
		}
	}

	/** A comma separated setting; entries are trimmed and empty ones dropped. */
	private static String[] getList(String key, String defaultValue) {
		return splitTrimmed(get(key, defaultValue), ",");
	}

	private static String[] splitTrimmed(String value, String separator) {
		List<String> items = new ArrayList<String>();
		String[] parts = value.split(Pattern.quote(separator));
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (!part.isEmpty()) {
				items.add(part);
			}
		}
		return items.toArray(new String[items.size()]);
	}

	// ---------------------------------------------------------------- writing the user's settings

	private static File getUserSettingsFile() {
		ensureInit();
		return new File(userDataDir, USER_SETTINGS_FILE);
	}

	/** Writes key=value to the user's settings file and keeps it in memory. */
	private static synchronized void writeSetting(String key, String value) {
		writeProperty(getUserSettingsFile(), key, value == null ? "" : value);
		userSettings.setProperty(key, value == null ? "" : value);
	}

	/** Replaces the line of key in a properties file (or adds one), keeping the other lines. */
	private static synchronized void writeProperty(File file, String key, String value) {
		List<String> lines = readLines(file);
		String newLine = formatProperty(key, value);
		boolean written = false;
		for (int i = 0; i < lines.size(); i++) {
			if (key.equals(keyOf(lines.get(i)))) {
				if (written) {
					lines.remove(i);
					i--;
				} else {
					lines.set(i, newLine);
					written = true;
				}
			}
		}
		if (!written) {
			lines.add(newLine);
		}
		writeLines(file, lines);
	}

	/** The key of a "key=value" line, or null for comments and blank lines. */
	private static String keyOf(String line) {
		String trimmed = line.trim();
		if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("!")) {
			return null;
		}
		Properties props = new Properties();
		try {
			props.load(new StringReader(line));
		} catch (IOException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
		return props.isEmpty() ? null : props.stringPropertyNames().iterator().next();
	}

	/** key=value with the escapes of Properties. */
	private static String formatProperty(String key, String value) {
		Properties props = new Properties();
		props.setProperty(key, value);
		StringWriter writer = new StringWriter();
		try {
			props.store(writer, null);
		} catch (IOException e) {
			return key + "=" + value;
		}
		String[] lines = writer.toString().split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			if (!lines[i].startsWith("#") && !lines[i].isEmpty()) {
				return lines[i];
			}
		}
		return key + "=" + value;
	}

	// ---------------------------------------------------------------- files

	/** A file of the user's config folder; after resetConfigs(false) a synced copy comes first. */
	private static File userConfigFile(String name) {
		if (useSyncedConfig) {
			File synced = new File(getAbsoluteUserPath(SYNCED_CONFIG_DIR), name);
			if (synced.exists()) {
				return synced;
			}
		}
		return new File(getUserdataConfigPath(), name);
	}

	private static void loadQuietly(File file, Properties props) {
		if (!file.isFile()) {
			return;
		}
		try {
			loadProperties(file.getPath(), props);
		} catch (IOException e) {
			logger.warning("Could not read " + file + ": " + e.getMessage());
		}
	}

	/** The file's text (UTF-8), or null if it cannot be read. */
	private static String readText(File file) {
		if (!file.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				return readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			logger.warning("Could not read " + file + ": " + e.getMessage());
			return null;
		}
	}

	private static String readAll(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
		char[] buffer = new char[4096];
		int n;
		while ((n = reader.read(buffer)) != -1) {
			sb.append(buffer, 0, n);
		}
		return sb.toString();
	}

	/** The file's lines, or an empty list if it does not exist. */
	private static List<String> readLines(File file) {
		List<String> lines = new ArrayList<String>();
		if (!file.isFile()) {
			return lines;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			logger.warning("Could not read " + file + ": " + e.getMessage());
		}
		return lines;
	}

	private static void writeLines(File file, List<String> lines) {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
			try {
				for (int i = 0; i < lines.size(); i++) {
					writer.write(lines.get(i));
					writer.write("\n");
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			logger.warning("Could not write " + file + ": " + e.getMessage());
		}
	}

	/** Creates the folder if needed and returns the path. */
	private static String dir(String path) {
		File file = new File(path);
		if (!file.isDirectory() && !file.mkdirs()) {
			logger.warning("Could not create folder " + path);
		}
		return path;
	}

	/** Looks in java.home/bin (when asked) and on the PATH. */
	private static boolean findExecutable(String name, boolean inJavaHome) {
		String[] names = { name, name + ".exe" };
		List<String> dirs = new ArrayList<String>();
		if (inJavaHome) {
			dirs.add(System.getProperty("java.home") + File.separator + "bin");
		}
		String path = System.getenv("PATH");
		if (path != null) {
			String[] parts = path.split(Pattern.quote(File.pathSeparator));
			for (int i = 0; i < parts.length; i++) {
				dirs.add(parts[i]);
			}
		}
		for (int i = 0; i < dirs.size(); i++) {
			for (int j = 0; j < names.length; j++) {
				File file = new File(dirs.get(i), names[j]);
				if (file.isFile() && file.canExecute()) {
					return true;
				}
			}
		}
		return false;
	}

	private static String resolve(String dir, String path) {
		if (path == null || path.isEmpty()) {
			return dir;
		}
		if (isAbsolute(path)) {
			return path;
		}
		return dir + "/" + path;
	}

	private static boolean isAbsolute(String path) {
		return new File(path).isAbsolute() || path.startsWith("/") || path.startsWith("\\")
				|| path.matches("^[A-Za-z]:[/\\\\].*");
	}

	/** An absolute path with "/" separators and no trailing "/". */
	private static String absolute(String path) {
		File file = new File(path);
		String result;
		try {
			result = file.getCanonicalPath();
		} catch (IOException e) {
			result = file.getAbsolutePath();
		}
		result = result.replace('\\', '/');
		while (result.length() > 1 && result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
