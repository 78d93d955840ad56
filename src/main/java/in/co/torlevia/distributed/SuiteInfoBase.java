/*
 * Holds a suite's run parameters as text entries in the inherited map, with one setter and one
 * getter per parameter sharing a fixed key. Each setter puts its argument under that key and
 * replaces any earlier value. The matching getter reads the same key back, so a value travels only
 * through this shared map, and a getter sees whatever was last set. Flags, counts, ports and paths
 * are all kept as strings, and no setter checks or converts its input.
 */
package in.co.torlevia.distributed;

/**
 * Container class for storing information about suite.
 * <p/>
 * Basically it stores all user passed run parameters for the suite.
 */
public class SuiteInfoBase extends InfoBase {

	/**
	 * Setters can be called in any order; each one touches only its own key, so setting one
	 * parameter never changes another.
	 */
	public void setHost(String host) {
		map.put("host", host);
	}

	public String host() {
		return map.get("host");
	}

	/**
	 * The port is stored as text, so a value such as "4444" must be parsed by whoever reads it,
	 * and a non-numeric string is stored without complaint.
	 */
	public void setPort(String port) {
		map.put("port", port);
	}

	public String port() {
		return map.get("port");
	}

	public void setSubjectNode(String subjectNode) {
		map.put("subjectNode", subjectNode);
	}

	public String subjectNode() {
		return map.get("subjectNode");
	}

	/**
	 * Nothing here keeps the suite id unique or fixed; a later call replaces it for every reader
	 * of this object.
	 */
	public void setSuiteId(String suiteId) {
		map.put("suiteId", suiteId);
	}

	public String suiteId() {
		return map.get("suiteId");
	}

	public void setSuitePath(String suitePath) {
		map.put("suitePath", suitePath);
	}

	public String suitePath() {
		return map.get("suitePath");
	}

	public void setBaseURL(String baseURL) {
		map.put("baseURL", baseURL);
	}

	public String baseURL() {
		return map.get("baseURL");
	}

	public void setBrowserType(String browserType) {
		map.put("browserType", browserType);
	}

	public String browserType() {
		return map.get("browserType");
	}

	/**
	 * Tags arrive as a single string and are not split here, so a list must be joined before it is
	 * set and split again by the reader.
	 */
	public void setTags(String tags) {
		map.put("tags", tags);
	}

	public String tags() {
		return map.get("tags");
	}

	/**
	 * The key is the all-lowercase "testcases", which differs from the method name. The getter
	 * below uses the same spelling, so changing one key without the other leaves testCases()
	 * unable to see what was set.
	 */
	public void setTestCases(String testCases) {
		map.put("testcases", testCases);
	}

	public String testCases() {
		return map.get("testcases");
	}

	public void setCommonNode(String commonNode) {
		map.put("commonNode", commonNode);
	}

	public String commonNode() {
		return map.get("commonNode");
	}

	public void setSuiteName(String suiteName) {
		map.put("suiteName", suiteName);
	}

	public String suiteName() {
		return map.get("suiteName");
	}

	/**
	 * This value and the other is...S values are kept as strings like the rest. Nothing converts
	 * them to booleans here, so the reader decides how text such as "true" or "yes" is taken.
	 */
	public void setIsLoadS(String isLoadS) {
		map.put("isLoadS", isLoadS);
	}

	public String isLoadS() {
		return map.get("isLoadS");
	}

	public void setBrowserPath(String browserPath) {
		map.put("browserPath", browserPath);
	}

	public String browserPath() {
		return map.get("browserPath");
	}

	public void setBrowserOption(String browserOption) {
		map.put("browserOption", browserOption);
	}

	public String browserOption() {
		return map.get("browserOption");
	}

	public void setBrowserProcessName(String browserProcessName) {
		map.put("browserProcessName", browserProcessName);
	}

	public String browserProcessName() {
		return map.get("browserProcessName");
	}

	public void setIsSingleSessionS(String isSingleSessionS) {
		map.put("isSingleSessionS", isSingleSessionS);
	}

	public String isSingleSessionS() {
		return map.get("isSingleSessionS");
	}

	public void setLogsInfo(String logsInfo) {
		map.put("logsInfo", logsInfo);
	}

	public String logsInfo() {
		return map.get("logsInfo");
	}

	public void setExtraInfo(String extraInfo) {
		map.put("extraInfo", extraInfo);
	}

