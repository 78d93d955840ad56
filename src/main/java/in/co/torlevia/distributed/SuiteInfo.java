package in.co.torlevia.distributed;

import in.co.torlevia.report.ReportType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Describes one suite run on top of SuiteInfoBase's string map `map`: most settings are read from
 * it and exposed as booleans only when they equal "true". Constructors either generate a fresh
 * suite id or keep one already present, and NoiseInfo is built over the same map. The suite name,
 * report id and report types are computed on first request and cached, so the settings they depend
 * on must already be present. The class also derives the "failed scripts" suite path from the
 * suite path and browser, and appends to comma-separated node and report lists.
 */
public class SuiteInfo extends SuiteInfoBase {

    @Override
    public String browserProcessName() {
        // When no process name is configured, the executable name is taken from the browser path,
        // e.g. "C:\Program Files\Mozilla\firefox.exe" gives "firefox.exe".
        String browserProcessName = super.browserProcessName();
        if (browserProcessName == null) {
            browserProcessName = guessBrowserProcessName(browserPath());
        }
        return browserProcessName;
    }
    
    private static String guessBrowserProcessName(String browserPath) {
        // Backslashes are normalized first so Windows paths split on the same separator. A path
        // with no separator at all yields "".
        browserPath = browserPath.replace('\\', '/');
        int lastIx = browserPath.lastIndexOf('/');
        String executable = "";
        if (lastIx >= 0) {
            executable = browserPath.substring(lastIx + 1);
        }
        return executable;
    }

	private NoiseInfo noiseInfo;
	private ArrayList<ReportType> reportTypes;
	private int count=0;
	private List<SuiteInfo> children = new ArrayList<SuiteInfo>();
	private static final Logger logger = Logger.getLogger(SuiteInfo.class.getName());

	public SuiteInfo(String suitePath, String baseURL, String browserName) {
		// this() creates the NoiseInfo and a new id. setSuiteName must come after setSuitePath,
		// because it derives the name from the path and reads the load flag from the map.
		this();
		setSuitePath(suitePath);
		setBaseURL(baseURL);
		setBrowserType(browserName);
		setSuiteName();
	}

	public SuiteInfo(String suitePath, String baseURL, String browserName, String origSuitePath) {
		this(suitePath, baseURL, browserName);
		setOriginalSuitePath(origSuitePath);
	}

	public SuiteInfo() {
		noiseInfo = new NoiseInfo(map);
		setSuiteId(Utils.generateId());
	}

	public SuiteInfo(Map<String, String> map) {
		// The supplied map replaces the inherited one, and a suite id already in it is kept rather
		// than regenerated.
		this.map = map;
		noiseInfo = new NoiseInfo(map);
		if (suiteId() == null) {
			setSuiteId(Utils.generateId());
		}
	}

	/**
	 * "/suites/smoke.suite" gives "smoke.suite", or "LOAD_smoke.suite" when the load flag is
	 * "true".
	 */
	private void setSuiteName() {
		String suiteName = Utils.makePathOSIndependent(suitePath());
		int lastIndexOfSlash = suiteName.lastIndexOf("/");
		if (lastIndexOfSlash != -1) {
			suiteName = suiteName.substring(lastIndexOfSlash + 1);
		}
		if (isLoad()) {
			suiteName = "LOAD_" + suiteName;
		}
		super.setSuiteName(suiteName);
	}

	public boolean isLoad() {
		return "true".equals(isLoadS());
	}

	@Override
	public String suitePath() {
		// An explicitly set value wins, otherwise the "suite" map key is used. baseURL below falls
		// back to "base" in the same way.
		return super.suitePath() != null ? super.suitePath() : map.get("suite");
	}

	@Override
	public String baseURL() {
		return super.baseURL() != null ? super.baseURL() : map.get("base");
	}

	public void setGitInfo(String commitId, String repositoryURL, String branchName, String gitScriptPath) {
		setCommitId(commitId);
		setRepositoryURL(repositoryURL);
		setBranchName(branchName);
		if (gitScriptPath != null) {
			setGitScriptPath(gitScriptPath);
		}
	}

	public static SuiteInfo load(Map<String, String> map) {
		SuiteInfo suiteInfo = new SuiteInfo();
		suiteInfo.map.putAll(map);

		// Email settings are processed only when the input map carries "sendEmail".
		if (map.containsKey("sendEmail")) {
			setEmailProperties(map, suiteInfo);
		}

		return suiteInfo;
	}

