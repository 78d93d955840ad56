/*
 * Runs every script of a suite in one browser type and reduces the results to one status. The
 * first loop starts each script through executeAsync, all sharing one SuiteThreadCounter built
 * from the suite's threads value. The second loop waits for each result in suite order, adds its
 * session's report summary to a SuiteSummary, and persists that summary with the final status.
 */
package net.sf.torlevia.test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import in.co.torlevia.distributed.BrowserType;
import in.co.torlevia.distributed.Result;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.distributed.SuiteThreadCounter;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.Utils;

/**
 * Runs a suite in this program: each script of the suite in a browser of the suite's type (at most
 * "threads" at once), and gives back the suite's status: SUCCESS when every script succeeded,
 * else FAILURE.
 */
public class TestRunner {
	private static final Logger logger = Logger.getLogger(TestRunner.class.getName());

	private final SuiteInfo suiteInfo;

	public TestRunner(SuiteInfo suiteInfo) {
		this.suiteInfo = suiteInfo;
	}

	public static Logger getLogger() {
		return logger;
	}

	public String execute() throws Exception {
		// An unavailable browser throws before any script is loaded.
		net.sf.torlevia.util.BrowserType type = BrowserTypesLoader.getAvailableBrowserType(suiteInfo.browserType());
		if (type == null) {
			throw new Exception("Browser not available: " + suiteInfo.browserType());
		}
		// BrowserTypesLoader stores in.co.torlevia.distributed.BrowserType instances, so this cast
		// holds.
		BrowserType browserType = (BrowserType) type;
		List<ScriptInfo> scripts = new SuiteLoader(suiteInfo).getScriptInfos();
		SuiteSummary suiteSummary = new SuiteSummary();
		suiteSummary.init(suiteInfo);
		// A blank or null threads value becomes "1".
		SuiteThreadCounter counter = new SuiteThreadCounter(suiteInfo.suiteId(), Utils.isBlankOrNull(suiteInfo.threads()) ? "1" : suiteInfo.threads());
		List<Result> results = new ArrayList<Result>();
		for (ScriptInfo scriptInfo : scripts) {
			scriptInfo.setBrowserName(suiteInfo.browserType());
			Result result = browserType.executeAsync(scriptInfo, suiteInfo, counter);
			// INTERNAL_RETRY means the script was not started; it is resubmitted every 500 ms
			// until another status comes back.
			while (result.getStatus() == Status.INTERNAL_RETRY) {
				Thread.sleep(500);
				result = browserType.executeAsync(scriptInfo, suiteInfo, counter);
			}
			results.add(result);
		}
		Status suiteStatus = Status.SUCCESS;
		// results and scripts were filled in the same order, so index i matches both.
		for (int i = 0; i < results.size(); i++) {
			Result result = results.get(i);
			// The status is read again on each pass. NOT_SUPPORTED ends the wait but still counts
			// as a failure below.
			while (!result.getStatus().isDone() && result.getStatus() != Status.NOT_SUPPORTED) {
				Thread.sleep(500);
			}
			logger.info(scripts.get(i).getScriptPath() + ": " + result.getStatus());
			// Runs without a runner or report add nothing to the summary.
			ScriptRunner runner = Session.getInstance(result.getSessionId()).getScriptRunner();
			if (runner != null && runner.getReport() != null) {
				suiteSummary.update(runner.getReport().getTestSummary());
			}
			if (result.getStatus() != Status.SUCCESS) {
				suiteStatus = Status.FAILURE;
			}
		}
		suiteSummary.persist(suiteStatus);
		return suiteStatus.getName();
	}
}
