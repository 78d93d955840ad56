/*
 * Starts a distributed load run on a master over HTTP and waits for its final status. main builds
 * a SuiteInfo from command-line pairs. execute first asks the master whether browsers are
 * available and then sends the run request. Unless that check failed, it polls every two seconds
 * until a final status arrives, then asks the master to remove the suite.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DLoadRunner {
	private final SuiteInfo suiteInfo;
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DLoadRunner");

	public DLoadRunner(SuiteInfo suiteInfo) {
		this.suiteInfo = suiteInfo;
	}

	public static void main(String[] args) {
		HashMap<String, String> map = Utils.parseCLInput(args);
		// Both flags are also copied under keys ending in S before the map is handed to SuiteInfo.
		map.put("isDifferentMasterS", map.get("isDifferentMaster"));
		map.put("sendEmailPeriodicallyS", map.get("sendEmailPeriodically"));
		SuiteInfo suiteInfo = new SuiteInfo(map);
		suiteInfo.setSuitePath(map.get("subject"));
		suiteInfo.noiseInfo().setNoisePath(map.get("noise"));
		SuiteInfo.setEmailProperties(map, suiteInfo);
		if (suiteInfo.isDifferentMaster()) {
			// For a different master, the suite path is rewritten relative to the absolute,
			// OS-independent scripts path.
			String fullScriptsPath = Utils.makePathOSIndependent(Utils.getAbsolutePath(suiteInfo.scriptsPathInitiator()));
			String suitePath = Utils.getRelativePath(suiteInfo.suitePath(), fullScriptsPath);
			suiteInfo.setSuitePath(suitePath);
		}
		DLoadRunner dSahiRunner = new DLoadRunner(suiteInfo);
		logger.info(dSahiRunner.execute());
	}

	public String execute() {
		String status=null;

		String browserStatus=null;
		browserStatus = getBrowserStatus();
		// Any non-empty reply from the availability check counts as failure. The run request is
		// still sent, carrying browserStatus=FAILURE, and polling is skipped.
		if(!Utils.isBlankOrNull(browserStatus)) {
			status = "FAILURE";
		}

		String url;
		if(!Utils.isBlankOrNull(status)) {
			url=getURLBase() + "/_s_/dyn/in.co.torlevia.command.Master_runDistributedLoad" + "?a=a" + suiteInfo.getQueryString() + "&browserStatus=" + status;
		}
		else {
			url=getURLBase() + "/_s_/dyn/in.co.torlevia.command.Master_runDistributedLoad" + "?a=a" + suiteInfo.getQueryString();
		}

		logger.info(url);
		Utils.readURL(url);
		if(!Utils.isBlankOrNull(browserStatus)) {
			logger.info(browserStatus);
		}
		if(Utils.isBlankOrNull(status)) {
			status = getStatus();
		}
		return status;
	}

	public String getBrowserStatus() {
		String browserStatus = null;

		byte[] resp = Utils.readURL(getURLBase() + "/_s_/dyn/in.co.torlevia.command.Master_checkAvailableBrowsers?"
						+ suiteInfo.getQueryString());

		if (resp != null && resp.length > 0) {
			browserStatus = new String(resp);
		}

		return browserStatus;
	}
	
	private String getURLBase() {
		return "http://" + suiteInfo.host() + ":" + suiteInfo.port();
	}

	private String remove() {
		return new String(Utils.readURL(getURLBase() + "/_s_/dyn/in.co.torlevia.command.Master_remove" + "?suiteId=" + suiteInfo.suiteId()));
	}
	
	private String getSuiteStatus() {
		return new String(Utils.readURL(getURLBase() + "/_s_/dyn/in.co.torlevia.command.Master_getStatus" + "?suiteId=" + suiteInfo.suiteId()));
	}
	
	private String getStatus() {
		String status;
		int retries = 0;
		// Polls until one of five final statuses arrives. Each INTERNAL_RETRY is counted and the
		// eleventh ends the wait as FAILURE, while any other status keeps polling without limit.
		while (true) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			status = getSuiteStatus();
			if ("SUCCESS".equals(status) || "FAILURE".equals(status) || "LOAD EXHAUSTED".equals(status) 
					|| "USER_ABORTED".equals(status) || "ABORTED_TIMEOUT".equals(status))
				break;
			else if ("INTERNAL_RETRY".equals(status)) {
				if (retries++ == 10) {
					status = "FAILURE";
					break;
				}
			}
		}
		// Removal runs on every exit from the loop, including the forced FAILURE.
		remove();
		return status;
	}
}