	public static void setEmailProperties(Map<String, String> map, SuiteInfo suiteInfo) {
		// The flag is stored before isSendEmail() reads it back from the map.
		suiteInfo.map.put("isSendEmailS", map.get("sendEmail"));
		String emailProp = "";
		if (suiteInfo.isSendEmail()) {
			if (map.containsKey("logsInfo")) {
				// "email" is put first in the report list, e.g. logsInfo "html:default" becomes
				// "email,html:default".
				suiteInfo.map.put("logsInfo", "email," + map.get("logsInfo"));
			} else {
				suiteInfo.map.put("logsInfo", "email");
			}
			// Every property in the emailProperties file is joined as key=value lines separated by
			// CRLF, with no trailing separator, in Properties enumeration order rather than file
			// order. If the file cannot be opened or loaded, emailProp stays "".
			try {
				File emailPropFile = new File(map.get("emailProperties"));
				Properties prop = new Properties();
				FileInputStream emailPropStream = new FileInputStream(emailPropFile);
				try {
					prop.load(emailPropStream);
				} finally {
					emailPropStream.close();
				}
				Enumeration<?> e = prop.propertyNames();
				while (e.hasMoreElements()) {
					String key = e.nextElement().toString();
					emailProp += key + "=" + prop.getProperty(key) + (e.hasMoreElements() ? "\r\n" : "");
				}
			} catch (Exception e) {
			}
		}
		// Always stored, as "" when sending email is off.
		suiteInfo.setEmailProp(emailProp);
	}
	
	public void setSingleSessionProperties () {
		if (isSingleSession()) {
			// The single-session child id is built from the suite id with its child-session part
			// stripped.
			String sessionId = Utils.stripChildSessionId(this.suiteId());
			String singleSessionChildSessionId = Utils.addChildSessionId(sessionId);
			this.setSingleSessionChildSessionId(singleSessionChildSessionId);
		}
	}

	public void addReport(String type, String logDir) {
		String s = logsInfo();
		s = s == null ? "" : s;
		// Appends "type:logDir", e.g. with nothing stored, ("html","/logs") gives "html:/logs",
		// and a later ("xml","/x") gives "html:/logs,xml:/x".
		s = s + (s.length() == 0 ? "" : ",") + type + ":" + logDir;
		setLogsInfo(s);
	}

	public void addNode(String host, String port) {
		String s = nodes();
		s = s == null ? "" : s;
		s = s + (s.length() == 0 ? "" : ",") + host + ":" + port;
		setNodes(s);
	}

	/**
	 * Each "host[:port]" entry is appended, with the port defaulting to "9999". Blank hosts are
	 * skipped, so "a:1,,b" adds "a:1" and "b:9999". nodes() is reread on every pass so the entries
	 * accumulate.
	 */
	public void addNodes(String nodes) {
		String[] hostArr = nodes.split(",");
		for (int i = 0; i < hostArr.length; i++) {
			String s = nodes();
			String host = "";
			String Port = "9999";
			String[] hostAndPort = hostArr[i].split(":");
			host = hostAndPort[0];
			if (hostAndPort.length > 1) {
				Port = hostAndPort[1];
			}
			if (!host.trim().equals("")) {
				s = s == null ? "" : s;
				s = s + (s.length() == 0 ? "" : ",") + host + ":" + Port;
				setNodes(s);
			}
		}
	}

	public boolean isDifferentMaster() {
		return "true".equals(isDifferentMasterS());
	}

	public boolean isCSV() {
		return suiteName().endsWith(".csv");
	}

	public boolean isScenarioCSV() {
		return suiteName().endsWith(".s.csv");
	}

	public boolean isSingleSession() {
		return "true".equals(isSingleSessionS());
	}

	public boolean isSendEmail() {
		return "true".equals(isSendEmailS());
	}

	public boolean isSendEmailPeriodically() {
		// Requires both the flag and a nonzero parsed interval.
		return "true".equals(sendEmailPeriodicallyS()) && getSendEmailPeriodicallyTime() != 0;
	}

	public boolean isSendEmailForSubSuite() {
		return "true".equals(isSendEmailForSubSuiteS());
	}

	public boolean isNonDistributedRun() {
		return "true".equals(isNonDistributedRunS());
	}

	public int getSendEmailPeriodicallyTime() {
		// A missing or non-numeric value gives 0.
		int i = 0;
		try {
			i = Integer.parseInt(sendEmailPeriodicallyTime());
		} catch (Exception e) {
		}
		return i;
	}

