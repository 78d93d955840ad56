package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

/**
 * A Java application or applet: its steps go through a browser client (the session they run in),
 * and its elements are bound to that client.
 */
public class AppletBase {
	protected BrowserAutoGen browser;

	public AppletBase(Browser browser) {
		this.browser = browser;
	}

	/**
	 * The steps go to the runner when one is given, else through the browser.
	 */
	public AppletBase(Browser browser, RhinoScriptRunner scriptRunner) {
		this.browser = scriptRunner == null ? browser : new BrowserAutoGen(ApplicationType.JAVA_APPLET, scriptRunner);
	}

	public AppletBase(ApplicationType applicationType) {
		this.browser = new BrowserAutoGen(applicationType);
	}

	public AppletBase(boolean createSession) {
		this.browser = new BrowserAutoGen(ApplicationType.JAVA, createSession);
	}

	public AppletBase(ApplicationType applicationType, String host, int port) {
		this.browser = new BrowserAutoGen(applicationType, host, port);
	}

	public AppletBase(ApplicationType applicationType, RhinoScriptRunner scriptRunner) {
		this.browser = new BrowserAutoGen(applicationType, scriptRunner);
	}

	public void executeSahi(String step) throws ExecutionException {
		browser.executeSahi(step);
	}

	public JSON2Java libEval(String step) throws ExecutionException {
		return browser.libEval(step);
	}

	public String quoted(Object value) {
		return browser.quoted(value);
	}

	public ElementStub createElementStub(String type, AppletAutoGen application, Object... identifiers) {
		return new ElementStub(type, browser, identifiers);
	}
}