	public String extraInfo() {
		return map.get("extraInfo");
	}

	public void setInitJS(String initJS) {
		map.put("initJS", initJS);
	}

	public String initJS() {
		return map.get("initJS");
	}

	/**
	 * The thread count stays a string here. SuiteThreadCounter parses such a string and treats 0,
	 * -1 or text that fails to parse as unlimited, so "4" gives four slots while "abc" gives no
	 * limit.
	 */
	public void setThreads(String threads) {
		map.put("threads", threads);
	}

	public String threads() {
		return map.get("threads");
	}

	public void setUseSystemProxyS(String useSystemProxyS) {
		map.put("useSystemProxyS", useSystemProxyS);
	}

	public String useSystemProxyS() {
		return map.get("useSystemProxyS");
	}

	public void setNodes(String nodes) {
		map.put("nodes", nodes);
	}

	public String nodes() {
		return map.get("nodes");
	}

	public void setUserDefinedId(String userDefinedId) {
		map.put("userDefinedId", userDefinedId);
	}

	public String userDefinedId() {
		return map.get("userDefinedId");
	}

	public void setFailedScriptsSuite(String failedScriptsSuite) {
		map.put("failedScriptsSuite", failedScriptsSuite);
	}

	public String failedScriptsSuite() {
		return map.get("failedScriptsSuite");
	}

	public void setLaunchInCurrentBrowserS(String launchInCurrentBrowserS) {
		map.put("launchInCurrentBrowserS", launchInCurrentBrowserS);
	}

	public String launchInCurrentBrowserS() {
		return map.get("launchInCurrentBrowserS");
	}

	public void setIsSendEmailS(String isSendEmailS) {
		map.put("isSendEmailS", isSendEmailS);
	}

	public String isSendEmailS() {
		return map.get("isSendEmailS");
	}

	public void setIsSendEmailForSubSuiteS(String isSendEmailForSubSuiteS) {
		map.put("isSendEmailForSubSuiteS", isSendEmailForSubSuiteS);
	}

	public String isSendEmailForSubSuiteS() {
		return map.get("isSendEmailForSubSuiteS");
	}

	/**
	 * This key is separate from "originalPath" further down, so setting one leaves the other
	 * unchanged.
	 */
	public void setOriginalSuitePath(String originalSuitePath) {
		map.put("originalSuitePath", originalSuitePath);
	}

	public String originalSuitePath() {
		return map.get("originalSuitePath");
	}

	public void setEmailTrigger(String emailTrigger) {
		map.put("emailTrigger", emailTrigger);
	}

	public String emailTrigger() {
		return map.get("emailTrigger");
	}

	public void setEmailProperties(String emailProperties) {
		map.put("emailProperties", emailProperties);
	}

	public String emailProperties() {
		return map.get("emailProperties");
	}

	/**
	 * "emailProp" and "emailProperties" are two distinct keys; a value set through one setter is
	 * not visible through the other getter.
	 */
	public void setEmailProp(String emailProp) {
		map.put("emailProp", emailProp);
	}

	public String emailProp() {
		return map.get("emailProp");
	}

	public void setEmailPasswordHidden(String emailPasswordHidden) {
		map.put("emailPasswordHidden", emailPasswordHidden);
	}

	public String emailPasswordHidden() {
		return map.get("emailPasswordHidden");
	}

	public void setOrigScriptsPath(String origScriptsPath) {
		map.put("origScriptsPath", origScriptsPath);
	}

	public String origScriptsPath() {
		return map.get("origScriptsPath");
	}

	public void setCopiedScriptsPath(String copiedScriptsPath) {
		map.put("copiedScriptsPath", copiedScriptsPath);
	}

	public String copiedScriptsPath() {
		return map.get("copiedScriptsPath");
	}

	public void setIgnorePattern(String ignorePattern) {
		map.put("ignorePattern", ignorePattern);
	}

	public String ignorePattern() {
		return map.get("ignorePattern");
	}

	public void setBrowserManageProcessS(String browserManageProcessS) {
		map.put("browserManageProcessS", browserManageProcessS);
	}

	public String browserManageProcessS() {
		return map.get("browserManageProcessS");
	}

	public void setRunId(String runId) {
		map.put("runId", runId);
	}

	public String runId() {
		return map.get("runId");
	}

