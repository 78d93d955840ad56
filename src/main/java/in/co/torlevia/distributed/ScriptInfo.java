/*
 * Carries the state for running one script in a distributed run: its paths, start URL, owning
 * proxy and launcher ids, worker node, browser, arguments, tags, expected-dialog responses and
 * retry counters. The constructors fix the identity fields (paths, URL, launcher, proxy), and
 * setters fill the rest as the run proceeds. isMaster compares the stored proxy id with the
 * current Proxy.getId(). getScriptReportId builds its name from the browser name once and caches
 * it, so setBrowserName must come first. scriptArgsToJS turns an argument map into variable
 * assignments for the playback script.
 */
package in.co.torlevia.distributed;

import java.io.File;
import java.util.Map;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ScriptFactory;
import net.sf.torlevia.util.RegExpMap;
import net.sf.torlevia.util.Utils;

public class ScriptInfo extends InfoBase {
	private final String scriptPath;
	private final String startURL;
	private final String launcherId;
	private boolean isWorker = false;
	private boolean isNoise = false;
	private String browserName;
	private String scriptReportId;
	private final String proxyId;
	private String nodeHost = "localhost";
	/**
	 * Until setWorkerInfo is called, the script is reported as running on localhost at the
	 * configured proxy port, with load "0".
	 */
	private String nodePort = Configuration.getPort()+"";
	private String load = "0";
	private final String scriptPathRel2Suite;
	private Map<String, String> scriptArgs;
	private String scriptTags;
	private String suiteId;
	/**
	 * Each of the four maps holds the value given for a dialog text through the matching
	 * setExpected* method; the persist flags below are stored separately.
	 */
	private RegExpMap<String> expectedConfirms = new RegExpMap<String>();
	private RegExpMap<String> expectedPrompts = new RegExpMap<String>();
	private RegExpMap<String> expectedAlerts = new RegExpMap<String>();
	private RegExpMap<String> expectedPrints = new RegExpMap<String>();
	private boolean confirmPersist = false, alertPersist = false, printPersist = false, promptPersist = false;
	private String scriptDir = "";
    private String scriptPathRel2ScriptDir = "";
	private String autohealFilepath = "";
	private int abortedRetryPending;
	private int failureRetryPending;


	public ScriptInfo(String scriptPathRel2Suite, String scriptPath, String startURL) {
		// No proxy id is passed, so isMaster returns false, and the empty suite id makes
		// getSuiteId return "".
		this(scriptPathRel2Suite, scriptPath, startURL, null, null, null, null,"");
	}

	public ScriptInfo(String scriptPathRel2Suite, String scriptPath, String startURL, String launcherId,
			String proxyId, Map<String, String> scriptArgs, String scriptTags,String suiteId) {
		this.scriptPathRel2Suite = scriptPathRel2Suite;
		this.scriptPath = scriptPath;
		this.startURL = startURL;
		this.launcherId = launcherId;
		this.proxyId = proxyId;
		this.scriptArgs = scriptArgs;
		this.scriptTags = scriptTags;
		this.suiteId = suiteId;
	}

	public ScriptInfo(String scriptPathRel2Suite, String scriptPath, String startURL, String launcherId, String proxyId) {
		this(scriptPathRel2Suite, scriptPath, startURL, launcherId, proxyId, null, null,"");
	}


	/**
	 * Creates a script info owned by the current proxy.
	 * 
	 * @param scriptPathRel2Suite
	 *            -Path Of the Script Relative to suitePath of SuiteInfo class
	 * @param scriptPath
	 *            -Path of Script that is to be executed
	 * @param startURL
	 *            -StartURL of the script
	 * @param scriptArgs
	 *            -Map of ScriptArguments
	 */
	public ScriptInfo(String scriptPathRel2Suite, String scriptPath, String startURL, Map<String, String> scriptArgs) {
		// Stamping Proxy.getId() here makes isMaster true for scripts created on this proxy.
		this(scriptPathRel2Suite, scriptPath, startURL, null, Proxy.getId(), scriptArgs, null,"");
	}

