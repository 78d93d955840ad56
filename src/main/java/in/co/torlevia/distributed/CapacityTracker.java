/*
 * Tracks a set of numbered execution slots, each free or taken, with a single-permit fair
 * semaphore used as a lock. Callers acquire a slot index and later release it, and may resize or
 * reset the whole set. A separate static check compares the current CPU load with a configured
 * threshold before a launch.
 */
package in.co.torlevia.distributed;

import java.util.concurrent.Semaphore;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;

public class CapacityTracker {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.CapacityTracker");
	/**
	 * true means the slot is free. updateCapacity replaces the array rather than resizing it.
	 */
	private volatile boolean[] freeOnes;
	private Semaphore semaphore = new Semaphore(1, true);

	public CapacityTracker(int capacity) {
		freeOnes = new boolean[capacity];
		for (int i = 0; i < capacity; i++) {
			freeOnes[i] = true;
		}
	}

	public void release(int index, boolean isLaunchNewBrowser) {
		semaphore.acquireUninterruptibly();
		try {
			// A release for a new-browser launch leaves the slot unchanged, matching acquire,
			// which does not mark a slot taken in that case. Indexes past a shrunk array are
			// ignored.
			if(!isLaunchNewBrowser && index < freeOnes.length)
				freeOnes[index] = true;
		} finally {
			semaphore.release();
		}
	}

	public boolean isAvailable() {

		int findAvailable = findAvailable(false,false);
		logger.info("findAvailable = " + findAvailable);
		return findAvailable != -1;
	}

	public int acquire(boolean isLaunchNewBrowser) {
		return findAvailable(true, isLaunchNewBrowser);
	}

	public static synchronized boolean isCPUAvailableForLaunching(){
		Integer cpuUsage = CPUMonitor.getCurrentCPUUsage();
		System.out.println("CpuUsage:"+cpuUsage);
		// Unknown usage never blocks a launch. With a threshold of 80, usage 80 passes and 81 is
		// refused.
		if(cpuUsage==null) return true;
		int thresholdValue = Configuration.getThresholdCpuUsageForInstanceLaunch();
		if (cpuUsage > thresholdValue) {
			return false;
		}
		return true;
	}
	
	public void releaseAll() {
		try {
			semaphore.acquire();
			for (int i = 0; i < freeOnes.length; i++) {
				freeOnes[i] = true;
			}
			semaphore.release();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private int findAvailable(boolean markUsed, boolean isLaunchNewBrowser) {
		// Returns the lowest free index, or -1 when no slot is free or the wait is interrupted.
		int index = -1;
		try {
			semaphore.acquire();
			boolean[] arr = freeOnes;
			for (int i = 0; i < arr.length; i++) {
				if (arr[i]) {
					if (markUsed) {
						if(!isLaunchNewBrowser)
						freeOnes[i] = false;
					}
					index = i;

					break;
				}
			}
			semaphore.release();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return index;
	}

	public void updateCapacity(int capacity) {
		semaphore.acquireUninterruptibly();
		try {
			boolean[] freeOnesTmp = new boolean[capacity];
			// Slots kept by the new size keep their state and added slots start free, so shrinking
			// from 4 to 2 drops slots 2 and 3.
			for (int i = 0; i < freeOnesTmp.length; i++) {
				if (i < freeOnes.length)
					freeOnesTmp[i] = freeOnes[i];
				else
					freeOnesTmp[i] = true;
			}
			freeOnes = freeOnesTmp;
		} finally {
			semaphore.release();
		}
	}
}
