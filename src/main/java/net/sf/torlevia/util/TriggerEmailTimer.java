package net.sf.torlevia.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import in.co.torlevia.report.ReportHelper2;

/**
 * Mails the report of a running suite every few minutes, until the suite is done.
 */
public class TriggerEmailTimer {
	private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.TriggerEmailTimer");

	private final String suiteReportId;
	private final String emailProp;
	private final String suiteId;
	private final boolean repeat;
	private final long periodMillis;
	private Timer timer;

	/**
	 * @param emailProp the suite's e-mail settings, as properties text
	 * @param repeat true: every period; false: once, after one period
	 * @param minutes the period
	 */
	public TriggerEmailTimer(String suiteReportId, String emailProp, String suiteId, boolean repeat, int minutes) {
		this.suiteReportId = suiteReportId;
		this.emailProp = emailProp;
		this.suiteId = suiteId;
		this.repeat = repeat;
		this.periodMillis = minutes * 60000L;
	}

	public synchronized void trigger() {
		stopEmailTimer();
		timer = new Timer("TriggerEmailTimer-" + suiteId, true);
		TimerList.add(timer);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Properties props = new Properties();
				try {
					props.load(new StringReader(emailProp == null ? "" : emailProp));
				} catch (IOException e) {
					logger.warning("Could not read the e-mail settings of suite " + suiteId + ": " + e);
					return;
				}
				ReportHelper2.callTriggerEmailThread(suiteReportId, "RUNNING", props);
			}
		};
		if (repeat) {
			timer.scheduleAtFixedRate(task, periodMillis, periodMillis);
		} else {
			timer.schedule(task, periodMillis);
		}
	}

	public synchronized void stopEmailTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
