/*
 * Runs a load test that adds background noise launchers on distributed nodes in steps and, at each
 * load level, runs a subject script a repeated number of times on a chosen node or locally.
 * executeLoad drives the run: it sets up the summary and nodes, may start a periodic email timer,
 * raises noise from min to max, runs the subject runs, pads each level to the configured interval,
 * then stops the noise, writes reports and cleans up. Noise launchers collect in the noises list
 * and subject launchers in the inherited scripts list, and cleanup walks both. getBrowserStatus
 * asks each node over HTTP for browser capacity and builds an error message, which is empty when
 * the run can go ahead.
 */
package in.co.torlevia.distributed;

import in.co.torlevia.report.ReportHelper2;

import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.BrowserTypesLoader;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.TriggerEmailTimer;
import net.sf.torlevia.util.Utils;

public class DNoiseAndSubjectRunner extends DSuiteRunner {

	private static final Logger logger = Logger.getLogger(DNoiseAndSubjectRunner.class.getName());
	private ArrayList<DTestLauncher> noises = new ArrayList<DTestLauncher>();
	/**
	 * When this is not blank, executeLoad ends with FAILURE before it starts any noise or subject
	 * run.
	 */
	String browserStatus = null;

	public DNoiseAndSubjectRunner(SuiteInfo suiteInfo) {
		this.suiteInfo = suiteInfo;
	}

	public DNoiseAndSubjectRunner(SuiteInfo suiteInfo, String browserStatus) {
		this.suiteInfo = suiteInfo;
		this.browserStatus = browserStatus;
	}

	public Status executeLoad() {
		suiteInfo.setIsLoadS("true");
		suiteStatus = Status.RUNNING;
		scripts = new ArrayList<DTestLauncher>();
		NoiseInfo noiseInfo = suiteInfo.noiseInfo();
		// These four values go through Integer.parseInt, so a non-numeric setting throws
		// NumberFormatException out of executeLoad.
		int min = getInt(noiseInfo.min());
		int max = getInt(noiseInfo.max());
		int step = getInt(noiseInfo.incrementBy());
		int interval = getInt(noiseInfo.interval());
		suiteSummary.init(suiteInfo);
		initNodes();
		if (suiteInfo.isSendEmail() && suiteInfo.isSendEmailPeriodically()) {
			triggerEmail = new TriggerEmailTimer(suiteInfo.suiteReportId(), suiteInfo.emailProp(), suiteInfo.suiteId(),
					true, suiteInfo.getSendEmailPeriodicallyTime());
			triggerEmail.trigger();
		}
		syncUnsyncedNodesPeriodically();
		boolean success = false;
		// This early exit comes after initNodes and the sync have started, so it must stop syncing
		// and deinit the nodes. It writes no suite analysis.
		if (!Utils.isBlankOrNull(browserStatus)) {
			suiteStatus = Status.FAILURE;
			stopSyncing();
			dinitNodes();
			updateSuiteReportDelayed(suiteStatus);
			cleanup();
			logsWritten = true;
			return suiteStatus;
		}
		// Levels run min, min+step, up to max. For example, min=2, max=6 and step=2 give levels 2,
		// 4 and 6. If min is greater than max the loop never runs, success stays false, and the
		// result is LOAD_EXHAUSTED.
		for (int i = min; i <= max; i += step) {
			long start = System.currentTimeMillis();
			// The first level starts min launchers and each later level adds step more, so the
			// running noise count equals i. For example, with min=2 and step=2, level 4 starts 2
			// more.
			success = startNoiseThreads(i == min ? min : step);
			if (!success) {
				logger.info("Load has been exhausted on all nodes. Cannot start more noise threads");
				break;
			}
			int sample = 0;
			int numOfSubjectRun = subjectRepeatCount();
			while (sample++ < numOfSubjectRun) {
				runSubject(i);
			}
			long end = System.currentTimeMillis();
			// This is the interval in seconds minus the time already used. For example, with
			// interval=30 and 12000 ms spent, the code sleeps 18000 ms. If the work took longer,
			// the next level starts at once.
			int leftOver = (int) ((interval * 1000) - (end - start));
			logger.info("------- Noise threads running: " + i);
			if (leftOver > 0)
				Utils.sleep(leftOver);
		}
		killAllNoises();
		stopSyncing();
		dinitNodes();
		suiteStatus = success ? Status.SUCCESS : Status.LOAD_EXHAUSTED;
		ReportHelper2.writeSuiteAnalysisToFS(suiteInfo);
		updateSuiteReportDelayed(suiteStatus);
		updateReconciledReport(suiteInfo);
		cleanup();
		logsWritten = true;
		return suiteStatus;
	}

