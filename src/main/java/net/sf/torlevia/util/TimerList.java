package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Process-wide list of the Timers the program has started.
 */
public class TimerList {
	private static final List<Timer> timers = new ArrayList<Timer>();

	public static synchronized void add(Timer timer) {
		timers.add(timer);
	}
}
