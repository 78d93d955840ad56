package net.sf.torlevia.command;

import java.util.logging.Level;
import java.util.logging.Logger;

import in.co.torlevia.distributed.BrowserType;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.test.BrowserLauncher;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.Utils;

/**
 * Launching and ending the browser of a session for a driving client. A launched browser opens
 * Driver_start (which gives it the session) and then Driver_initialized (which marks it ready)
 * before its start URL.
 */
public class Driver {
	private static final Logger logger = Logger.getLogger(Driver.class.getName());

	/**
	 * The first URL a launched browser opens: the session id becomes its sahisid cookie, and it is
	 * sent on to startUrl.
	 */
	public HttpResponse start(HttpRequest request) {
		return redirect(request.getParameter("startUrl"), request.session());
	}

	/**
	 * The browser of the session is there; it is sent on to startUrl, if any.
	 */
	public HttpResponse initialized(HttpRequest request) {
		Session session = request.session();
		session.setVariable(Player.BROWSER_READY, "true");
		Player.startUnlessPaused(session);
		return redirect(request.getParameter("startUrl"), session);
	}

	/**
	 * "true" once the browser of the session is there.
	 */
	public HttpResponse isReady(HttpRequest request) {
		return new NoCacheHttpResponse(String.valueOf("true".equals(request.session().getVariable(Player.BROWSER_READY))));
	}

	/**
	 * Launches a browser of browserType (browser_types.xml) for the session, on startUrl.
	 */
	public void launchPreconfiguredBrowser(HttpRequest request) {
		launch(request.session(), request.getParameter("browserType"), request.getParameter("startUrl"));
	}

	/**
	 * From net.sf.torlevia.headless.LaunchHeadless: parameter 0 names the browser type, 1 the
	 * session id (a new one when left out), startUrl the start URL. Replies with the session id.
	 */
	public HttpResponse launchHeadless(HttpRequest request) {
		String sessionId = request.getParameter("1");
		Session session = Session.getInstance(Utils.isBlankOrNull(sessionId) ? null : sessionId);
		boolean launched = launch(session, request.getParameter("0"), request.getParameter("startUrl"));
		return new NoCacheHttpResponse(launched ? session.id() : "");
	}

	private boolean launch(Session session, String browserTypeName, String startUrl) {
		net.sf.torlevia.util.BrowserType type = BrowserTypesLoader.getAvailableBrowserType(browserTypeName);
		if (type == null) {
			logger.warning("Browser type not available: " + browserTypeName);
			return false;
		}
		session.setVariable(Player.BROWSER_READY, null);
		try {
			BrowserLauncher launcher = ((BrowserType) type).launchInstance(session.id(), startUrl == null ? "" : startUrl, false, false);
			session.setLauncher(launcher);
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Could not launch " + browserTypeName, e);
			return false;
		}
	}

	/**
	 * Stops the script of the session and ends its browser.
	 */
	public void kill(HttpRequest request) {
		Session session = request.session();
		ScriptRunner runner = session.getScriptRunner();
		if (runner != null) {
			runner.stop();
		}
		BrowserLauncher launcher = session.getLauncher();
		for (net.sf.torlevia.util.BrowserType type : BrowserTypesLoader.getAvailableBrowserTypes().values()) {
			((BrowserType) type).killInstance(session.id());
		}
		if (launcher != null) {
			launcher.kill();
			session.setLauncher(null);
		}
		session.setVariable(Player.BROWSER_READY, null);
	}

	/**
	 * A step of a driving client (com.raltafen.lang.java.client): handed to the browser of the
	 * session, replied once the browser has done it, as {"type":"success|failure|error",
	 * "failureMsg":"..","value":".."} (value: what the step evaluated to, as JSON). Refused
	 * (type error) while the session has no browser.
	 */
	public HttpResponse setStep(HttpRequest request) {
		Session session = request.session();
		String type = "error";
		String failureMsg = "";
		String value = "";
		if (!"true".equals(session.getVariable(Player.BROWSER_READY))) {
			failureMsg = "No browser in session " + session.id();
		} else {
			ScriptRunner runner = session.getScriptRunner();
			if (!(runner instanceof ClientStepRunner) || ((ClientStepRunner) runner).stopped) {
				runner = new ClientStepRunner(session);
				session.setScriptRunner(runner);
			}
			ClientStepRunner client = (ClientStepRunner) runner;
			synchronized (client) {
				try {
					value = client.schedule(request.getParameter("step"), "");
					type = client.lastType == ResultType.FAILURE ? "failure" : "success";
					failureMsg = client.lastFailureMsg;
				} catch (RuntimeException e) {
					failureMsg = String.valueOf(e.getMessage());
				}
			}
		}
		return new NoCacheHttpResponse("{\"type\":" + Utils.quoted(type) + ",\"failureMsg\":" + Utils.quoted(failureMsg == null ? "" : failureMsg)
				+ ",\"value\":" + Utils.quoted(value == null ? "" : value) + "}");
	}

	/**
	 * The runner of a session driven by a client: it has no script of its own; each step of the
	 * client is scheduled from the request that brings it.
	 */
	static class ClientStepRunner extends ScriptRunner {
		volatile boolean stopped = false;
		ResultType lastType;
		String lastFailureMsg;

		ClientStepRunner(Session session) {
			super(null, session, null, null);
		}

		protected void execute() {
		}

		@Override
		public void start() {
		}

		@Override
		public void stop(ResultType abortType) {
			stopped = true;
			super.stop(abortType);
		}

		@Override
		protected void addResult(String message, ResultType type, String entryDebugInfo, String failureMsg, int stepId) {
			lastType = type;
			lastFailureMsg = failureMsg;
		}
	}

	/**
	 * The capacity of browserType on this machine; 0 when it is not available.
	 */
	public HttpResponse getCapacityStatus(HttpRequest request) {
		net.sf.torlevia.util.BrowserType type = BrowserTypesLoader.getAvailableBrowserType(request.getParameter("browserType"));
		return new NoCacheHttpResponse(String.valueOf(type == null ? 0 : type.getCapacity()));
	}

	/**
	 * A redirect to url (a page saying so when url is blank), setting the session's sahisid
	 * cookie.
	 */
	static HttpResponse redirect(String url, Session session) {
		NoCacheHttpResponse response = new NoCacheHttpResponse(Utils.isBlankOrNull(url) ? "<html><body>Session " + session.id() + " ready</body></html>" : "", "text/html");
		if (!Utils.isBlankOrNull(url)) {
			response.setStatus(302);
			response.setHeader("Location", url);
		}
		response.addHeader("Set-Cookie", "sahisid=" + session.id() + "; path=/");
		response.resetRawHeaders();
		return response;
	}
}
