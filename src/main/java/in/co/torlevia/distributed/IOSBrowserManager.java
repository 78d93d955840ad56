/*
 * Launches iOS browser sessions for a script runner and records which per-device IOSBrowserType
 * owns each session, so that kill can stop them all. The constructor registers the manager with
 * the runner. createBaseSessionId can fix the id for the next launch only. Each launch stores its
 * session in the map, starts the browser, and writes the device id actually used onto the runner's
 * session.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.rhino.ApplicationTypeManager;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.util.IOSUtils;
import net.sf.torlevia.util.Utils;

public class IOSBrowserManager implements ApplicationTypeManager {

	private static final Logger logger = Logger.getLogger(IOSBrowserManager.class.getName());
	private ScriptRunner scriptRunner;
	private HashMap<String, IOSBrowserType> nativeBrowserSessions = new HashMap<String, IOSBrowserType>();
	private String baseSessionId = null;
	
	public IOSBrowserManager(ScriptRunner scriptRunner) {
		super();
		this.scriptRunner = scriptRunner;
		scriptRunner.addApplicationTypeManager(this);
	}
	
	public String launchNewMobileBrowser(boolean implicit, String url, String deviceId, String browserType, boolean getDeviceFromCapacity) throws Exception {
		final String sessionId;
		// With no preset id, a remote device uses its own device id as the session id. Otherwise a
		// child id is derived from the suite id, or from a newly generated id when the suite has
		// none.
		if(baseSessionId==null){
			SuiteInfo suiteInfo = scriptRunner.getSuiteInfo();
			String suiteId = suiteInfo.suiteId();
			if(suiteId==null) {
				suiteId = Utils.generateId();
			
			}
			boolean isRemoteDevice = IOSUtils.isDeviceConnectedViaRemote(deviceId);
			sessionId = isRemoteDevice==true?deviceId:Utils.addChildSessionId(suiteId);
			
		}else{
			sessionId = baseSessionId;
		}
		// Cleared so that a preset id serves one launch only.
		baseSessionId=null;
		final String childSessionId = sessionId;
		IOSBrowserType bType =  IOSBrowserType.getInstance(deviceId);
		nativeBrowserSessions.put(childSessionId, bType);
		final int threadId = -1;
		url = url==null?scriptRunner.getSuiteInfo().baseURL():url;
		// The returned id can differ from the one passed in when getDeviceFromCapacity makes the
		// device pool pick the device.
		deviceId = bType.launchInstanceFromScript(scriptRunner, childSessionId, url, threadId, browserType, getDeviceFromCapacity);
		scriptRunner.getSession().setIOSDeviceId(deviceId);
		
		return childSessionId;
	}

	public String createBaseSessionId(String deviceId) {
		SuiteInfo suiteInfo = scriptRunner.getSuiteInfo();
		String suiteId = suiteInfo.suiteId();
		if(suiteId==null) {
			suiteId = Utils.generateId();
		
		}
		boolean isRemoteDevice = IOSUtils.isDeviceConnectedViaRemote(deviceId);
		baseSessionId = isRemoteDevice==true?deviceId:Utils.addChildSessionId(suiteId);
		return baseSessionId;
	}

	public void kill() {
		for (Map.Entry<String, IOSBrowserType> entry : nativeBrowserSessions.entrySet()) {
			final String sessionId = entry.getKey();
			IOSBrowserType browserType = entry.getValue();
			browserType.killInstance(sessionId);
		}
		nativeBrowserSessions.clear();
	}

}
