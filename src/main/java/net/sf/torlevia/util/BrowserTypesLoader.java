package net.sf.torlevia.util;

import in.co.torlevia.distributed.BrowserType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.torlevia.config.Configuration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The browser types of config/browser_types.xml (the user's copy under userdata when there is one,
 * else the shipped one), read once. A type is available when its program is there: its path names
 * a file, or a program found on the PATH; an entry with force set to true is available anyway.
 */
public class BrowserTypesLoader {
	private static final Logger logger = Logger.getLogger(BrowserTypesLoader.class.getName());
	private static final String FILE = "config/browser_types.xml";

	private static Map<String, BrowserType> availableBrowserTypes;

	private static synchronized Map<String, BrowserType> load() {
		if (availableBrowserTypes != null) {
			return availableBrowserTypes;
		}
		availableBrowserTypes = new LinkedHashMap<String, BrowserType>();
		String path = Configuration.getAbsoluteUserOrBasePath(FILE);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			Document document = parser.parse(new File(path));
			NodeList nodes = document.getDocumentElement().getElementsByTagName("browserType");
			for (int i = 0; i < nodes.getLength(); i++) {
				BrowserType browserType = new in.co.torlevia.distributed.BrowserType((Element) nodes.item(i));
				if (browserType.force || isInstalled(browserType.path)) {
					availableBrowserTypes.put(browserType.name(), browserType);
				} else {
					logger.fine("Browser " + browserType.name() + " not found at " + browserType.path);
				}
			}
		} catch (Exception e) {
			logger.warning("Could not read the browser types of " + path + ": " + e);
		}
		return availableBrowserTypes;
	}

	private static boolean isInstalled(String program) {
		if (Utils.isBlankOrNull(program)) {
			return false;
		}
		if (new File(program).isFile()) {
			return true;
		}
		if (program.contains("/") || program.contains("\\")) {
			return false;
		}
		String pathVariable = System.getenv("PATH");
		if (pathVariable == null) {
			return false;
		}
		for (String dir : pathVariable.split(File.pathSeparator)) {
			if (new File(dir, program).isFile()) {
				return true;
			}
		}
		return false;
	}

	public static Map<String, BrowserType> getAvailableBrowserTypes() {
		return load();
	}

	/**
	 * The available browser type of that name, or null.
	 */
	public static BrowserType getAvailableBrowserType(String name) {
		return load().get(name);
	}

	/**
	 * The names of the available browser types, in the order of the file.
	 */
	public static List<String> getAvailableBrowsers() {
		return new ArrayList<String>(load().keySet());
	}
}
