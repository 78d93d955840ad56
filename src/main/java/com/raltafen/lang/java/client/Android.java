package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

/**
 * The Android application type, on the script runner of a session (SahiCapabilities.getAndroid).
 */
public class Android extends BrowserAutoGen {

	public Android(RhinoScriptRunner scriptRunner) {
		super(ApplicationType.ANDROID, scriptRunner);
	}
}
