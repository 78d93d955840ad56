/*
 * Starts browsers for dashboard, script and suite runs, handing out numbered browser slots from a
 * CapacityTracker sized to the configured capacity. Launch methods build a driver URL on the
 * common domain, take a slot, start a BrowserLauncher and register it in launchers under its
 * session id. The kill methods look the launcher up, stop it and return its slot. runWithBarrier
 * reserves a suite thread and a browser slot together under threadCounterLock, wires a
 * TestLauncher into the child session and runs it on a new thread. Single-session suites keep one
 * browser per child session, recorded on the Session with its slot number.
 */
package in.co.torlevia.distributed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.BrowserLauncher;
import net.sf.torlevia.test.ChromeHLHelper;
import net.sf.torlevia.test.ProcessHelper;
import net.sf.torlevia.test.TestLauncher;
import net.sf.torlevia.util.Utils;

import org.w3c.dom.Element;

public class BrowserType extends net.sf.torlevia.util.BrowserType {
  private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.BrowserType");

  protected Map<String, BrowserLauncher> launchers = new HashMap<>();

  private Object threadCounterLock = new Object();

  /**
   * Read once when the class loads; later configuration changes take effect only after initialize
   * re-reads it.
   */
  private static String commonDomainWithProtocol = Configuration.getCommonDomainWithProtocol();

  public static void initialize() {
    commonDomainWithProtocol = Configuration.getCommonDomainWithProtocol();
  }

  public BrowserType(String browserName, String browserPath, String browserOptions, String browserProcessToKill, int capacity, String displayName,
      String icon, boolean useSystemProxy, boolean force, String injectHeaders, boolean noRevertFromDashboard, boolean mobile, boolean manageProcess) {
    super(browserName, browserPath, browserOptions, browserProcessToKill, capacity, displayName, icon, useSystemProxy, force, injectHeaders, noRevertFromDashboard, mobile,
        manageProcess);
    capacityTracker = new CapacityTracker(capacity);
  }

  public BrowserType(Element xmlEl) {
    super(xmlEl);
    capacityTracker = new CapacityTracker(capacity);
  }

  @Override
  public void killAll() {
    if (processName != null) {
      ProcessHelper.killAll(processName);
    }
    capacityTracker.releaseAll();
  }

  /**
   * Returns the Result at once while the script keeps running; the worker thread moves its status
   * on from INITIAL.
   */
  @Override
  public Result executeAsync(final ScriptInfo scriptInfo, final SuiteInfo suiteInfo, final SuiteThreadCounter suiteThreadCounter) {
    return runWithBarrier(scriptInfo, suiteInfo, null, suiteThreadCounter, true);
  }

  public Result executeSync(final ScriptInfo scriptInfo, final SuiteInfo suiteInfo, final SuiteThreadCounter suiteThreadCounter) {
    return runWithBarrier(scriptInfo, suiteInfo, null, suiteThreadCounter, false);
  }

  public BrowserLauncher launchInstanceFromDashboard(String sessionId) throws Exception {
    String url;
    // A mobile browser opens a launch page. A desktop browser opens the initialization page tagged
    // with this type's name. Both take a slot through the normal retry path.
    if (mobile) {
      url = commonDomainWithProtocol + "/_s_/sprm/launch.htm";
    } else {
      url = commonDomainWithProtocol + "/_s_/dyn/Driver_initialized?browserType=" + name();
    }
    return launchInstanceCommon(sessionId, url, false, true, -1);
  }

  public BrowserLauncher launchInstance(String sessionId, String startURL, boolean isLaunchNewBrowser, boolean switchProxy)
      throws Exception {
    // The start URL is encoded into the initialization URL, which is encoded again as the start
    // page's startUrl, so each level stays one parameter.
    String url = commonDomainWithProtocol + "/_s_/dyn/Driver_start?sahisid=" + sessionId + "&startUrl="
        + Utils.encode(commonDomainWithProtocol + "/_s_/dyn/Driver_initialized?startUrl=" + Utils.encode(startURL));
    return launchInstanceCommon(sessionId, url, isLaunchNewBrowser, switchProxy, -1);
  }