	/**
	 * Strips the spaces and splits the node list on '|' or ','. It returns "Noise Browser Not
	 * Found" when the summed capacity is 0, and a capacity message when it is below the noise max.
	 * It returns a subject message when the subject browser can't be found, and otherwise returns
	 * an empty string.
	 */
	public String getBrowserStatus(String availableNodes) {
		availableNodes = availableNodes.replace(" ", "");
		String[] nodesAr = availableNodes.split("[|,]");
		String noiseBrowser = suiteInfo.noiseInfo().noiseBrowserType();
		String subjectBrowser = suiteInfo.browserType();
		int noiseMaxCapacity = getInt(suiteInfo.noiseInfo().max());
		int noiseBrowserCapacity = getnoiseBrowserCapacity(nodesAr, noiseBrowser, noiseMaxCapacity);
		if (noiseBrowserCapacity == 0) {
			return "Noise Browser Not Found";
		} else if (noiseBrowserCapacity < noiseMaxCapacity) {
			return "Maximum value of noise scripts provided : " + noiseMaxCapacity
					+ " is greater than the browser capacity :" + noiseBrowserCapacity + " in all the available nodes.";
		}
		int subBrowserCapacity = 0;
		Map<String, BrowserType> browserTypes = BrowserTypesLoader.getAvailableBrowserTypes();		
		// The subject capacity is asked only from the first entry of subjectNode. When there is no
		// subject node, the browser type must instead be among the locally loaded browser types.
		if(!Utils.isBlankOrNull(suiteInfo.subjectNode()))
			subBrowserCapacity = getSubBrowserCapacity(suiteInfo.subjectNode().split("[|,]")[0], subjectBrowser);		
		  if((Utils.isBlankOrNull(suiteInfo.subjectNode()) && !browserTypes.containsKey(subjectBrowser)) ||
		 (!Utils.isBlankOrNull(suiteInfo.subjectNode()) &&subBrowserCapacity == 0))
		 { return "Subject Browser Not Found"; }		 
		return "";
	}
	
	/**
	 * Returns 0 when the node gives no response or its body is not an integer. The caller treats
	 * that as the browser not being found.
	 */
	public int getSubBrowserCapacity(String node, String subBrowser) {
		int subBrowserCapacity = 0;
		String[] hostAndPort = getHostAndPort(node);
		byte[] resp = Utils
				.readURL("http://" + hostAndPort[0] + ":" + hostAndPort[1] + "/_s_/dyn/Driver_getCapacityStatus?browserType="
						+ subBrowser);
		if (resp != null) {
			String browsersCapacity = new String(resp);
			try {
				subBrowserCapacity = Integer.parseInt(browsersCapacity);
			} catch (Exception e) {
				logger.info("Unable to retreive browser capacity" + e.getMessage());			
			}
		}		
		return subBrowserCapacity;
	}

	/**
	 * Sums the capacity reported by each distinct node entry and skips repeated entries. It
	 * returns early once the sum is strictly greater than noiseMaxCapacity. For example, with
	 * max=10 and nodes reporting 6 and 6, it returns 12 after the second node. A node with no
	 * response or a non-integer body adds nothing.
	 */
	public int getnoiseBrowserCapacity(String[] nodesAr, String noiseBrowser, int noiseMaxCapacity) {
		int browserCapacity = 0;
		ArrayList<String> diffNodes = new ArrayList<>();
		for (String node : nodesAr) {
			String[] hostAndPort = getHostAndPort(node);
			if (!diffNodes.contains(node)) {
				diffNodes.add(node);
				byte[] resp = Utils.readURL("http://" + hostAndPort[0] + ":" + hostAndPort[1]
						+ "/_s_/dyn/Driver_getCapacityStatus?browserType=" + noiseBrowser);
				if (resp != null) {
					String browsersCapacity = new String(resp);
					if (browsersCapacity != null) {
						try {
							browserCapacity = browserCapacity + Integer.parseInt(browsersCapacity);
						} catch (NumberFormatException e) {
							logger.info("Unable to retreive browser capacity" + e.getMessage());
						}
					}
				}
				if (browserCapacity > noiseMaxCapacity) {
					return browserCapacity;
				}
			}
		}
		return browserCapacity;
	}

