/*
 * Launches browser sessions on Android devices for a running script and ends them together. Each
 * launch gets a child session id derived from the suite id and is recorded with its per-device
 * AndroidBrowserType. kill walks those records so each device type closes its own launcher.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.rhino.ApplicationTypeManager;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.util.Utils;

public class AndroidBrowserManager implements ApplicationTypeManager {


    private static final Logger logger = Logger.getLogger(AndroidBrowserManager.class.getName());

    private ScriptRunner scriptRunner;

    private HashMap<String, AndroidBrowserType> nativeBrowserSessions = new HashMap<String, AndroidBrowserType>();

    public AndroidBrowserManager(ScriptRunner scriptRunner) {
        this.scriptRunner = scriptRunner;
        // Registers with the runner as an application type manager.
        this.scriptRunner.addApplicationTypeManager(this);
    }

    public String launchNewMobileBrowser(String deviceId, String url, boolean getDeviceFromCapacity) throws Exception {
        SuiteInfo suiteInfo = scriptRunner.getSuiteInfo();
        String suiteId = suiteInfo.suiteId();
        // A missing suite id is replaced with a generated one before the child session id is
        // derived.
        if (suiteId == null)
            suiteId = Utils.generateId();

        String childSessionId = Utils.addChildSessionId(suiteId);

        AndroidBrowserType bType = AndroidBrowserType.getInstance(deviceId);
        // Recorded before launching, so kill also visits a session whose launch failed;
        // killInstance then finds no launcher for it.
        nativeBrowserSessions.put(childSessionId, bType);
        
        int threadId = -1;

        if (url == null)
            url = scriptRunner.getSuiteInfo().baseURL();
        // With getDeviceFromCapacity the device used can differ from deviceId, so the session
        // stores the returned one.
        deviceId = bType.launchInstanceFromScript(childSessionId, url, threadId, getDeviceFromCapacity);
        scriptRunner.getSession().setAndroidDeviceId(deviceId);
        return childSessionId;
    }

    @Override
    public void kill() {
        for (Map.Entry<String, AndroidBrowserType> entry : nativeBrowserSessions.entrySet()) {
            String sessionId = entry.getKey();
            AndroidBrowserType browserType = entry.getValue();
            browserType.killInstance(sessionId);
        }
        nativeBrowserSessions.clear();
    }

}
