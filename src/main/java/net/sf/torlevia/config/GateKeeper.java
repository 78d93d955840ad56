/*
 * Decides, by remote IP address, whether a request may run a command or fetch a file under the
 * htdocs root, and which login protection tier (ADMIN, USER or none) that command or file carries.
 * A static initializer maps file paths and command keys to arrays of Profile objects, each built
 * from configured white and black IP lists; those two lookup maps are filled only there and only
 * read afterwards. Each public check first tries the all-permission whitelist, then a per-resource
 * cache, then asks the resource's profiles, any one of which may grant access. Decisions are
 * cached per IP (and per resource) and nothing here ever clears them, so each is computed once for
 * the life of the class.
 */
package net.sf.torlevia.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

public final class GateKeeper {

	/**
	 * Static initializers run in textual order, so this is set before the static block calls
	 * addResourceInFileProfileMap, which builds every file key from it.
	 */
	private static String htdocsRoot = Configuration.getHtdocsRoot();

	/**
	 * Keys are either a fully qualified command class name or that name plus "_" plus a method
	 * name; getCommandProfile tries the longer form first.
	 */
	private static Map<String, Profile[]> commandProfileMap = new HashMap<String, Profile[]>();
	/**
	 * Keyed by htdocsRoot joined to the relative path with Utils.concatPaths, so a caller must
	 * pass a file name in that same joined form or the lookup finds no profile.
	 */
	private static Map<String, Profile[]> fileProfileMap = new HashMap<String, Profile[]>();
	/**
	 * Caches isFileAllowed results under fileName + "-" + IP; the synchronizedMap wrapper makes
	 * each single get or put synchronized, not the get-then-put pair.
	 */
	private static Map<String, Boolean> fileIPPermission = Collections.synchronizedMap(new HashMap<String, Boolean>());
	/**
	 * Caches isCommandAllowed results under class + "_" + method + "-" + IP, holding both true and
	 * false outcomes.
	 */
	private static Map<String, Boolean> commandIPPermission = Collections.synchronizedMap(new HashMap<String, Boolean>());
	/**
	 * Package-visible and not final, but read only by isIPMatchingWithAllProfileIPs, whose per-IP
	 * cache means a later change to this array is not seen for an IP already checked.
	 */
	static String[] allPermissionProfileWhiteListIPs = Configuration.getAllPermissionProfileWhiteListIPs();
	/**
	 * Per-IP cache of whether an address matches the all-permission whitelist; consulted first by
	 * every public access check.
	 */
	private static Map<String, Boolean> allPermissionProfileIP = Collections.synchronizedMap(new HashMap<String, Boolean>());
	

	/**
	 * Login protection tiers a resource can demand; a profile built without a tier carries null,
	 * meaning no login tier.
	 */
	public enum GateKeeperProtection {
		ADMIN, USER;
	}

	/**
	 * Same IP lists as adminReportsProfile; the two differ only in the tier getProfilesProtection
	 * reports for a resource.
	 */
	static Profile reportsProfile = new Profile(Configuration.getReportsWhiteListIPs(),
			Configuration.getReportsBlackListIPs(), GateKeeperProtection.USER);
	
	static Profile adminReportsProfile = new Profile(Configuration.getReportsWhiteListIPs(),
			Configuration.getReportsBlackListIPs(), GateKeeperProtection.ADMIN);

	/**
	 * The two-argument constructor leaves the tier null, so this profile, like masterProfile,
	 * nodeProfile and mobileExecutionProfile, restricts by IP only.
	 */
	static Profile syncReportsProfile = new Profile(Configuration.getSyncReportsWhiteListIPs(),
			Configuration.getSyncReportsBlackListIPs());

	static Profile configurationProfile = new Profile(Configuration.getConfigurationWhiteListIPs(),
			Configuration.getConfigurationBlackListIPs(), GateKeeperProtection.ADMIN);

	static Profile masterProfile = new Profile(Configuration.getMasterWhiteListIPs(),
			Configuration.getMasterBlackListIPs());

	static Profile nodeProfile = new Profile(Configuration.getNodeWhiteListIPs(), Configuration.getNodeBlackListIPs());

	static Profile mobileExecutionProfile = new Profile(Configuration.getMobileExecutionWhiteListIPs(),
			Configuration.getMobileExecutionBlackListIPs());

	/**
	 * Carries no tier. Every public check returns true for an IP on the all-permission whitelist
	 * before any profile is consulted, so that list is one route to the resources mapped to this
	 * profile.
	 */
	static Profile allPermissionOnlyProfile = new Profile(new String[] { "" }, new String[] { "*" });

