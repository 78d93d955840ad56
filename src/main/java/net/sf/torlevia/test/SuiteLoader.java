/*
 * Collects a suite's scripts as ScriptInfo objects. getScriptInfos calls the inherited loadScripts
 * with the suite's report id, and the addTest overrides append each test to scriptInfos, so the
 * list keeps the order in which tests are reported. isSahiTestFile and getAbsoluteUserPath give
 * the loader the configured extensions and user-folder paths.
 */
package net.sf.torlevia.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.script.ScriptHelper;

/**
 * Loads a suite (paths under the userdata folder) into the ScriptInfo of each of its scripts.
 */
public class SuiteLoader extends SuiteLoaderBase {
	/**
	 * An empty list means not yet loaded.
	 */
	protected final List<ScriptInfo> scriptInfos = new ArrayList<ScriptInfo>();
	private final SuiteInfo suiteInfo;

	public SuiteLoader(SuiteInfo suiteInfo) {
		// Sets static extension lists on ScriptHelper, which every loader and caller shares.
		super(suiteInfo);
		this.suiteInfo = suiteInfo;
		// the base loader tells scripts and scenarios apart by these
		ScriptHelper.setSahiScriptExtensions(Configuration.getScriptExtensions());
		ScriptHelper.setSahiScenarioExtensions(Configuration.getScenarioExtensions());
	}

	/**
	 * Loads the suite once and gives its scripts in suite order.
	 */
	public List<ScriptInfo> getScriptInfos() {
		// A suite that yields no scripts stays empty, so each call loads it again.
		if (scriptInfos.isEmpty()) {
			loadScripts(suiteInfo.suiteReportId());
		}
		return scriptInfos;
	}

	@Override
	public void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, String scriptId, String suiteId) {
		// The short form keeps no arguments or retry counts.
		scriptInfos.add(new ScriptInfo(scriptPathRel2Suite, scriptPathRel2Sahi, startURL, (Map<String, String>) null, suiteId));
	}

	@Override
	public void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, Map<String, String> args, String tags,
			Set<String> depends, Map<String, Integer> prerequisites, String scriptId, String suiteId, int abortedRetryCount,
			int failureRetryCount, Map<String, Long> timeOut) {
		ScriptInfo scriptInfo = new ScriptInfo(scriptPathRel2Suite, scriptPathRel2Sahi, startURL, args, suiteId);
		// Retry counts are kept as pending retries on the script.
		scriptInfo.setAbortedRetryPending(abortedRetryCount);
		scriptInfo.setFailureRetryPending(failureRetryCount);
		scriptInfos.add(scriptInfo);
	}

	@Override
	protected boolean isSahiTestFile(String path) {
		// A suffix match, case-sensitive, against script extensions first and then scenario
		// extensions.
		for (String extension : Configuration.getScriptExtensions()) {
			if (path.endsWith(extension)) {
				return true;
			}
		}
		for (String extension : Configuration.getScenarioExtensions()) {
			if (path.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected String getAbsoluteUserPath(String path) {
		return Configuration.getAbsoluteUserPath(path);
	}
}
