/*
 * Handles the HTTP actions of the controller and script editor pages. Each public method takes an
 * HttpRequest, reads its parameters, and then either updates a Session or returns an HttpResponse
 * carrying text, JSON or a file. Recorder messages arrive through setMessageToController, which
 * rewrites them according to the controller mode and the accessor repository, stores them on the
 * sending session and registers that session in activeSessions. getMessageToController later picks
 * the participating session with the newest message and appends playback logs, recorded steps and
 * recording state. Commands travel the other way through setMessageFromController, and several
 * setters copy a value onto every "appType:key" entry of participatingModes through ModeManager.
 * The remaining handlers read and write scripts, suites, history files, scenarios and device
 * lists, most of them through helpers restricted to the configured script roots.
 */
package net.sf.torlevia.command;

import in.co.torlevia.android.AndroidDeviceInfo;
import in.co.torlevia.android.AndroidDevicesLoader;
import in.co.torlevia.ios.IOSDeviceProps;
import in.co.torlevia.ios.IOSDevicesLoader;
import in.co.torlevia.metadata.Metadata;
import in.co.torlevia.mode.ModeManager;
import in.co.torlevia.util.EditorFunctionExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.playback.ScriptUtil;
import net.sf.torlevia.record.AccessorRepository;
import net.sf.torlevia.record.Recorder;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.AccessControlAllowAllResponse;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.script.JavaFormat;
import net.sf.torlevia.script.RubyFormat;
import net.sf.torlevia.script.SahiFormat;
import net.sf.torlevia.script.ScriptHelper;
import net.sf.torlevia.script.ScriptObject;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.Diagnostics;
import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.RhinoJS;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.json.JsonParser;

/**
 * Instances hold no state of their own, so any number of them behave the same; the only shared
 * state is the two static fields, activeSessions and updateHTML.
 */
public class ControllerUI {
    private final static Logger logger = Logger.getLogger("net.sf.torlevia.command.ControllerUI");
    /**
     * Cache of the fetched update page. Null means it has not been fetched yet, and the empty
     * string means the fetch failed or was rejected. showUpdate refetches only while the cache is
     * null, or on every call in dev mode.
     */
    private static String updateHTML = null;

    /**
     * Marks the session's window as open and switches on manual mode together, so the two flags
     * start out in step.
     */
    public void opened(HttpRequest request) {
        Session session = request.session();
        session.setIsWindowOpen(true);
        session.setManual(true);
    }

    /**
     * Clears both flags that opened sets. Manual mode is turned off here even if
     * getMessageToController switched it on later.
     */
    public void closed(HttpRequest request) {
        Session session = request.session();
        session.setIsWindowOpen(false);
        session.setManual(false);
    }

    public void controllerOpened(HttpRequest request) {
        request.session().setisControllerOpen(true);
    }

    public void controllerClosed(HttpRequest request) {
        request.session().setisControllerOpen(false);
    }

    /**
     * Builds a URL on the local server's configured port and hands it to open, which launches the
     * desktop's default handler; the request itself is not read.
     */
    public void openLogs(HttpRequest request) {
        String urlBase = "http://localhost:" + Configuration.getPort();
        String url = urlBase + "/_s_/dyn/pro/DBReports";
        open(url);
    }

    public void openDocs(HttpRequest request) {
        String urlBase = "http://localhost:" + Configuration.getPort();
        String url = urlBase + "/_s_/docs/";
        open(url);
    }

    /**
     * Opens the editor page. The dir and file query parameters are added only when both of them
     * are present.
     */
    public void openEditor(HttpRequest request) {
        String dir = request.getParameter("dir");
        String file = request.getParameter("file");
        String urlBase = "http://localhost:" + Configuration.getPort();
        String url = urlBase + "/_s_/spr/editor/editor.html";
        // Spaces are swapped for a placeholder before encoding and turned into %20 afterwards, so
        // the final URL always carries %20 for a space whatever Utils.encode would produce; this
        // needs the placeholder to pass through Utils.encode unchanged.
        if (file != null) file = file.replaceAll(" ", "__SAHIDELIMITER__");
        if (dir != null) dir = dir.replaceAll(" ", "__SAHIDELIMITER__");
        // If either value is null or empty, the bare editor URL is used. For example, dir "a b"
        // with an empty file opens the editor with no query string.
        if(dir != null && !dir.equals("") && file != null && !file.equals("")) {
            url = urlBase + "/_s_/spr/editor/editor.html?dir=" + Utils.encode(dir) + "&file=" + Utils.encode(file);
        }
        url = url.replaceAll("__SAHIDELIMITER__", "%20");
        open(url);
    }

    /**
     * Launches the URL with the platform's own opener: "open" on macOS, "cmd.exe /C start" on
     * Windows and "xdg-open" everywhere else. The command line is split into tokens by
     * Utils.getCommandTokens.
     */
    private void open(String url) {
        String cmd = null;
        if (Utils.isMac()) {
            cmd = "open ";
        } else if (Utils.isWindows()) {
            // cmd.exe treats a bare & as a command separator, so each & is escaped as ^&; without
            // this, "?dir=x&file=y" would be cut short at the ampersand.
            url = url.replace("&", "^&");
            cmd = "cmd.exe /C start ";
        } else {
            cmd = "xdg-open ";
        }
        cmd += url;
        try {
            Utils.executeAndGetProcess(Utils.getCommandTokens(cmd));
        } catch (Exception e) {
            // When the launch fails, the stack trace is printed and a modal warning dialog is
            // shown on the server's desktop pointing to the local configuration page; nothing is
            // reported back to the HTTP caller.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Please navigate to http://localhost:" + Configuration.getPort() + "/_s_/dyn/ConfigureUI to configure browsers for Sahi", "Cannot Launch Link", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns the result of SahiScript.getVariables for the code parameter, encoded with
     * Utils.encode and sent with no caching.
     */
    public HttpResponse getVariables(HttpRequest request) {
        String code = request.getParameter("code");
        return new NoCacheHttpResponse(Utils.encode(SahiScript.getVariables(code)));
    }

    /**
     * Same pattern as getVariables, but the code is passed through SahiScript.modifyFunctionNames
     * instead.
     */
    public HttpResponse getSahiScript(HttpRequest request) {
        String code = request.getParameter("code");
        return new NoCacheHttpResponse(Utils.encode(SahiScript.modifyFunctionNames(code)));
    }

    /**
     * The suites flag is on only when the parameter is exactly "true". The path of the script
     * currently running in the session is passed along, or "" when there is none.
     */
    public HttpResponse scriptsList(HttpRequest request) {
        return new NoCacheHttpResponse(
                ScriptUtil.getScriptsJs(getScriptPath(request.session()), "true".equals(request.getParameter("suites"))));
    }

    /**
     * Lists the script roots relative to the directory of the session's recorder.
     */
    public HttpResponse scriptDirsList(HttpRequest request) {
        return new NoCacheHttpResponse(ScriptUtil.getScriptRootsJs(request.session().getRecorder().getDir()));
    }

    public HttpResponse scriptDirsListJSON(HttpRequest request) {
        String[] fileList = Configuration.getScriptRoots(true);
        return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(fileList)));
    }

    /**
     * Reads the function-names file from the user data config directory and returns its lines as a
     * JSON array.
     */
    public HttpResponse functionNameListJSON(HttpRequest request) {
        String functions = Utils.readFileAsString(Utils.concatPaths(net.sf.torlevia.config.Configuration.getUserdataConfigPath(), Configuration.getFunctionNamesFile()));
        String json;
        // An empty file is special-cased to "[]", because splitting "" on "\n" gives a single
        // empty element and would produce [""] instead.
        if ("".equals(functions)) json = "[]";
        else {
            // CRLF and lone CR are both turned into LF before splitting, so "a\r\nb\rc" becomes
            // ["a","b","c"].
            json = Utils.toJSON(functions.replace("\r\n", "\n").replace("\r", "\n").split("\n"));
        }
        return new NoCacheHttpResponse(json);
    }

