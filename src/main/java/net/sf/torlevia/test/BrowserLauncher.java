package net.sf.torlevia.test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Starts a browser process on a URL and kills it again. The command is the browser's path, its
 * options ($userDir and $threadNo replaced) and the URL; it runs in the base folder, its output
 * going to logs/browser.log.
 */
public class BrowserLauncher {
	private static final Logger logger = Logger.getLogger(BrowserLauncher.class.getName());

	private final String path;
	private final String processName;
	private final String options;
	private final boolean useSystemProxy;
	private final boolean manageProcess;
	private int threadNo = 0;
	private boolean launchNewBrowser = false;
	private String lastOpenedUrl;
	private Process process;

	public BrowserLauncher(String path, String processName, String options, boolean useSystemProxy, boolean manageProcess) {
		this.path = path;
		this.processName = processName;
		this.options = options == null ? "" : options;
		this.useSystemProxy = useSystemProxy;
		this.manageProcess = manageProcess;
	}

	/**
	 * The URL a browser opens to play the script of a session from startUrl.
	 */
	public static String getPlayerAutoURL(String sessionId, String startUrl, boolean isSingleSession) {
		return Configuration.getCommonDomainWithProtocol() + "/_s_/dyn/Player_auto?startUrl=" + Utils.encode(startUrl == null ? "" : startUrl)
				+ "&sahisid=" + sessionId + "&isSingleSession=" + isSingleSession;
	}

	public void openURL(String url) throws IOException {
		openURL(url, useSystemProxy);
	}

	public synchronized void openURL(String url, boolean switchProxy) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(path);
		String opts = options.replace("$userDir", Configuration.getUserDataDir()).replace("$threadNo", String.valueOf(threadNo));
		Collections.addAll(command, Utils.getCommandTokens(opts));
		command.add(url);
		ProcessBuilder builder = new ProcessBuilder(command);
		if (Configuration.getBaseDir() != null) {
			builder.directory(new File(Configuration.getBaseDir()));
		}
		builder.redirectErrorStream(true);
		builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(Configuration.getLogsRoot(), "browser.log")));
		logger.info("Launching browser: " + command);
		process = builder.start();
		lastOpenedUrl = url;
	}

	public void kill() {
		kill(useSystemProxy);
	}

	/**
	 * Ends the browser process this launcher started, with its child processes; a browser whose
	 * process is not managed is left running.
	 */
	public synchronized void kill(boolean switchProxy) {
		if (process != null && manageProcess) {
			ProcessHelper.kill(process.toHandle());
			process = null;
		}
	}

	public boolean isRunning() {
		return process != null && process.isAlive();
	}

	public boolean isHeadless() {
		return options.contains("headless");
	}

	public String getBrowserProcessName() {
		return processName == null ? "" : processName;
	}

	public void setThreadNo(int threadNo) {
		this.threadNo = threadNo;
	}

	public int getThreadNo() {
		return threadNo;
	}

	public void setisLaunchNewBrowser(boolean launchNewBrowser) {
		this.launchNewBrowser = launchNewBrowser;
	}

	public boolean isLaunchNewBrowser() {
		return launchNewBrowser;
	}

	public void setLastOpenedUrl(String url) {
		this.lastOpenedUrl = url;
	}

	public String getLastOpenedUrl() {
		return lastOpenedUrl;
	}
}
