/*
 * A lazily created shared playback type whose total capacity, reservable capacity and slot tracker
 * all start from the configured Java playback capacity.
 */
package in.co.torlevia.distributed;

import net.sf.torlevia.config.Configuration;

public class JavaPlaybackType extends PlaybackType {

	private static JavaPlaybackType instance;

	public synchronized static JavaPlaybackType getInstance() {
		if (instance == null) {
			instance = new JavaPlaybackType();
		}

		return instance;
	}

	public JavaPlaybackType(){
		capacity = getCapacity();
		capacity2 = capacity;
		capacityTracker = new CapacityTracker(capacity);
	}
	
	public int getCapacity() {
		return Configuration.getJavaPlaybackTypeCapacity();
	}

}
