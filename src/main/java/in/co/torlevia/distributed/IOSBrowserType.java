/*
 * Starts and stops iOS browser launchers for one device id and keeps them by session id. Instances
 * live in a static registry, one per device id. Each instance holds the IOSType whose capacity
 * tracker hands out device slots. A slot taken for a launch is released when that launch fails or
 * when its session is killed.
 */
package in.co.torlevia.distributed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.test.IOSBrowserLauncher;
import net.sf.torlevia.util.Utils;

public class IOSBrowserType {
	
	private static final Logger logger = Logger.getLogger(IOSBrowserType.class.getName());
	/**
	 * Shared by every caller, so the same device id always maps to the same instance. Access goes
	 * through the synchronized getInstance methods.
	 */
	private static Map<String, IOSBrowserType> iOSBrowserTypes = new HashMap<String, IOSBrowserType>();
    protected Map<String, IOSBrowserLauncher> launchers = Collections.synchronizedMap(new HashMap<String, IOSBrowserLauncher>());
    private IOSType iOSType = null;
    private String deviceId = null;
    
    public synchronized static IOSBrowserType getInstance(String deviceId) {
    	return getInstance(deviceId, false);
    }
    
    /**
     * updateCapacity affects only an instance that already exists. A new instance is always built
     * with false.
     */
    public synchronized static IOSBrowserType getInstance(String deviceId, boolean updateCapacity) {

    	IOSBrowserType device = iOSBrowserTypes.get(deviceId);

    	if (device == null) {
    		device = new IOSBrowserType(deviceId, false);
    		iOSBrowserTypes.put(deviceId, device);
    	} else {
    		if(updateCapacity)
    			device.iOSType.updateCapacity(deviceId);
    	}

    	return device;
    }
    
    private IOSBrowserType(String deviceId, boolean updateCapacity){
    	iOSType = IOSType.getInstance(deviceId, updateCapacity);
    	this.deviceId = deviceId;
    }
    
    public String launchInstanceFromScript(ScriptRunner scriptRunner, String sessionId, String startURL, int scriptThreadNo, String browserType, boolean getDeviceFromCapacity) throws Exception {
		String deviceId = this.deviceId;
		int threadNo = -1;
		// With getDeviceFromCapacity, the device and slot come from the pool. Otherwise this
		// instance's device is used and threadNo stays -1, meaning no slot is held.
		if(getDeviceFromCapacity){
			Object[] deviceAndThreadNo = iOSType.getDeviceAndThreadNo(scriptThreadNo);
			deviceId = (String)deviceAndThreadNo[0];
			threadNo = (int)deviceAndThreadNo[1];
		}
		IOSBrowserLauncher launcher;
		try {
			launcher = new IOSBrowserLauncher(deviceId);
			launcher.setThreadNo(threadNo);
			launcher.launchBrowser(getURL(sessionId, startURL), browserType);
		} catch (Exception e) {
			// Gives the slot back so a failed launch does not keep it, then rethrows.
			if(threadNo!=-1)
				iOSType.capacityTracker.release(threadNo, false);
			throw e;
		}
		// Recorded only after a successful launch, so killInstance never sees a launcher that
		// failed to start.
		launchers.put(sessionId, launcher);
		return deviceId;
	}
    
    private String getURL(String sessionId, String startURL) {
    	// The start URL is encoded because it is nested inside the player URL's query.
    	return Configuration.getCommonDomainWithProtocol() + "/_s_/dyn/Player_auto?startUrl=" + Utils.encode(startURL) + "&sahisid=" + sessionId + "&isSingleSession=false";
    }
	
	public String killInstance(String sessionId) {
		IOSBrowserLauncher launcher = launchers.get(sessionId);
		if (launcher != null) {
			launcher.kill();
			int threadNo = launcher.getThreadNo();
			// Only launchers that took a pool slot have one to release.
			if(threadNo!=-1)
				iOSType.capacityTracker.release(launcher.getThreadNo(), false);
			launchers.remove(sessionId);
		}
		return null;
	}
	



  
}