	public boolean useSystemProxy() {
		return "true".equals(useSystemProxyS());
	}

	public boolean browserManageProcess() {
		// Defaults to true when unset.
		return browserManageProcessS() == null ? true : "true".equals(browserManageProcessS());
	}

	public boolean isEmailPasswordHidden() {
		return "true".equals(emailPasswordHidden());
	}
	
	public boolean isAutohealEnabled() {
		String isAutohealEnabled = autohealEnabled();
		// A blank per-suite setting defers to the global configuration.
		if (Utils.isBlankOrNull(isAutohealEnabled))
			return Configuration.isAutohealEnabled();
		return "true".equals(isAutohealEnabled);
	}

	public String getEmailPassword() throws IOException {

		String info = emailProp();
		Properties emailProp = new Properties();
		// emailProp is the CRLF key=value text built by setEmailProperties, so parsing it recovers
		// mail.password, or null if that key is absent.
		emailProp.load(new StringReader(info));
		return emailProp.getProperty("mail.password");
	}

	public NoiseInfo noiseInfo() {
		return noiseInfo;
	}

	public String suiteReportId() {
		// Cached in the map, so a value set through setSuiteReportId takes precedence and later
		// calls reuse it.
		if (map.get("suiteReportId") == null) {
			map.put("suiteReportId", Utils.createLogFileName(suiteName(), browserType()));
		}
		return map.get("suiteReportId");
	}

	public String failedSuiteReportId(String failedSuiteName) {
		return Utils.createLogFileName(failedSuiteName, browserType());
	}

	public void setSuiteReportId(String suiteReportId) {
		map.put("suiteReportId", suiteReportId);
	}

	@Override
	public String getQueryString() {
		return super.getQueryString();
	}
	
	@Override
    public String getMaskedQueryString() {
        return super.getMaskedQueryString();
    }

	public boolean launchInCurrentBrowser() {
		return "true".equals(launchInCurrentBrowserS());
	}
	@Override
	public String threads() {
		// Single-session suites always run on one thread.
		if (isSingleSession()) {
			return "1";
		}
		return super.threads();
	}

	@Override
	public String suiteName() {
		if (super.suiteName() == null) {
			setSuiteName();
		}
		return super.suiteName();
	}

	public List<ReportType> getReportTypes() {
		// The list is built once, so changes to logsInfo made later are ignored; a null logsInfo
		// caches an empty list.
		if (reportTypes == null) {
			reportTypes = new ArrayList<ReportType>();
			String logDir = Configuration.appendLogsRoot(suiteReportId());
			String logsInfo = logsInfo();
			logger.fine("logsInfo=" + logsInfo);
			if (logsInfo == null) {
				return reportTypes;
			}
			String[] logConfigs = logsInfo.split(",");
			for (int i = 0; i < logConfigs.length; i++) {
				if ("".equals(logConfigs[i].trim())) {
					continue;
				}
				// Splitting at the first colon only keeps paths such as "html:C:/logs" whole,
				// giving type "html" and path "C:/logs". A missing or "default" path becomes
				// logsRoot/reportId/type, and each directory is created.
				String[] logConfig = logConfigs[i].split(":", 2);
				String logPath = logConfig.length > 1 ? logConfig[1] : "";
				String type = logConfig[0].trim();
				if ("default".equals(logPath) || "".equals(logPath)) {
					logPath = logDir + "/" + type;
				}
				logPath = Configuration.getAbsoluteUserPath(logPath);
				new File(logPath).mkdirs();
				logger.fine("logType=" + type + " logDir=" + logPath);
				reportTypes.add(new ReportType(type, logPath));
			}
		}
		return reportTypes;
	}

	public String autoFailedScriptsSuiteAbs() {
		String failed = null;
		// A relative failed-suite path is resolved against the original scripts path, or against
		// the user data dir when that path is unset.
		if (failedScriptsSuite() != null) {
			String scriptsPath = origScriptsPath() != null ? Configuration.getAbsoluteUserPath(origScriptsPath())
					: Configuration.getUserDataDir();
			failed = new File(failedScriptsSuite()).isAbsolute() ? failedScriptsSuite() : Utils.concatPaths(scriptsPath, failedScriptsSuite());
		}
		return failed;
	}

	// Forms the failed scripts suite path and stores it
	public void setFailedScriptsSuitePath() {
		String failedSuite = formFailedSuitePath();
		setFailedScriptsSuite(failedSuite);
	}