    /**
     * Lists the script files under the dir parameter; suites are included only when the suites
     * parameter is "true".
     */
    public HttpResponse scriptsListJSON(HttpRequest request) {
        String dir = request.getParameter("dir");
        String[] fileList = ScriptUtil.getScriptFiles(dir, "true".equals(request.getParameter("suites")));
        return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(fileList)));
    }

    /**
     * Lists the scenario files under dir, with no suites flag.
     */
    public HttpResponse scenariosListJSON(HttpRequest request) {
        String dir = request.getParameter("dir");
        String[] fileList = ScriptUtil.getScenarioFiles(dir);
        return new NoCacheHttpResponse(Utils.toJSON(fileList));
    }

    public HttpResponse sheetListJSON(HttpRequest request) {
        String dir = request.getParameter("dir");
        String[] fileList = ScriptUtil.getSheetFiles(dir);
        return new NoCacheHttpResponse(Utils.toJSON(fileList));
    }

    /**
     * Converts the available browser names to an array for Utils.toJSON.
     */
    public HttpResponse getBrowserList(HttpRequest request) {
        List<String> list = BrowserTypesLoader.getAvailableBrowsers();
        return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
    }

    /**
     * Creates an empty history file on first use so the read below always has a file. A failure to
     * create it is only printed.
     */
    public HttpResponse getURLHistory(HttpRequest request) {
        File file = new File(net.sf.torlevia.config.Configuration.getAbsoluteUserPath("config/urlhistory.txt"));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String urlsContent = Utils.readFileAsString(file);
        return new NoCacheHttpResponse(Utils.toJSON(urlsContent.replace('\r', '\n').replaceAll("\n\n", "\n").trim().split("\n")));
    }

    /**
     * Same approach as getURLHistory, applied to the recent-files list.
     */
    public HttpResponse getRecentFileHistory(HttpRequest request) {
        File file = new File(net.sf.torlevia.config.Configuration.getAbsoluteUserPath("config/recent_file.txt"));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String filesContent = Utils.readFileAsString(file);
        String json = Utils.toJSON(filesContent.replace('\r', '\n').replaceAll("\n\n", "\n").trim().split("\n"));
        return new NoCacheHttpResponse(json);
    }

    /**
     * Writes the checked scripts into a fixed selectedScripts.suite file and returns that file's
     * path as the response body.
     */
    public HttpResponse getSuiteFile(HttpRequest request) {
        String scriptDir = request.getParameter("scriptDir");
        String[] scriptRoots = net.sf.torlevia.config.Configuration.getScriptRoots();
        if (scriptDir == null || scriptDir.isEmpty()) {
            // With no scriptDir, the first configured script root is used, so at least one root
            // must be configured.
            scriptDir = scriptRoots[0];
        }
        // checkedNodes is required, because a missing parameter throws here. Commas become
        // newlines, so "a.sah,b.sah" is written as two lines.
        String selectedScriptList = request.getParameter("checkedNodes").replace(",", "\n");
        String suitePath = Utils.concatPaths(scriptDir, "selectedScripts.suite");
        try {
            Utils.createNewFile(suitePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The true flag replaces the suite file on each call, as the same argument does in
        // saveScript, and the write is limited to the script roots.
        Utils.restrictedWriteFile(scriptRoots, selectedScriptList, suitePath, true);
        return new NoCacheHttpResponse(suitePath);
    }

    /**
     * Prefixes a CRLF so each URL lands on its own line. The blank line this adds at the start of
     * the file is removed by getURLHistory's normalisation.
     */
    public void addURLHistory(HttpRequest request) {
        String url = request.getParameter("url");
        Utils.writeFile("\r\n" + url, net.sf.torlevia.config.Configuration.getAbsoluteUserPath("config/urlhistory.txt"), false);
    }

    /**
     * Does nothing when the recent-file option is off. Otherwise it writes the name followed by a
     * newline, passing the same final flag as addURLHistory.
     */
    public void addRecentFileHistory(HttpRequest request) throws IOException {
        boolean isRecentFileOptionEnable = net.sf.torlevia.config.Configuration.isRecentFileOptionEnable();
        if (!isRecentFileOptionEnable) return;
        String fileName = request.getParameter("fileName");
        Utils.writeFile(fileName + "\n", net.sf.torlevia.config.Configuration.getAbsoluteUserPath("config/recent_file.txt"), false);
    }

    /**
     * Trims the URL before handing it to the configuration's SSL host/port history. A missing url
     * parameter throws.
     */
    public static void addURLHistoryForSslHostPortUrlsIfNotExists(HttpRequest request) {
        String url = request.getParameter("url");
        url = url.trim();
        net.sf.torlevia.config.Configuration.addSSLHostPortHistory(url);
    }

    /**
     * Returns the file path of the script that the session's runner is playing, or "" when there
     * is no runner or no script. The path is escaped for use inside a double-quoted string.
     */
    private String getScriptPath(Session session) {
        // The cast assumes that any runner on the session is a RhinoScriptRunner; a runner of
        // another type would throw ClassCastException.
        RhinoScriptRunner scriptRunner = (RhinoScriptRunner) session.getScriptRunner();
        if (scriptRunner == null) return "";
        SahiScript script = scriptRunner.getScript();
        if (script == null) return "";
        return Utils.escapeDoubleQuotesAndBackSlashes(script.getFilePath());
    }

    /**
     * Each entry is written as key, delimiter token and colon, value, then delimiter token and
     * semicolon. The final entry has no trailing token, so a client splitting on the token plus
     * ";" gets exactly five pairs.
     */
    public HttpResponse getOSInfo(HttpRequest request) {
        StringBuffer sb = new StringBuffer();
        sb.append("osname_$sahi$_:" + System.getProperty("os.name") + "_$sahi$_;");
        sb.append("osversion_$sahi$_:" + System.getProperty("os.version") + "_$sahi$_;");
        sb.append("osarch_$sahi$_:" + System.getProperty("os.arch") + "_$sahi$_;");
        sb.append("istasklistavailable_$sahi$_:" + Diagnostics.TASKLIST_STATUS + "_$sahi$_;");
        sb.append("iscertutilavailable_$sahi$_:" + Configuration.isCertUtilAvailable());

        return new SimpleHttpResponse(sb.toString());
    }

    /**
     * Uses the same key/value encoding as getOSInfo for the Java home, the Java version and the
     * presence of keytool and jarsigner.
     */
    public HttpResponse getJavaInfo(HttpRequest request) {
        StringBuffer sb = new StringBuffer();
        sb.append("javadir_$sahi$_:" + System.getProperty("java.home") + "_$sahi$_;");
        sb.append("javaversion_$sahi$_:" + System.getProperty("java.version") + "_$sahi$_;");
        sb.append("iskeytoolavailable_$sahi$_:" + Configuration.isKeytoolFound() + "_$sahi$_;");
        sb.append("isjarsigneravailable_$sahi$_:" + Configuration.isJarsignerFound());

        return new SimpleHttpResponse(sb.toString());
    }

    public HttpResponse getChangeLog(HttpRequest request) {
        String dataStr = Utils.readFileAsString(net.sf.torlevia.config.Configuration.getChangeLogFilePath());
        // CRLF has to be normalised before LF is replaced, otherwise "\r\n" would turn into two
        // <br/> tags; each tab then becomes four non-breaking spaces.
        dataStr =  dataStr.replace("\r\n", "\n").replace("\r", "\n").replace("\n", "<br/>");
        dataStr = dataStr.replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;");

        return new NoCacheHttpResponse(dataStr);
    }

    public HttpResponse getSahiVersion(HttpRequest request) {
        return new SimpleHttpResponse(Configuration.getVersionTimeStamp());
    }

    /**
     * Returns the script's text, or an empty body when the file does not exist. A missing file
     * parameter throws.
     */
    public HttpResponse getScript(HttpRequest request) {
        String dir = request.getParameter("dir");
        String fileName = request.getParameter("file");

        // Names without a dot get the default ".sah" extension, so "login" is read as "login.sah"
        // while "data.csv" stays as it is.
        if (fileName.indexOf(".") == -1)
            fileName = fileName + ".sah";

        String filePath = Utils.concatPaths(dir, fileName);
        String scriptContent = "";

        File file = new File(filePath);
        if (file.exists()) {
            String[] scriptRoots = net.sf.torlevia.config.Configuration.getScriptRoots();
            // Reads through the root-restricted helper, so existence is checked on the raw path
            // while the read is limited to the script roots.
            scriptContent = Utils.restrictedReadFileAsString(scriptRoots, filePath);
        }

        return new SimpleHttpResponse("" + scriptContent);
    }

    /**
     * Writes or appends script contents inside the script roots, applying the same ".sah" default
     * as getScript.
     */
    public void saveScript(HttpRequest request) {
        String dir = request.getParameter("dir");
        String fileName = request.getParameter("file");

        if (fileName.indexOf(".") == -1)
            fileName = fileName + ".sah";

        String contents = request.getParameter("contents");
        // Only append=true switches to appending; any other value, or no value, overwrites the
        // file.
        boolean overWrite = !("true".equals(request.getParameter("append")));

        String filePath = Utils.concatPaths(dir, fileName);
        File file = new File(filePath);

        String[] scriptRoots = net.sf.torlevia.config.Configuration.getScriptRoots();
        // when appending to an existing file, start the new contents on a fresh line
        if (file.exists() && !overWrite) {
            String fileContent = Utils.restrictedReadFileAsString(scriptRoots, file);
            // Files ending in either the platform separator or "\n" count as terminated. For
            // example, existing "_a();" with "_b();" appended writes a separator first, giving two
            // lines.
            if (!fileContent.endsWith(System.getProperty("line.separator")) && !fileContent.endsWith("\n")) {
                Utils.restrictedWriteFile(scriptRoots, System.getProperty("line.separator") + contents, filePath, overWrite);
            } else {
                Utils.restrictedWriteFile(scriptRoots, contents, filePath, overWrite);
            }
        } else {
            Utils.restrictedWriteFile(scriptRoots, contents, filePath, overWrite);
        }
    }

    /**
     * Returns the action keywords when type is "action", and the full keyword list otherwise.
     */
    public HttpResponse getKeyWords(HttpRequest request) {
        ArrayList<String> keyWords;
        if ("action".equals(request.getParameter("type")))
            keyWords = SahiScript.getActionKeyWords();
        else
            keyWords = SahiScript.getKeyWords();

        // Every keyword is enclosed by semicolons; ["_click","_set"] gives ";_click;_set;" and an
        // empty list gives ";".
        StringBuilder sb = new StringBuilder(";");
        for (Iterator<String> iterator = keyWords.iterator(); iterator.hasNext();) {
            String keyWord = iterator.next();
            sb.append(keyWord);
            sb.append(";");
        }
        return new NoCacheHttpResponse(sb.toString());
    }

    /**
     * Inserts the java parameter into the translator script template and runs the result in a
     * RhinoJS instance; whatever that script evaluates to is returned.
     */
    public HttpResponse translateJavaToSahi(HttpRequest request) {
        String js = new String(Utils.readCachedFile(net.sf.torlevia.config.Configuration.getAbsolutePath("htdocs/spr/translator.js")));
        String javaS = request.getParameter("java");
        // Every "<java_string>" marker in the template is replaced with the raw request text, with
        // no escaping applied.
        js = js.replace("<java_string>", javaS);

        String steps = new RhinoJS(true).execute(js);
        try {
            return new NoCacheHttpResponse(steps);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serves the root CA certificate file in one of three formats as a download.
     */
    public HttpResponse getRootCert(HttpRequest request) {
        String type = request.getParameter("type");
        // Any value other than crt, der or pem, including null, falls back to crt, so only three
        // fixed file names under certgen/X509CA/ca can be served.
        if (type == null || !(type.equals("crt") || type.equals("der")
                || type.equals("pem"))) {
            type = "crt";
        }

        NoCacheHttpResponse response = new NoCacheHttpResponse(new HttpFileResponse(Configuration.getAbsoluteUserPath("certgen/X509CA/ca/new_ca." + type)));

        // The attachment disposition makes the browser save the file as new_ca.<type> instead of
        // displaying it.
        response.setHeader("Content-Disposition", "attachment; filename=new_ca." + type);
        response.resetRawHeaders();

        return response;
    }

    /**
     * Turns the accessor repository on or off and sets its file path, both on the session selected
     * by applicationType2/modeSessionKey2 and on every participating session.
     */
    public void setIsARFromController(HttpRequest request) {
		Session session = getSessionForApplicationType2(request);
		// participatingModes holds "appType:key" entries joined by __SAHIDELIMITER__, for example
		// "BROWSER:k1__SAHIDELIMITER__WINDOWS:k2"; the parameter is required.
		String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        boolean isAR = request.getParameter("isAR").equals("true");
        session.setARFromController(isAR);
        setAROnParticipatingSessions(isAR, participatingModes);
        String arFilePath = request.getParameter("arfilepath");
        session.setARFilePathFromController(arFilePath);
        setARFilePathOnParticipatingSessions(arFilePath, participatingModes);
    }

    /**
     * Updates only the repository file path, on the selected session and on the participants.
     */
    public void setARFilePathFromController(HttpRequest request) {
        Session session = getSessionForApplicationType2(request);
        String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        String arFilePath = request.getParameter("arfilepath");
        request.getParameter("arCSVFileVersion");

        session.setARFilePathFromController(arFilePath);
        setARFilePathOnParticipatingSessions(arFilePath, participatingModes);
    }

    /**
     * Passes a null path to the three-argument helper, so participants receive only the new CSV
     * version while their paths are left as they are.
     */
    public void setARFileVersionFromController(HttpRequest request) {
        Session session = getSessionForApplicationType2(request);
        String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        String arCSVFileVersion = request.getParameter("arCSVFileVersion");
        session.setArCSVFileVersionFromController(arCSVFileVersion);
        setARFilePathOnParticipatingSessions(null,arCSVFileVersion,participatingModes);
    }

    /**
     * Each participant gets the new flag and is also marked as refreshed.
     */
    private void setAROnParticipatingSessions(boolean isAR, String[] participatingModes) {
        for (int i=0; i<participatingModes.length; i++){
            // Each entry must contain a colon; an entry without one, including the single ""
            // produced by an empty parameter, throws ArrayIndexOutOfBoundsException on index 1.
            String[] appType_key = participatingModes[i].split(":");
            Session participatingSession = ModeManager.getInstance().getSession(appType_key[0], appType_key[1]);
            participatingSession.setARFromController(isAR);
            participatingSession.setARRefreshed(true);
        }
    }

    private void setARFilePathOnParticipatingSessions(String arFilePath, String[] participatingModes) {
    	setARFilePathOnParticipatingSessions(arFilePath,null,participatingModes);
	}

	/**
	 * Every participant is marked refreshed, even when both values are blank.
	 */
	private void setARFilePathOnParticipatingSessions(String arFilePath,String arCSVFileVersion, String[] participatingModes) {
		for (int i=0; i<participatingModes.length; i++){
			String[] appType_key = participatingModes[i].split(":");
			Session participatingSession = ModeManager.getInstance().getSession(appType_key[0], appType_key[1]);
			participatingSession.setARRefreshed(true);
			// Blank or null values are skipped, which lets callers update only the path or only
			// the version by passing null for the other.
			if(!Utils.isBlankOrNull(arFilePath))
				participatingSession.setARFilePathFromController(arFilePath);
			if(!Utils.isBlankOrNull(arCSVFileVersion))
				participatingSession.setArCSVFileVersionFromController(arCSVFileVersion);
		}
	}

    /**
     * Sets the file path on the selected session unconditionally, and on the participants only
     * when it is not blank.
     */
    public void setFilePathFromController(HttpRequest request) {
        Session session = getSessionForApplicationType2(request);
        String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        String filePath = request.getParameter("filePath");
        session.setFilePathFromController(filePath);
        setFilePathOnParticipatingSessions(filePath, participatingModes);
    }

    private void setFilePathOnParticipatingSessions(String filePath, String[] participatingModes) {
        for (int i=0; i<participatingModes.length; i++){
            String[] appType_key = participatingModes[i].split(":");
            Session participatingSession = ModeManager.getInstance().getSession(appType_key[0], appType_key[1]);
            if(!Utils.isBlankOrNull(filePath)) participatingSession.setFilePathFromController(filePath);
        }
    }

    /**
     * Stores a command for the selected session. The "$__sahiEvalString__" placeholders are filled
     * in first, and for some application types a JSON accessor is added.
     */
    public void setMessageFromController(HttpRequest request) {
    	Session session = getSessionForApplicationType2(request);
        String msg = request.getParameter("msg");
        String context = request.getParameter("context");
        ApplicationType applicationType = ApplicationType.getApplicationType(request.getParameter("applicationType2"));
        // Eval-string messages are handled only for browser-like types, for identifyAndDisplay
        // calls, or for Windows steps that use _CallUpDown; any other eval message is dropped
        // without being stored.
        if (msg.contains("$__sahiEvalString__")){
			String evalString = request.getParameter("evalString");
			if (applicationType.isBrowserLike() || (evalString.indexOf("identifyAndDisplay") != -1) || (applicationType.equals(ApplicationType.WINDOWS) && evalString.indexOf("_CallUpDown") != -1)){
				String evalStringToReplace = evalString;
				// With the accessor repository on, repository keys in the eval string are
				// expanded. The quoted placeholder receives that expanded text only when addSahi
				// is "true"; otherwise it receives the original string.
				if(session.isAR()){
					evalString = modifyIfEvalString(evalString, session);
				}
				if ("true".equals(request.getParameter("addSahi"))) {
					evalStringToReplace = SahiScript.modifyFunctionNamesInJSON(evalString);
				}
				// The quoted placeholder, including its quotes, is replaced with the quoted eval
				// string, so the result stays a valid JSON string value.
				msg = msg.replace("\"$__sahiEvalString__\"", Utils.quote(evalStringToReplace));

				if (msg.contains("$__sahiEvalStringJSON__")) {
					try{
						// The context is reduced to its window part by removing "_sahi.", and the
						// step is converted to JSON, which replaces the quoted JSON placeholder
						// without extra quotes.
						String evalStringToReplaceJSON = SahiScript.convertStepToJSON(evalString, context.replace("_sahi.", ""));
						msg = msg.replace("\"$__sahiEvalStringJSON__\"", evalStringToReplaceJSON);
					} catch(Exception e) {
						// When the conversion fails, the error is printed and the JSON placeholder
						// stays in the message.
						e.printStackTrace();
					}
		    	}
			} else {
				return;
			}
        } else if ("true".equals(request.getParameter("addSahi"))) {
            // Without an eval placeholder, the addSahi rewrite is applied to the whole message.
            msg = SahiScript.modifyFunctionNamesInJSON(msg);
        }
        if(applicationType.equals("WINDOWS") || applicationType.equals("SAP") ||
        		applicationType.equals("ANDROID") || applicationType.equals("JAVA_APPLET") ||
        		applicationType.equals("JAVA") || applicationType.equals("IOS")){
        	msg = addJsonAccessor(msg, context);
        }
        // The message is stored along with its application type and context for the target session
        // to collect.
        session.setMessageFromController(applicationType, msg, context);
    }

	/**
	 * Returns msg unchanged unless its command is assert (which uses the accessor field) or
	 * setAnchor (which uses value) and that field is non-empty. In that case it rebuilds msg with
	 * a jsonAccessor entry in front.
	 */
	private String addJsonAccessor(String msg, String context) {
		// msg must be valid JSON; a parse failure returns null and the next line throws
		// NullPointerException.
		NativeObject obj = (NativeObject) parseJSON(msg);
		if(obj.get("command") == null) {
			return msg;
		}
		String command = obj.get("command").toString();
		String accessor = "";
		String win = context;
		// Only the first "_sahi." is removed, so "_sahi.top" becomes "top" while the other
		// contexts are left unchanged.
		if(win.startsWith("_sahi.")) {
			win = win.replaceFirst("_sahi.", "");
		}
		if(command.equals("assert")){
			if(obj.get("accessor") != null) {
				accessor = obj.get("accessor").toString();
			}
		}
		else if(command.equals("setAnchor") && obj.get("value") != null){
			accessor = obj.get("value").toString();
		}
		if(!accessor.isEmpty()){
			String jsonAccessor = SahiScript.convertStepToJSON(accessor, win);
			// The new object starts with jsonAccessor, then every original key is copied with its
			// value as a quoted string. {"command":"assert","accessor":"_x(0)"} becomes
			// {"jsonAccessor":"…","command":"assert","accessor":"_x(0)"}.
			msg = "{" + Utils.quoted("jsonAccessor") + ":" + Utils.quoted(jsonAccessor) + ",";
			Set<Object> keys = obj.keySet();
			for(Object key: keys) {
				String k = key.toString();
				// Every value is converted with toString and written as a string, so numbers,
				// booleans and nested objects lose their JSON type.
				String v = obj.get(k) != null ? obj.get(k).toString() : null;
				msg = msg + Utils.quoted(k) + ":" + Utils.quoted(v) + ",";
			}
			// Removes the comma left after the last pair; the jsonAccessor entry ensures there is
			// always at least one comma to remove.
			msg = msg.substring(0, msg.length() - 1);
			msg = msg + "}";
		}
		return msg;
	}

	/**
	 * Expands repository keys in evalString when the session's repository file exists, and
	 * otherwise returns evalString unchanged. A repository built here is not stored on the
	 * recorder.
	 */
	private String modifyIfEvalString(String evalString, Session session) {
		Recorder recorder = session.getRecorder();
		String arFilePath = session.getARFilePath();
		if(!Utils.isBlankOrNull(arFilePath) && new File(arFilePath).exists()){
			AccessorRepository repo = recorder.getAccessorRepository();
			if(repo == null){
				repo = new AccessorRepository(arFilePath);
			}

			return repo.expandARContents(evalString);
		}
		return evalString;
	}

    /**
     * Reloads the session's accessor repository from its file. Replies "true" on success, "false"
     * when the repository is off, there is no recorder or the path is blank, and a message when
     * the file is missing.
     */
    public SimpleHttpResponse refreshAR(HttpRequest request) {
    	boolean result = false;
		String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
    	Session session = getSessionForApplicationType2(request);
    	if(session.isAR() && session.getRecorder() != null){
    		String arFilePath = session.getARFilePath();
    		if(!Utils.isBlankOrNull(arFilePath)){
    			boolean isARFileExists = (new File(arFilePath)).exists();
    			if(!isARFileExists){
    				return new SimpleHttpResponse("AR file not exists.");
    			}
    			AccessorRepository repo = session.getRecorder().getAccessorRepository();
    			if(repo == null){
    				repo = new AccessorRepository(arFilePath);
    			}
    			// The repository, whether reused or newly built, is stored on the recorder, so
    			// later lookups reuse it instead of rebuilding it.
    			session.getRecorder().setAccessorRepository(repo);
    			repo.refreshARContents(arFilePath, null);
    			result = true;
    		}
    	}
    	// Participants are flagged as refreshed only after a successful reload.
    	if(result){
			setIsRefreshedAROnParticipatingSessions(true, participatingModes);
    	}
		return new SimpleHttpResponse(result ? "true" : "false");
    }

    private void setIsRefreshedAROnParticipatingSessions(boolean isARRefreshed, String[] participatingModes) {
        for (int i=0; i<participatingModes.length; i++){
            String[] appType_key = participatingModes[i].split(":");
            Session participatingSession = ModeManager.getInstance().getSession(appType_key[0], appType_key[1]);
            participatingSession.setARRefreshed(isARRefreshed);
        }
    }

    /**
     * Receives a recorder message from a page, rewrites it, and stores it with its timestamp on
     * the request's own session.
     */
    public void setMessageToController(HttpRequest request) {
        String applicationType = request.getParameter("applicationType");
        Session session = request.session();
        // The session is registered before the Windows check, so it appears as a participant even
        // when its message is then dropped.
        addSessionToActiveSessions(session, applicationType);
        String ts = request.getParameter("ts");
        if(applicationType.equalsIgnoreCase("WINDOWS") && !net.sf.torlevia.config.Configuration.isEnableRecordingAndIdentificationForWindows()){
        	return;
        }
        // A blank ts counts as 0, which never beats a real timestamp in
        // getLatestFromParticipatingSessions; a non-numeric ts throws NumberFormatException.
        if (Utils.isBlankOrNull(ts)) ts = "0";
        session.setMessageToControllerTimeStamp(Long.parseLong(ts));
        String msg = modifyMessage(request.getParameter("msg"), applicationType, session);
        session.setMessageToController(msg);
    }

    /**
     * Records session as the latest one for its application type in the shared, ordered
     * activeSessions map.
     */
    public static void addSessionToActiveSessions(Session session, String applicationType) {
        synchronized (activeSessions) {
            // Removing the key first moves it to the end, because put on an existing key keeps its
            // old position in a LinkedHashMap. The map is therefore ordered by most recent
            // activity.
            if (activeSessions.get(applicationType) != null) {
                activeSessions.remove(applicationType);
            }
            activeSessions.put(applicationType, session);
        }
    }

    /*
     * Modifies the scriptobject accessor(s) and steps in the message.
     */
    public static String modifyMessage(String msg, String applicationType, Session session) {
    	// Messages without a command are returned unchanged; msg must parse as JSON, because a
    	// null result would throw here.
    	NativeObject obj = (NativeObject) parseJSON(msg);
    	if(obj.get("command") == null) {
    		return msg;
    	}
    	String command = obj.get("command").toString();
    	if(command == null) {
    		return msg;
    	}
    	// Only the two format commands and the assertion command are rewritten; any other command
    	// passes through untouched.
    	if(command.equals("$__FORMATSCRIPT_AND_SHOWACCESSOR__") || command.equals("$__FORMATSCRIPT_AND_SHOWSTEPS__")) {
    		msg = processShowAccessorOrShowStepCommand(msg, applicationType, session);
    	}
    	else if(command.equals("$__GETASSERTIONS_AND_SHOWSTEPS__")) {
    		msg = processAssertCommand(msg, applicationType, session);
    	}

        return msg;
    }

    /**
     * Fills the accessor, step, repository-key and popup placeholders in msg using the formatter
     * for the configured controller mode, and renames the command to showAccessor or showSteps.
     */
    private static String processShowAccessorOrShowStepCommand(String msg, String applicationType, Session session) {
    	NativeObject obj = (NativeObject) parseJSON(msg);
    	Recorder recorder = session.getRecorder();
		String controllerMode = net.sf.torlevia.config.Configuration.getControllerMode();

		NativeObject jsonNO = (NativeObject) obj.get("scriptObject");
		ScriptObject scriptObject = new ScriptObject(jsonNO);
		String arFilePath = session.getARFilePath();
		String accessor = "";
		String step = "";
		String prefix = scriptObject.getPrefix();
		String arkey = "";
		ArrayList<String> accessorList = null;
		String objType = scriptObject.getType();

		if (controllerMode.equalsIgnoreCase("java")) {
            JavaFormat javaFormat = new JavaFormat(scriptObject, ApplicationType.getApplicationType(applicationType));
            accessor = javaFormat.getAccessorString();
            // The type read before JavaFormat was built is set back on the object, so format works
            // from that value even if getAccessorString changed it.
            scriptObject.setType(objType);
		    step = javaFormat.format(scriptObject);
		} else if (controllerMode.equalsIgnoreCase("ruby")) {
		    // Ruby mode produces only an accessor; the step stays "" and is written as an empty
		    // quoted string.
		    accessor = new RubyFormat(scriptObject, ApplicationType.getApplicationType(applicationType)).format();
		} else {
		    SahiFormat sahiFormat = new SahiFormat(scriptObject);
		    accessor = sahiFormat.getAccessorString();
		    accessorList = sahiFormat.getAccessors();
		    step = sahiFormat.format();
		    // The repository key is looked up only in Sahi mode, with the repository on and its
		    // file present. A repository built here uses the session's CSV version and is not
		    // stored.
		    if(session.isAR() && !Utils.isBlankOrNull(arFilePath) && (new File(arFilePath)).exists()){
		    	AccessorRepository repo = recorder.getAccessorRepository();
		    	if(repo == null){
		    		String version = session.getArCSVFileVersion();
		    		repo = new AccessorRepository(arFilePath, version);
		    	}
		    	// Only the first accessor is looked up; an empty list or a key that is not found
		    	// leaves arkey as "".
		    	arkey = accessorList.size() > 0 ? repo.getKey(accessorList.get(0)) : "";
		    	if(arkey == null) arkey = "";
		    }
		}
		// The quoted accessor placeholder is replaced by the bare accessor text, the key is
		// inserted as it is, and the step and popup prefix are inserted as quoted strings, so each
		// substitution depends on how the template quotes its placeholder.
		msg = msg.replace("\"$__SAHI_REPLACE_ACCESSOR__\"", (accessor != null) ? accessor : "")
					.replace("$__FORMATSCRIPT_AND_SHOWACCESSOR__", "showAccessor")
					.replace("$__SAHI_REPLACE_ARKEY__", arkey)
					.replace("$__FORMATSCRIPT_AND_SHOWSTEPS__", "showSteps")
					.replace("\"$__SAHI_REPLACE_STEP__\"", Utils.quoted(step))
					.replace("\"$__SAHI_REPLACE_POPUP__\"", Utils.quoted(prefix));

    	return msg;
	}

	/**
	 * Builds assertion steps for the scriptObject's accessor, value and type, and renames the
	 * command to showSteps; all three fields must be present, or toString throws.
	 */
	private static String processAssertCommand(String msg, String applicationType, Session session) {
		String controllerMode = net.sf.torlevia.config.Configuration.getControllerMode();
		String arFilePath = session.getARFilePath();
		Recorder recorder = session.getRecorder();
    	NativeObject obj = (NativeObject) parseJSON(msg);
		NativeObject jsonNO = (NativeObject) obj.get("scriptObject");

		String assertions = "";
		String accessor = jsonNO.get("accessor").toString();
		String value = jsonNO.get("value").toString();
		String type = jsonNO.get("type").toString();
		if (controllerMode.equalsIgnoreCase("java")) {
            JavaFormat javaFormat = new JavaFormat();
            assertions = javaFormat.getAssertions(accessor, value, type);
		} else if (controllerMode.equalsIgnoreCase("ruby")) {
			// no assertions are generated in ruby mode
		} else {
		    SahiFormat sahiFormat = new SahiFormat();
		    String arkey = null;
		    // When the repository is on and holds a key for the accessor, assertions are generated
		    // against that key; otherwise they use the raw accessor.
		    if(session.isAR() && !Utils.isBlankOrNull(arFilePath) && (new File(arFilePath)).exists()){
		    	AccessorRepository repo = recorder.getAccessorRepository();
		    	if(repo == null){
		    		repo = new AccessorRepository(arFilePath);
		    	}
		    	arkey = repo.getKey(accessor);
		    }
		    assertions = sahiFormat.getAssertions(arkey != null ? arkey : accessor, value, type);
		}

		msg = msg.replace("$__GETASSERTIONS_AND_SHOWSTEPS__", "showSteps")
				.replace("\"$__SAHI_REPLACE_ASSERTIONS__\"", Utils.quoted(assertions));

        return msg;
	}

	/**
	 * Reads applicationType and modeSessionKey without a suffix.
	 */
	public Session getSessionForApplicationType(HttpRequest request) {
		return getSessionForApplicationType(request,"");
	}

	/**
	 * Reads applicationType2 and modeSessionKey2, which the controller uses to name its target
	 * session.
	 */
	public Session getSessionForApplicationType2(HttpRequest request) {
		return getSessionForApplicationType(request, "2");
	}

	/**
	 * With a type given, the session is looked up in ModeManager by type and key; the key may be
	 * null if its parameter is missing.
	 */
	private Session getSessionForApplicationType(HttpRequest request,
			String suffix) {
		String applicationType =  request.getParameter("applicationType" + suffix);
		if(Utils.isBlankOrNull(applicationType)){// no application type given: use the request's own session
			return request.session();
		} else {
			String modeSessionKey = request.getParameter("modeSessionKey" + suffix);
			return ModeManager.getInstance().getSession(applicationType, modeSessionKey);
		}
	}

	/**
	 * Starts from the selected session and moves to any participant whose timestamp is strictly
	 * greater than the best found so far. Timestamps 0, 500, 500 select the first 500; if all are
	 * 0, the selected session is kept.
	 */
	public Session getLatestFromParticipatingSessions(HttpRequest request) {
        String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        Session session = getSessionForApplicationType2(request);
        long timeStamp = 0;
        for (int i=0; i<participatingModes.length; i++){
            String[] appType_key = participatingModes[i].split(":");
            Session s = getSession(appType_key[0], appType_key[1]);
            long ts = s.getMessageToControllerTimeStamp();
            if (ts > timeStamp){
                timeStamp = ts;
                session = s;
            }
        }
        return session;
    }

    /**
     * Uses the same selection as getLatestFromParticipatingSessions, but returns an HTML trace of
     * each candidate's id, timestamp and last message.
     */
    public HttpResponse getLatestFromParticipatingSessionsDebug(HttpRequest request) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM HH:mm:ss:S");
        String[] participatingModes = request.getParameter("participatingModes").split("__SAHIDELIMITER__");
        StringBuilder sb = new StringBuilder();
        Session session = getSessionForApplicationType2(request);
        sb.append("Before participatingModes - SessionId = " + session.id() + ", timestamp = " + simpleDateFormat.format(session.getMessageToControllerTimeStamp()) + ", lastMessage = " + session.getLastMessageToController() + "<br/><br/>");
        long timeStamp = 0;
        for (int i=0; i<participatingModes.length; i++){
        	String[] appType_key = participatingModes[i].split(":");
            Session s = getSession(appType_key[0], appType_key[1]);
            sb.append(appType_key[0] + " - SessionId = " + s.id() + ", timestamp = " + simpleDateFormat.format(s.getMessageToControllerTimeStamp()) + ", lastMessage = " + s.getLastMessageToController() + "<br/><br/>");
            long ts = s.getMessageToControllerTimeStamp();
            if (ts > timeStamp){
                timeStamp = ts;
                session = s;
            }
        }
        sb.append("Latest - SessionId = " + session.id() + ", timestamp = " + simpleDateFormat.format(session.getMessageToControllerTimeStamp()) + ", lastMessage = " + session.getLastMessageToController() + "<br/><br/>");
        return new SimpleHttpResponse(sb.toString());
    }

    public Session getSession(String applicationType, String modeSessionKey) {
    	return ModeManager.getInstance().getSession(applicationType, modeSessionKey);
    }

    /**
     * Returns the newest participating message with playback logs, recorded steps and the
     * recording flag spliced into its JSON object.
     */
    public HttpResponse getMessageToController(HttpRequest request) {
        Session session = request.session();
        // Polling this endpoint switches the request's session to manual mode.
        session.setManual(true);
        String message = getLatestFromParticipatingSessions(request).getMessageToController();
        String logs = getPlaybackLogs(session);
        if(!Utils.isBlankOrNull(logs)) {
            String logsPart = "'logs':" + Utils.quote(logs);
            if(message != null && !"{}".equals(message)) {
                // Logs are inserted before the closing brace, so {"a":1} becomes {"a":1,
                // 'logs':…}. A message that does not end with "}" is left without logs.
                if(message.endsWith("}")) {
                    message = message.substring(0, message.length() -1) + ", " + logsPart + "}";
                }
            } else {
                // A null or "{}" message becomes an object that holds only the logs.
                message = "{" + logsPart + "}";
            }
        }
        // Recorded steps are added with the same splice rule as the logs.
        String recordedSteps = getRecoredSteps(session);
        if(!Utils.isBlankOrNull(recordedSteps)) {
            String recsPart = "'recordedSteps':" + Utils.quote(recordedSteps);
            if(message != null && !"{}".equals(message)) {
            	if(message.endsWith("}")) {
            		message = message.substring(0, message.length() -1) + ", " + recsPart + "}";
            	}
            } else {
            	message = "{" + recsPart + "}";
            }
        }
        String state = "'isRecording':"+session.isRecording(); 
        // The recording flag is always added, so even an empty message comes back as
        // {'isRecording':false} or {'isRecording':true}.
        message = addToJSON(message, state); 
        logger.fine("getMessageToController > " + message);
        return new SimpleHttpResponse("" + message);
    }
    
    /**
     * Adds part as the last member of a JSON object text. "{}" or null gives "{part}", and a text
     * not ending in "}" is returned as it is.
     */
    private String addToJSON(String message, String part) {
        if(message != null && !"{}".equals(message)) {
        	if(message.endsWith("}")) {
        		message = message.substring(0, message.length() -1) + ", " + part + "}";
        	}
        } else {
        	message = "{" + part + "}";
        }
        return message;
    }

    /**
     * Returns "" when no script runner is attached, which makes getMessageToController skip the
     * logs.
     */
    private String getPlaybackLogs(Session session) {
        ScriptRunner scriptRunner = session.getScriptRunner();
        if(scriptRunner != null) {
            return scriptRunner.getLastStepsWithResult();
        }
        return "";
    }

    /**
     * Returns the cached update page and fetches it first when it is not cached or dev mode is on.
     * If showing updates is disabled and nothing was ever fetched, the reply is empty.
     */
    public HttpResponse showUpdate(HttpRequest request) {
        if ((updateHTML == null || net.sf.torlevia.config.Configuration.isDevMode()) && net.sf.torlevia.config.Configuration.showVersionUpdateAvailable()) {
            try {
                byte[] bytes = Utils.readURLThrowException("https://updates.example/static/builds/pro/download_installer.htm");
                updateHTML = new String(bytes);
                // A page missing either expected phrase is cached as "", so an unexpected page is
                // never shown and is not fetched again outside dev mode.
                if (!updateHTML.contains("Sahi Pro") || !updateHTML.contains("Download")) {
                    updateHTML = "";
                }
            } catch (Exception e) {
                // Any failure to fetch also caches "", which stops retries for the rest of the
                // process unless dev mode is on.
                updateHTML = "";
            }
        }
        return new SimpleHttpResponse(updateHTML != null ? updateHTML : "");
    }

    /**
     * Holds the latest session for each application type, kept in order of most recent
     * registration. Iterating it needs the map's own lock, as getAllParticipatingSessions does.
     */
    private static Map<String, Session> activeSessions = Collections.synchronizedMap(new LinkedHashMap<String, Session>());
    /**
     * Serves the controller redirect page with commonDomain and protocol filled in; protocol is
     * "https:" only when SSL is enabled for the common domain.
     */
    public HttpResponse execute(HttpRequest request) {
        Properties props = new Properties();
        String protocol = Configuration.isCommonDomainSSLEnabled() ? "https:" : "http:";
        props.setProperty("commonDomain", Configuration.getCommonDomain());
        props.setProperty("protocol", protocol);
		return new HttpFileResponse(net.sf.torlevia.config.Configuration.getHtdocsRoot() + "spr/controller_redirecter.htm", props, true, true);
    }

    /**
     * Returns "" when the session has no recorder, which makes getMessageToController skip the
     * steps.
     */
    private String getRecoredSteps(Session session) {
        Recorder recorder = session.getRecorder();
        if(recorder != null) {
            return recorder.getLastRecordedSteps();
        }
        return "";
    }

    public HttpResponse showActiveSessions(HttpRequest request) {
        return new HttpFileResponse(net.sf.torlevia.config.Configuration.getHtdocsRoot() + "/spr/launchControllerInSession.htm");
    }

    /**
     * Builds a JSON object mapping each session id to that session's window data; commas are
     * written only between entries.
     */
    public HttpResponse getSessions(HttpRequest request) {
        ConcurrentMap<String, Session> activeSessions = Session.getSessions();
        StringBuilder data = new StringBuilder();
        data.append("{");
        for (Iterator<Session> iterator = activeSessions.values().iterator(); iterator.hasNext();) {
            Session s = iterator.next();
            String windowsData = s.getWindowsToJSON(1000L);
            data.append("\"" + s.id() + "\":" + windowsData);
            if (iterator.hasNext()) {
                data.append(",");
            }
        }
        data.append("}");
        return new SimpleHttpResponse(data.toString());
    }


    public HttpResponse getAllParticipatingSessions(HttpRequest request) {// HTML table of the participating sessions, newest first
    	// Returns a plain notice instead of an empty table when no session has registered yet.
    	if(activeSessions.size() == 0) return new SimpleHttpResponse("No participating sessions yet...");
    	StringBuilder sb = new StringBuilder();
    	try {
			sb.append("<style>body{font-family: verdana;} table#sessionTable{border-collapse: collapse;font-size: .8em;} table#sessionTable thead td{background-color:#F5F5DC} table#sessionTable td{border: 1px solid gray; padding: 5px;}</style>");
			sb.append("<table id='sessionTable'><thead><tr><td>Mode</td><td>Session Id</td><td>Timestamp</td><td>Message</td></tr></thead><tbody>");
	    	ArrayList<String> keys;
	    	// The keys are copied while holding the map's lock, because iterating a synchronized
	    	// map without it can fail during a concurrent update.
	    	synchronized (activeSessions) {
	    		keys = new ArrayList<String>(activeSessions.keySet());
	    	}
	    	// Walking the copied keys from the end lists the most recently registered types first.
	    	// Each copied key resolves, since removals happen only immediately before a put, under
	    	// the same lock that get takes.
	    	for(int i=keys.size()-1; i>=0; i--){
	    		Session s = activeSessions.get(keys.get(i));
	    		long ts = s.getMessageToControllerTimeStamp();
	    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM HH:mm:ss:S");
	    		// Angle brackets in the last message are escaped so that its text is shown as text
	    		// instead of being read as HTML.
	    		sb.append("<tr><td>" + keys.get(i) + "</td><td>" + s.id() + "</td><td style='white-space: nowrap;'>" + simpleDateFormat.format(ts) + "</td><td>" + (s.getLastMessageToController()!=null?s.getLastMessageToController().replace(">", "&gt;").replace("<", "&lt;"):"") + "</td></tr>");
	    	}
			sb.append("</tbody></table>");
		} catch(Exception e) {
			// Any failure returns the exception message and stack trace as the body instead of the
			// table.
			return new SimpleHttpResponse("" + e.getMessage() + " " + Utils.getStackTraceString(e, true));
		}
		return new SimpleHttpResponse(sb.toString());
    }

    /**
     * Parses a JSON text with Rhino's parser into native objects, or returns null after printing
     * the input when it does not parse.
     */
    private static Object parseJSON(String json) {
        Context cx = Context.enter();
        // Disabling primitive wrapping makes Java strings and numbers come back as plain values
        // instead of wrapper objects.
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        // Optimisation level -1 makes Rhino use its interpreter instead of compiling classes.
        cx.setOptimizationLevel(-1);
        ScriptableObject scope = cx.initStandardObjects();

        JsonParser jp = new JsonParser(cx, scope);
        try {
            return jp.parseValue(json);
        } catch (JsonParser.ParseException e) {
            System.out.println(json);
            e.printStackTrace();
        } finally {
            // Context.enter binds a context to the current thread, so exit must run in finally on
            // every path, including a parse failure.
            Context.exit();
        }
        return null;
    }

	/**
	 * Reports whether the named Windows executable is running, using tasklist. The reply is an
	 * encoded "true" or "false".
	 */
	public HttpResponse isSahiWinExeStart(HttpRequest request) {
		String findProcess = "SahiWin.exe";
		// /nh removes the header line and /fi filters the list by image name, so the check below
		// depends on how many lines tasklist prints.
		String filenameFilter = "/nh /fi \"Imagename eq " + findProcess + "\"";
		String tasksCmd = System.getenv("windir") + "/system32/tasklist.exe " + filenameFilter;
		try {
			Process p = Runtime.getRuntime().exec(tasksCmd);
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			ArrayList<String> process = new ArrayList<String>();
			String line = null;
			while((line=input.readLine()) != null) {
			   process.add(line);
			}
			input.close();
			// Reports true only when the output has more than one line.
			Boolean processFound = process.size() > 1;
			return new NoCacheHttpResponse(Utils.encode(processFound.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the command cannot be started, for example because windir is unset on a non-Windows
		// host, the reply is "false".
		return new NoCacheHttpResponse(Utils.encode("false"));
	}

	/**
	 * Same check as isSahiWinExeStart, for a different executable name.
	 */
	public HttpResponse isSahiSAPExeStart(HttpRequest request) {
		String findProcess = "SahiSAP.exe";
		String filenameFilter = "/nh /fi \"Imagename eq " + findProcess + "\"";
		String tasksCmd = System.getenv("windir") + "/system32/tasklist.exe " + filenameFilter;
		try {
			Process p = Runtime.getRuntime().exec(tasksCmd);
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			ArrayList<String> process = new ArrayList<String>();
			String line = null;
			while((line=input.readLine()) != null) {
			   process.add(line);
			}
			input.close();
			Boolean processFound = process.size() > 1;
			return new NoCacheHttpResponse(Utils.encode(processFound.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new NoCacheHttpResponse(Utils.encode("false"));
	}

	/**
	 * Collects the function signatures from apis.sah under the user data directory, separated by
	 * semicolons. A missing file gives an empty body after the stack trace is printed.
	 */
	public HttpResponse getApisListForController(HttpRequest request) {
		String FILENAME = Utils.concatPaths(net.sf.torlevia.config.Configuration.getUserDataDir(), "scripts/apis.sah");
		BufferedReader br = null;
		FileReader fr = null;
		StringBuilder sb = new StringBuilder("");

		try {
			fr = new FileReader(FILENAME);
			br = new BufferedReader(fr);
			String sCurrentLine;

			while ((sCurrentLine = br.readLine()) != null) {
				if(sCurrentLine.indexOf("function _") != -1){
					// The start skips the 9 characters of "function " so the text begins at the
					// underscore, and the last two characters of the line are dropped. "function
					// _foo(a){}" yields "_foo(a)".
					sb.append(sCurrentLine.substring(sCurrentLine.indexOf("function _")+9, sCurrentLine.length()-2));
					sb.append(";");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)br.close();
				if (fr != null)fr.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return new SimpleHttpResponse(sb.toString());
	}

	/**
	 * Returns client minus server time in milliseconds, so a client 500 ms ahead gets "500" and
	 * one behind gets a negative value; ts is required and must be numeric.
	 */
	public HttpResponse getTimeDeltaBetweenClientAndServer(HttpRequest request) {
		long clientTime = Long.parseLong(request.getParameter("ts"));
		long serverTime = System.currentTimeMillis();
		long delta = clientTime - serverTime;
		return new SimpleHttpResponse(Long.toString(delta));
	}

	/**
	 * Stores msg on the session selected by the "2"-suffixed parameters for its Android viewer.
	 */
	public void setMessageToAndroidViewer(HttpRequest request) {
		Session session = getSessionForApplicationType2(request);
		String msg = request.getParameter("msg");
		session.setMessageToAndroidViewer(msg);
	}

	/**
	 * Same as setMessageToAndroidViewer, for the iOS viewer.
	 */
	public void setMessageToIOSViewer(HttpRequest request) {
		Session session = getSessionForApplicationType2(request);
		String msg = request.getParameter("msg");
		session.setMessageToIOSViewer(msg);
	}

	/**
	 * Reports six automation modes as "true" or "false": from local configuration when nodes is
	 * absent, otherwise combined from remote nodes.
	 */
	public static HttpResponse getAvailableModes(HttpRequest request){
		String nodes = request.getParameter("nodes");
		Map<String, String> availableModes = new HashMap<String, String>();
		boolean browserAutomationEnabled = false, desktopAutomationEnabled = false, mobileAutomationEnabled = false, iOSAutomationEnabled = false, windowsAutomationEnabled = false, SAPAutomationEnabled = false;
		if (nodes == null) {
			browserAutomationEnabled = net.sf.torlevia.config.Configuration.isBrowserAutomationEnabled();
			desktopAutomationEnabled = net.sf.torlevia.config.Configuration.isDesktopAutomationEnabled();
			mobileAutomationEnabled = net.sf.torlevia.config.Configuration.isMobileAutomationEnabled();
			iOSAutomationEnabled = net.sf.torlevia.config.Configuration.isIOSAutomationAvailable();
			// Windows mode additionally requires desktop automation to be enabled and the Windows
			// executable to exist.
			windowsAutomationEnabled = desktopAutomationEnabled && net.sf.torlevia.config.Configuration.isSahiWinExeExist();
			SAPAutomationEnabled = net.sf.torlevia.config.Configuration.isSAPAutomationEnabled();
		} else {
			// nodes is a comma-separated list of host:port values. Blank entries are skipped and
			// each remaining node is asked through this same endpoint.
			String[] selectedNodes = nodes.split(",");
			for(int i = 0; i < selectedNodes.length; i++){
				if (!Utils.isBlankOrNull(selectedNodes[i])) {
					try {
						Map<String, String> availableModesForNode = Utils.stringToMap(Utils.readURLAsString("http://" + selectedNodes[i] + "/_s_/dyn/ControllerUI_getAvailableModes", false));
						if (availableModes != null) {
							// A mode is on if any node reports it as "true". For example, one node
							// with Mobile=true and another with Mobile=false gives Mobile=true.
							if ("true".equals(availableModesForNode.get("Browser"))) browserAutomationEnabled = true;
							if ("true".equals(availableModesForNode.get("Desktop"))) desktopAutomationEnabled = true;
							if ("true".equals(availableModesForNode.get("Windows"))) windowsAutomationEnabled = true;
							if ("true".equals(availableModesForNode.get("Mobile"))) mobileAutomationEnabled = true;
							if ("true".equals(availableModesForNode.get("iOS"))) iOSAutomationEnabled = true;
							if ("true".equals(availableModesForNode.get("SAP"))) SAPAutomationEnabled = true;
						}
					} catch (Exception e) {
					}
				}
			}
		}

		// The reply always carries all six keys, so a node that cannot be reached only leaves
		// modes that no other node enabled set to false.
		availableModes.put("Browser", String.valueOf(browserAutomationEnabled));
		availableModes.put("Desktop", String.valueOf(desktopAutomationEnabled));
		availableModes.put("Windows", String.valueOf(windowsAutomationEnabled));
		availableModes.put("Mobile", String.valueOf(mobileAutomationEnabled));
		availableModes.put("iOS", String.valueOf(iOSAutomationEnabled));
		availableModes.put("SAP", String.valueOf(SAPAutomationEnabled));
		return new AccessControlAllowAllResponse(new SimpleHttpResponse(Utils.mapToString(availableModes)));
	}

	/**
	 * Registers a device reported by the Android app. Requests with no device id are ignored.
	 */
	public void addToConnectedAndroidDevicesByApp(HttpRequest request) {
		String deviceId= request.getParameter("deviceId");
		String deviceName = request.getParameter("deviceName");
		if(Utils.isBlankOrNull(deviceId)){
			return;
		}
		AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo(deviceId, deviceName);
		AndroidDevicesLoader.addConnectedDeviceByAndroidApplication(deviceInfo);
	}

	/**
	 * Removes a device reported by the app by its id; a blank id is ignored.
	 */
	public void removeFromConnectedDevicesByApp(HttpRequest request) {
		String deviceId= request.getParameter("deviceId");
		if(Utils.isBlankOrNull(deviceId)){
			return;
		}
		AndroidDevicesLoader.removeConnectedDeviceByAndroidApplication(deviceId);
	}

	/**
	 * refresh is on only when the parameter is exactly "true".
	 */
	public HttpResponse getDeviceList(HttpRequest request) {
		String type = request.getParameter("type");
    	boolean refreshDevices = "true".equals(request.getParameter("refresh"));
		return getDeviceList(type, refreshDevices);

	}

	/**
	 * Returns a JSON array of Android devices, a JSON object of iOS device groups, or an empty
	 * body for any other type.
	 */
	public HttpResponse getDeviceList(String type, boolean refreshDevices) {

		StringBuilder json = new StringBuilder();
		if ("android".equals(type)) {
			List<AndroidDeviceInfo> devicesList = AndroidDevicesLoader.getAllDevices(refreshDevices);
			// When mobile automation is on, each device's connected flag is set from the manager's
			// list, which is loaded by reflection; any failure leaves the flags as the loader set
			// them.
			if(net.sf.torlevia.config.Configuration.isMobileAutomationEnabled()){
				try{
        			Class<?> clazz = Class.forName("in.co.torlevia.distributed.AndroidManager");
        			@SuppressWarnings("unchecked")
					List<String> devicesConnectedToAndroidManager = (List<String>)Utils.invokeMethod(clazz, "getConnectedDevices");
        			for(AndroidDeviceInfo deviceInfo : devicesList){
        				if(devicesConnectedToAndroidManager.contains(deviceInfo.getDeviceId())){
        					deviceInfo.setConnected(true);
        				} else {
        					deviceInfo.setConnected(false);
        				}
        			}
				} catch (Exception e){
				}
			}
			json.append("[");
			for (int i=0; i < devicesList.size(); i++) {
				if (i > 0) json.append(", ");
				json.append(devicesList.get(i).toJSON());
			}
			json.append("]");
		} else if ("ios".equals(type)) {
			try {
				Map<String, List<IOSDeviceProps>> simulatorsAndDevices = IOSDevicesLoader.getConnectedSessionsAndDevicesAndSimulators(refreshDevices);
				// Each group key maps to an array of its devices, for example {"group":[{…},{…}]};
				// the flags add commas only between items.
				json.append("{");
				boolean mapStart = true;
				for(Entry<String, List<IOSDeviceProps>> entry: simulatorsAndDevices.entrySet()) {
					if(mapStart)
						mapStart = false;
					else
						json.append(",");
		            json.append(Utils.quote(entry.getKey())).append(":");
		            json.append("[");
					List<IOSDeviceProps> deviceList = entry.getValue();
					boolean listStart = true;
					for (IOSDeviceProps deviceProp : deviceList) {
						if (listStart)
							listStart = false;
						else
							json.append(",");
						json.append(deviceProp.toJSON());
					}
					json.append("]");
				}
				json.append("}");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse("" + json.toString()));
	}

	/**
	 * Same iOS loading as getDeviceList, but the devices of all groups are merged into a single
	 * JSON array with the group names dropped.
	 */
	public HttpResponse getIOSDeviceArrayList(String type, boolean refreshDevices) {

		StringBuilder json = new StringBuilder();
		if ("ios".equals(type)) {
			try {
				Map<String, List<IOSDeviceProps>> simulatorsAndDevices = IOSDevicesLoader.getConnectedSessionsAndDevicesAndSimulators(refreshDevices);
				json.append("[");
				boolean mapStart = true;
				for(Entry<String, List<IOSDeviceProps>> entry: simulatorsAndDevices.entrySet()) {
					if(mapStart)
						mapStart = false;
					else
						json.append(",");
					List<IOSDeviceProps> deviceList = entry.getValue();
					boolean listStart = true;
					for (IOSDeviceProps deviceProp : deviceList) {
						if (listStart)
							listStart = false;
						else
							json.append(",");
						json.append(deviceProp.toJSON());
					}
				}
				json.append("]");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse("" + json.toString()));
	}

	/**
	 * Registers a device reported by the iOS app, together with its name and version; a blank id
	 * is ignored.
	 */
	public void addToConnectedIOSDevicesByApp(HttpRequest request) {
		String deviceId= request.getParameter("deviceId");
		String deviceName = request.getParameter("deviceName");
		String version = request.getParameter("version");
		if(Utils.isBlankOrNull(deviceId)){
			return;
		}
		IOSDeviceProps deviceInfo = new IOSDeviceProps(deviceName, version, deviceId, false, true, true);
		IOSDevicesLoader.addConnectedDeviceByIOSApplication(deviceInfo);
	}

	public void removeFromConnectedIOSDevicesByApp(HttpRequest request) {
		String deviceId= request.getParameter("deviceId");
		if(Utils.isBlankOrNull(deviceId)){
			return;
		}
		IOSDevicesLoader.removeConnectedDeviceByIOSApplication(deviceId);
	}

    /**
     * Same output as the iOS branch of getDeviceList, with refresh taken from the request.
     */
    public HttpResponse xgetConnectedSessionsAndDevicesAndSimulatorsJSON(HttpRequest request) {
    	boolean refresh = "true".equals(request.getParameter("refresh"));
    	StringBuffer sb = new StringBuffer();
    	try {
			Map<String, List<IOSDeviceProps>> simulatorsAndDevices = IOSDevicesLoader.getConnectedSessionsAndDevicesAndSimulators(refresh);
			sb.append("{");
			boolean mapStart = true;
			for(Entry<String, List<IOSDeviceProps>> entry: simulatorsAndDevices.entrySet()) {
				if(mapStart)
					mapStart = false;
				else
					sb.append(",");
	            sb.append(Utils.quote(entry.getKey())).append(":");
	            sb.append("[");
				List<IOSDeviceProps> deviceList = entry.getValue();
				boolean listStart = true;
				for (IOSDeviceProps deviceProp : deviceList) {
					if (listStart)
						listStart = false;
					else
						sb.append(",");
					sb.append(deviceProp.toJSON());
				}
				sb.append("]");
			}
			sb.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return new AccessControlAllowAllResponse(new NoCacheHttpResponse("" + sb.toString()));
    }

	/**
	 * Appends a recorded function to the file named in the session's interactive-recording
	 * variable, then rebuilds that file's metadata.
	 */
	public void saveFunction(HttpRequest request) throws IOException {
        Session session = request.session();
        String contents = request.getParameter("contents");
        String filePath = session.getVariable("__scenarioInteractiveRecordingFileName__");
        // The file is created if needed, so the read below always has something to read; the
        // variable must be set.
        Utils.createNewFile(filePath);
        String libContents = Utils.readFileAsString(filePath);
        // When the existing text lacks a trailing newline, a separator is added so the new
        // function starts on its own line.
        if (libContents!="" && !libContents.endsWith(System.getProperty("line.separator")) && !libContents.endsWith("\n")) {
            libContents += System.getProperty("line.separator");
        }
        // With the repository on and a path set, an include line for it is placed at the top of
        // the file and the recorder rewrites the steps to use repository keys.
        if(session.isAR()){
	        String arFilePath = session.getARFilePath();
	        if(!Utils.isBlankOrNull(arFilePath)){
		        String relativeArPath = Utils.makePathOSIndependent(Utils.getRelativePath(arFilePath, filePath));
		        String include = "_include(\"" + relativeArPath + "\");";
		        String version = "Value";
		        // CSV repositories use _includeAR with the fixed version "Value"; other files use
		        // a plain _include.
		        if(arFilePath.indexOf(".csv") != -1){
		        	include = "_includeAR(\"" + relativeArPath + "\", \"" + version + "\");";
		        }
		        // Adding the include only when its exact text is absent prevents a duplicate line
		        // on each save.
		        if(!libContents.contains(include)){
		        	libContents = include + System.getProperty("line.separator") + libContents;
		        }

	        	contents = session.getRecorder().recordARAndGetARModifiedStep(contents);
	        }
        }
        libContents += contents;
        // The whole rebuilt text is written back, passing true as saveScript's overwrite flag
        // does.
        Utils.writeFile(libContents, filePath, true);
        Metadata.parse(filePath);
    }

	/**
	 * Renames a function call in the current test case of a CSV or Excel scenario and makes sure
	 * the scenario loads the recording library.
	 */
	public void updateScenario(HttpRequest request){
		String libPath = request.session().getVariable("__scenarioInteractiveRecordingFileName__");
        String path = request.getParameter("scenarioPath");
        String newFnName = request.getParameter("newFnName");
        String oldFnName = request.getParameter("oldFnName");
        String[] args = null;
        // args is null when the parameter is blank, and otherwise is split on __SAHIDELIMITER__.
        if(!Utils.isBlankOrNull(request.getParameter("args")))
        	args = request.getParameter("args").split("__SAHIDELIMITER__");
        String currentTestcaseName = request.session().getSuiteInfo().get("testcases");

        String relativeLibPath = Utils.makePathOSIndependent(Utils.getRelativePath(libPath, path));
        String[] scriptRoots = net.sf.torlevia.config.Configuration.getScriptRoots();
        // Scenarios outside the script roots are only logged and left unchanged.
        if (!isInsideScriptRoots(scriptRoots, path)) {
        	logger.warning("Scenario path is outside the script roots: " + path);
        	return;
        }

        // Only .s.csv, .xls and .xlsx files are updated; any other path skips straight to the
        // metadata step.
        if(path.endsWith(".s.csv")){
        	String[][] data = ScriptHelper.addLoadSahiToScenarioData(ScriptHelper.restrictedReadCSVAs2Darray(scriptRoots, path), relativeLibPath);
        	CSV.write2DArrayToCSV(ScriptHelper.updateFunctionRow(data, currentTestcaseName, oldFnName, newFnName, args), path);
        }
        else if (path.endsWith(".xls") || path.endsWith(".xlsx")){
        	ExcelPOI excelPOI = new ExcelPOI(path);
        	try{
        		String[][] data = ScriptHelper.addLoadSahiToScenarioData(excelPOI.getData(), relativeLibPath);
				excelPOI.setData(ScriptHelper.updateFunctionRow(data, currentTestcaseName, oldFnName, newFnName, args));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        // Metadata is rebuilt from the file on disk after the update.
        Metadata.parse(path);
    }

	/**
	 * Returns true when path, after resolving "..", links and relative parts, is a configured root
	 * or lies under one. Null inputs or errors resolving paths give false.
	 */
	private static boolean isInsideScriptRoots(String[] scriptRoots, String path) {
		if (path == null || scriptRoots == null) return false;
		try {
			String target = new File(path).getCanonicalPath();
			for (String root : scriptRoots) {
				if (root == null) continue;
				String base = new File(root).getCanonicalPath();
				// The separator is added before prefix matching so that /s/scripts2 does not count
				// as inside /s/scripts, while /s/scripts/a.sah does.
				String prefix = base.endsWith(File.separator) ? base : base + File.separator;
				if (target.equals(base) || target.startsWith(prefix)) return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the name/value pairs extracted from input as a JSON array of pairs; extra pairs are
	 * included only when the flag is "true".
	 */
	public HttpResponse getKeyValuePairs(HttpRequest request) {
		String input = request.getParameter("input");
		boolean addExtraNameValuePairs = "true".equals(request.getParameter("extraPairsRequired"));
		String data = null;
		try {
			EditorFunctionExtractor extractor = new EditorFunctionExtractor(input);
			String[][] pairs = extractor.getAllNameValuePairs(addExtraNameValuePairs);
			data = Utils.toJSON(pairs);
		} catch (Exception e) {
			logger.info("Unable to extract key-value pair from the given input: " + input);
			// Any extraction failure is logged and answered with a fixed error marker instead of
			// JSON.
			data = "SAHI_ERROR";
		}
		return new SimpleHttpResponse(data);
	}

	/**
	 * Returns the session's interactive-run flag as "true" or "false".
	 */
	public HttpResponse isInteractiveRun(HttpRequest request) {
		return new SimpleHttpResponse("" + request.session().isInteractiveRun());
	}
}
