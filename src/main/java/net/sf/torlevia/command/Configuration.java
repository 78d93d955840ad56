/*
 * Exposes server configuration over HTTP: each public method takes an HttpRequest and either reads
 * a value from the static net.sf.torlevia.config.Configuration class or passes request parameters
 * into one of its setters. This class keeps no state of its own. All shared state lives in that
 * static class, so a setter called here changes what every later getter returns. Read results
 * become text in the response body: booleans and numbers are concatenated with an empty string,
 * arrays and collections go through Utils.toJSON, and a few responses get an extra response
 * wrapper. The methods that only change settings return void and produce no body.
 */
package net.sf.torlevia.command;

import in.co.torlevia.command.VersionUpdater;
import in.co.torlevia.distributed.BrowserType;

import java.util.ArrayList;
import java.util.Collection;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.AccessControlAllowAllResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.Utils;

/**
 * Both instance and static handlers appear, so the non-static ones need an instance to be invoked.
 * The simple name matches the config class, so that class cannot also be imported and is always
 * written fully qualified.
 */
public class Configuration {
  public HttpResponse isEditorMetadataEnabled(HttpRequest request) {
    // Concatenating with an empty string turns the boolean into the literal text "true" or
    // "false".
    String enabled = "" + net.sf.torlevia.config.Configuration.isEditorMetadataEnabled();
    return new SimpleHttpResponse(enabled);
  }

  public HttpResponse isScriptPlaybackFromURLEnabled(HttpRequest request) {
    String enabled = "" + net.sf.torlevia.config.Configuration.isScriptPlaybackFromURLEnabled();
    return new SimpleHttpResponse(enabled);
  }

  public HttpResponse getDBType(HttpRequest request) {
    // No string concatenation here, so the value reaches SimpleHttpResponse exactly as returned,
    // including null, instead of becoming the text "null".
    String dbType = net.sf.torlevia.config.Configuration.getDBType();
    return new SimpleHttpResponse(dbType);
  }

  public HttpResponse getPort(HttpRequest request) {
    // The numeric port becomes decimal text, e.g. 9999 gives the body "9999".
    String port = "" + net.sf.torlevia.config.Configuration.getPort();
    return new SimpleHttpResponse(port);
  }

  public HttpResponse getARFileExtension(HttpRequest request) {
    String orFileExt = net.sf.torlevia.config.Configuration.getARFileExtension();
    return new SimpleHttpResponse(orFileExt);
  }

  public void setControllerMode(HttpRequest request) {
    // The raw mode parameter is forwarded with no check or parsing in this method.
    net.sf.torlevia.config.Configuration.setControllerMode(request.getParameter("mode"));
  }

  public HttpResponse getControllerMode(HttpRequest request) {
    String mode = net.sf.torlevia.config.Configuration.getControllerMode();
    return new SimpleHttpResponse(mode);
  }

