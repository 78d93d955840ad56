/*
 * Runs saved test-suite schedules at their set times, reading them from config/schedule_info.xml
 * under the user data directory. scheduleAll cancels every pending ScheduleTask, then parses the
 * file and gives each entry whose dateTime lies in the future its own Timer and ScheduleTask, kept
 * in the shared list st. When a task fires it starts the suite, either as a distributed run or a
 * non-distributed one on a new thread. It then removes itself from st and rewrites the file
 * without the entries whose time has passed. The class is a lazily created singleton obtained
 * through getScheduler.
 */
package net.sf.torlevia.util;

import in.co.torlevia.distributed.DDelete;
import in.co.torlevia.distributed.DPull;
import in.co.torlevia.distributed.DSahiRunner;
import in.co.torlevia.distributed.DSync;
import in.co.torlevia.distributed.SuiteInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.torlevia.config.Configuration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Scheduler2 {

	/**
	 * Pending tasks; changed by scheduleAllTask and reset, and by each ScheduleTask from its own
	 * Timer thread, hence the synchronized wrapper.
	 */
	private List<ScheduleTask> st = Collections.synchronizedList(new ArrayList<ScheduleTask>());
	private static Scheduler2 scheduler;

	private Scheduler2() {

	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Scheduler2 getScheduler() {
		if (scheduler == null) {
			scheduler = new Scheduler2();
		}
		return scheduler;
	}

	public void scheduleAll() {
		// Cancelling first means a repeated scheduleAll replaces the pending schedules instead of
		// adding duplicates.
		reset();
		File schedules = getScheduleFile();
		scheduleAllTask(schedules);
	}

	private void reset() {
		// Holding the list's lock keeps the cancel loop and clear consistent while a firing task
		// may be removing itself.
		synchronized (st) {
			for (int i = 0; i < st.size(); i++) {
				ScheduleTask scheduleTask = st.get(i);
				scheduleTask.cancel();
			}
			st.clear();
		}
	}

	private void scheduleAllTask(File xmlFile) {
		try {

			if (!xmlFile.exists()) {
				return;
			}

			Document schedulesDocument = getXmlDocument(xmlFile);
			if (schedulesDocument == null) {
				return;
			}

			Element schedulesRoot = schedulesDocument.getDocumentElement();

			// Every child node is cast to Element, which holds because getXmlDocument strips the
			// whitespace between tags and so leaves no text nodes.
			for (int i = 0; i < schedulesRoot.getChildNodes().getLength(); i++) {
				Element scheduleEl = (Element) schedulesRoot.getChildNodes().item(i);

				SuiteInfo suiteInfo = getSuiteInfo(scheduleEl);
				String dateTime = suiteInfo.get("dateTime");

				Date scheduleTime = getScheduleTime(dateTime);
				if (scheduleTime == null) {
					return;
				}
				Date cDate = new Date();

				// Entries at or before the current time are skipped, not run late.
				if (scheduleTime.compareTo(cDate) > 0) {

					// Each entry gets its own Timer, and so its own background thread.
					Timer timer = new Timer();
					ScheduleTask scheduleTask = new ScheduleTask(suiteInfo);
					this.st.add(scheduleTask);
					TimerList.add(timer);
					timer.schedule(scheduleTask, scheduleTime);
				}

			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Every child element of a schedule becomes a map key named after its tag with its text as the
	 * value, so <dateTime> gives the key dateTime; a repeated tag keeps the last value. The flag
	 * and email setters then read their keys from the same map.
	 */
	private SuiteInfo getSuiteInfo(Element scheduleEl) {
		Map<String, String> map = new HashMap<String, String>();
		for (int j = 0; j < scheduleEl.getChildNodes().getLength(); j++) {
			Element scheduleElProp = (Element) scheduleEl.getChildNodes().item(j);
			String propName = scheduleElProp.getNodeName();
			String propValue = scheduleElProp.getTextContent();
			map.put(propName, propValue);
		}

		SuiteInfo suiteInfo = new SuiteInfo(map);
		suiteInfo.setIsSingleSessionS(map.get("useSingleSession"));
		suiteInfo.setSendEmailPeriodicallyS(map.get("sendEmailPeriodically"));
		suiteInfo.setIsSendEmailForSubSuiteS(map.get("sendEmailForSubSuite"));
		suiteInfo.setIsDifferentMasterS(map.get("isDifferentMaster"));
		SuiteInfo.setEmailProperties(map, suiteInfo);
		return suiteInfo;
	}

	private Document getXmlDocument(File xmlFile) {
		try {
			String scheduleXMLWithWhiteSpace = Utils.readFileAsString(xmlFile);
			// Removing whitespace between tags keeps the DOM free of text nodes that the Element
			// casts elsewhere depend on.
			String scheduleXml = scheduleXMLWithWhiteSpace.replaceAll(">\\s*<", "><");

			// A file without a literal <schedules> tag is treated as having no schedules.
			if (!scheduleXml.contains("<schedules>")) {
				return null;
			}

			DocumentBuilderFactory schedulesParserFactory = DocumentBuilderFactory.newInstance();
			// reject DOCTYPE declarations so no external entities get resolved
			schedulesParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder schedulesParser = schedulesParserFactory.newDocumentBuilder();
			return schedulesParser.parse(new ByteArrayInputStream(scheduleXml.getBytes("UTF-8")));
		} catch (Exception e) {
			System.out.println(e);
			return null;
		}

	}

	private File getScheduleFile() {
		String userDataDir = Configuration.getUserDataDir().replace('\\', '/');
		return new File(Utils.concatPaths(userDataDir, "config/schedule_info.xml"));
	}

	/**
	 * Expects "month/day/year hour:minute" with one space between the date and the time. For
	 * example, time "14:30" sets hour 14, minute 30 and second 0, and month 7 becomes Calendar
	 * index 6 because Calendar months start at 0. Any missing part or non-number throws, and the
	 * method returns null.
	 */
	private Date getScheduleTime(String dateTime) {
		try {
			String date = dateTime.split(" ")[0];
			String time = dateTime.split(" ")[1];
			String[] d = date.split("/");
			String[] t = time.split(":");
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0])); // sets
																		// calendar
																		// time/date
			calendar.set(Calendar.MINUTE, Integer.parseInt(t[1])); // sets
																	// calendar
																	// time/date
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d[1]));// sets
																		// calendar
																		// time/date
			calendar.set(Calendar.MONTH, Integer.parseInt(d[0]) - 1);// sets
																		// calendar
																		// time/date
			calendar.set(Calendar.YEAR, Integer.parseInt(d[2]));// sets calendar
																// time/date

			return calendar.getTime();
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Drops every schedule whose dateTime has passed and writes the rest back to the same file;
	 * entries with a missing or unparsable dateTime are kept because their time is null.
	 */
	private void cleanXml() {
		File schedules = getScheduleFile();
		try {
			if (!schedules.exists()) {
				return;
			}
			Document schedulesDocument = getXmlDocument(schedules);
			if (schedulesDocument == null) {
				return;
			}

			Element schedulesRoot = schedulesDocument.getDocumentElement();
			List<Element> removeEl = new ArrayList<Element>();
			for (int i = 0; i < schedulesRoot.getChildNodes().getLength(); i++) {
				Element scheduleEl = (Element) schedulesRoot.getChildNodes().item(i);

				// Stays empty when no dateTime child exists, which getScheduleTime turns into
				// null.
				String dateTime = "";
				for (int j = 0; j < scheduleEl.getChildNodes().getLength(); j++) {
					Element scheduleElProp = (Element) scheduleEl.getChildNodes().item(j);
					String propName = scheduleElProp.getNodeName();
					String propValue = scheduleElProp.getTextContent();
					if ("dateTime".equals(propName)) {
						dateTime = propValue;
						break;
					}

				}

				Date scheduleTime = getScheduleTime(dateTime);
				Date cDate = new Date();

				if (scheduleTime != null && scheduleTime.compareTo(cDate) < 0) {
					removeEl.add(scheduleEl);
				}

			}
			// Removal happens after the scan because removing from the live child list inside the
			// loop would shift the indices and skip nodes.
			for (int i = 0; i < removeEl.size(); i++) {
				schedulesRoot.removeChild(removeEl.get(i));
			}
			editXml(schedules, schedulesDocument);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A default Transformer copies the DOM unchanged into the file, overwriting its contents.
	 */
	private void editXml(File xmlFile, Document xmlDoc) {
		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(xmlDoc);
			StreamResult result = new StreamResult(xmlFile);
			transformer.transform(source, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inner class, so run can reach the enclosing scheduler's st and cleanXml.
	 */
	class ScheduleTask extends TimerTask {
		private SuiteInfo suiteInfo;

		public ScheduleTask(SuiteInfo suiteInfo) {
			this.suiteInfo = suiteInfo;
		}

		public void run() {
			execute();
			// The non-distributed run and the distributed run's follow-up steps happen on new
			// threads, so the suite may still be running when the task removes itself.
			st.remove(this);
			cleanXml();

		}

		public void execute() {
			try {
				System.out.println("SuiteId : " + this.suiteInfo.suiteId());
				// Only the exact string "true" selects the distributed path.
				if ("true".equals(this.suiteInfo.get("useDrun"))) {
					runDrun();
				} else {
					runNonDistributed();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void runNonDistributed() throws IOException, InterruptedException {
			new Thread(new Runnable() {
				public void run() {

					DSahiRunner dSahiRunner = new DSahiRunner(suiteInfo);
					dSahiRunner.executeNonDistributed();

				}
			}).start();
		}

		private void runDrun() {
			final HashMap<String, String> mapLogsLocations = new HashMap<String, String>();
			// Read before logsInfo is rewritten below, so the background thread still knows
			// whether log pulling was asked for.
			final String origLogsInfo = this.suiteInfo.get("logsInfo");

			final boolean diffMaster = "true".equals(this.suiteInfo.get("isDifferentMaster"));
			if (diffMaster) {
				String configFolder = null;
				if ("true".equalsIgnoreCase(this.suiteInfo.get("isSyncConfig"))) {
					configFolder = Configuration.getUserdataConfigPath();
				}

				boolean isAutohealEnabled = false;
				if ("true".equalsIgnoreCase(suiteInfo.get("isAutohealEnabled"))) {
					isAutohealEnabled = true;
				}

				// Copies the suite files to the master node at host:port before the run;
				// configFolder stays null unless isSyncConfig is "true", in any letter case.
				new DSync().syncNodes(suiteInfo.host() + ":" + suiteInfo.port(), suiteInfo.get("destFolder"),
						suiteInfo.get("originFolder"), suiteInfo.get("ignorePattern"),
						suiteInfo.get("fullSuitePath"), configFolder, isAutohealEnabled);

				if (origLogsInfo != null) {
					boolean multipleBrowsers = "true".equals(this.suiteInfo.get("multipleBrowsers"));
					String tempFolderName = Utils.getFormattedDateForFile(new Date());
					StringBuilder tempLogsInfo = new StringBuilder();
					// logsInfo is a comma-separated list of "type" or "type:location" items. For
					// example, "html,junit:out/j" with multipleBrowsers false maps html to
					// logs/html and junit to out/j. The new value is
					// "html:logs/temp/html/S,junit:logs/temp/junit/S", where S is the formatted
					// current time, and mapLogsLocations records each temp-to-original pair.
					for (String logInfo : origLogsInfo.split(",")) {
						String type = null;
						String location = null;
						int index = logInfo.indexOf(":");
						if (index == -1) {
							type = logInfo;
							location = multipleBrowsers ? ("logs/" + type + "/" + this.suiteInfo.get("browserType"))
									: ("logs/" + type);
						} else {
							type = logInfo.substring(0, index);
							location = logInfo.substring(index + 1);
						}
						String tempLocation = "logs/temp/" + type + "/" + tempFolderName;
						mapLogsLocations.put(tempLocation, location);
						tempLogsInfo.append(type).append(":").append(tempLocation).append(",");
					}
					// substring drops the comma appended after the last entry.
					this.suiteInfo.put("logsInfo", tempLogsInfo.substring(0, tempLogsInfo.length() - 1));
				}
			}

			final DSahiRunner dSahiRunner = new DSahiRunner(suiteInfo);
			dSahiRunner.startDistributedRun();
			// Starts after startDistributedRun has returned and keeps the follow-up steps off the
			// timer thread.
			new Thread(new Runnable() {

				@Override
				public void run() {

					dSahiRunner.getStatus();

					// Deleting the master's staging folder and pulling logs apply only when files
					// were synced to a different master.
					if (diffMaster) {
						deleteStagingFolder(suiteInfo.host(), suiteInfo.port(), suiteInfo.scriptsPathMaster());
					}

					if (diffMaster && origLogsInfo != null) {
						// Pulls each temp log folder from the master back into the location first
						// named in logsInfo.
						for (Map.Entry<String, String> entry : mapLogsLocations.entrySet()) {
							new DPull().pullFile(suiteInfo.get("host"), suiteInfo.get("port"), entry.getKey(),
									entry.getValue(), suiteInfo.get("ignorePattern"));
							System.out.println("Pulled logs to " + entry.getValue());
						}
					}

					dSahiRunner.cleanup();

				}
			}).start();
		}

	}

	private void deleteStagingFolder(String host, String port, String folderPath) {
		new DDelete().delete(host, port, folderPath);
	}
}
