package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the free threads of a suite.
 * Threads are acquired and released through this class when a suite runs
 * concurrently. A thread count of 0 or -1 (or an unparsable one) means
 * unlimited threads.
 */
public class SuiteThreadCounter {

	private String suiteId;
	private boolean unlimited;
	private int freeThreads;
	private HashMap<Integer, Boolean> threadsAsPerUser = new HashMap<Integer, Boolean>();

	public SuiteThreadCounter(String suiteId, String threads) {
		this.suiteId = suiteId;
		try {
			// A count of 0 or -1, or text that is not an integer (null included), makes the
			// counter unlimited. Otherwise slots 0..n-1 start free; for example, "3" gives slots
			// 0, 1 and 2.
			freeThreads = Integer.parseInt(threads);
			if (freeThreads == 0 || freeThreads == -1) {
				unlimited = true;
			} else {
				for (int i = 0; i < freeThreads; i++) {
					threadsAsPerUser.put(i, true);
				}
			}
		} catch (Exception e) {
			unlimited = true;
		}
	}

	public String getSuiteId() {
		return suiteId;
	}

	public synchronized int acquire() {
		// -1 is returned when no slot is marked free.
		int threadNo = -1;
		if (!unlimited) {
			freeThreads--;
			for (Map.Entry<Integer, Boolean> entry : threadsAsPerUser.entrySet()) {
				if (entry.getValue()) {
					threadNo = entry.getKey();
					entry.setValue(false);
					break;
				}
			}
		} else {
			// When unlimited, each call gets the next number (0, 1, 2, ...), and numbers are never
			// reused.
			threadNo = threadsAsPerUser.size();
			threadsAsPerUser.put(threadNo, false);
		}
		return threadNo;
	}

	/**
	 * Restores a count but marks no numbered slot free. release(int) returns a slot taken by
	 * acquire().
	 */
	public synchronized void release() {
		if (!unlimited) {
			freeThreads++;
		}
	}

	public synchronized boolean available() {
		return unlimited || freeThreads > 0;
	}

	public synchronized void release(int threadNo) {
		if (!unlimited) {
			freeThreads++;
			threadsAsPerUser.put(threadNo, true);
		}
	}

}
