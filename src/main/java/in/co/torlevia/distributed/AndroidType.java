/*
 * Tracks how many Android devices for one device id can take native runs or browser runs, and
 * hands out individual device slots. A static registry keeps one instance per device id, and
 * getInstance builds it from AndroidDevicesLoader. Two counters, nativeCapacity and webCapacity,
 * are debited per launcher id by occupyRequiredInstances and credited back by releaseInstances.
 * requiredCapacities remembers each launcher's share, so a re-initialise can deduct it again.
 * Specific devices are handed out separately by getDeviceAndThreadNo through the
 * AndroidCapacityTracker, and the returned index picks the device id from the loaded list.
 */
package in.co.torlevia.distributed;

import in.co.torlevia.android.AndroidDeviceInfo;
import in.co.torlevia.android.AndroidDevicesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class AndroidType extends PlaybackType {
    private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.AndroidType");
    /**
     * Holds one shared instance per device id, filled lazily by getInstance, and is read and
     * written only inside that synchronized static method.
     */
    private static Map<String, AndroidType> devices = new HashMap<String, AndroidType>();
    protected List<AndroidDeviceInfo> androidDeviceInfoList = new ArrayList<AndroidDeviceInfo>();
    protected AndroidCapacityTracker capacityTracker;
    private int nativeCapacity;
    private int webCapacity;
    /**
     * Maps each launcher id to the native and browser device counts it holds, under the keys
     * "NATIVE" and "WEB". initialize subtracts these from fresh totals, and releaseInstances adds
     * them back.
     */
    private Map<String, Map<String,Integer>> requiredCapacities = new HashMap<String,Map<String,Integer>>();

    public AndroidType() {
        super();
    }
    /**
     * Returns the cached instance for the id and builds it on first request. A new instance always
     * starts from a fresh load. An existing one reloads only when updateCapacity is true, and that
     * argument must be non-null because it is unboxed.
     */
    public static synchronized AndroidType getInstance(String deviceId,Boolean updateCapacity) {
        AndroidType device = devices.get(deviceId);
        if (device == null) {
            device = new AndroidType(deviceId);
            devices.put(deviceId, device);
        }else {
            if (updateCapacity) {
                device.updateCapacity(deviceId);
            }
        }
        return device;
    }
    public AndroidType(String deviceId) {
        super();
        List<AndroidDeviceInfo> androidDevicesList = AndroidDevicesLoader.getAndroidDevicesList(deviceId);
        initialize(androidDevicesList);
	}
    /**
     * Re-initialises only when the number of loaded devices differs from the current list, so a
     * same-sized list of different devices keeps the old state.
     */
    protected void updateCapacity(String deviceId) {
        List<AndroidDeviceInfo> androidDeviceInfoList = AndroidDevicesLoader.getAndroidDevicesList(deviceId);
        if (androidDeviceInfoList.size() != this.androidDeviceInfoList.size()) {
            initialize(androidDeviceInfoList);
        } 
    }
    /**
     * Sets capacity to the device count, nativeCapacity to the number of native devices and
     * webCapacity to the rest, then deducts what each launcher holds. Example: 5 devices with 3
     * native, and one launcher holding NATIVE 1 and WEB 1, give nativeCapacity 2 and webCapacity
     * 1. The tracker is created once and later updated in place rather than replaced.
     */
    void initialize(List<AndroidDeviceInfo> androidDeviceInfoList) {
        this.androidDeviceInfoList = androidDeviceInfoList;
        capacity = androidDeviceInfoList.size();
        List<Integer> nativeThreads = getNativeThreads();
        nativeCapacity = nativeThreads.size();
        webCapacity = capacity - nativeCapacity;
        for (Map<String,Integer> held : requiredCapacities.values()) {
            nativeCapacity = nativeCapacity - held.get("NATIVE");
            webCapacity = webCapacity - held.get("WEB");
        }
        if (capacityTracker == null) {
            capacityTracker = new AndroidCapacityTracker(capacity, nativeThreads);
        } else {
            capacityTracker.updateCapacity(capacity, nativeThreads);
        }
    }
    // PlaybackType's isAvailable and killAll would read its own capacityTracker, hidden here
    @Override
    public boolean isAvailable() {
        return capacityTracker.isAvailable();
    }
    @Override
    public void killAll() {
        capacityTracker.releaseAll();
    }
    public synchronized Object[] getDeviceAndThreadNo(int scriptThreadNo) throws Exception {
        return getDeviceAndThreadNo(scriptThreadNo, false);
    }
    /**
     * A scriptThreadNo other than -1 is taken as the device index without touching the tracker.
     * With -1, a slot is requested up to the configured retry count, one second apart, and an
     * exception is thrown if none is granted. The result is the device id at that index, followed
     * by the index.
     */
    public synchronized Object[] getDeviceAndThreadNo(int scriptThreadNo, boolean isNativeOnly) throws Exception {
        int threadNo = scriptThreadNo;
        if (threadNo == -1) {
            int max = Configuration.getMaxTimeToRetryDuringLaunchInstance();
            for (int i = 0; i < max; i++) {
                threadNo = capacityTracker.acquire(isNativeOnly);
                if (threadNo >= 0) {
                    logger.info("Acquired available device instance after retries:" + i + "  threadNo:" + threadNo);
                    break;
                } else {
                    Utils.sleep(1000);
                }
            }
            if (threadNo == -1) {
                logger.info("Could not acquire device instance even after " + max + " retries");
                throw new Exception("Could not acquire device instance even after " + max + " retries");
            }
        }
        return new Object[] { androidDeviceInfoList.get(threadNo).getDeviceId(), threadNo };
    }
    /**
     * Collects the positions, in list order, of devices flagged native; these are the native slots
     * given to the tracker.
     */
    public List<Integer> getNativeThreads() {
        List<AndroidDeviceInfo> list = this.androidDeviceInfoList;
        List<Integer> nativeThreads = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            AndroidDeviceInfo device = list.get(i);
            if (device.isNative()) {
                nativeThreads.add(i);
            }
        }
        return nativeThreads;
    }
    /**
     * Reserves a count of devices for launcherId without choosing particular devices. "ANDROID"
     * draws only on native capacity. "ANDROID_BROWSER" uses browser capacity first and fills any
     * shortfall from native. Too little capacity or a failed CPU check returns false with the
     * counters untouched. Any other mode reserves nothing but still records a zero entry and
     * returns true.
     */
    @Override
    public synchronized boolean occupyRequiredInstances(int required, String mode,String launcherId) {
        int nativeInstances = 0;
        int webInstances = 0;
        if ("ANDROID".equals(mode)) {
            if (required > nativeCapacity) {
                return false;
            }
            if (!isCPUAvailable()) {
                return false;
            }
            nativeCapacity = nativeCapacity - required;
            nativeInstances = required;
        } else if ("ANDROID_BROWSER".equals(mode)) {
            if (required > webCapacity + nativeCapacity) {
                return false;
            }
            if (!isCPUAvailable()) {
                return false;
            }
            if (required <= webCapacity) {
                webCapacity = webCapacity - required;
                webInstances = required;
            } else {
                webInstances = webCapacity;
                nativeInstances = required - webCapacity;
                webCapacity = 0;
                nativeCapacity = nativeCapacity - nativeInstances;
            }
        } 
        setRequiredCapacityAgainstLauncherId(launcherId, nativeInstances, webInstances);
        return true;
    }
    
    /**
     * The CPU limit applies only when CPUMonitor reports that usage data is available; otherwise
     * launching is allowed.
     */
    private boolean isCPUAvailable(){
    	if(CPUMonitor.isCPUUsageAvailable()) {
            if(!CapacityTracker.isCPUAvailableForLaunching()){
            	return false;
            }
        }
    	return true;
    }
    
    public void releaseInstances(String launcherId) {
        releaseInstances(-1,launcherId);
    }
    
    /**
     * Gives back the launcher's whole recorded reservation, whatever noOfInstances is, and forgets
     * the launcher; an unknown id changes nothing.
     */
    @Override
    public synchronized void releaseInstances(int noOfInstances, String launcherId) {
        Map<String,Integer> map = requiredCapacities.get(launcherId);
        if(map != null){
            nativeCapacity = nativeCapacity + map.get("NATIVE");
            webCapacity = webCapacity + map.get("WEB");
            requiredCapacities.remove(launcherId);
        }
    }
    
    public int getCurrentNativeCapacity() {
        return nativeCapacity;
    }
    
    public int getCurrentWebCapacity() {
        return webCapacity;
    }
    /**
     * Adds the new counts to any existing entry, so existing NATIVE 1 and WEB 0 plus 2 native
     * become NATIVE 3 and WEB 0. Both keys are always written, and initialize and releaseInstances
     * unbox both of them.
     */
    void setRequiredCapacityAgainstLauncherId(String launcherId, int nativeInstances,
            int webInstances) {
        Map<String,Integer> map = requiredCapacities.get(launcherId);
        if(map != null){
            if(map.containsKey("NATIVE")){
                nativeInstances += map.get("NATIVE");
            }
            if(map.containsKey("WEB")){
                webInstances += map.get("WEB");
            }
        }else{
            map = new HashMap<String,Integer>();
        }
        map.put("NATIVE", nativeInstances);
        map.put("WEB", webInstances);
        requiredCapacities.put(launcherId,map);
    }
    Map<String, Map<String, Integer>> getRequiredCapacities() {
        return requiredCapacities;
    }
}
