/*
 * Holds one handler per mode type in a lazily created singleton and routes session lookups to the
 * handler that the request or caller names. Handlers are registered in the constructor and kept in
 * insertion order. Any unknown or null mode name falls back to the BROWSER handler.
 */
package in.co.torlevia.mode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

public class ModeManager {

	private Map<String, Mode> modes = new LinkedHashMap<String, Mode>();
	private static ModeManager instance = null;

	private ModeManager() {
		initialize();
	}

	public static synchronized ModeManager getInstance() {
		if (instance == null) {
			instance = new ModeManager();
		}
		return instance;
	}

	/**
	 * Returns the mode handler for a given mode type.
	 *
	 * @param modeStr Mode.
	 * @return Mode handler.
	 */
	public Mode getMode(String modeStr) {
		Mode mode = modes.get(modeStr);
		if (mode == null) {
			mode = modes.get("BROWSER");
		}
		return mode;
	}

	private void addMode(Mode mode) {
		modes.put(mode.getModeType(), mode);
	}

	/**
	 * Calling this again replaces every handler with a new instance whose session map starts
	 * empty.
	 */
	public void initialize() {
		addMode(new Mode("GENERIC"));
		addMode(new BrowserMode("BROWSER"));
		addMode(new Mode("JAVA"));
		addMode(new JavaAppletMode("JAVA_APPLET"));
		addMode(new WindowsMode("WINDOWS"));
		addMode(new Mode("ANDROID"));
		addMode(new Mode("ANDROID_BROWSER"));
		addMode(new AndroidWebViewMode("ANDROID_WEBVIEW"));
		addMode(new Mode("IOS"));
		addMode(new Mode("IOS_BROWSER"));
		addMode(new IOSWebViewMode("IOS_WEBVIEW"));
		addMode(new SAPMode("SAP"));
	}

	public Session getSession(HttpRequest request) {
		String requestModeStr = request.getParameter("applicationType");

		if (Utils.isBlankOrNull(requestModeStr)) {
			requestModeStr = "BROWSER";
		}

		// Only an explicit or defaulted BROWSER type is checked for web views, with Android tested
		// first. An unknown type such as "FOO" skips this check and reaches BrowserMode through
		// getMode.
		if ("BROWSER".equals(requestModeStr)) {
			if (request.isAndroidWebView()) {
				requestModeStr = "ANDROID_WEBVIEW";
			} else if (request.isIOSWebView()) {
				requestModeStr = "IOS_WEBVIEW";
			}
		}

		Mode requestMode = getMode(requestModeStr);
		return requestMode.getSession(request);
	}

	public Session getSession(String modeStr, String modeSessionKey) {
		Mode requestMode = getMode(modeStr);
		return requestMode.getSession(modeSessionKey);
	}

	public void removeSession(String modeStr, String modeSessionKey) {
		Mode requestMode = getMode(modeStr);
		requestMode.removeSession(modeSessionKey);
	}

	/**
	 * Returns the map's live key view, not a copy, in registration order.
	 */
	public Set<String> getModeNames() {
		return modes.keySet();
	}

	public void dumpSessions(String modeStr) {
		Mode requestMode = getMode(modeStr);
		requestMode.dumpSessions();
	}
}
