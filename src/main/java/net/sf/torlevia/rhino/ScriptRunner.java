package net.sf.torlevia.rhino;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.Utils;

/**
 * One run of a script in a session. The browser steps of the script are handed, one at a time,
 * to the browser of the session (which fetches the step waiting, says it has started it and
 * reports it done through the Player handlers), and waited for; every step and failure is written
 * through the run's Report.
 */
public abstract class ScriptRunner implements Runnable {
	private static final Logger logger = Logger.getLogger(ScriptRunner.class.getName());
	private static final int LAST_STEPS = 20;

	protected final SahiScript script;
	protected final Session session;
	protected final ScriptInfo scriptInfo;
	protected final SuiteInfo suiteInfo;
	protected Report report;

	private final Object lock = new Object();
	private final List<Step> steps = new ArrayList<Step>();
	private final List<ApplicationTypeManager> applicationTypeManagers = new ArrayList<ApplicationTypeManager>();
	private Step current;
	private int stepCounter = 0;
	private int previousStepCounter = 0;
	private volatile boolean running = false;
	private volatile boolean started = false;
	private volatile boolean stopped = false;
	private volatile boolean errors = false;
	private volatile Status status = Status.INITIAL;
	private volatile String debugInfo = "";
	private volatile ResultType abortType = ResultType.ABORTED;

	public ScriptRunner(SahiScript script, Session session, ScriptInfo scriptInfo, SuiteInfo suiteInfo) {
		this.script = script;
		this.session = session;
		this.scriptInfo = scriptInfo;
		this.suiteInfo = suiteInfo;
	}

	/**
	 * Runs the script itself; browser steps come back through schedule.
	 */
	protected abstract void execute() throws Exception;

