package com.raltafen.lang.java.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.util.Utils;

/**
 * Hands the steps of a client to a session of the server. Out of the server, a step goes to
 * http://host:port/_s_/dyn/Driver_setStep of session sessionId, which gives it to the browser of
 * the session and replies once the browser has done it. Inside the server (a RhinoScriptRunner),
 * the step is scheduled on that runner, as a step of its script.
 */
public class BrowserBase {
	protected String host;
	protected int port;
	protected String sessionId;
	protected String browserName;
	protected String browserPath;
	protected String browserOption;
	protected String browserProcessName;
	protected ApplicationType applicationType = ApplicationType.BROWSER;
	protected RhinoScriptRunner scriptRunner;

	public BrowserBase() {
	}

	public BrowserBase(String browserName, ApplicationType type, String host, int port) {
		this.browserName = browserName;
		this.applicationType = type;
		this.host = host;
		this.port = port;
		this.sessionId = Utils.generateId();
	}

	/**
	 * On localhost:9999; a new session id only when createSession is true (else it is set later).
	 */
	public BrowserBase(String browserName, ApplicationType type, boolean createSession) {
		this(browserName, type, "localhost", 9999);
		if (!createSession) {
			sessionId = null;
		}
	}

	public BrowserBase(ApplicationType type) {
		this(null, type, "localhost", 9999);
	}

	public BrowserBase(ApplicationType type, String host, int port) {
		this(null, type, host, port);
	}

	public BrowserBase(ApplicationType type, boolean createSession) {
		this(null, type, createSession);
	}

	/**
	 * In the server: the steps go to the runner, in its session.
	 */
	public BrowserBase(ApplicationType type, RhinoScriptRunner scriptRunner) {
		this.applicationType = type;
		this.scriptRunner = scriptRunner;
		this.host = "localhost";
		this.port = Configuration.getPort();
		this.sessionId = scriptRunner.getSession().id();
	}

	/**
	 * Runs the step in the browser and waits until it is done; a step refused, failed or in
	 * error throws ExecutionException.
	 */
	public void executeSahi(String step) throws ExecutionException {
		run(step);
	}

	/**
	 * Runs the step and gives back the value it evaluated to (JSON from the browser).
	 */
	public JSON2Java libEval(String step) throws ExecutionException {
		String value = run(step);
		return new JSON2Java(Utils.isBlankOrNull(value) ? null : value);
	}

	/**
	 * The text of the step as handed to the session; a popup prefixes its window.
	 */
	protected String stepFor(String step) {
		return step;
	}

	protected String run(String step) throws ExecutionException {
		step = stepFor(step);
		if (scriptRunner != null) {
			try {
				return scriptRunner.schedule(step, "");
			} catch (RuntimeException e) {
				throw new ExecutionException(step + ": " + e.getMessage(), e);
			}
		}
		Map<String, String> result = new JSON2Java(request("Driver_setStep", "step", step)).toMap();
		if (!"success".equals(result.get("type"))) {
			throw new ExecutionException(step + ": " + result.get("type") + " " + result.get("failureMsg"));
		}
		return result.get("value");
	}

	/**
	 * GET /_s_/dyn/command?sahisid=..&name=value... on the server; the reply body.
	 */
	protected String request(String command, String... namesAndValues) throws ExecutionException {
		StringBuilder url = new StringBuilder("http://" + host + ":" + port + "/_s_/dyn/" + command + "?sahisid=" + Utils.encode(sessionId));
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			url.append("&").append(namesAndValues[i]).append("=").append(Utils.encode(namesAndValues[i + 1]));
		}
		try {
			return new String(Utils.readURLThrowException(url.toString()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new ExecutionException(command + ": " + e.getMessage(), e);
		}
	}

	/**
	 * A value as script source: strings quoted, numbers and booleans as they are, arrays and lists
	 * in brackets, an element as its accessor, e.g. _link("Sign in").
	 */
	public String quoted(Object value) {
		if (value == null) {
			return "null";
		}
		if (value instanceof ElementStubBase) {
			ElementStubBase stub = (ElementStubBase) value;
			return "_" + stub.type + "(" + join(stub.identifiers) + ")";
		}
		if (value instanceof String) {
			return Utils.quoted((String) value);
		}
		if (value instanceof Number || value instanceof Boolean) {
			return value.toString();
		}
		if (value instanceof List) {
			return "[" + join(((List<?>) value).toArray()) + "]";
		}
		if (value.getClass().isArray()) {
			int length = java.lang.reflect.Array.getLength(value);
			Object[] items = new Object[length];
			for (int i = 0; i < length; i++) {
				items[i] = java.lang.reflect.Array.get(value, i);
			}
			return "[" + join(items) + "]";
		}
		return Utils.quoted(value.toString());
	}

	private String join(Object[] values) {
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(quoted(value));
		}
		return sb.toString();
	}

	public ElementStub createElementStub(String type, BrowserAutoGen browser, Object... identifiers) {
		return new ElementStub(type, browser, identifiers);
	}

	public void closeWindow() throws ExecutionException {
		executeSahi("_closeWindow()");
	}
}