	/**
	 * The repeat count is text; a reader must parse it, and an empty or non-numeric value passes
	 * through unchanged.
	 */
	public void setSubjectRepeatCount(String subjectRepeatCount) {
		map.put("subjectRepeatCount", subjectRepeatCount);
	}

	public String subjectRepeatCount() {
		return map.get("subjectRepeatCount");
	}

	public void setIsDifferentMasterS(String isDifferentMasterS) {
		map.put("isDifferentMasterS", isDifferentMasterS);
	}

	public String isDifferentMasterS() {
		return map.get("isDifferentMasterS");
	}

	public void setSendEmailPeriodicallyS(String sendEmailPeriodicallyS) {
		map.put("sendEmailPeriodicallyS", sendEmailPeriodicallyS);
	}

	public String sendEmailPeriodicallyS() {
		return map.get("sendEmailPeriodicallyS");
	}

	/**
	 * No unit or format is applied to the time; the text is stored exactly as passed and
	 * interpreted only by whoever reads it.
	 */
	public void setSendEmailPeriodicallyTime(String sendEmailPeriodicallyTime) {
		map.put("sendEmailPeriodicallyTime", sendEmailPeriodicallyTime);
	}

	public String sendEmailPeriodicallyTime() {
		return map.get("sendEmailPeriodicallyTime");
	}

	public void setIsNonDistributedRunS(String isNonDistributedRunS) {
		map.put("isNonDistributedRunS", isNonDistributedRunS);
	}

	public String isNonDistributedRunS() {
		return map.get("isNonDistributedRunS");
	}

	/**
	 * The parameter sits on its own line only because of its length; the method still stores under
	 * the key "singleSessionChildSessionId" like the others.
	 */
	public void setSingleSessionChildSessionId(
			String singleSessionChildSessionId) {
		map.put("singleSessionChildSessionId", singleSessionChildSessionId);
	}

	public String singleSessionChildSessionId() {
		return map.get("singleSessionChildSessionId");
	}

	public void setFailedSuiteName(String failedSuiteName) {
		map.put("failedSuiteName", failedSuiteName);
	}

	public String failedSuiteName() {
		return map.get("failedSuiteName");
	}

	public void setDebugScriptsPath(String debugScriptsPath) {
		map.put("debugScriptsPath", debugScriptsPath);
	}

	public String debugScriptsPath() {
		return map.get("debugScriptsPath");
	}

	public void setScriptsPathMaster(String scriptsPathMaster) {
		map.put("scriptsPathMaster", scriptsPathMaster);
	}

	public String scriptsPathMaster() {
		return map.get("scriptsPathMaster");
	}

	public void setScriptsPathInitiator(String scriptsPathInitiator) {
		map.put("scriptsPathInitiator", scriptsPathInitiator);
	}

	public String scriptsPathInitiator() {
		return map.get("scriptsPathInitiator");
	}

	public void setAndroidDevice(String androidDevice) {
		map.put("androidDevice", androidDevice);
	}

	public String androidDevice() {
		return map.get("androidDevice");
	}

	/**
	 * The key is "iOSDevice", spelled differently from the parameter iosDevice. The getter
	 * iOSDevice() reads that same key, so the two stay paired only while both use this spelling.
	 */
	public void setIOSDevice(String iosDevice) {
		map.put("iOSDevice", iosDevice);
	}

	public String iOSDevice() {
		return map.get("iOSDevice");
	}

	public void setStartWith(String startWith) {
		map.put("startWith", startWith);
	}

	public String startWith() {
		return map.get("startWith");
	}

	public void setSuiteArgs(String suiteArgs) {
		map.put("suiteArgs", suiteArgs);
	}

	public String suiteArgs() {
		return map.get("suiteArgs");
	}

	public void setSuiteParent(String suiteParent) {
		map.put("suiteParent", suiteParent);
	}

	public String suiteParent() {
		return map.get("suiteParent");
	}

	public void setShowPeriodicSummary(String showPeriodicSummary) {
		map.put("showPeriodicSummary", showPeriodicSummary);
	}

	public String showPeriodicSummary() {
		return map.get("showPeriodicSummary");
	}

	/**
	 * The value is stored under "jsCodeCoverage" rather than a key matching the method name, and
	 * isJSCodeCoverageEnabled() reads it back with that key.
	 */
	public void setIsJSCodeCoverageEnabled(String isJSCodeCoverageEnabled) {
		map.put("jsCodeCoverage", isJSCodeCoverageEnabled);
	}