	public ScriptInfo(String scriptPathRel2Suite, String scriptPath, String startURL, Map<String, String> scriptArgs,
			String suiteId) {
		// Stamps the current proxy's id, as the 4-argument constructor does.
		this(scriptPathRel2Suite, scriptPath, startURL, null, Proxy.getId(), scriptArgs, null,suiteId);
	}

	/**
	 * Method: getScriptArgs This Function returns the script argument Map
	 * passed to this script on execution
	 */
	public Map<String, String> getScriptArgs() {
		return this.scriptArgs;
	}

	public String getScriptTags() {
		return this.scriptTags;
	}

	public String getScriptAbsolutePath() {
		return ScriptFactory.getScriptAbsolutePath(scriptPath);
	}

	public String getScriptPathRel2Suite() {
		return scriptPathRel2Suite;
	}

	public String getScriptPathRel2ScriptDir() {
        return scriptPathRel2ScriptDir;
    }

	public void setScriptPathRel2ScriptDir(String scriptPathRel2ScriptDir) {
        this.scriptPathRel2ScriptDir = scriptPathRel2ScriptDir;
    }

	public String getScriptPath() {
		return scriptPath;
	}

	public String getScriptName() {
		// Keeps only the last path component, e.g. "tests/login/login.sah" gives "login.sah".
		return new File(this.scriptPath).getName();
	}

	public String getStartURL() {
		return startURL;
	}

	public String getLauncherId() {
		return launcherId;
	}

	public boolean isWorker() {
		return isWorker;
	}

	public void setWorker(boolean isWorker) {
		this.isWorker = isWorker;
	}

	public boolean isNoise() {
		return isNoise;
	}

