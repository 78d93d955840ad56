/*
 * Runs scripts one after another in a single remote browser session, using HTTP requests to a
 * server's /_s_/dyn endpoints. Every request carries the session id generated at construction.
 * launchBrowser starts the browser and polls until it reports ready, which sets the opened flag.
 * executeScript requires opened; it loads a script file with its arguments, unpauses the session,
 * and polls until playback stops, returning true only when no errors are reported. killBrowser
 * ends the session and clears opened, so another launch is needed before more scripts run.
 */
package com.raltafen.lang.java.client;

import java.util.Map;

import net.sf.torlevia.util.Utils;

public class SingleBrowserMultiScriptHelper{

  private String host;
  private String port;
  private String sessionId;
  private String browserType;
  /**
   * Milliseconds to wait for a script; 600000 is ten minutes.
   */
  private long scriptExecutionTimeout = 600000;
  private boolean logDebugMessages = false;
  /**
   * Set from the readiness result in launchBrowser and cleared by killBrowser. While it is false,
   * executeScript and killBrowser return without sending requests.
   */
  private boolean opened;

  public SingleBrowserMultiScriptHelper(String host, String port, String browserType){
    this.host = host;
    this.port = port;
    this.browserType = browserType;
    // One id per helper, sent as sahisid, so launch, script and kill requests all address the same
    // session.
    this.sessionId = Utils.generateId();
  }

  public void setScriptExecutionTimeout(long timeout){
    // Zero or negative values are ignored, and the previous timeout is kept.
    if (timeout > 0)
      this.scriptExecutionTimeout = timeout;
  }

  public long getScriptExecutionTimeout(){
    return this.scriptExecutionTimeout;
  }

  public void setLogDebugMessages(boolean logDebugMessages){
    this.logDebugMessages = logDebugMessages;
  }

  public boolean getLogDebugMessages(){
    return this.logDebugMessages;
  }

  public boolean launchBrowser(String startUrl){
    if (logDebugMessages)
      System.out.println("Launching browser with session id " + sessionId);
    // The launch response is discarded; success depends only on the readiness poll.
    Utils.readURL("http://" + host + ":" + port + "/_s_/dyn/Driver_launchPreconfiguredBrowser"
      + "?sahisid=" + sessionId + "&browserType=" + browserType + "&startUrl=" + Utils.encode(startUrl));
    opened = waitForBrowserReady();
    return opened;
  }

  private boolean waitForBrowserReady(){
    int count = 0;
    // At most 500 checks 100 ms apart, so about 50 seconds plus request time before it returns
    // false.
    while(count < 500){
      count ++;
      if (isBrowserReady())
        return true;
      try{
        Thread.sleep(100);
      } catch (InterruptedException e){
        e.printStackTrace();
        // Restores the interrupt flag so callers can still see the interruption.
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return false;
  }

  private boolean isBrowserReady(){
    String url = "http://" + host + ":" + port + "/_s_/dyn/Driver_isReady" + "?sahisid=" + sessionId;
    // Only the exact body "true" counts as ready. The match is case-sensitive, unlike the check in
    // scriptHasErrors.
    return "true".equals(new String(Utils.readURL(url)));
  }

  public boolean executeScript(String scriptFileLocationOnFarm, String scriptFileName, Map<String, String> scriptArgs){
    if(!opened){
      System.out.println(String.format("executeScript (%s) failed. Call launchBrowser before executing the script", scriptFileName));
      return false;
    }
    // Directory, file name and flattened arguments are URL-encoded; scriptArgs may be null when
    // the two-argument overload is used.
    Utils.readURL("http://" + host + ":" + port + "/_s_/dyn/Player_setScriptFile"
      + "?sahisid=" + sessionId
      + "&browserType=" + browserType
      + "&dir=" + Utils.encode(scriptFileLocationOnFarm)
      + "&file=" + Utils.encode(scriptFileName)
      + "&scriptArgs=" + Utils.encode(Utils.mapToString(scriptArgs)));
    // Sets session variable sahi_paused to 0 after the script file has been set.
    Utils.readURL("http://" + host + ":" + port + "/_s_/dyn/SessionState_setVar?name=sahi_paused&value=0&sahisid=" + sessionId);
    if (logDebugMessages)
      System.out.println("Executed script " + scriptFileName);
    return waitForScriptComplete();
  }

  public boolean executeScript(String scriptFileLocationOnFarm, String scriptFileName){
    // Runs the script with null passed as the argument map.
    return executeScript(scriptFileLocationOnFarm, scriptFileName, null);
  }

  private boolean waitForScriptComplete(){
    // Polls every 2000 ms, and totalSleep counts only sleep time. With the 600000 default there
    // are at most 300 checks (totalSleep 0, 2000, ... 598000), and request time adds to the real
    // wait. A 1000 ms timeout still allows one check and one full sleep.
    long sleep = 2000;
    long totalSleep = 0;
    while(totalSleep < scriptExecutionTimeout){
      if (isScriptComplete()){
        boolean hasErrors = scriptHasErrors();
        if (logDebugMessages)
          System.out.println("hasErrors = " + hasErrors);
        // A finished script is a success only if the server reports no errors.
        return !hasErrors;
      }
      try{
        Thread.sleep(sleep);
      } catch (InterruptedException e){
        e.printStackTrace();
        Thread.currentThread().interrupt();
        return false;
      }
      totalSleep += sleep;
    }
    if (logDebugMessages)
      System.out.println("waitForScriptComplete timed out");
    return false;
  }

  private boolean isScriptComplete(){
    String url = "http://" + host + ":" + port + "/_s_/dyn/Player_isPlaying?sahisid=" + sessionId;
    // A body of exactly "0" from Player_isPlaying is taken as playback finished.
    return "0".equals(new String(Utils.readURL(url)));
  }

  private boolean scriptHasErrors(){
    String url = "http://" + host + ":" + port + "/_s_/dyn/Player_hasErrors" + "?sahisid=" + sessionId;
    // "true" in any letter case means the script reported errors.
    return new String(Utils.readURL(url)).equalsIgnoreCase("true");
  }

  public void killBrowser(){
    if(!opened) {
      System.out.println("Browser has not been launched. Nothing to kill");
      return;
    }
    Utils.readURL("http://" + host + ":" + port + "/_s_/dyn/Driver_kill" + "?sahisid=" + sessionId);
    // Cleared so that later executeScript calls are refused until launchBrowser runs again.
    opened = false;
    if (logDebugMessages)
      System.out.println("Browser Killed");
  }

}
