/*
 * Base for playback types, which count instance slots with a CapacityTracker and keep a separate
 * count of reservable instances. Subclasses must set the tracker before isAvailable or killAll is
 * called.
 */
package in.co.torlevia.distributed;

public class PlaybackType {
	
	protected CapacityTracker capacityTracker;
	protected int capacity;
	/**
	 * The reservable instances still left. occupyRequiredInstances lowers it and releaseInstances
	 * raises it, while capacity stays at the total.
	 */
	protected int capacity2;
  
	public Result executeAsync(ScriptInfo scriptInfo, SuiteInfo suiteInfo, SuiteThreadCounter suiteThreadCounter) {
		return null;
	}

	public boolean isAvailable(){
		return capacityTracker.isAvailable();
	}

	public void killAll() {
		capacityTracker.releaseAll();
	}
	
	public String killInstance(String sessionId){
		return null;
	}
	
	/**
	 * Refuses when the request exceeds what is left, or when CPU usage can be measured and
	 * CapacityTracker reports no CPU room for launching. For example, with 4 left, a request for 3
	 * succeeds and leaves 1, and a later request for 2 fails.
	 */
	public synchronized boolean occupyRequiredInstances(int required, String mode, String launcherId) {
		if (required > capacity2) {
			System.out
					.println("Unable to occupy required instances due to low instance capacity. Mode="
							+ mode
							+ ", launcherId="
							+ launcherId
							+ ", requiredInstances=" + required + ", capacity=" + capacity2);
			return false;
		}
		if (CPUMonitor.isCPUUsageAvailable() && !CapacityTracker.isCPUAvailableForLaunching()) {
			System.out
					.println("Unable to occupy required instances due to low CPU capacity. Mode="
							+ mode
							+ ", launcherId="
							+ launcherId
							+ ", requiredInstances=" + required);
			return false;
		}

		capacity2 -= required;

		return true;
	}
	

	public synchronized void releaseInstances(int required, String launcherId) {
		capacity2 += required;
	}
	
	public int getCapacity(){
		return capacity;
	}
  
}
