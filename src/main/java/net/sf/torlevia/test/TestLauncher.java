package net.sf.torlevia.test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import in.co.torlevia.distributed.AndroidBrowserType;
import in.co.torlevia.distributed.BrowserType;
import in.co.torlevia.distributed.GenericStartType;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.playback.ScriptFactory;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.BrowserTypesLoader;

/**
 * Runs one script in one session: the script runner is set on the session, the browser of the
 * suite is launched on the player URL of the session (a single-session suite's browser is already
 * there; a suite started with androidbrowser gets the browser of its Android device, through
 * AndroidBrowserType), and the run is waited for. kill ends the browser and gives back the capacity the run
 * took.
 */
public class TestLauncher {
	private static final Logger logger = Logger.getLogger(TestLauncher.class.getName());

	private final ScriptInfo scriptInfo;
	private String suiteId;
	private String childSessionId;
	private int threadNo = -1;
	private boolean isSingleSession = false;
	private volatile Status status = Status.INITIAL;
	private volatile ScriptRunner runner;
	private volatile BrowserLauncher launcher;
	private BrowserType browserType;
	private AndroidBrowserType androidBrowserType;
	private boolean killed = false;

	public TestLauncher(ScriptInfo scriptInfo) {
		this.scriptInfo = scriptInfo;
	}

	public void setSessionId(String suiteId, String childSessionId) {
		this.suiteId = suiteId;
		this.childSessionId = childSessionId;
	}

	public void setThreadNo(int threadNo) {
		this.threadNo = threadNo;
	}

	public int getThreadNo() {
		return threadNo;
	}

	public void setIsSingleSession(boolean isSingleSession) {
		this.isSingleSession = isSingleSession;
	}

	/**
	 * Runs the script in the session; with async the call returns once the run has started.
	 * With killAtEnd the browser is killed when the run ends.
	 */
	public void execute(Session session, boolean async, boolean killAtEnd) throws Exception {
		if (childSessionId == null) {
			childSessionId = session.id();
		}
		SuiteInfo suiteInfo = session.getSuiteInfo();
		status = Status.RUNNING;
		try {
			start(session, suiteInfo);
		} catch (Exception e) {
			if (status == Status.RUNNING) {
				status = Status.ERROR;
			}
			throw e;
		}
		if (async) {
			new Thread(() -> waitForEnd(killAtEnd), "TestLauncher-" + childSessionId).start();
		} else {
			waitForEnd(killAtEnd);
		}
	}

	private void start(Session session, SuiteInfo suiteInfo) throws Exception {
		runner = new RhinoScriptRunner(new ScriptFactory().getScript(scriptInfo.getModifiedScriptPath()), session, scriptInfo, suiteInfo);
		session.setScriptRunner(runner);
		boolean browserThere = isSingleSession || (suiteInfo != null && suiteInfo.launchInCurrentBrowser());
		if (!browserThere && suiteInfo != null && "androidbrowser".equalsIgnoreCase(suiteInfo.startWith())) {
			androidBrowserType = AndroidBrowserType.getInstance(suiteInfo.androidDevice());
			session.setAndroidDeviceId(androidBrowserType.launchInstanceFromScript(childSessionId, scriptInfo.getStartURL(), -1, true));
		} else if (!browserThere && suiteInfo != null) {
			net.sf.torlevia.util.BrowserType type = BrowserTypesLoader.getAvailableBrowserType(suiteInfo.browserType());
			if (type == null) {
				status = Status.NOT_SUPPORTED;
				throw new Exception("Browser not available: " + suiteInfo.browserType());
			}
			browserType = (BrowserType) type;
			launcher = browserType.launchInstanceFromScript(childSessionId, scriptInfo.getStartURL(), false, false, threadNo);
			session.setLauncher(launcher);
		}
		runner.start();
	}

	private void waitForEnd(boolean killAtEnd) {
		try {
			while (runner.isRunning() || !runner.isStarted()) {
				runner.waitForEnd(1000);
				// A browser that is gone takes no more steps.
				if (runner.isRunning() && launcher != null && !launcher.isRunning()) {
					logger.info("Browser of session " + childSessionId + " ended before the script");
					runner.stop(ResultType.ABORTED);
				}
			}
		} catch (InterruptedException e) {
			runner.stop(ResultType.ABORTED);
		}
		status = runner.getStatus();
		if (killAtEnd) {
			kill();
		}
	}

	/**
	 * Stops the run: userAborted marks it stopped by the user, else it timed out.
	 */
	public void stop(Session session, boolean userAborted) {
		if (runner != null) {
			runner.stop(userAborted ? ResultType.USER_ABORTED : ResultType.ABORTED_TIMEOUT);
		}
	}

	/**
	 * Stops the run, ends the browser it launched and gives back the capacity the run took.
	 */
	public synchronized void kill() {
		if (runner != null && runner.isRunning()) {
			runner.stop(ResultType.ABORTED);
		}
		if (killed) {
			return;
		}
		killed = true;
		if (androidBrowserType != null) {
			androidBrowserType.killInstance(childSessionId);
		} else if (browserType != null) {
			browserType.killInstance(childSessionId);
		} else if (launcher != null) {
			launcher.kill();
		}
		if (scriptInfo.getLauncherId() != null) {
			GenericStartType startType = GenericStartType.getInstance(scriptInfo.getLauncherId());
			if (startType != null) {
				startType.releaseInstances();
			}
		}
	}

	public Status getStatus() {
		return status;
	}

	public List<String> getScreenShots() {
		if (runner != null && runner.getReport() != null) {
			return runner.getReport().getScreenShots();
		}
		return new ArrayList<String>();
	}
}
