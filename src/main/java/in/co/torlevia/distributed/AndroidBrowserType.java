/*
 * Keeps one AndroidBrowserType per device id and, per instance, the launchers opened for each
 * session id. A launch may borrow a thread slot from the AndroidType capacity tracker. That slot
 * is released when a launch fails or the session is killed, so it is held only while its launcher
 * lives.
 */
package in.co.torlevia.distributed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.test.AndroidBrowserLauncher;
import net.sf.torlevia.util.Utils;

public class AndroidBrowserType {
    private static final Logger logger = Logger.getLogger(AndroidBrowserType.class.getName());
    /**
     * Shared registry, guarded by the synchronized getInstance methods.
     */
    private static Map<String, AndroidBrowserType> androidBrowserTypes = new HashMap<String, AndroidBrowserType>();
    protected Map<String, AndroidBrowserLauncher> launchers = Collections.synchronizedMap(new HashMap<String, AndroidBrowserLauncher>());
    
    private AndroidType androidType = null;
    private String deviceId = null;

    public synchronized static AndroidBrowserType getInstance(String deviceId) {
    	return getInstance(deviceId, false);
    }

    public synchronized static AndroidBrowserType getInstance(String deviceId, boolean updateCapacity) {
        AndroidBrowserType device = androidBrowserTypes.get(deviceId);
        if (device == null) {
            device = new AndroidBrowserType(deviceId, updateCapacity);
            androidBrowserTypes.put(deviceId, device);
        } else if (updateCapacity) {
            device.androidType.updateCapacity(deviceId);
        }
        return device;
    }

    private AndroidBrowserType(String deviceId, boolean updateCapacity) {
        this.androidType = AndroidType.getInstance(deviceId, updateCapacity);
        this.deviceId = deviceId;
    }

    public String launchInstanceFromScript(String sessionId, String startURL, int scriptThreadNo, boolean getDeviceFromCapacity) throws Exception {
        String deviceId = this.deviceId;
        // -1 means no slot was taken, so nothing has to be released.
        int threadNo = -1;
        if(getDeviceFromCapacity) {
            // Element 0 is the device id and element 1 the slot number.
            Object[] deviceAndThreadNo = androidType.getDeviceAndThreadNo(scriptThreadNo);
            deviceId = (String) deviceAndThreadNo[0];
            threadNo = ((Integer)deviceAndThreadNo[1]).intValue();
        }
        AndroidBrowserLauncher launcher = new AndroidBrowserLauncher(deviceId);
        launcher.setThreadNo(threadNo);
        try {
            launcher.launchBrowser(getURL(sessionId, startURL));
        } catch (Exception e) {
            // Frees the slot before rethrowing, so a failed launch holds no capacity.
            if(threadNo != -1) {
                androidType.capacityTracker.release(threadNo);
            }
            throw e;
        }
        launchers.put(sessionId, launcher);
        return deviceId;
    }
    
    private String getURL(String sessionId, String startURL) {
        // Builds a Player_auto URL on the common domain with the encoded start URL, sahisid set to
        // the session id, and isSingleSession false.
        return Configuration.getCommonDomainWithProtocol() + "/_s_/dyn/Player_auto?startUrl=" + Utils.encode(startURL) + "&sahisid=" + sessionId
                + "&isSingleSession=false";
    }

    /**
     * Unknown session ids are ignored; the method always returns null.
     */
    public String killInstance(String sessionId) {
        AndroidBrowserLauncher launcher = launchers.remove(sessionId);
        if (launcher != null) {
            launcher.kill();
            int threadNo = launcher.getThreadNo();
            if(threadNo != -1) {
                androidType.capacityTracker.release(threadNo);
            }
        }
        return null;
    }

}