	/**
	 * Defaults to 3 subject runs when no count is set or the count can't be parsed.
	 */
	private int subjectRepeatCount() {
		try {
			String count = suiteInfo.subjectRepeatCount();
			if (count == null)
				return 3;
			return getInt(count);
		} catch (Exception e) {
			return 3;
		}
	}

	private int getInt(String min) {
		return Integer.parseInt(min);
	}

	private void killAllNoises() {
		for (DTestLauncher dTestLauncher : noises) {
			try {
				dTestLauncher.stop(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each call makes a new launcher tagged with the current noise load and adds it to scripts so
	 * cleanup reaches it. The launcher runs on the first subject node, or locally on the
	 * configured port. Failures are only printed, so the load loop goes on.
	 */
	private void runSubject(int currentLoad) {
		DTestLauncher subjectTest = new DTestLauncher(suiteInfo.suitePath(), suiteInfo.suitePath(), suiteInfo.baseURL(),
				suiteInfo, this);
		subjectTest.setLoad(currentLoad);
		scripts.add(subjectTest);

		String subHost = "";
		int subPort = 0;
		String subjectNodes = suiteInfo.subjectNode();
		try {
			if (Utils.isBlankOrNull(subjectNodes)) {
				subHost = "localhost";
				subPort = Configuration.getPort();
			} else {
				String[] subjectNodeArr = subjectNodes.split("[|,]");
				String[] hostAndPort = getHostAndPort(subjectNodeArr[0]);
				subHost = hostAndPort[0];
				subPort = Integer.parseInt(hostAndPort[1]);
			}
			subjectTest.execute(subHost, subPort, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every noise launcher shares one SuiteInfo built from the noise settings. Each launcher joins
	 * noises before it is dispatched, so one that found no node is still stopped and cleaned
	 * later. The method returns false at the first launcher that gets no node, and then
	 * executeLoad ends the ramp. After a full batch it waits one second.
	 */
	private boolean startNoiseThreads(int count) {
		NoiseInfoBase noiseInfo = suiteInfo.noiseInfo();
		SuiteInfo noiseSuiteInfo = new SuiteInfo(noiseInfo.noisePath(), suiteInfo.baseURL(),
				noiseInfo.noiseBrowserType(), noiseInfo.get("originalSuitePath"));
		for (int i = 0; i < count; i++) {
			DTestLauncher noiseTest = new DTestLauncher(noiseInfo.noisePath(), noiseInfo.noisePath(),
					noiseSuiteInfo.baseURL(), noiseSuiteInfo, this);
			noiseTest.setNoise(true);
			noises.add(noiseTest);
			boolean areNodesAvailable = executeOnAnyNode(noiseTest, true);
			if (!areNodesAvailable) {
				logger.info("No nodes available");
				return false;
			}
		}
		Utils.sleep(1000L);
		return true;
	}

	/**
	 * Cleans up every subject and noise launcher, logging and ignoring each failure. It then asks
	 * each synced node, on its own thread, to delete the copied scripts. It deletes the local copy
	 * when the master is not a node. For staging runs, it copies the original scripts to the debug
	 * path under stagingCopyLock.
	 */
	@Override
	protected void cleanup() {
		if (scripts != null) {
			for (DTestLauncher script : scripts) {
				try {
					script.cleanup();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (DTestLauncher dTestLauncher : noises) {
			try {
				dTestLauncher.cleanup();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (final DNode node : nodes) {
			if (node.getSynced()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Utils.readURL("http://" + node.getHost() + ":" + node.getPort()
								+ "/_s_/dyn/pro/Synchronizer_delete?filePath="
								+ Utils.encode(DNoiseAndSubjectRunner.this.suiteInfo.copiedScriptsPath()));
					}
				}).start();
			}
		}
		if (!masterIsNode) {
			Utils.deleteDir(Configuration.getAbsoluteUserPath(suiteInfo.copiedScriptsPath()));
		}
		if (suiteRunFromTempStagingDir()) {
			synchronized (stagingCopyLock) {
				try {
					FileUtils.copyDir(Configuration.getAbsoluteUserPath(suiteInfo.origScriptsPath()),
							Configuration.getAbsoluteUserPath(suiteInfo.debugScriptsPath()));
				} catch (Exception e) {
					logger.info("Failed to copy over scripts to staging folder. Exception is " + e.getMessage());
				}
			}
		}
	}

	@Override
	public void kill() {
		logger.info("PLEASE NOTE: Stop ALL has not yet been implemented for load run");
	}

}