  public HttpResponse xhrReadyStateOneWaitTime(HttpRequest request) {
    // The value is passed straight to SimpleHttpResponse with no empty-string concatenation,
    // unlike the port and boolean getters.
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.xhrReadyStateOneWaitTime());
  }

  public void enableKeepAlive(HttpRequest request) {
    // Flips a global setting and reads nothing from the request. disableKeepAlive below is its
    // counterpart.
    net.sf.torlevia.config.Configuration.enableKeepAlive();
  }

  public void disableKeepAlive(HttpRequest request) {
    net.sf.torlevia.config.Configuration.disableKeepAlive();
  }

  public void setObjectRepositoryEnable(HttpRequest request) {
    // The flag is forwarded as the raw parameter string, not parsed into a boolean here, unlike
    // setIsEnableRecordingAndIdentificationForWindows.
    net.sf.torlevia.config.Configuration.setObjectRepositoryEnable(request.getParameter("flag"));
  }

  public void setObjectRepositoryFile(HttpRequest request) {
    net.sf.torlevia.config.Configuration.setObjectRepositoryFile(request.getParameter("filePath"));
  }

  public HttpResponse getCSVWordSeparator(HttpRequest request) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getCSVWordSeparator());
  }
  
  public HttpResponse getAccessorsMSWindowsMetadata(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAccessorsMSWindowsMetadata());
  }
  
  public HttpResponse getAccessorsSAPMetadata(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAccessorsSAPMetadata());
  }
  
  public HttpResponse getAccessorsAppletMetadata(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAccessorsAppletMetadata());
  }
  
  public HttpResponse getDialogAutoClickData(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getDialogAutoClickData());
  }

  public HttpResponse getIgnoreElementsJava(HttpRequest request) {
	    // Uses the same getIgnoreElements lookup as getIgnoreElementsAndroid. Only the key string
	    // differs: "java" here, "android" there.
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getIgnoreElements("java"));
 }
  
  public HttpResponse getIgnoreElementsAndroid(HttpRequest request) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getIgnoreElements("android"));
  }  
  
  public HttpResponse getAccessorsAndroidMetadata(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAccessorsAndroidMetadata());
  }  
  
  public HttpResponse getUserExtensionAndroid(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getUserExtensionAndroid());
}

  public HttpResponse isPrintOnMouseOverApplet(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.isPrintOnMouseOverApplet());
}
  
  public HttpResponse getAccessorsIOSMetadata(HttpRequest request) {
	    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAccessorsIOSMetadata());
  }  
  
  public HttpResponse getCSVWordSeparatorAndScriptExtensions(HttpRequest request) {
    // Three values are joined with the literal delimiter token. For example, script extensions
    // "js", scenario extensions "csv" and separator "," give
    // "js__SAHIDELIMITER__csv__SAHIDELIMITER__,". Callers must split on the token and rely on this
    // order.
    String scriptExtensions = net.sf.torlevia.config.Configuration.getScriptExtensionsStr();
    String scenarioExtensions = net.sf.torlevia.config.Configuration.getScenarioExtensionsStr();
    String csvWordSeparator = net.sf.torlevia.config.Configuration.getCSVWordSeparator();
    return new SimpleHttpResponse(
        scriptExtensions + "__SAHIDELIMITER__" + scenarioExtensions + "__SAHIDELIMITER__" + csvWordSeparator);
  }

  public HttpResponse getUserDataDir(HttpRequest request) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getUserDataDir());
  }

  public HttpResponse getLogsRoot(HttpRequest request) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getLogsRoot());
  }
  
  public HttpResponse isSahiPlaybackOnlyEnabled(HttpRequest request) {
    boolean isSahiPlaybackOnlyEnabled = net.sf.torlevia.config.Configuration.isSahiPlaybackOnlyEnabled();
    return new SimpleHttpResponse("" + isSahiPlaybackOnlyEnabled);
  }
  
  public static HttpResponse getBrowserProcessList(HttpRequest request) {
    // Takes the values of the available browser type map, so the output order follows that map's
    // iteration order.
    Collection<BrowserType> browserTypes = BrowserTypesLoader.getAvailableBrowserTypes().values();
    ArrayList<String> browserProcessList = new ArrayList<String>();
    // Each type contributes its process name. Duplicate names are kept, and an empty map produces
    // an empty list.
    for (BrowserType browserType : browserTypes) {
      browserProcessList.add(browserType.processName());
    }
    // The JSON list is wrapped twice, first in NoCacheHttpResponse and then in
    // AccessControlAllowAllResponse. Most other getters use a bare SimpleHttpResponse.
    return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(browserProcessList)));
  }
  
  public static HttpResponse isRaltaFenPlus(HttpRequest request) {
		boolean isRaltaFenPlus = net.sf.torlevia.config.Configuration.isRaltaFenPlus();
		return new SimpleHttpResponse("" + isRaltaFenPlus);
  }
  
  public static HttpResponse isRecentFileOptionEnable(HttpRequest request) {
		boolean recentFilesOption = net.sf.torlevia.config.Configuration.isRecentFileOptionEnable();
		return new SimpleHttpResponse("" + recentFilesOption);
  }
  
  public static HttpResponse getImagesDir(HttpRequest request) {
	  // The empty-string concatenation turns a null directory into the text "null" instead of
	  // passing null on.
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.getImagesDir());
  }
  
  public static HttpResponse isSahiWindowsStart(HttpRequest request) {
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isSahiWindowsStart());
  }
  
  public static HttpResponse isSahiSAPStart(HttpRequest request) {
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isSahiSAPStart());
  }  
  
  public static HttpResponse isSahiWinExeExist(HttpRequest req) {
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isSahiWinExeExist());
  }

  public static HttpResponse isSahiSAPExeExist(HttpRequest req) {
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isSahiSAPExeExist());
  }  
  
  public static void setIsEnableRecordingAndIdentificationForWindows(HttpRequest req) {
	  // Only the exact lowercase value "true" enables the setting. "TRUE", a missing parameter or
	  // any other text disables it, which is stricter than the case-insensitive checks in
	  // reinitialize.
	  net.sf.torlevia.config.Configuration.setIsEnableRecordingAndIdentificationForWindows("true".equals(req.getParameter("enable")));
  }
  
  public static HttpResponse isDesktopAutomationEnabled(HttpRequest req) {
	return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isDesktopAutomationEnabled());
  }
  
  public static HttpResponse isSAPAutomationEnabled(HttpRequest req) {
		return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isSAPAutomationEnabled());
	  }
  
  public static HttpResponse getSahiWindowsRecordingThreadTimeout(HttpRequest req) {
	return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.getSahiWindowsRecordingThreadTimeOut());
  }  
  
  public static HttpResponse encrypt(HttpRequest req) {
	  // The key parameter and the configured salt are handed to Utils.encrypt. decrypt below is
	  // its counterpart and uses the same salt lookup.
	  String key = req.getParameter("key");
	  String salt = net.sf.torlevia.config.Configuration.getSaltForPasswordEncryption();
	// Concatenation makes a null result come back as the text "null".
	return new SimpleHttpResponse("" + Utils.encrypt(key, salt));
  }
  
  public static HttpResponse decrypt(HttpRequest req) {
	  String key = req.getParameter("key");
	  String salt = net.sf.torlevia.config.Configuration.getSaltForPasswordEncryption();
	return new SimpleHttpResponse("" + Utils.decrypt(key, salt));
  }
  
  public static HttpResponse isEnableRecordingAndIdentificationForWindows(HttpRequest req) {
	return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isEnableRecordingAndIdentificationForWindows());
  }  
  
  public static HttpResponse isAccessorIgnoreCase(HttpRequest req) {
	return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isAccessorIgnoreCase());
  }
  
  public static HttpResponse getSahiWindowsTransactionTimeout(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.getSahiWindowsTransactionTimeOut());
  }  
  
  public static HttpResponse isBrowserAutomationEnabled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isBrowserAutomationEnabled());
  }
  
  public static HttpResponse isMobileAutomationEnabled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isMobileAutomationEnabled());
  }
  
  public static HttpResponse isIOSAutomationAvailable(HttpRequest req) {
  	// This boolean getter is the only one here wrapped in AccessControlAllowAllResponse.
  	return new AccessControlAllowAllResponse(new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isIOSAutomationAvailable()));
  }
  
  public static HttpResponse isWindowsElementSearchByRecursion(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isWindowsElementSearchByRecursion());
  }
  
  public static HttpResponse windowDepthLimit(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.windowDepthLimit());
  }
  
  public static HttpResponse windowBreadthLimit(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.windowBreadthLimit());
  }
  
  public static HttpResponse getPassThresholdPercentage(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.getPassThresholdPercentage());
  }
  
  public static HttpResponse getEnabledProductTypes(HttpRequest req) {
	  return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.getEnabledProductTypes());
  }
  
  public static HttpResponse getCodeCoverageDir(HttpRequest req) {
	  return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.getCodeCoverageDir());
  }
  
  /**
   * Three outcomes are chosen in a fixed order. isSynched set to "true" in any case calls
   * resetConfigs(false). Otherwise, revertConfig set to "true" calls resetConfigs(true). Otherwise
   * the plain reinitialize runs.
   */
  public static void reinitialize(HttpRequest req) {
    String isSynched = req.getParameter("isSynched");
    // The null check comes first, so a missing parameter falls through instead of throwing. When
    // both parameters are "true", isSynched wins and the revert branch never runs.
    if (isSynched != null && isSynched.equalsIgnoreCase("true")) {
        net.sf.torlevia.config.Configuration.resetConfigs(false);
    } else {
        // revertConfig is read only when isSynched is absent or not "true".
        String revertConfig = req.getParameter("revertConfig");
        if (revertConfig != null && revertConfig.equalsIgnoreCase("true")) {
            net.sf.torlevia.config.Configuration.resetConfigs(true);
        } else {
            net.sf.torlevia.config.Configuration.reinitialize();
        }
    }
  }
  
  public static HttpResponse getIOSKeyboardButtonsToAutoClick(HttpRequest req) {
  	String[] buttons = net.sf.torlevia.config.Configuration.getIOSKeyboardButtonsToAutoClick();
  	// The string array is serialized as a JSON array.
  	return new SimpleHttpResponse(Utils.toJSON(buttons));
  }
  
  public static HttpResponse isJavaInstalled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isJavaInstalled());
  }
  
  public static HttpResponse isWindowsInstalled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isWindowsInstalled());
  }
  
  public static HttpResponse isDesktopInstalled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isDesktopInstalled());
  }
  
  public static HttpResponse isMobileInstalled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isMobileInstalled());
  }
  
  public static HttpResponse isSAPInstalled(HttpRequest req) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isSAPInstalled());
  }
  
  public static void setSahiMode(HttpRequest req) {
	  // All four mode parameters are forwarded raw in one call, in the order browser, desktop,
	  // mobile, SAP. An omitted parameter is still passed on as whatever getParameter returns for
	  // it.
	  net.sf.torlevia.config.Configuration.setBrowserAutomationEnabled(req.getParameter("browser"));
	  net.sf.torlevia.config.Configuration.setDesktopAutomationEnabled(req.getParameter("desktop"));
	  net.sf.torlevia.config.Configuration.setMobileAutomationEnabled(req.getParameter("mobile"));
	  net.sf.torlevia.config.Configuration.setSAPAutomationEnabled(req.getParameter("SAP"));
  }
   
  
  public static HttpResponse getDesktopAddonVersionAndId(HttpRequest req) {
    // The version and id value is serialized to JSON, like the mobile and SAP variants below. The
    // timestamp getters instead return plain strings.
    return new SimpleHttpResponse(Utils.toJSON(net.sf.torlevia.config.Configuration.getDesktopAddonVersionAndId()));
  }
  
  public static HttpResponse getMobileAddonVersionAndId(HttpRequest req) {
    return new SimpleHttpResponse(Utils.toJSON(net.sf.torlevia.config.Configuration.getMobileAddonVersionAndId()));
  }
  
  public static HttpResponse getSAPAddonVersionAndId(HttpRequest req) {
    return new SimpleHttpResponse(Utils.toJSON(net.sf.torlevia.config.Configuration.getSAPAddonVersionAndId()));
  }
  
  public static HttpResponse getDesktopAddonVersionTimeStamp(HttpRequest req) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getDesktopAddonVersionTimeStamp());
  }
  
  public static HttpResponse getMobileAddonVersionTimeStamp(HttpRequest req) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getMobileAddonVersionTimeStamp());
  }
  
  public static HttpResponse getSAPAddonVersionTimeStamp(HttpRequest req) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getSAPAddonVersionTimeStamp());
  }
  
  public static HttpResponse getAvailableModes(HttpRequest req) {
	  return new SimpleHttpResponse(Utils.toJSON(net.sf.torlevia.config.Configuration.getAvailableModes()));
  }
  
  public static HttpResponse isExecuteNativeApisInSahiAgentEnabled(HttpRequest request) {
    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isExecuteNativeApisInSahiAgentEnabled());
  }
  
  public static HttpResponse isUniqueCustomNameAllowedForWindow(HttpRequest request) {
	    return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isUniqueCustomNameAllowedForWindow());
  }
  
  public static HttpResponse isAutohealEnabled(HttpRequest request) {
	  return new SimpleHttpResponse("" + net.sf.torlevia.config.Configuration.isAutohealEnabled());
  }
  
  public static HttpResponse getAutohealDisabledApis(HttpRequest request) {
	  return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getAutohealDisabledApis());
  }
  
  public static HttpResponse getExposedJavaClassesTxtFile(HttpRequest request) {
	  return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getExposedJavaClassesTxtFile());
  }

  public static HttpResponse getJavaDirName(HttpRequest request) {
	  return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getJavaDirName());
  }  

  public static HttpResponse isScenarioParameterKeyValueSeparationEnabled(HttpRequest request) {
    return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isScenarioParameterKeyValueSeparationEnabled());
  }
  
  public static HttpResponse getScenarioParameterKeyValueSeparator(HttpRequest request) {
    return new SimpleHttpResponse(net.sf.torlevia.config.Configuration.getScenarioParameterKeyValueSeparator());
  }
  
  public static HttpResponse isScenarioExternalDataEnabled(HttpRequest request) {
    return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isScenarioExternalDataEnabled());
  }
  
  public static HttpResponse isAdminLoginRequired(HttpRequest req) {
	   // The session is read unconditionally, before any of the three conditions is checked.
	   Session session = req.session();
	   boolean isRemoteAccessAdminLoginEnabled = net.sf.torlevia.config.Configuration.isRemoteAccessAdminLoginFeatureEnabled();
	   boolean isAdminLoggedIn = session.isAdminLoggedIn();
	   boolean isLocalhost = req.isClientLocalhost();
	   // Login is required only when the client is not localhost, the remote admin login feature
	   // is on, and no admin is logged in. For example, a remote client with the feature on and no
	   // admin session gets "true". A localhost client always gets "false".
	   return new SimpleHttpResponse("" + (!isLocalhost && isRemoteAccessAdminLoginEnabled && !isAdminLoggedIn));
  }
 
  public HttpResponse isMacOrLinux(HttpRequest req) {
	  // Starts false and becomes true only when Utils reports Mac or Linux. Any other OS yields
	  // "false".
	  boolean isMacOrLinux = false;
	  if(Utils.isMac() || Utils.isLinux()) {
		  isMacOrLinux = true;
	  }
	  return new SimpleHttpResponse(Boolean.toString(isMacOrLinux));
  }
  
  public static HttpResponse generateKerberosTicket(HttpRequest request) {
    String authUser = request.getParameter("authUser");
    String authPassword = request.getParameter("authPassword");
    // The user and password parameters go to the kinit run. The returned string is treated as an
    // error message, and an empty string means the run succeeded.
    String errorResponseMsg = net.sf.torlevia.config.Configuration.runKinitCommand(authUser, authPassword);
    // Credentials are saved only after a successful run, so a failed attempt leaves the saved
    // credentials unchanged.
    if(errorResponseMsg.isEmpty()) net.sf.torlevia.config.Configuration.saveKerberosCredentials(authUser,authPassword);
    // The body is the error message itself, so an empty body tells the caller the ticket was
    // generated.
    return new SimpleHttpResponse("" + errorResponseMsg);
  }
  
  public static HttpResponse isNewVersionAVailable(HttpRequest request) {
	// Delegates entirely to VersionUpdater, passing the request through and returning its response
	// unchanged.
	return VersionUpdater.isNewVersionAVailable(request);  
  }
  
  public static HttpResponse getScenarioDataDriveValidPattern(HttpRequest request) {
    return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.getScenarioDataDriveValidPattern());
  }
  
  public static HttpResponse isIgnoreHeaderCaseForExternalData(HttpRequest request) {
    return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isIgnoreHeaderCaseForExternalData());
  }
  
  public static HttpResponse importCertificateAndVerify(HttpRequest request) {
	// The import-and-verify result comes back as "true" or "false".
	boolean status = net.sf.torlevia.config.Configuration.importCertAndVerify();  
    return new SimpleHttpResponse(""+status);
  }
  
  public static HttpResponse getPlacedPatternImageXY(HttpRequest request) {
	  // The int array is serialized as a JSON array.
	  int[] offset = net.sf.torlevia.config.Configuration.getPlacedPatternImageXY();
	  return new SimpleHttpResponse(Utils.toJSON(offset));
  } 
  
  public static HttpResponse getSSLWarningMessage(HttpRequest request) {
	  // The message array is serialized to JSON.
	  String[] message = net.sf.torlevia.config.Configuration.getSSLWarningMessage();
	  return new SimpleHttpResponse(Utils.toJSON(message));
  }  
  
  public static HttpResponse isCommonDomainSSLEnabled(HttpRequest request) {
	  return new SimpleHttpResponse(""+net.sf.torlevia.config.Configuration.isCommonDomainSSLEnabled());
  }
  
}
