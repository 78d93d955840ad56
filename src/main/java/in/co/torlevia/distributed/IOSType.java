/*
 * Models the pool of iOS devices behind one device id, loaded through IOSDevicesLoader, as a
 * capacity-tracked playback type. One instance per id lives in a static registry. The list size
 * sets the capacity. Slot numbers from the tracker index into the device list to choose a concrete
 * device.
 */
package in.co.torlevia.distributed;

import in.co.torlevia.ios.IOSDeviceProps;
import in.co.torlevia.ios.IOSDevicesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class IOSType extends PlaybackType {

	private static final Logger logger = Logger.getLogger(IOSType.class.getName());
	private static Map<String, IOSType> devices = new HashMap<String, IOSType>();
    protected List<IOSDeviceProps> iOSDeviceInfoList = new ArrayList<>();
    private String deviceId = null;
    
    public synchronized static IOSType getInstance(String deviceId, Boolean updateCapacity) {
    	IOSType device = devices.get(deviceId);
    
    	if (device == null) {
    		device = new IOSType(deviceId);
    		devices.put(deviceId, device);
    	} else {
    		if(updateCapacity)
    			device.updateCapacity(deviceId);
    	}

    	return device;
    }

    public IOSType(String deviceId) {
    	this.deviceId = deviceId;
    	List<IOSDeviceProps> iOSDevicesList = IOSDevicesLoader.getIOSDevicesList(deviceId);
    	initialize(iOSDevicesList);
    }
    
    /**
     * The pool is rebuilt only when the device count changes. If the count is unchanged, the old
     * list stays even when the devices differ.
     */
    protected void updateCapacity(String deviceId){
    	List<IOSDeviceProps> iOSDeviceInfoList = IOSDevicesLoader
				.getIOSDevicesList(deviceId);
    	if (iOSDeviceInfoList.size() != this.iOSDeviceInfoList.size()) {
    		initialize(iOSDeviceInfoList);
    	}
    }
    
    /**
     * Both the total and the reservable capacity are reset to the list size. The tracker is
     * created on first use and only resized afterwards, so slots already held keep their tracker.
     */
    private void initialize(List<IOSDeviceProps> iOSDeviceInfoList) {
		this.iOSDeviceInfoList = iOSDeviceInfoList;
		capacity = iOSDeviceInfoList.size();
		capacity2 = capacity;

		if (capacityTracker == null) {
			capacityTracker = new CapacityTracker(capacity);
		} else {
			capacityTracker.updateCapacity(capacity);
		}
	}
    
	/**
	 * A scriptThreadNo of -1 means a free slot is needed. The method then tries the tracker up to
	 * the configured count, sleeping one second between tries. For example, with a count of 5 it
	 * waits about five seconds before throwing. Any other number is used directly as the index
	 * into the device list.
	 */
	public synchronized Object[] getDeviceAndThreadNo(int scriptThreadNo)
			throws Exception {
		int threadNo = scriptThreadNo;
		if (threadNo == -1) {
			int max = Configuration
					.getMaxTimeToRetryDuringLaunchInstance();
			for (int i = 0; i < max; i++) {
				threadNo = capacityTracker.acquire(false);
				if (threadNo >= 0) {
					logger.info("Acquired available device instance after retries:"
							+ i + "  threadNo:" + threadNo);
					break;
				}
				Utils.sleep(1000);
			}
			if (threadNo == -1) {
				logger.info("Could not acquire device instance even after " + max
						+ " retries");
				throw new Exception(
						"Could not acquire device instance even after " + max
								+ " retries");
			}
		}

		return new Object[] {
				iOSDeviceInfoList.get(threadNo).getDeviceId(),
				threadNo };
	}
  
}