	public String isJSCodeCoverageEnabled() {
		return map.get("jsCodeCoverage");
	}

	public void setJavaDirPath(String javaDirPath) {
		map.put("javaDirPath", javaDirPath);
	}

	public String javaDirPath() {
		return map.get("javaDirPath");
	}

	/**
	 * Both retry counts are strings, so a value such as "2" has to be parsed before it can limit
	 * anything.
	 */
	public void setAbortedRetryCount(String abortedRetryCount) {
		map.put("abortedRetryCount", abortedRetryCount);
	}

	public String abortedRetryCount() {
		return map.get("abortedRetryCount");
	}

	public void setFailureRetryCount(String failureRetryCount) {
		map.put("failureRetryCount", failureRetryCount);
	}

	public String failureRetryCount() {
		return map.get("failureRetryCount");
	}

	public void setOriginalPath(String originalPath) {
		map.put("originalPath", originalPath);
	}

	public String originalPath() {
		return map.get("originalPath");
	}

	/**
	 * The retried and first-run report ids use separate keys, so a retried suite can carry both at
	 * once without one overwriting the other.
	 */
	public void setRetriedSuiteReportId(String retriedSuiteReportId) {
		map.put("retriedSuiteReportId", retriedSuiteReportId);
	}

	public String retriedSuiteReportId() {
		return map.get("retriedSuiteReportId");
	}

	public void setFirstRunSuiteReportId(String firstRunSuiteReportId) {
		map.put("firstRunSuiteReportId", firstRunSuiteReportId);
	}

	public String firstRunSuiteReportId() {
		return map.get("firstRunSuiteReportId");
	}

	public void setIsAvoidSkipping(String isAvoidSkipping) {
		map.put("isAvoidSkipping", isAvoidSkipping);
	}

	public String isAvoidSkipping() {
		return map.get("isAvoidSkipping");
	}

	public void setIsSyncConfig(String isSyncConfig) {
		map.put("isSyncConfig", isSyncConfig);
	}

	public String isSyncConfig() {
		return map.get("isSyncConfig");
	}

	/**
	 * The key is "isAutohealEnabled", while the methods are named setAutohealEnabled and
	 * autohealEnabled. Both methods use that key, so a change to either one must be made in the
	 * other too.
	 */
	public void setAutohealEnabled(String isAutoheal) {
		map.put("isAutohealEnabled", isAutoheal);
	}

	public String autohealEnabled() {
		return map.get("isAutohealEnabled");
	}

	/**
	 * The timeout is kept as text with no unit attached; the reader decides how to parse and scale
	 * it.
	 */
	public void setSuiteTimeOut(String suiteTimeOut) {

		map.put("suiteTimeOut", suiteTimeOut);
	}

	public String suiteTimeOut() {
		return map.get("suiteTimeOut");
	}

	/**
	 * The value is stored under "gitLogIntegration", which does not match the method name;
	 * isGitLogIntegrationEnabled() reads it back with the same key.
	 */
	public void setIsGitLogIntegrationEnabled(String isGitLogIntegrationEnabled) {
		map.put("gitLogIntegration", isGitLogIntegrationEnabled);
	}

	public String isGitLogIntegrationEnabled() {
		return map.get("gitLogIntegration");
	}
	/**
	 * From here to the end, the getters carry a get prefix, unlike the earlier ones. The keys
	 * still match the setter parameter names.
	 */
	public void setCommitId(String commitId) {
		map.put("commitId", commitId);
	}

	public String getCommitId() {
		return map.get("commitId");
	}
	
	public void setRepositoryURL(String repositoryURL) {
		map.put("repositoryURL", repositoryURL);
	}

	public String getRepositoryURL() {
		return map.get("repositoryURL");
	}


	public void setBranchName(String branchName) {
		map.put("branchName", branchName);
	}

	public String getBranchName() {
		return map.get("branchName");
	}
	/**
	 * Like every entry above, the git script path is stored under its own key and replaced on each
	 * call.
	 */
	public void setGitScriptPath(String gitScriptPath) {
		map.put("gitScriptPath", gitScriptPath);
	}

	public String getGitScriptPath() {
		return map.get("gitScriptPath");
	}
}
