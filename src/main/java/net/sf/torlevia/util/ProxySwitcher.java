package net.sf.torlevia.util;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * Keeps the proxy settings the JVM started with, before the program points connections at other
 * proxies.
 */
public class ProxySwitcher {
	private static final Logger logger = Logger.getLogger(ProxySwitcher.class.getName());
	private static final String[] KEYS = { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
			"http.nonProxyHosts" };
	private static Properties originalProxySettings = null;

	/**
	 * Records the JVM's proxy properties, the first time only.
	 */
	public static synchronized void backUpOriginalProxySettings() {
		if (originalProxySettings != null) {
			return;
		}
		originalProxySettings = new Properties();
		for (String key : KEYS) {
			String value = System.getProperty(key);
			if (value != null) {
				originalProxySettings.setProperty(key, value);
			}
		}
		logger.fine("Original proxy settings: " + originalProxySettings);
	}
}
