package net.sf.torlevia.session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.PatternSyntaxException;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.test.BrowserLauncher;
import net.sf.torlevia.test.TestLauncher;
import net.sf.torlevia.util.Utils;

/**
 * The state the program keeps for one browser or application it talks to, under an id.
 * <p>
 * Sessions live in one map for the whole program. A request names its session by the
 * <code>sahisid</code> parameter, the <code>sahisid</code> cookie or the <code>sahi-xhr-sid</code>
 * header, in that order (in.co.torlevia.mode.BrowserMode); other modes keep their own keys to
 * sessions (in.co.torlevia.mode.Mode).
 */
public class Session {
	private static final ConcurrentMap<String, Session> sessions = new ConcurrentHashMap<String, Session>();

	private final String id;
	private final Map<String, String> variables = new ConcurrentHashMap<String, String>();
	private final MockResponder mockResponder = new MockResponder();
	private volatile long lastAccessed = System.currentTimeMillis();

	private volatile boolean isWindowOpen = false;
	private volatile boolean isControllerOpen = false;
	private volatile boolean manual = false;
	private volatile boolean userLoggedIn = false;
	private volatile boolean adminLoggedIn = false;
	/**
	 * Set by the script runner of the session.
	 */
	private volatile boolean playing = false;
	private volatile boolean wasPlaying = false;

	private volatile String participatingModeType = null;
	private volatile String participatingModeSessionKey = null;

	private volatile String messageToController = null;
	private volatile String lastMessageToController = null;
	private volatile long messageToControllerTimeStamp = 0;
	private volatile ApplicationType messageFromControllerApplicationType = null;
	private volatile String messageFromController = null;
	private volatile String messageFromControllerContext = null;
	private volatile ApplicationType messageFromServerApplicationType = null;
	private volatile String messageFromServer = null;
	private volatile String messageFromServerContext = null;
	private volatile String messageToAndroidViewer = null;
	private volatile String messageToIOSViewer = null;

	private volatile ScriptRunner scriptRunner = null;
	private volatile BrowserLauncher launcher = null;
	private final ArrayList<BrowserLauncher> childBrowserLaunchers = new ArrayList<BrowserLauncher>();
	private volatile TestLauncher testLauncher = null;
	private volatile SuiteInfo suiteInfo = null;
	private volatile ScriptInfo scriptInfo = null;
	private volatile int singleSessionThreadId = -1;
	private volatile boolean interactiveRun = false;
	private volatile String androidDeviceId = null;
	private volatile String iosDeviceId = null;

	private Session(String id) {
		this.id = id;
	}

	/**
	 * The session of this id, made and registered when there is none. A blank id gets a new
	 * session under a new id.
	 */
	public static Session getInstance(String id) {
		if (Utils.isBlankOrNull(id)) {
			id = Utils.generateId();
		}
		Session session = sessions.computeIfAbsent(id, Session::new);
		session.touch();
		return session;
	}

	/**
	 * The session of this id, or null when there is none; never makes one.
	 */
	public static Session getExistingInstance(String id) {
		return id == null ? null : sessions.get(id);
	}

	public static void removeInstance(String id) {
		if (id != null) {
			sessions.remove(id);
		}
	}

	/**
	 * The live map of all sessions by id.
	 */
	public static ConcurrentMap<String, Session> getSessions() {
		return sessions;
	}

	public String id() {
		return id;
	}

	/**
	 * Marks the session as used now.
	 */
	public void touch() {
		lastAccessed = System.currentTimeMillis();
	}

	/**
	 * Milliseconds since the session was last used.
	 */
	public long getInactiveTimeout() {
		return System.currentTimeMillis() - lastAccessed;
	}

	public String getVariable(String key) {
		return variables.get(key);
	}

	/**
	 * A null value removes the variable.
	 */
	public void setVariable(String key, String value) {
		if (value == null) {
			variables.remove(key);
		} else {
			variables.put(key, value);
		}
	}

	public void setIsWindowOpen(boolean isWindowOpen) {
		this.isWindowOpen = isWindowOpen;
	}

	public boolean isWindowOpen() {
		return isWindowOpen;
	}

	public void setisControllerOpen(boolean isControllerOpen) {
		this.isControllerOpen = isControllerOpen;
	}

	public boolean isControllerOpen() {
		return isControllerOpen;
	}

	/**
	 * Whether a person drives this session from the controller (rather than a script).
	 */
	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public boolean isManual() {
		return manual;
	}

	public void setUserLoggedIn(boolean userLoggedIn) {
		this.userLoggedIn = userLoggedIn;
	}

	public boolean isUserLoggedIn() {
		return userLoggedIn;
	}

	public void setAdminLoggedIn(boolean adminLoggedIn) {
		this.adminLoggedIn = adminLoggedIn;
	}

