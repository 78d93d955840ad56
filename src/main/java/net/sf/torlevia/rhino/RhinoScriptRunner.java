package net.sf.torlevia.rhino;

import java.io.File;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.mozilla.javascript.json.JsonParser;

import in.co.torlevia.distributed.AndroidBrowserManager;
import in.co.torlevia.distributed.IOSBrowserManager;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

/**
 * Runs a script in Rhino. The rewritten script (SahiScript) calls <code>_sahi.schedule</code>
 * for each browser step; the functions of config/normal_functions.txt are defined here.
 */
public class RhinoScriptRunner extends ScriptRunner {
	private static final String SERVER_FUNCTIONS = "function _log(m, t){ _sahi.log(String(m), t == null ? 'info' : String(t)); }\n"
			+ "function _debug(m){ _sahi.log(String(m), 'info'); }\n"
			+ "function _fail(m){ _sahi.fail(m == null ? '' : String(m)); }\n"
			+ "function _stop(){ _sahi.stopScript(); }\n"
			+ "function _readFile(p){ return String(_sahi.readFile(String(p))); }\n"
			+ "function _writeFile(s, p, o){ _sahi.writeFile(String(s), String(p), !!o); }\n"
			+ "function _wait(ms){ _sahi.sleep(Number(ms)); }\n"
			+ "function _launchNewMobileBrowser(u){ return String(_sahi.launchNewMobileBrowser(u == null ? null : String(u))); }\n";

	public RhinoScriptRunner(SahiScript script, Session session, ScriptInfo scriptInfo, SuiteInfo suiteInfo) {
		super(script, session, scriptInfo, suiteInfo);
	}

	protected void execute() throws Exception {
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			cx.setLanguageVersion(Context.VERSION_ES6);
			cx.getWrapFactory().setJavaPrimitiveWrap(false);
			Scriptable scope = cx.initStandardObjects();
			ScriptableObject.putProperty(scope, "_sahi", Context.javaToJS(new Host(scope), scope));
			cx.evaluateString(scope, SERVER_FUNCTIONS, "server_functions", 1, null);
			if (scriptInfo != null) {
				cx.evaluateString(scope, ScriptInfo.scriptArgsToJS(scriptInfo.getScriptArgs()), "script_args", 1, null);
			}
			cx.evaluateString(scope, script.getScript(), script.getFilePath() == null ? "" : script.getFilePath(), 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * The object the script sees as _sahi.
	 */
	public class Host {
		private final Scriptable scope;

		Host(Scriptable scope) {
			this.scope = scope;
		}

		/**
		 * The value the browser gave, as JSON, decoded for the script (the text itself when it is
		 * not JSON).
		 */
		public Object schedule(String step, String debugInfo) {
			String value = RhinoScriptRunner.this.schedule(step, debugInfo);
			try {
				return new JsonParser(Context.getCurrentContext(), scope).parseValue(value);
			} catch (JsonParser.ParseException e) {
				return value;
			}
		}

		/**
		 * A value as JavaScript source for a step: strings quoted, numbers without ".0", arrays
		 * and objects as JSON.
		 */
		public String s_v(Object value) {
			if (value instanceof Wrapper) {
				value = ((Wrapper) value).unwrap();
			}
			if (value == null || value instanceof Undefined) {
				return "null";
			}
			if (value instanceof CharSequence) {
				return Utils.quoted(value.toString());
			}
			if (value instanceof Number) {
				double d = ((Number) value).doubleValue();
				return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
			}
			if (value instanceof Boolean) {
				return value.toString();
			}
			if (value instanceof Scriptable) {
				Context cx = Context.getCurrentContext();
				return String.valueOf(NativeJSON.stringify(cx, scope, value, null, null));
			}
			return Utils.quoted(value.toString());
		}

		public void log(String message, String type) {
			RhinoScriptRunner.this.log(message, ResultType.getType(type), "");
		}

		public void fail(String message) {
			RhinoScriptRunner.this.log("_fail(" + Utils.quoted(message) + ")", ResultType.FAILURE, message);
		}

		public void stopScript() {
			throw new StopException("_stop called");
		}

		public String readFile(String path) {
			return Utils.readFileAsString(resolve(path));
		}

		public void writeFile(String text, String path, boolean overwrite) {
			File file = new File(resolve(path));
			String contents = overwrite || !file.exists() ? text : Utils.readFileAsString(file) + text;
			Utils.writeFile(contents, file.getAbsolutePath(), true);
		}

		public void sleep(double ms) throws InterruptedException {
			Thread.sleep((long) ms);
		}

		private String resolve(String path) {
			return script.getFQN(path);
		}

		private AndroidBrowserManager androidBrowserManager;
		private IOSBrowserManager iOSBrowserManager;

		/**
		 * Opens url (the suite's base URL when null) in a browser on the suite's Android device, else
		 * on its iOS device; returns the new session id.
		 */
		public String launchNewMobileBrowser(String url) throws Exception {
			if (Utils.isBlankOrNull(suiteInfo.androidDevice())) {
				iOSBrowserManager = iOSBrowserManager == null ? new IOSBrowserManager(RhinoScriptRunner.this) : iOSBrowserManager;
				return iOSBrowserManager.launchNewMobileBrowser(false, url, suiteInfo.iOSDevice(), suiteInfo.browserType(), true);
			}
			androidBrowserManager = androidBrowserManager == null ? new AndroidBrowserManager(RhinoScriptRunner.this) : androidBrowserManager;
			return androidBrowserManager.launchNewMobileBrowser(suiteInfo.androidDevice(), url, true);
		}
	}
}
