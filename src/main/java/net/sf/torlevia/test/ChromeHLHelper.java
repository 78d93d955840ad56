/*
 * Runs headless Chrome WebDriver instances, keyed by a session id parsed from the launch URL. A
 * static block points webdriver.chrome.driver at the bundled chromedriver and starts one shared
 * ChromeDriverService. launchChromeHL turns a command array into Chrome options, connects to that
 * service (or creates a ChromeDriver directly), registers the driver and loads the URL. The first
 * driver for an id is the one that screenshots use; later ones for the same id are only tracked so
 * that kill can quit them. kill stops the shared service once no primary driver is left, and the
 * next launch starts it again.
 */
package net.sf.torlevia.test;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.RemoteWebDriver;

import ru.yandex.qatools.ashot.AShot;
import ru.yandex.qatools.ashot.Screenshot;
import ru.yandex.qatools.ashot.shooting.ShootingStrategies;

public class ChromeHLHelper {

	/**
	 * Primary driver per session id, the only map that getDriver reads.
	 */
	private static volatile ConcurrentMap<String, WebDriver> drivers = new ConcurrentHashMap<String, WebDriver>();
	/**
	 * Extra drivers from repeated launches with an already registered id; kill is the only place
	 * that reads them.
	 */
	private static volatile ConcurrentMap<String, List<WebDriver>> allDrivers = new ConcurrentHashMap<String, List<WebDriver>>();
	private static ChromeDriverService service;
	private static Logger logger = Configuration.getLogger("net.sf.torlevia.test.ChromeHLHelper");

	static {
		String driverName = null;
		if (Utils.isWindows()) {
			driverName = "chromedriver.exe";
		} else {
			driverName = "chromedriver";
		}

		String driverPath = Configuration.getBaseDir() + "/ext/headless/chrome/" +  driverName;

		System.setProperty("webdriver.chrome.driver", driverPath);
		
        try {
            // The service takes any free port; a failure here is only printed.
            service = new ChromeDriverService.Builder()
                    .usingDriverExecutable(new File(driverPath))
                    .usingAnyFreePort()
                    .build();
            service.start();
        } catch (Exception e) {
        e.printStackTrace();
        }
	}
	
	private static void startDriver() throws Exception {
            service.start();
            logger.fine("ChromeDriverService started");
	}

	/**
	 * Index 0 and 1 of command are skipped, the last element is the URL, and every element in
	 * between is a Chrome argument; for {a, b, "--headless", "--x", url} only "--headless" and
	 * "--x" are added. Callers are serialized with the other synchronized static methods.
	 */
	public synchronized static void launchChromeHL(String[] command) {
		try {
			ChromeOptions chromeOptions = new ChromeOptions();
			for (int i = 2; i < command.length - 1; i++) {
				chromeOptions.addArguments(command[i]);
			}
			chromeOptions.addArguments("disable-dev-shm-usage");

			// The service is stopped by kill when the last session ends, so it is started again
			// here before a new driver is created.
			if (!service.isRunning()) {
				try {
                    startDriver();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			WebDriver driver = null;
			// If the remote connection fails, ChromeDriver is built directly and relies on the
			// webdriver.chrome.driver property set in the static block.
			try {
				driver = new RemoteWebDriver(service.getUrl(), chromeOptions);
			} catch (Exception e) {
				logger.fine(e.getMessage());
				logger.info("Launching driver directly");
				driver = new ChromeDriver(chromeOptions);
			}

			String url = command[command.length-1];
			String sessionId = getSessionId(url);
			logger.info("Creating driver with session: " + sessionId);
			// Registration happens before the page load, so a driver whose get fails stays
			// registered, and the failure is rethrown as a RuntimeException.
			if(!drivers.containsKey(sessionId)) {
				drivers.putIfAbsent(sessionId, driver);
			} else {
				logger.info("Duplicate request for same session Id.");
				List<WebDriver> driverList = new ArrayList<WebDriver>();
				if(allDrivers.containsKey(sessionId)) {
					driverList = allDrivers.get(sessionId);
				}
				driverList.add(driver);
				allDrivers.put(sessionId, driverList);
			}

			driver.get(url);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public static String getSessionId(String cmd) {
		String sessionId  = "";
		int startSession = cmd.indexOf("sahisid");
		if(startSession != -1) {
			sessionId = cmd.substring(startSession + "sahisid".length() + 1);
		}
		int endSession = sessionId.indexOf("__SahiAmpersandSahi");
		if(endSession != -1) {
			sessionId = sessionId.substring(0, endSession);
		}
		return sessionId;
	}
	
	private static WebDriver getDriver(String sessionId) {
		return drivers.get(sessionId);
	}

	/**
	 * Copies the visible viewport of the session's primary driver to filePath.
	 */
	public static synchronized void takeScreenShot(String screenSessionId, String filePath) throws IOException {
		WebDriver driver = ChromeHLHelper.getDriver(screenSessionId);
		TakesScreenshot ts = (TakesScreenshot)driver;
    	File source = ts.getScreenshotAs(OutputType.FILE);
    	File dest = new File(filePath);
    	FileUtils.copyFile(source, dest);
	}

	/**
	 * Captures the whole page with the session's primary driver, and ImageUtils writes it with the
	 * given format and resize value; failures are only logged.
	 */
	public static synchronized void takePageScreenShot(String element, String screenSessionId, String filePath, String format, int delay, int resieze) {
		WebDriver driver = ChromeHLHelper.getDriver(screenSessionId);
		logger.fine("Received request for takePageScreenShot for session Id, " + screenSessionId);
	    try {
	        // viewportPasting scrolls the page and stitches the viewports, waiting the given delay
	        // in ms after each scroll. Any failure is only logged and no file is written.
	        Screenshot screenshot = new AShot()
	                .shootingStrategy(ShootingStrategies.viewportPasting(delay))
	                .takeScreenshot(driver);
	        BufferedImage image = screenshot.getImage();

			ImageUtils.writeImage(image, filePath, format, resieze);
	    } catch (Exception e) {
	    	logger.info(e.getMessage());
	    }
		
	}

	/**
	 * An unknown id returns at once, leaving allDrivers and the service untouched. For a known id,
	 * quit is tried first and close is the fallback; the extra drivers are then quit, and both
	 * entries are removed.
	 */
	public static synchronized void kill(String sessionId) {
		if(!drivers.containsKey(sessionId)) {
			logger.info("Drivers doesn't contain session id, " + sessionId);
			return;
		}
		WebDriver driver = getDriver(sessionId);
		logger.fine("Present in drivers: " + driver.toString());
		try {
			driver.quit();
			logger.info("Driver closed");
		} catch (Exception e) {
			logger.fine(e.getMessage());
			try {
				driver.close();
				logger.info("Driver closed");
			} catch (Exception ee) {
				logger.fine(ee.getMessage());
				logger.fine("Could not close driver. Already closed");
			}
			logger.fine("Could not quite driver. Already quit");
		}

		drivers.remove(sessionId);

		List<WebDriver> driverList = allDrivers.get(sessionId);
		if(driverList != null && !driverList.isEmpty()) {
			for(WebDriver childDriver : driverList) {
				logger.info("Present in driverlist " + childDriver.toString());
				try {
					childDriver.quit();
				} catch(Exception e2) {
					logger.fine("Could not close extra driver");
				}
			}
		}
		allDrivers.remove(sessionId);

		// The service is shared by all sessions, so it stops only when no primary driver remains.
		if(drivers.isEmpty()) {
			service.stop();
			logger.info("Service stopped");
		}

	}
}
