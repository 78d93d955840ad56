/*
 * Provides one shared Windows playback type whose capacity comes from configuration on Windows and
 * is 0 on any other platform. The constructor reads this capacity once, copies it into both
 * capacity fields and hands it to a new CapacityTracker.
 */
package in.co.torlevia.distributed;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * PlaybackType implementation for Windows platform.
 *
 */
public class WindowsPlaybackType extends PlaybackType {

	private static WindowsPlaybackType instance;

	public static synchronized WindowsPlaybackType getInstance() {
		if (instance == null) {
			instance = new WindowsPlaybackType();
		}
		return instance;
	}

	public WindowsPlaybackType() {
		capacity = getCapacity();
		capacity2 = capacity;
		capacityTracker = new CapacityTracker(capacity);
	}

	@Override
	public int getCapacity() {
		if (Utils.isWindows()) {
			return Configuration.getWindowsPlaybackTypeCapacity();
		} else {
			return 0;
		}
	}
}
