/*
 * Launches a browser on an iOS device by queueing an eval message on the device's session. Devices
 * that are not connected via remote get a step converted to JSON that carries the URL and browser
 * type, sent to the IOS session. Remote ones get the raw step with only the URL, sent to the
 * BROWSER session. The thread number is only stored, and kill does nothing.
 */
package net.sf.torlevia.test;

import in.co.torlevia.mode.ModeManager;

import java.util.logging.Logger;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.IOSUtils;
import net.sf.torlevia.util.Utils;

public class IOSBrowserLauncher {

    private static final Logger logger = Logger.getLogger(IOSBrowserLauncher.class.getName());
    /**
     * Picks the session in launchBrowser; the constructor always overwrites this default.
     */
    private String deviceId = "default";
    private int threadNo = 0;

    public IOSBrowserLauncher(String deviceId) {
        this.deviceId=deviceId;
    }

    public void launchBrowser(String URL, String browserType) throws Exception {
        boolean isRemoteDevice = IOSUtils.isDeviceConnectedViaRemote(deviceId);
        if (!isRemoteDevice) {
            String msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted(SahiScript.convertStepToJSON("_sahi._launchNewMobileBrowser(\"" + URL + "\", \"" + browserType + "\")")) + "}";
            Session session = ModeManager.getInstance().getSession("IOS", deviceId);
            session.setMessageFromServer(ApplicationType.IOS, msg, "");
        } else {
            String msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted("_sahi._launchNewMobileBrowser(\"" + URL + "\")") + "}";
            Session session = ModeManager.getInstance().getSession("BROWSER", deviceId);
            session.setMessageFromServer(ApplicationType.BROWSER, msg, "");
        }
    }
    
    public void setThreadNo(int threadNo) {
        this.threadNo = threadNo;
    }

    public int getThreadNo() {
        return threadNo;
    }

    public void kill() {
    }
}