	/**
	 * Starts the run on its own thread, once.
	 */
	public synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		running = true;
		status = Status.RUNNING;
		session.setPlaying(true);
		new Thread(this, "ScriptRunner-" + session.id()).start();
	}

	public void run() {
		running = true;
		try {
			if (scriptInfo != null && suiteInfo != null) {
				report = new Report(scriptInfo, suiteInfo);
				report.startTimer();
				report.addScriptReportToDB();
			}
			addResult(script.getFilePath(), ResultType.SCRIPT_START, "", "", 0);
			execute();
		} catch (StopException e) {
			logger.info("Script stopped: " + e.getMessage());
		} catch (Throwable e) {
			StopException stop = stopCause(e);
			if (stop != null) {
				logger.info("Script stopped: " + stop.getMessage());
			} else {
				logger.log(Level.INFO, "Script error", e);
				errors = true;
				addResult(String.valueOf(e.getMessage()), ResultType.ERROR, debugInfo, String.valueOf(e.getMessage()), stepCounter);
			}
		} finally {
			if (report != null) {
				try {
					if (stopped) {
						addResult("Script stopped", abortType, debugInfo, "Script stopped", stepCounter);
						if (abortType == ResultType.USER_ABORTED) {
							report.getTestSummary().setUserAborted(true);
						}
					}
					addResult(script.getFilePath(), ResultType.SCRIPT_END, "", "", stepCounter);
					report.stopTimer();
					report.updateSummaryTimeTaken();
					report.finishAllLoggingThreads();
					report.updateScriptReportToDB();
					status = report.getTestSummary().status();
				} catch (Exception e) {
					logger.log(Level.WARNING, "Could not write the script report", e);
					status = errors ? Status.FAILURE : Status.SUCCESS;
				}
			} else {
				status = stopped ? Status.ABORTED : errors ? Status.FAILURE : Status.SUCCESS;
			}
			for (ApplicationTypeManager manager : applicationTypeManagers) {
				manager.kill();
			}
			running = false;
			session.setPlaying(false);
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	/**
	 * Hands a browser step to the browser and waits for its result; the value the browser gives
	 * back is returned. A failed step is recorded and the script goes on; a step ending in error
	 * stops the script.
	 */
	public String schedule(String stepText, String stepDebugInfo) {
		Step step;
		synchronized (lock) {
			checkStopped();
			step = new Step(++stepCounter, stepText, stepDebugInfo);
			debugInfo = stepDebugInfo;
			steps.add(step);
			if (steps.size() > LAST_STEPS) {
				steps.remove(0);
			}
			current = step;
			lock.notifyAll();
			while (!step.done) {
				checkStopped();
				try {
					lock.wait(500);
				} catch (InterruptedException e) {
					throw new StopException("interrupted");
				}
			}
			previousStepCounter = step.id;
			current = null;
		}
		if (step.type == ResultType.FAILURE || step.type == ResultType.ERROR) {
			errors = true;
		}
		addResult(step.text, step.type, step.debugInfo, step.failureMsg, step.id);
		if (step.type == ResultType.ERROR) {
			throw new RuntimeException("Step failed: " + step.text + (Utils.isBlankOrNull(step.failureMsg) ? "" : ": " + step.failureMsg));
		}
		return step.value;
	}

	private static StopException stopCause(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof StopException) {
				return (StopException) t;
			}
		}
		return null;
	}

	private void checkStopped() {
		if (stopped) {
			throw new StopException("Script stopped");
		}
	}

	/**
	 * A message of the script itself (_log, _fail...), written to the report.
	 */
	public void log(String message, ResultType type, String failureMsg) {
		if (type == ResultType.FAILURE || type == ResultType.ERROR) {
			errors = true;
		}
		addResult(message, type, debugInfo, failureMsg, stepCounter);
	}

	protected void addResult(String message, ResultType type, String entryDebugInfo, String failureMsg, int stepId) {
		if (report != null) {
			try {
				report.addResult(message, type, entryDebugInfo, failureMsg, stepId);
			} catch (Exception e) {
				logger.log(Level.WARNING, "Could not write the step to the report", e);
			}
		}
	}

	/**
	 * The step waiting for the browser, as JSON {"stepId":n,"step":"..."}; "" when there is none.
	 */
	public String getStepForBrowser() {
		synchronized (lock) {
			Step step = current;
			if (step == null || step.done) {
				return "";
			}
			return "{\"stepId\":" + step.id + ",\"step\":" + Utils.quoted(step.text) + ",\"debugInfo\":"
					+ Utils.quoted(step.debugInfo) + "}";
		}
	}

	public void markStepInProgress(int stepId) {
		synchronized (lock) {
			Step step = find(stepId);
			if (step != null) {
				step.inProgress = true;
			}
		}
	}

	/**
	 * The browser's result of a step: type success, failure or error (any other counts as
	 * success), with the failure message and the value the step gave.
	 */
	public void markStepDone(int stepId, String type, String failureMsg, String value) {
		synchronized (lock) {
			Step step = find(stepId);
			if (step == null || step.done) {
				return;
			}
			ResultType resultType = ResultType.getType(type);
			step.type = (resultType == ResultType.FAILURE || resultType == ResultType.ERROR) ? resultType : ResultType.SUCCESS;
			step.failureMsg = failureMsg == null ? "" : failureMsg;
			step.value = value;
			step.done = true;
			lock.notifyAll();
		}
	}

	/**
	 * The browser changed the text of a step (e.g. the element was found by another accessor).
	 */
	public void updateStep(int stepId, String stepText) {
		synchronized (lock) {
			Step step = find(stepId);
			if (step != null && stepText != null) {
				step.text = stepText;
			}
		}
	}

	/**
	 * The browser tries the step again; returns the retries so far.
	 */
	public int markRetry(int stepId) {
		synchronized (lock) {
			Step step = find(stepId);
			if (step == null) {
				return 0;
			}
			step.inProgress = false;
			return ++step.retries;
		}
	}

	private Step find(int stepId) {
		for (Step step : steps) {
			if (step.id == stepId) {
				return step;
			}
		}
		return null;
	}

	/**
	 * Stops the run: the step waited for is given up and the script ends.
	 */
	public void stop() {
		stop(ResultType.ABORTED);
	}

	/**
	 * abortType: ABORTED, USER_ABORTED or ABORTED_TIMEOUT, as the report shows the stop.
	 */
	public void stop(ResultType abortType) {
		this.abortType = abortType;
		stopped = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * Waits until the run has ended, at most timeout ms (0: no limit).
	 */
	public void waitForEnd(long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		synchronized (lock) {
			while (!started || running) {
				long left = end - System.currentTimeMillis();
				if (timeout > 0 && left <= 0) {
					return;
				}
				lock.wait(timeout > 0 ? Math.min(left, 500) : 500);
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean hasErrors() {
		return errors;
	}

	public Status getStatus() {
		return status;
	}

	public Report getReport() {
		return report;
	}

	public SahiScript getScript() {
		return script;
	}

	public Session getSession() {
		return session;
	}

	public SuiteInfo getSuiteInfo() {
		return suiteInfo;
	}

	public ScriptInfo getScriptInfo() {
		return scriptInfo;
	}

	/**
	 * Where in the script the last step was: "path&n=line".
	 */
	public String getDebugInfo() {
		return debugInfo;
	}

	public int getPreviousStepCounter() {
		return previousStepCounter;
	}

	/**
	 * The id of the script report of this run.
	 */
	public String getLogFileNameBase() {
		return scriptInfo == null ? session.id() : scriptInfo.getScriptReportId();
	}

	/**
	 * The last steps, one a line: "step [TYPE] failure message".
	 */
	public String getLastStepsWithResult() {
		StringBuilder sb = new StringBuilder();
		synchronized (lock) {
			for (Step step : steps) {
				sb.append(step.text).append(" [").append(step.done ? step.type.name() : "RUNNING").append("]");
				if (!Utils.isBlankOrNull(step.failureMsg)) {
					sb.append(" ").append(step.failureMsg);
				}
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public void addApplicationTypeManager(ApplicationTypeManager manager) {
		applicationTypeManagers.add(manager);
	}

	private static class Step {
		final int id;
		String text;
		final String debugInfo;
		boolean inProgress = false;
		boolean done = false;
		int retries = 0;
		ResultType type = ResultType.SUCCESS;
		String failureMsg = "";
		String value = null;

		Step(int id, String text, String debugInfo) {
			this.id = id;
			this.text = text;
			this.debugInfo = debugInfo;
		}
	}

	/**
	 * Thrown in the script's thread when the run is stopped.
	 */
	public static class StopException extends RuntimeException {
		public StopException(String message) {
			super(message);
		}
	}
}