  public BrowserLauncher launchInstanceFromScript(String sessionId, String startURL, boolean isLaunchNewBrowser, boolean switchProxy, int scriptThreadNo)
      throws Exception {
    String url = commonDomainWithProtocol + "/_s_/dyn/Player_auto?startUrl=" + URLEncoder.encode(startURL, "UTF8") + "&sahisid="
        + sessionId + "&isSingleSession=false";
    return launchInstanceCommon(sessionId, url, isLaunchNewBrowser, switchProxy, scriptThreadNo);
  }

  /**
   * A scriptThreadNo of -1 means a slot is acquired here, with up to the configured number of
   * tries one second apart and an exception if all fail. Any other value is a slot the caller
   * already holds and is used as is.
   */
  protected BrowserLauncher launchInstanceCommon(String sessionId, String url, boolean isLaunchNewBrowser, boolean switchProxy, int scriptThreadNo)
      throws Exception {
    int threadNo = scriptThreadNo;
    if (threadNo == -1) {
      int max = Configuration.getMaxTimeToRetryDuringLaunchInstance();
      for (int i = 0; i < max; i++) {
        threadNo = capacityTracker.acquire(isLaunchNewBrowser);
        if (threadNo >= 0) {
          logger.info("Acquired available browser instance after retries:" + i + "  threadNo:" + threadNo + "\nsessionId:" + sessionId);
          break;
        } else {
          Thread.sleep(1000);
        }
      }
      if (threadNo == -1) {
        logger.info("Could not acquire browser instance even after " + max + " retries");
        throw new Exception("Could not acquire browser instance even after " + max + " retries");
      }
    }
    BrowserLauncher launcher;
    try {
      launcher = new BrowserLauncher(this.path, this.processName, this.options, this.useSystemProxy, this.manageProcess);
      launcher.setThreadNo(threadNo);
      launcher.setisLaunchNewBrowser(isLaunchNewBrowser);
      launcher.openURL(url, switchProxy);
    } catch (Exception e) {
      // Only a slot acquired in this call is handed back on failure; a caller-supplied slot stays
      // with the caller.
      if (scriptThreadNo == -1) {
        capacityTracker.release(threadNo, isLaunchNewBrowser);
      }
      throw e;
    }
    launcher.setLastOpenedUrl(url);
    // Registering replaces any launcher stored earlier for the same session id.
    synchronized (launchers) {
      launchers.put(sessionId, launcher);
    }
    return launcher;
  }

  /**
   * Always returns null. Stops the registered launcher, frees its slot, stops the headless driver
   * where needed and unregisters it. An unknown session id does nothing.
   */
  @Override
  public String killInstance(String sessionId) {
    // Guarded by the launchers map so concurrent kills release a slot only once.
    synchronized (launchers) {
      BrowserLauncher launcher = launchers.get(sessionId);
      if (launcher != null) {
        launcher.kill();
        capacityTracker.release(launcher.getThreadNo(), launcher.isLaunchNewBrowser());
        if (launcher.isHeadless()) {
          killDriverForHL(sessionId, launcher);
        }
        launchers.remove(sessionId);
      }
    }
    return null;
  }

  /**
   * Stops the launcher but leaves it registered in launchers; its slot is freed only when
   * releaseCapacity is true.
   */
  public void killLauncher(String sessionId, boolean switchProxy, boolean releaseCapacity) {
    BrowserLauncher launcher = launchers.get(sessionId);
    if (launcher != null) {
      launcher.kill(switchProxy);
      if (releaseCapacity) {
        capacityTracker.release(launcher.getThreadNo(), launcher.isLaunchNewBrowser());
      }
    }
  }
  /**
   * Acts only while this exact launcher object is still registered, so one already removed by
   * another kill is neither stopped nor released again.
   */
  public void killLauncher(String sessionId, BrowserLauncher launcher, boolean switchProxy) {
    synchronized (launchers) {
      if (launcher != null && launchers.containsValue(launcher)) {
        launcher.kill(switchProxy);
        capacityTracker.release(launcher.getThreadNo(), launcher.isLaunchNewBrowser());
        launchers.remove(sessionId);
      }
    }
  }
  