	static {
		// Reports Profile
		addResourceInFileProfileMap("spr/csvViewer.htm", new Profile[] { reportsProfile });
		addResourceInFileProfileMap("spr/snapshot_template.htm", new Profile[] { reportsProfile });
		addResourceInFileProfileMap("spr/harviewer.htm", new Profile[] { reportsProfile });

		// Configuration Profile
		addResourceInFileProfileMap("spr/manage/configureUI.htm", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/manage/ssl/manager.htm", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/viewWithCSS.htm", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/login/users.htm", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/login/users.js", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/updatesInfo.htm", new Profile[] { configurationProfile });
		addResourceInFileProfileMap("spr/manage/externalLib.htm", new Profile[] { configurationProfile });
		
		// Master Profile
		addResourceInFileProfileMap("spr/initialized.htm", new Profile[] { masterProfile });
		addResourceInFileProfileMap("spr/launchControllerInSession.htm", new Profile[] { masterProfile });

		// Mobile Execution Profile
		addResourceInFileProfileMap("spr/launch.htm", new Profile[] { mobileExecutionProfile });		
		addResourceInFileProfileMap("spr/browsercalibrator.js", new Profile[] { mobileExecutionProfile });

		// All Permission Only Profile
		addResourceInFileProfileMap("spr/controller8.htm", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/controller8.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/controllerAlt.htm", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/controllerAlt.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/controllerCommon.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/editor.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/editor.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/docview/docviewer.htm", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/spreadsheet.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/csv_spreadsheet.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/ddcsv_spreadsheet.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/redirect_spreadsheet.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/spreadsheet2.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/csv_spreadsheet.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/ddcsv_spreadsheet.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/editor/spreadsheet/spreadsheet_common.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/restUI/restUI.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/restUI/restUI.js", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/restUI/restUIAccessTokenReqForm.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/restUI/restUIAuthzForm.html", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/iosviewer.htm", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/androidviewer.htm", new Profile[] { allPermissionOnlyProfile });
		addResourceInFileProfileMap("spr/script.htm", new Profile[] { allPermissionOnlyProfile });

		//------Commands------------------------------------------------------------------------------------------------------

		// Reports Profile
		commandProfileMap.put("net.sf.torlevia.command.Log", new Profile[] { reportsProfile });
		// A class-level key covers every method of that command that has no more specific
		// Class_method key of its own.
		commandProfileMap.put("in.co.torlevia.command.DBReports", new Profile[] { reportsProfile });
		commandProfileMap.put("in.co.torlevia.command.HARViewer", new Profile[] { reportsProfile });
		commandProfileMap.put("in.co.torlevia.command.JSCodeCoverage", new Profile[] { reportsProfile });

		// Admin Reports Profile
		commandProfileMap.put("in.co.torlevia.command.DBReports_getSuiteReportAsXML", new Profile[] { adminReportsProfile });
		// Method keys win over the class key: DBReports with method getSyncHistory resolves to
		// adminReportsProfile here, while DBReports with a method not listed falls back to
		// reportsProfile.
		commandProfileMap.put("in.co.torlevia.command.DBReports_getSyncHistory", new Profile[] { adminReportsProfile });
		commandProfileMap.put("in.co.torlevia.command.DBReports_createSyncHistory", new Profile[] { adminReportsProfile });
		commandProfileMap.put("in.co.torlevia.command.DBReports_getScreenshots", new Profile[] { adminReportsProfile });
		commandProfileMap.put("in.co.torlevia.command.DBReports_deleteSuite", new Profile[] { adminReportsProfile });

		// Sync Reports Profile
		commandProfileMap.put("in.co.torlevia.command.DBReports_getVersion", new Profile[] { syncReportsProfile });
		commandProfileMap.put("in.co.torlevia.command.DBReports_addReportsToDB", new Profile[] { syncReportsProfile });

		// Configuration Profile
		commandProfileMap.put("net.sf.torlevia.command.ConfigureUI", new Profile[] { configurationProfile });
		commandProfileMap.put("net.sf.torlevia.command.SSLManager", new Profile[] { configurationProfile });
		commandProfileMap.put("in.co.torlevia.command.UserUI_editUser", new Profile[] { configurationProfile });
		commandProfileMap.put("in.co.torlevia.command.UserUI_setUserLoginFeatureEnableDisable", new Profile[] { configurationProfile });
		commandProfileMap.put("in.co.torlevia.command.UserUI_setUserAndAdminLoginFeatureEnableDisable", new Profile[] { configurationProfile });		
		commandProfileMap.put("in.co.torlevia.command.VersionUpdater", new Profile[] { configurationProfile });		
		
		// Master Profile
		commandProfileMap.put("in.co.torlevia.command.EditorUI_stopRunning", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.EditorUI_runNonDistributed", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.EditorUI_runDistributed", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.EditorUI_deleteStagingFolder", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.EditorUI_getStatus", new Profile[] { masterProfile });
		// ControllerUI has no class-level key, so a ControllerUI method missing from this block
		// gets no profile, and areProfilesAlowed then returns true for it.
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_getRootCert", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_showActiveSessions", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_getSessions", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_executeInRhino", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_initDriver", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_isPlaying", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_kill", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_setStep", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_launchPreconfiguredBrowser", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_launchAndPlayback", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_launchBrowser", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_doneStep", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_initialized", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.UpgradeSahi", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Suite", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.SahiEndPoint", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.RhinoRuntime", new Profile[] { masterProfile });
		commandProfileMap.put("in.co.torlevia.command.Master", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Player_executeSnippet", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Player_updateStep", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Player_currentParsedScript", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Player_dumpModeSessions", new Profile[] { masterProfile });
		commandProfileMap.put("net.sf.torlevia.command.Player_setScriptFile", new Profile[] { masterProfile });

		// Master Profile + Node Profile + Sync Reports Profile
		commandProfileMap.put("in.co.torlevia.command.Synchronizer", new Profile[] { masterProfile, nodeProfile, syncReportsProfile });
				
		// All Permission Only Profile
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_translateJavaToSahi", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_saveScript", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setIsARFromController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setARFilePathFromController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setARFileVersionFromController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setFilePathFromController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setMessageFromController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_getMessageToController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_execute", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_isSahiWinExeStart", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_isSahiSAPExeStart", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_refreshAR", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_getApisListForController", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Recorder", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Recorder2", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.StepWiseRecorder", new Profile[] { allPermissionOnlyProfile });
		// Driver methods are split between masterProfile above and this profile; Driver also has
		// no class-level key, so an unlisted Driver method has no profile.
		commandProfileMap.put("net.sf.torlevia.command.Driver_getSnippetFileName", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_getLastIdentifiedElement", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_setLastIdentifiedElement", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_startRecording", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_stopRecording", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Driver_isRecording", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("in.co.torlevia.command.EditorUI", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("in.co.torlevia.command.VMManagerUI", new Profile[] { allPermissionOnlyProfile });		
		commandProfileMap.put("in.co.torlevia.command.TestCaseUI", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.Script", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.IOSViewerUI", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("net.sf.torlevia.command.AndroidViewerUI", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("in.co.torlevia.command.REST", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("in.co.torlevia.command.GitUI", new Profile[] { allPermissionOnlyProfile });
		commandProfileMap.put("in.co.torlevia.command.DBReports_saveActualImageAsReference", new Profile[] { allPermissionOnlyProfile });
	
		// Node Profile
		commandProfileMap.put("in.co.torlevia.command.NodeHealthChecker", new Profile[] { nodeProfile });
		commandProfileMap.put("in.co.torlevia.command.Worker", new Profile[] { nodeProfile });
		commandProfileMap.put("net.sf.torlevia.command.Configuration_reinitialize", new Profile[] { nodeProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_getAvailableModes", new Profile[] { nodeProfile });
		
		// MobileExecution Profile		
		commandProfileMap.put("net.sf.torlevia.command.Player", new Profile[] { mobileExecutionProfile });
		commandProfileMap.put("net.sf.torlevia.command.SessionState_setIOSVar", new Profile[] { mobileExecutionProfile });
		commandProfileMap.put("net.sf.torlevia.command.SessionState_setAndroidVar", new Profile[] { mobileExecutionProfile });		
		commandProfileMap.put("net.sf.torlevia.command.SessionState_setMobileDeviceStopped", new Profile[] { mobileExecutionProfile });
		commandProfileMap.put("net.sf.torlevia.command.ControllerUI_setMessageToController", new Profile[] { mobileExecutionProfile });
	
	}

	/**
	 * One access rule: a white list and a black list of IP patterns, an optional protection tier,
	 * and its own per-IP cache of decisions.
	 */
	static final class Profile {
		protected String[] whiteListIPs, blackListIPs;
		/**
		 * Kept per profile because one Profile instance is shared by many files and commands, so
		 * its IP decision is reused across all of them.
		 */
		private Map<String, Boolean> ipProfilePermission;
		private GateKeeperProtection gateKeeperProtection = null;

		/**
		 * Passes null as the tier, so getProfilesProtection treats profiles built this way as
		 * demanding no login tier.
		 */
		private Profile(String[] whiteListIPs, String[] blackListIPs) {
			this(whiteListIPs, blackListIPs, null);
		}

		public Profile(String[] whiteListIPs, String[] blackListIPs, GateKeeperProtection gateKeeperProtection) {
			this.whiteListIPs = whiteListIPs;
			this.blackListIPs = blackListIPs;
			this.gateKeeperProtection = gateKeeperProtection;
			// Each profile gets a fresh map, so a decision cached in one profile never leaks into
			// another.
			this.ipProfilePermission = Collections.synchronizedMap(new HashMap<String, Boolean>());
		}

		private GateKeeperProtection getGateKeeperProtection() {
			return gateKeeperProtection;
		}

		/**
		 * Matching is delegated to Utils.isIPMatching with this profile's whitelist; the same
		 * helper serves the blacklist and the all-permission list.
		 */
		private boolean isIPWhiteListed(String remoteIPAddress) {
			return Utils.isIPMatching(remoteIPAddress, whiteListIPs);
		}

		private boolean isIPBlackListed(String remoteIPAddress) {
			return Utils.isIPMatching(remoteIPAddress, blackListIPs);
		}

		/**
		 * The blacklist is checked before the whitelist, so an IP matching both is denied; an IP
		 * matching neither is denied too, and only a whitelist-only match grants access. Two
		 * threads asking about a new IP at once may each compute and store the same result.
		 */
		private boolean isProfileAllowed(String remoteIPAddress) {
			Boolean isAllowed = ipProfilePermission.get(remoteIPAddress);
			if(isAllowed != null)
				return isAllowed;

			// Denial is the default when neither list matches.
			isAllowed = false;
			if (isIPBlackListed(remoteIPAddress)) {
				isAllowed = false;
			} else if (isIPWhiteListed(remoteIPAddress)) {
				isAllowed = true;
			}
			// False is cached as well as true, so a denied IP is not matched against the lists
			// again by this profile.
			ipProfilePermission.put(remoteIPAddress, isAllowed);
			return isAllowed;
		}
	}

	/**
	 * Checks the all-permission shortcut, then mobileExecutionProfile alone; unlike the command
	 * and file checks there is no extra per-resource cache, only the profile's own per-IP cache.
	 */
	public static boolean isMobileExecutionProfileAllowed(String remoteIPAddress) {
		if(isIPMatchingWithAllProfileIPs(remoteIPAddress))
			return true;

		return mobileExecutionProfile.isProfileAllowed(remoteIPAddress);		
	}

	private static void addResourceInFileProfileMap(String file, Profile[] profiles) {
		// Stores under the joined path, not the relative one given in the static block.
		fileProfileMap.put(Utils.concatPaths(htdocsRoot, file), profiles);
	}

	/**
	 * For class "X" and method "m" it tries "X_m", then "X", and returns null if neither key
	 * exists; a null method yields the first key "X_null", since string concatenation turns null
	 * into "null".
	 */
	private static Profile[] getCommandProfile(String className, String method) {
		Profile[] profiles = commandProfileMap.get(className + "_" + method);
		if (profiles == null) {
			profiles = commandProfileMap.get(className);
		}
		return profiles;
	}

	/**
	 * Returns ADMIN, USER or null, using the same method-then-class lookup as isCommandAllowed.
	 */
	public static GateKeeperProtection getCommandProtection(String className, String method) {
		Profile[] profiles = getCommandProfile(className, method);
		return getProfilesProtection(profiles);
	}
	
	/**
	 * The whitelist match is computed once per IP and cached, whether it matches or not.
	 */
	private static boolean isIPMatchingWithAllProfileIPs(String remoteIPAddress) {
		Boolean isAllProfileIP = allPermissionProfileIP.get(remoteIPAddress);
		if(isAllProfileIP != null)
			return isAllProfileIP;

		boolean isIPMatching = Utils.isIPMatching(remoteIPAddress, allPermissionProfileWhiteListIPs);
		allPermissionProfileIP.put(remoteIPAddress, isIPMatching);
		return isIPMatching;
	}

	/**
	 * Order of steps: all-permission shortcut, then the per-command-and-IP cache, then the
	 * profiles resolved by getCommandProfile. The shortcut result is never written into
	 * commandIPPermission.
	 */
	public static boolean isCommandAllowed(String commandClass, String commandMethod, String remoteIPAddress) {
		if(isIPMatchingWithAllProfileIPs(remoteIPAddress))
			return true;

		// Example key: class "X", method "m" gives "X_m-" followed by the IP text.
		String commandIPKey = commandClass + "_" + commandMethod + "-" + remoteIPAddress;
		Boolean isAllowed = commandIPPermission.get(commandIPKey);
		if(isAllowed != null)
			return isAllowed;

		Profile[] profiles = getCommandProfile(commandClass, commandMethod);
		isAllowed = areProfilesAlowed(remoteIPAddress, profiles);
		
		// Caching here sits on top of each profile's own per-IP cache, so a repeat call for the
		// same command and IP never reaches the profiles.
		commandIPPermission.put(commandIPKey, isAllowed);
		return isAllowed;
	}

	/**
	 * Null (no profile mapped) means allowed; an empty array runs no loop and returns false;
	 * otherwise the first profile that allows the IP decides.
	 */
	private static boolean areProfilesAlowed(String remoteIPAddress, Profile[] profiles) {
		if (profiles == null) {
			return true; // Allowed if no profile for any command
		}
		for (int i = 0; i < profiles.length; i++) {
			Profile profile = profiles[i];
			boolean isAllowed = profile.isProfileAllowed(remoteIPAddress);
			// Array order changes only how many profiles are matched before returning, not the
			// result, since any one allowing profile is enough.
			if (isAllowed) {
				return isAllowed;
			}
		}
		return false;
	}

	/**
	 * Same flow as isCommandAllowed, but keyed by the full file path; a path not in fileProfileMap
	 * has no profile and is allowed.
	 */
	public static boolean isFileAllowed(String fileName, String remoteIPAddress) {
		if(isIPMatchingWithAllProfileIPs(remoteIPAddress))
			return true;

		// Example key: the joined path, then "-", then the IP text.
		String fileIPKey = fileName + "-" + remoteIPAddress;
		Boolean isAllowed = fileIPPermission.get(fileIPKey);
		if(isAllowed != null)
			return isAllowed;

		Profile[] profiles = getFileProfile(fileName);
		isAllowed = areProfilesAlowed(remoteIPAddress, profiles);

		fileIPPermission.put(fileIPKey, isAllowed);
		return isAllowed;
	}

	/**
	 * All files must pass: an empty array returns true, and the loop stops at the first denied
	 * file. Each file goes through the single-file check, which repeats the shortcut test but uses
	 * its cache.
	 */
	public static boolean isFileAllowed(String[] files, String remoteIPAddress) {
		if(isIPMatchingWithAllProfileIPs(remoteIPAddress))
			return true;

		for (String file : files) {
			boolean isAllowed = isFileAllowed(file, remoteIPAddress);
			if (!isAllowed) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Exact key match only; no prefix or directory matching, so files under a protected folder
	 * need their own entries.
	 */
	private static Profile[] getFileProfile(String fileName) {
		return fileProfileMap.get(fileName);
	}

	/**
	 * Returns null for a file with no profile, the same result as a file whose profiles carry no
	 * tier.
	 */
	public static GateKeeperProtection getFileProtection(String fileName) {
		Profile[] profiles = getFileProfile(fileName);
		return getProfilesProtection(profiles);
	}

	/**
	 * ADMIN outranks USER, which outranks null. For the Synchronizer command, mapped to master,
	 * node and sync reports profiles, no tier is set, so the result is null; DBReports_deleteSuite
	 * maps to adminReportsProfile and gives ADMIN.
	 */
	private static GateKeeperProtection getProfilesProtection(Profile[] profiles) {
		if (profiles == null) {
			return null;
		}

		GateKeeperProtection gateKeeperProtection = null;
		boolean isUser = false;
		for (int i = 0; i < profiles.length; i++) {
			Profile profile = profiles[i];
			gateKeeperProtection = profile.getGateKeeperProtection();

			// ADMIN returns at once; the later profiles cannot lower it.
			if (gateKeeperProtection == GateKeeperProtection.ADMIN) {
				return gateKeeperProtection;
			} else if (gateKeeperProtection == GateKeeperProtection.USER) {
				isUser = true;
			}
		}

		if (isUser) {
			return GateKeeperProtection.USER;
		}

		// Reached when the array is empty or every profile in it has a null tier.
		return null;
	}

}
