package net.sf.torlevia.command;

import java.util.Map;

import in.co.torlevia.distributed.Autoheal;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.playback.JSScript;
import net.sf.torlevia.playback.ScriptFactory;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

/**
 * Playback of the script of a session. The browser of the session opens Player_auto, then takes
 * each step from Player_nextStep ({"stepId":n,"step":"..."}, or nothing while no step waits),
 * calls Player_markStepInProgress?stepId=n when it starts it and
 * Player_markStepDone?stepId=n&amp;type=success|failure|error&amp;failureMsg=..&amp;value=.. when it is done
 * (Player_markRetry?stepId=n when it tries the step again).
 */
public class Player {
	/**
	 * The session variable that marks the browser of the session as there.
	 */
	public static final String BROWSER_READY = "sahi_browser_ready";

	/**
	 * The browser opened the player URL: it is ready, and the script set for the session starts
	 * unless paused; the browser is sent on to startUrl.
	 */
	public HttpResponse auto(HttpRequest request) {
		Session session = request.session();
		session.setVariable(BROWSER_READY, "true");
		startUnlessPaused(session);
		return Driver.redirect(request.getParameter("startUrl"), session);
	}

	static void startUnlessPaused(Session session) {
		ScriptRunner runner = session.getScriptRunner();
		if (runner != null && !"1".equals(session.getVariable("sahi_paused"))) {
			runner.start();
		}
	}

	/**
	 * Sets the script dir/file for the session, paused until SessionState_setVar sets sahi_paused
	 * to 0. scriptArgs is a map as Utils.mapToString writes it.
	 */
	public void setScriptFile(HttpRequest request) throws InterruptedException {
		Session session = request.session();
		String dir = request.getParameter("dir");
		String file = request.getParameter("file");
		String path = Utils.isBlankOrNull(dir) ? ScriptFactory.getScriptAbsolutePath(file) : Utils.concatPaths(dir, file);
		String scriptArgs = request.getParameter("scriptArgs");
		Map<String, String> args = Utils.isBlankOrNull(scriptArgs) || "null".equals(scriptArgs) ? null : Utils.stringToMap(scriptArgs);
		String startUrl = request.getParameter("startUrl") == null ? "" : request.getParameter("startUrl");
		SuiteInfo suiteInfo = new SuiteInfo(path, startUrl, request.getParameter("browserType"));
		ScriptInfo scriptInfo = new ScriptInfo(file, path, startUrl, args);
		scriptInfo.setBrowserName(request.getParameter("browserType"));
		ScriptRunner old = session.getScriptRunner();
		if (old != null) {
			old.stop();
		}
		session.setSuiteInfo(suiteInfo);
		session.setScriptInfo(scriptInfo);
		session.setVariable("sahi_paused", "1");
		ScriptRunner runner;
		try {
			runner = new RhinoScriptRunner(new ScriptFactory().getScript(path), session, scriptInfo, suiteInfo);
		} catch (RuntimeException e) {
			// a script that can't be loaded (e.g. a syntax error) runs at once and fails with the error
			runner = new RhinoScriptRunner(new JSScript(""), session, scriptInfo, suiteInfo) {
				protected void execute() {
					throw e;
				}
			};
			runner.start();
			runner.waitForEnd(0);
		}
		session.setScriptRunner(runner);
	}

	/**
	 * "1" while the script set for the session is to run or running, else "0".
	 */
	public HttpResponse isPlaying(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		boolean playing = runner != null && (!runner.isStarted() || runner.isRunning());
		return new NoCacheHttpResponse(playing ? "1" : "0");
	}

	/**
	 * "true" when a step or the script of the session failed.
	 */
	public HttpResponse hasErrors(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		return new NoCacheHttpResponse(String.valueOf(runner != null && runner.hasErrors()));
	}

	/**
	 * The step waiting for the browser, as JSON; empty when none waits.
	 */
	public HttpResponse nextStep(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		return new NoCacheHttpResponse(runner == null ? "" : runner.getStepForBrowser());
	}

	public void markStepInProgress(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		if (runner != null) {
			runner.markStepInProgress(stepId(request));
		}
	}

	public void markStepDone(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		if (runner != null) {
			runner.markStepDone(stepId(request), request.getParameter("type"), request.getParameter("failureMsg"), request.getParameter("value"));
		}
	}

	public void updateStep(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		if (runner != null) {
			runner.updateStep(stepId(request), request.getParameter("step"));
		}
	}

	/**
	 * The number of tries of the step so far.
	 */
	public HttpResponse markRetry(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		return new NoCacheHttpResponse(String.valueOf(runner == null ? 0 : runner.markRetry(stepId(request))));
	}

	/**
	 * Keeps what the browser found out about elements (elKeys and elInfoValues, separated as
	 * Autoheal separates them) in the autoheal file of the script.
	 */
	public void saveElInfoForAutoheal(HttpRequest request) {
		ScriptRunner runner = request.session().getScriptRunner();
		if (runner == null || runner.getScriptInfo() == null) {
			return;
		}
		String filePath = Autoheal.getAutohealFilePath(runner.getScriptInfo(), runner);
		if (!Utils.isBlankOrNull(filePath)) {
			Autoheal.saveElInfo(filePath, request.getParameter("elKeys"), request.getParameter("elInfoValues"));
		}
	}

	private static int stepId(HttpRequest request) {
		try {
			return Integer.parseInt(request.getParameter("stepId"));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
