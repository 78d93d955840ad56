/*
 * A lazily created shared playback type whose capacity comes from configuration on Windows and is
 * zero on any other operating system. At zero capacity, every occupy request for one or more
 * instances fails.
 */
package in.co.torlevia.distributed;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class SAP_PlaybackType extends PlaybackType {

	private static SAP_PlaybackType instance;

	public synchronized static SAP_PlaybackType getInstance() {
		if (instance == null) {
			instance = new SAP_PlaybackType();
		}

		return instance;
	}

	public SAP_PlaybackType(){
		capacity = getCapacity();
		capacity2 = capacity;
		capacityTracker = new CapacityTracker(capacity);
	}
	
	public int getCapacity() {
		if (Utils.isWindows()) {
			return Configuration.getSAP_PlaybackTypeCapacity();
		} else {
			return 0;
		}

	}
	
}