	public boolean isAdminLoggedIn() {
		return adminLoggedIn;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean wasPlaying() {
		return wasPlaying;
	}

	/**
	 * A run that stops playing leaves wasPlaying set.
	 */
	public void setPlaying(boolean playing) {
		if (this.playing && !playing) {
			wasPlaying = true;
		}
		this.playing = playing;
	}

	/** The Android device a browser of this session runs on (AndroidBrowserManager). */
	public void setAndroidDeviceId(String androidDeviceId) {
		this.androidDeviceId = androidDeviceId;
	}

	/** The iOS device a browser of this session runs on (IOSBrowserManager). */
	public void setIOSDeviceId(String iosDeviceId) {
		this.iosDeviceId = iosDeviceId;
	}

	public ScriptRunner getScriptRunner() {
		return scriptRunner;
	}

	public void setScriptRunner(ScriptRunner scriptRunner) {
		this.scriptRunner = scriptRunner;
	}

	/**
	 * The browser launched for this session.
	 */
	public BrowserLauncher getLauncher() {
		return launcher;
	}

	public void setLauncher(BrowserLauncher launcher) {
		this.launcher = launcher;
	}

	/**
	 * Browsers a script of this session launched besides its own.
	 */
	public ArrayList<BrowserLauncher> getChildBrowserLaunchers() {
		return childBrowserLaunchers;
	}

	public void resetChildBrowserLaunchers() {
		childBrowserLaunchers.clear();
	}

	public TestLauncher getTestLauncher() {
		return testLauncher;
	}

	public void setTestLauncher(TestLauncher testLauncher) {
		this.testLauncher = testLauncher;
	}

	public SuiteInfo getSuiteInfo() {
		return suiteInfo;
	}

	public void setSuiteInfo(SuiteInfo suiteInfo) {
		this.suiteInfo = suiteInfo;
	}

	public ScriptInfo getScriptInfo() {
		return scriptInfo;
	}

	public void setScriptInfo(ScriptInfo scriptInfo) {
		this.scriptInfo = scriptInfo;
	}

	/**
	 * The capacity slot of the browser a single-session suite runs in; -1 before it is launched.
	 */
	public int getSingleSessionThreadId() {
		return singleSessionThreadId;
	}

	public void setSingleSessionThreadId(int singleSessionThreadId) {
		this.singleSessionThreadId = singleSessionThreadId;
	}

	public boolean isInteractiveRun() {
		return interactiveRun;
	}

	public void setInteractiveRun(boolean interactiveRun) {
		this.interactiveRun = interactiveRun;
	}

	// ---------------------------------------------------------------- recording

	private volatile boolean recording = false;
	private volatile boolean documentMode = false;
	private volatile net.sf.torlevia.record.Recorder recorder = null;
	private volatile net.sf.torlevia.command.StepWiseRecorder stepWiseRecorder = null;
	private volatile boolean arFromController = false;
	private volatile String arFilePath = null;
	private volatile String arCSVFileVersion = null;
	private volatile boolean arRefreshed = false;
	private volatile String filePathFromController = null;

	public boolean isRecording() {
		return recording;
	}

	public void setIsRecording(boolean recording) {
		this.recording = recording;
	}

	/** Whether the next recorder made by getRecorder(true) writes a document (DocumentRecorder). */
	public void setDocumentMode(boolean documentMode) {
		this.documentMode = documentMode;
	}

	/** The recorder of the session, made when there is none. */
	public net.sf.torlevia.record.Recorder getRecorder() {
		return getRecorder(recorder == null);
	}

	/**
	 * With create, a recorder of the kind setDocumentMode chose, the session's own when it is of
	 * that kind; without, the session's recorder or null.
	 */
	public synchronized net.sf.torlevia.record.Recorder getRecorder(boolean create) {
		if (create && (recorder == null || (recorder instanceof net.sf.torlevia.record.DocumentRecorder) != documentMode)) {
			recorder = documentMode ? new net.sf.torlevia.record.DocumentRecorder(this) : new net.sf.torlevia.record.Recorder(this);
		}
		return recorder;
	}

	/** Takes a recorder of another session: a record.Recorder or a StepWiseRecorder. */
	public void setRecorder(Object recorder) {
		if (recorder instanceof net.sf.torlevia.record.Recorder) {
			this.recorder = (net.sf.torlevia.record.Recorder) recorder;
		} else if (recorder instanceof net.sf.torlevia.command.StepWiseRecorder) {
			this.stepWiseRecorder = (net.sf.torlevia.command.StepWiseRecorder) recorder;
		}
	}

	/** The recorder of the java and ruby controller modes, which keeps the steps of the session. */
	public synchronized net.sf.torlevia.command.StepWiseRecorder getStepWiseRecorder() {
		if (stepWiseRecorder == null) {
			stepWiseRecorder = new net.sf.torlevia.command.StepWiseRecorder();
		}
		return stepWiseRecorder;
	}

	/** Set by the page in the web view through the session variable of that name. */
	public boolean isAndroidWebviewRecording() {
		return "true".equals(getVariable("isAndroidWebviewRecording"));
	}

	public boolean isIOSWebviewRecording() {
		return "true".equals(getVariable("isIOSWebviewRecording"));
	}

	/** The suite's setting when the session runs a suite, else the program's. */
	public boolean isAutohealEnabled() {
		return suiteInfo != null ? suiteInfo.isAutohealEnabled() : net.sf.torlevia.config.Configuration.isAutohealEnabled();
	}

	// ---------------------------------------------------------------- accessor repository, as the controller set it

	public boolean isAR() {
		return arFromController;
	}

	public void setARFromController(boolean isAR) {
		this.arFromController = isAR;
	}

	public String getARFilePath() {
		return arFilePath;
	}

	public void setARFilePathFromController(String arFilePath) {
		this.arFilePath = arFilePath;
	}

	public String getArCSVFileVersion() {
		return arCSVFileVersion;
	}

	public void setArCSVFileVersionFromController(String arCSVFileVersion) {
		this.arCSVFileVersion = arCSVFileVersion;
	}

	public void setARRefreshed(boolean arRefreshed) {
		this.arRefreshed = arRefreshed;
	}

	public void setFilePathFromController(String filePath) {
		this.filePathFromController = filePath;
	}

	/**
	 * The window state of the session as JSON: whether its browser window and controller are
	 * open, and whether it was used within the last activePeriod milliseconds.
	 */
	public String getWindowsToJSON(long activePeriod) {
		return "{\"windowOpen\":" + isWindowOpen + ",\"controllerOpen\":" + isControllerOpen
				+ ",\"active\":" + (getInactiveTimeout() <= activePeriod) + "}";
	}

	/**
	 * Records the mode and the mode session key under which a mode keeps this session.
	 */
	public void setParticipatingModeDetails(String modeType, String modeSessionKey) {
		this.participatingModeType = modeType;
		this.participatingModeSessionKey = modeSessionKey;
	}

	public String participatingModeType() {
		return participatingModeType;
	}

	public String participatingModeSessionKey() {
		return participatingModeSessionKey;
	}

	/**
	 * Leaves a message for the controller; it is handed out once by getMessageToController.
	 */
	public synchronized void setMessageToController(String message) {
		this.messageToController = message;
		this.lastMessageToController = message;
	}

	/**
	 * The message left for the controller, or null; taking it clears it.
	 */
	public synchronized String getMessageToController() {
		String message = messageToController;
		messageToController = null;
		return message;
	}

	/**
	 * The last message left for the controller, whether taken or not.
	 */
	public String getLastMessageToController() {
		return lastMessageToController;
	}

	public void setMessageToControllerTimeStamp(long timeStamp) {
		this.messageToControllerTimeStamp = timeStamp;
	}

	public long getMessageToControllerTimeStamp() {
		return messageToControllerTimeStamp;
	}

	/**
	 * A message from the controller to the browser or application of this session.
	 */
	public void setMessageFromController(ApplicationType applicationType, String message, String context) {
		this.messageFromControllerApplicationType = applicationType;
		this.messageFromController = message;
		this.messageFromControllerContext = context;
	}

	/**
	 * A message from the program itself to the browser or application of this session.
	 */
	public void setMessageFromServer(ApplicationType applicationType, String message, String context) {
		this.messageFromServerApplicationType = applicationType;
		this.messageFromServer = message;
		this.messageFromServerContext = context;
	}

	public void setMessageToAndroidViewer(String message) {
		this.messageToAndroidViewer = message;
	}

	public void setMessageToIOSViewer(String message) {
		this.messageToIOSViewer = message;
	}

	/**
	 * The handlers that answer, for this session, requests on their way to web sites whose URL
	 * matches a pattern, e.g. "in.co.torlevia.plugin.Rerouter_reroute".
	 */
	public MockResponder mockResponder() {
		return mockResponder;
	}

	/**
	 * The headers HttpModifiedResponse2 takes for the pages the program serves in this session in
	 * place of a site's page; none.
	 */
	public String getInjectHeaders() {
		return "";
	}

	/**
	 * URL patterns to handlers, in the order they were added; the first pattern (a Java regular
	 * expression matching the whole URL, as in.co.torlevia.plugin.Rerouter matches it) wins. A
	 * handler is named as in /_s_/dyn/ URLs ("Class_method", "pro/Class_method" or a fully
	 * qualified class), and takes the request.
	 */
	public static class MockResponder {
		private final Map<String, String> handlers = new LinkedHashMap<String, String>();

		/**
		 * Adding a pattern again replaces its handler.
		 */
		public synchronized void add(String pattern, String handler) {
			if (pattern != null) {
				handlers.put(pattern, handler);
			}
		}

		/**
		 * The handler for the URL, or null.
		 */
		public synchronized String getHandler(String url) {
			for (Map.Entry<String, String> entry : handlers.entrySet()) {
				try {
					if (url.matches(entry.getKey())) {
						return entry.getValue();
					}
				} catch (PatternSyntaxException e) {
					// not a regular expression: never matches
				}
			}
			return null;
		}
	}
}