	/**
	 * With an explicit failed-suite name, the file is placed beside the suite and its extension is
	 * aligned. Otherwise the name is derived, e.g. "dir/a.csv" with browser "chrome" gives
	 * "dir/a.suite", then "dir/a_failed.suite", then "dir/a_failed_chrome.suite". A parent of "\"
	 * counts as no parent, and the result is null unless it is a suite type.
	 */
	public String formFailedSuitePath() {
		String failedSuite = null;
		File file = new File(suitePath());
		if (failedSuiteName()!=null) {
			failedSuite = (file.getParent() != null) ? (file.getParent() + "/" + failedSuiteName())
					: failedSuiteName(); 
			failedSuite = fixSuiteFileExtension(failedSuite, suiteName());
		} else {
			failedSuite = (file.getParent() != null && !file.getParent().equals("\\")) ? (file.getParent() + "/" + file
					.getName()) : file.getName();
			failedSuite = fixSuiteFileExtension(failedSuite, suiteName());
			failedSuite = addFailedPrefix(failedSuite);
			failedSuite = addBrowserInfo(failedSuite, browserType());
		}

		return (isSuite(failedSuite)) ? failedSuite : null;
	}
	
	public void addCount(){
		count++;
	}
	
	public int count(){
		return count;
	}

	private String addBrowserInfo(String failed, String browserType) {
		if (failed.contains("_failed.dd.csv")) {
			failed = failed.replace("_failed.dd.csv", "_failed_" + browserType + ".dd.csv");
		}
		if (failed.contains("_failed.suite")) {
			failed = failed.replace("_failed.suite", "_failed_" + browserType + ".suite");
		}
		return failed;
	}

	public static boolean isSuite(String path) {
		// ".s.csv" is checked first because it also ends with ".csv".
		if (path.endsWith(".s.csv") || path.endsWith(".sah")) {
			return false;
		} else if (path.endsWith(".dd.csv") || path.endsWith(".suite") || path.endsWith(".csv")) {
			return true;
		}
		return false;
	}

	static String addFailedPrefix(String failed) {
		// Inserts "_failed" before the extension, e.g. "x.dd.csv" gives "x_failed.dd.csv".
		if (failed.endsWith(".dd.csv")) {
			failed = failed.replace(".dd.csv", "_failed.dd.csv");
		}
		if (failed.endsWith(".suite")) {
			failed = failed.replace(".suite", "_failed.suite");
		}
		return failed;
	}

	/**
	 * Aligns the failed suite's extension with the base suite's; a plain ".csv" base becomes
	 * ".suite", e.g. "x.csv" gives "x.suite".
	 */
	static String fixSuiteFileExtension(String failedScriptsSuite, String suiteName) {
		// make the failed suite's extension match the base suite's
		if (suiteName.endsWith(".dd.csv")) {
			if (failedScriptsSuite.endsWith(".suite")) { // base suite is .dd.csv
				failedScriptsSuite = failedScriptsSuite.replace(".suite", ".dd.csv");
			}
			return failedScriptsSuite;
		} else if (suiteName.endsWith(".suite")) { // base suite is .suite
			if (failedScriptsSuite.endsWith(".dd.csv")) {
				failedScriptsSuite = failedScriptsSuite.replace(".dd.csv", ".suite");
			}
			return failedScriptsSuite;
		} else if (suiteName.endsWith(".csv") && !suiteName.endsWith(".s.csv")) {
			if (failedScriptsSuite.endsWith(".dd.csv")) {
				return failedScriptsSuite.replace(".dd.csv", ".suite");
			} else if (failedScriptsSuite.endsWith(".csv")) {
				return failedScriptsSuite.replace(".csv", ".suite");
			}
		}
		return failedScriptsSuite;
	}

	@Override
	public String androidDevice() {
		return super.androidDevice();
	}
	
	@Override
	public String iOSDevice() {
		return super.iOSDevice();
	}
	
	public void addChild(SuiteInfo suiteInfo) {
		children.add(suiteInfo);
	}

	public List<SuiteInfo> getChildSuites() {
		// The live list is returned, so callers' changes show up in this suite.
		return children;
	}
	@Override
	public String startWith() {
		String startWith = super.startWith();
		// A blank setting defaults to "BROWSER".
		if(Utils.isBlankOrNull(startWith)) {
			startWith = "BROWSER";
		}
		return startWith;
	}

}
