/*
 * Opens a URL in the Android browser of one device. When AndroidUtils reports the device as
 * connected, it builds an adb command that starts a VIEW intent for the URL and runs it as a
 * separate process. Otherwise it sends an eval message that launches a new mobile browser through
 * the controller session registered under "ANDROID_BROWSER" and the device id.
 */
package net.sf.torlevia.test;

import in.co.torlevia.mode.ModeManager;

import java.util.logging.Logger;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.AndroidUtils;
import net.sf.torlevia.util.Utils;

public class AndroidBrowserLauncher {
    private final static Logger logger = Logger.getLogger("net.sf.torlevia.test.AndroidBrowserLauncher");
    private static final String path = "adb";
    private static String DEVICE_PREFIX = "-s ";
    private static String DEFAULT_OPTIONS = "shell am start -a android.intent.action.VIEW --es \"com.android.browser.application_id\" \"123456789\" -d ";
    private String deviceId = "default";
    private int threadNo = 0;

    private Process process;

    public AndroidBrowserLauncher(String deviceId) {
        this.deviceId = deviceId;
    }

    public void launchBrowser(String URL) throws Exception {
        if(AndroidUtils.isDeviceConnectedToSystem(deviceId)) {
            String cmd = buildCommand(URL);
            // "%20" turns back into a space and each "&" becomes "__SahiAmpersandSahi__", the
            // marker that ChromeHLHelper.getSessionId cuts at; for example "a%20b&c" becomes "a
            // b__SahiAmpersandSahi__c".
            cmd = cmd.replaceAll("%20"," ").replaceAll("[&]", "__SahiAmpersandSahi__");
            logger.info("cmd = " + cmd);
            process = Utils.executeAndGetProcess(Utils.getCommandTokens(cmd));
        } else {
            // The URL is embedded in a double-quoted JavaScript call, which is itself quoted as
            // the JSON "value".
            String msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted("_sahi._launchNewMobileBrowser(\"" + URL + "\")") + "}";
            Session session = ModeManager.getInstance().getSession("ANDROID_BROWSER", deviceId);
            session.setMessageFromController(ApplicationType.ANDROID_BROWSER, msg, "");
        }
    }

    private String buildCommand(String URL) {
        StringBuilder cmd = new StringBuilder();
        cmd.append(path);
        cmd.append(" ");
        // The id "default" leaves out the -s selector, so the command names no device.
        if (!deviceId.equals("default")) {
            cmd.append(DEVICE_PREFIX);
            cmd.append(deviceId);
            cmd.append(" ");
        }
        cmd.append(DEFAULT_OPTIONS);
        cmd.append("\"" + URL + "\"");
        return cmd.toString();
    }

    public void kill() {
    }

    public void setThreadNo(int threadNo) {
        this.threadNo = threadNo;
    }

    public int getThreadNo() {
        return threadNo;
    }
}
