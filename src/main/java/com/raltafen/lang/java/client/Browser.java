package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

/**
 * A browser of a session of the server: open launches it (browser type of config/browser_types.xml)
 * through Driver_launchPreconfiguredBrowser and waits for Driver_isReady, close ends it through
 * Driver_kill; between them every step method runs its step in it.
 */
public class Browser extends BrowserAutoGen {
	protected String popupName;
	protected String startUrl = "";
	/** How long open waits for the browser, in ms. */
	protected int timeout = 50000;

	public Browser() {
		super();
	}

	public Browser(String browserType) {
		super(browserType);
	}

	public Browser(String browserType, String host, int port) {
		super(browserType, host, port);
	}

	public Browser(String browserType, String host, String port, String startUrl, int timeout) {
		super(browserType, host, Integer.parseInt(port));
		this.startUrl = startUrl == null ? "" : startUrl;
		this.timeout = timeout;
	}

	public Browser(RhinoScriptRunner scriptRunner) {
		super(ApplicationType.BROWSER, scriptRunner);
	}

	/**
	 * Launches the browser for this session and waits until it is there.
	 */
	public void open() throws ExecutionException {
		request("Driver_launchPreconfiguredBrowser", "browserType", browserName, "startUrl", startUrl);
		long end = System.currentTimeMillis() + timeout;
		while (!"true".equals(request("Driver_isReady").trim())) {
			if (System.currentTimeMillis() > end) {
				throw new ExecutionException("Browser " + browserName + " did not start in " + timeout + " ms");
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new ExecutionException("Interrupted while waiting for the browser", e);
			}
		}
	}

	/**
	 * Ends the browser of this session.
	 */
	public void close() throws ExecutionException {
		request("Driver_kill");
	}

	/**
	 * Runs a statement in the browser; the value it gave, as text (null when none).
	 */
	@Override
	public String execute(String statement) throws ExecutionException {
		return libEval(statement).toString();
	}

	/**
	 * The value of a script expression evaluated in the browser, as text.
	 */
	public String fetch(String expression) throws ExecutionException {
		return libEval(expression).toString();
	}

	public String fetch(ElementStub elementStub) throws ExecutionException {
		return fetch(quoted(elementStub));
	}

	/**
	 * The same session, with its steps acting on the popup window popupName.
	 */
	public Browser popup(String popupName) {
		Browser browser = copy();
		browser.popupName = popupName;
		return browser;
	}

	/**
	 * The same session, with its steps acting on the base window.
	 */
	public Browser baseWindow() {
		Browser browser = copy();
		browser.popupName = null;
		return browser;
	}

	protected Browser createNewBrowser() {
		return new Browser();
	}

	public String getPopupName() {
		return popupName;
	}

	private Browser copy() {
		Browser browser = createNewBrowser();
		browser.host = host;
		browser.port = port;
		browser.sessionId = sessionId;
		browser.browserName = browserName;
		browser.applicationType = applicationType;
		browser.scriptRunner = scriptRunner;
		browser.startUrl = startUrl;
		browser.timeout = timeout;
		return browser;
	}

	@Override
	protected String stepFor(String step) {
		return popupName == null ? step : "_popup(" + quoted(popupName) + ")." + step;
	}
}
