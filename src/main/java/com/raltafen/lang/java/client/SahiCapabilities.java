/*
 * Hands out client objects for several application types, all sharing one RhinoScriptRunner.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.rhino.RhinoScriptRunner;

public class SahiCapabilities {
	private RhinoScriptRunner rhinoScriptRunner;

	public SahiCapabilities(RhinoScriptRunner scriptRunner) {
		rhinoScriptRunner = scriptRunner;
	}

	/**
	 * Each getter builds a new object on every call, so repeated calls never return the same
	 * instance.
	 */
	public Browser getBrowser() {
		return new Browser(rhinoScriptRunner);
	}

	public Windows getWindows() {
		return new Windows(rhinoScriptRunner);
	}

	public JavaApplication getJavaApplication() {
		return new JavaApplication(rhinoScriptRunner);
	}

	public Android getAndroid() {
		return new Android(rhinoScriptRunner);
	}

	public IOS getIOS() {
		return new IOS(rhinoScriptRunner);
	}
}