  /**
   * Exceptions from the run are printed without skipping cleanup. The launcher is killed, its
   * status and screenshots are copied into result, and the suite thread is returned. threadNo is
   * not read here.
   */
  public void execute(final TestLauncher launcher, final Session session, final int threadNo, final Result result, final SuiteThreadCounter suiteThreadCounter) {
    try {
        launcher.execute(session, false, false);
      } catch (Exception e) {
        e.printStackTrace();
      }
      launcher.kill();
      result.setStatus(launcher.getStatus());
      result.setScreenShots(launcher.getScreenShots());
      suiteThreadCounter.release();
  }
  /**
   * Returns INTERNAL_RETRY at once when no suite thread or browser slot is free, so the caller can
   * retry later. On success the Result carries the child session id and INITIAL status.
   */
  public Result runWithBarrier(final ScriptInfo scriptInfo, final SuiteInfo suiteInfo, final CyclicBarrier barrier,
      final SuiteThreadCounter suiteThreadCounter, boolean async) {
    String suiteId = suiteInfo.suiteId();
    if (suiteId == null) {
      suiteId = Utils.generateId();
    }
    String childSessionId = null;
    // A single-session suite reuses its fixed child session; otherwise each script gets a new
    // child id under the suite.
    if (suiteInfo.isSingleSession())
      childSessionId = suiteInfo.singleSessionChildSessionId();
    else
      childSessionId = Utils.addChildSessionId(suiteId);
    final Result result = new Result();
    result.setSuiteReportId(suiteInfo.suiteReportId());
    result.setScriptReportId(scriptInfo.getScriptReportId());
    int threadNo = -1;
    // Checking the suite counter and taking a slot inside one lock stops two callers from both
    // passing the check and over-acquiring.
    synchronized (threadCounterLock) {
      if (suiteThreadCounter.available()) {
        // In single-session mode, a browser already open for the session keeps its slot, for
        // example stored id 3 is reused without acquire. launchInCurrentBrowser uses slot 0. Only
        // otherwise is a fresh slot taken from the tracker.
        if (suiteInfo.isSingleSession()) {
          threadNo = Session.getInstance(childSessionId).getSingleSessionThreadId() != -1 ? Session.getInstance(childSessionId).getSingleSessionThreadId()
              : suiteInfo.launchInCurrentBrowser() ? 0 : -1;
        }
        threadNo = threadNo == -1 ? capacityTracker.acquire(false) : threadNo;
        if (threadNo != -1) {
          suiteThreadCounter.acquire();
        } else {
          result.setStatus(Status.INTERNAL_RETRY);
          return result;
        }
      } else {
        result.setStatus(Status.INTERNAL_RETRY);
        return result;
      }
    }
    // A single-session browser is started only when none is open and the current browser is not to
    // be reused. On failure both the slot and the suite thread are handed back.
    if (suiteInfo.isSingleSession() && Session.getInstance(childSessionId).getSingleSessionThreadId() == -1 && !suiteInfo.launchInCurrentBrowser())
      try {
        BrowserLauncher launcher = launchBrowserForSingleSession(childSessionId, suiteInfo.baseURL(), threadNo);
        Session.getInstance(childSessionId).setLauncher(launcher);
        Session.getInstance(childSessionId).setSingleSessionThreadId(threadNo);
      } catch (Exception e) {
        e.printStackTrace();
        capacityTracker.release(threadNo, false);
        suiteThreadCounter.release();
        result.setStatus(Status.INTERNAL_RETRY);
        return result;
      }
    final TestLauncher launcher = new TestLauncher(scriptInfo);
    launcher.setSessionId(suiteId, childSessionId);
    launcher.setThreadNo(threadNo);
    launcher.setIsSingleSession(suiteInfo.isSingleSession());
    final Session session = Session.getInstance(childSessionId);
    session.touch();
    session.setSuiteInfo(suiteInfo);
    session.setScriptInfo(scriptInfo);
    session.setTestLauncher(launcher);
    result.setStatus(Status.INITIAL);
    result.setSessionId(childSessionId);
    final int threadId = threadNo;
    // The barrier wait comes after the run, so threads sharing a barrier resume only once each has
    // finished executing.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        execute(launcher,session,threadId,result,suiteThreadCounter);
        if (barrier != null) {
          try {
            barrier.await();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } catch (BrokenBarrierException e) {
            e.printStackTrace();
          }
        }
      }
    });
    thread.start();
    // Synchronous callers block until the worker ends, so the returned Result already holds the
    // final status.
    if(!async){
      try {
          thread.join();
      } catch (InterruptedException e) {
          e.printStackTrace();
      }
    }
    return result;
  }

  private BrowserLauncher launchBrowserForSingleSession(String singleSessionChildSessionId, String baseUrl, int threadNo) throws Exception {
    BrowserLauncher launcher = new BrowserLauncher(this.path, this.processName, this.options, this.useSystemProxy, this.manageProcess);
    launcher.setThreadNo(threadNo);
    launcher.openURL(BrowserLauncher.getPlayerAutoURL(singleSessionChildSessionId, baseUrl, true));
    return launcher;
  }

  /**
   * Takes a slot and opens the single-session browser under the same lock as runWithBarrier.
   * Returns false when no slot is free or the launch fails, releasing the slot in the second case.
   */
  public boolean startBrowserForSingleSession(String singleSessionChildSessionId, String baseUrl) {
    boolean success = false;
    BrowserLauncher browserLauncher = null;
    int threadNo = -1;
    synchronized (threadCounterLock) {
      threadNo = capacityTracker.acquire(false);
      if (threadNo != -1) {
        try {
          browserLauncher = launchBrowserForSingleSession(singleSessionChildSessionId, baseUrl, threadNo);
          Session.getInstance(singleSessionChildSessionId).setLauncher(browserLauncher);
          Session.getInstance(singleSessionChildSessionId).setSingleSessionThreadId(threadNo);
          success = true;
        } catch (Exception e) {
          e.printStackTrace();
          capacityTracker.release(threadNo, false);
        }
      }
    }
    return success;
  }

  /**
   * Child browsers are released with the new-browser flag true and the main browser with false.
   * Resetting the thread id to -1 makes the next single-session run launch a fresh browser.
   */
  public synchronized void killBrowserForSingleSession(String sessionId) {
    Session session = Session.getInstance(sessionId);
    BrowserLauncher launcher = session.getLauncher();
    ArrayList<BrowserLauncher> childBrowserLaunchers = session.getChildBrowserLaunchers();
    for (int i = 0; i < childBrowserLaunchers.size(); i++) {
      BrowserLauncher childBrowserLauncher = childBrowserLaunchers.get(i);
      childBrowserLauncher.kill(false);
      capacityTracker.release(childBrowserLauncher.getThreadNo(), true);
    }
    session.resetChildBrowserLaunchers();

    if (launcher != null) {
      launcher.kill();
      capacityTracker.release(session.getSingleSessionThreadId(), false);
      session.setSingleSessionThreadId(-1);
      session.setLauncher(null);
    }
  }

  /**
   * Only a Chrome headless session has a separate driver stopped through ChromeHLHelper; other
   * browsers are left as they are.
   */
  private void killDriverForHL(String sessionId, BrowserLauncher launcher) {
      if(launcher.getBrowserProcessName().contains("chrome")) {
          ChromeHLHelper.kill(sessionId);
      }
  }
}