	public void setIsNoise(boolean isNoise) {
		this.isNoise = isNoise;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getBrowserName() {
		return browserName;
	}

	public String getScriptReportId() {
		// Computed once and cached, so a browser name set after the first call does not change the
		// id.
		if (scriptReportId == null) {
			scriptReportId = Utils.createLogFileName(getScriptName(), this.browserName);
		}
		return scriptReportId;
	}

	public String getModifiedScriptPath() {

		String newSahFilePath;
		// Scenario and spreadsheet scripts run through one shared driver under the htdocs root,
		// e.g. "data/cases.xlsx" resolves to htdocsRoot joined with "spr/excelfw.sah". Any other
		// script resolves to its own absolute path.
		if (scriptPath.endsWith(".s.csv") || scriptPath.endsWith(".xls") || scriptPath.endsWith(".xlsx")) {
			newSahFilePath = "spr/excelfw.sah";
			newSahFilePath = Utils.concatPaths(Configuration.getHtdocsRoot(), newSahFilePath);
		} else {
			newSahFilePath = ScriptFactory.getScriptAbsolutePath(scriptPath);
		}
		return newSahFilePath;
	}

	public boolean isMaster() {
		// A null proxyId yields false, because equals on a non-null id never matches null.
		return Proxy.getId().equals(proxyId);
	}

	public void setWorkerInfo(String host, String port, String load) {
		this.nodeHost = host;
		this.nodePort = port;
		this.load = load;
	}

	public String nodeHost() {
		return nodeHost;
	}

	public String nodePort() {
		return nodePort;
	}

	public String load() {
		return load;
	}

	public String getScriptTestcasesFromArgs() {
		return getScriptTestcasesFromArgs(getScriptArgs());
	}

	/**
	 * Keys are compared with spaces removed and lowercased, so "Test Cases" becomes "testcases"
	 * and matches "testcase.*". If several keys match, the one seen last in the map's iteration
	 * order wins. It returns null when nothing matches, and also on any exception, including a
	 * null map.
	 */
	public static String getScriptTestcasesFromArgs(Map<String, String> scriptArgs) {
		try {
			String testCases = null;
			for (Map.Entry<String, String> entry : scriptArgs.entrySet()) {
				if (entry.getKey().replaceAll(" ", "").toLowerCase().matches("testcase.*")) {
					testCases = entry.getValue();
				}
			}
			return testCases;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each entry becomes "$key=quoted value;\n" with spaces stripped from the key. $isDataPassed
	 * is true once any key other than #script, url or tags (case-insensitive) appears; for example
	 * {"url":"x"} gives "$url=...;\n$isDataPassed=false; ". A null map returns "" with no
	 * $isDataPassed line, while an empty map still emits "$isDataPassed=false; ".
	 */
	public static String scriptArgsToJS(Map<String, String> scriptArgs) {
		if (scriptArgs == null)
			return "";
		StringBuilder sb = new StringBuilder();
		boolean isDataPassed = false;
		for (Map.Entry<String, String> entry : scriptArgs.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			String keyWithoutSpaces = key.replace(" ", "");
			if (!(keyWithoutSpaces.equalsIgnoreCase("#script") || keyWithoutSpaces.equalsIgnoreCase("url") || keyWithoutSpaces
					.equalsIgnoreCase("tags")))
				isDataPassed = true;
			sb.append("$" + keyWithoutSpaces + "=" + Utils.quote(value) + ";\n");
		}
		sb.append("$isDataPassed=" + isDataPassed + "; ");
		return sb.toString();
	}
	
	public String getSuiteId(){
		// A null suite id is reported as "".
		return this.suiteId!=null?this.suiteId:"";
	}
	
	public void setSuiteId(String suiteId){
		this.suiteId = suiteId;
	}

	public void setExpectedPrompts(String text, String value) {
		expectedPrompts.put(text, value);
	}

	public void setExpectedAlerts(String text, String value) {
		expectedAlerts.put(text, value);
	}

	public void setExpectedPrints(String text, String value) {
		expectedPrints.put(text, value);
	}

	public void setExpectedConfirms(String text, String value) {
		expectedConfirms.put(text, value);
	}

	public void setConfirmPersist(boolean isPersist) {
		this.confirmPersist = isPersist;
	}

	public void setAlertPersist(boolean isPersist) {
		this.alertPersist = isPersist;
	}

	public void setPrintPersist(boolean isPersist) {
		this.printPersist = isPersist;
	}

	public void setPromptPersist(boolean isPersist) {
		this.promptPersist = isPersist;
	}

	public RegExpMap<String> getExpectedPrompts() {
		return expectedPrompts;
	}

	public RegExpMap<String> getExpectedAlerts() {
		return expectedAlerts;
	}

	public RegExpMap<String> getExpectedPrints() {
		return expectedPrints;
	}

	public RegExpMap<String> getExpectedConfirms() {
		return expectedConfirms;
	}

	public boolean getConfirmPersist() {
		return this.confirmPersist;
	}

	public boolean getAlertPersist() {
		return this.alertPersist;
	}

	public boolean getPrintPersist() {
		return this.printPersist;
	}

	public boolean getPromptPersist() {
		return this.promptPersist;
	}
	
	public void setScriptDirPath(String dir) {
		this.scriptDir = dir;
	}
	
	public String getAutohealFilepath() {
		return this.autohealFilepath;
	}
	
	public void setAutohealFilepath(String autohealFilepath) {
		this.autohealFilepath = autohealFilepath;
	}

	public String getScriptDirPath() {
		return this.scriptDir;
	}
	
	public int getAbortedRetryPending() {
        return abortedRetryPending;
    }
	
	public void setAbortedRetryPending(int retryPending) {
        this.abortedRetryPending = retryPending;
    }
	
	public int getFailureRetryPending() { return this.failureRetryPending; }
	
	public void setFailureRetryPending(int failureRetryPending) { this.failureRetryPending = failureRetryPending; }
}
