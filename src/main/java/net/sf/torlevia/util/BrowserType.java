package net.sf.torlevia.util;

import in.co.torlevia.distributed.PlaybackType;

import org.w3c.dom.Element;

/**
 * A browser that scripts can be played back in, as one <code>browserType</code> entry of
 * config/browser_types.xml describes it: its name, the program and options that launch it, the
 * process to kill, and how many instances may run at once. The launching itself is
 * in.co.torlevia.distributed.BrowserType's.
 */
public class BrowserType extends PlaybackType {
	protected String name;
	protected String displayName;
	protected String icon;
	protected String path;
	protected String options;
	protected String processName;
	protected boolean useSystemProxy;
	protected boolean force;
	protected String injectHeaders;
	protected boolean noRevertFromDashboard;
	protected boolean mobile;
	protected boolean manageProcess;

	public BrowserType(String browserName, String browserPath, String browserOptions, String browserProcessToKill, int capacity, String displayName,
			String icon, boolean useSystemProxy, boolean force, String injectHeaders, boolean noRevertFromDashboard, boolean mobile, boolean manageProcess) {
		this.name = browserName;
		this.path = browserPath;
		this.options = browserOptions;
		this.processName = browserProcessToKill;
		this.capacity = capacity;
		this.capacity2 = capacity;
		this.displayName = displayName;
		this.icon = icon;
		this.useSystemProxy = useSystemProxy;
		this.force = force;
		this.injectHeaders = injectHeaders;
		this.noRevertFromDashboard = noRevertFromDashboard;
		this.mobile = mobile;
		this.manageProcess = manageProcess;
	}

	/**
	 * From a <code>browserType</code> element, whose child elements name, path, options,
	 * processName, capacity, displayName, icon, useSystemProxy, force, injectHeaders,
	 * noRevertFromDashboard, mobile and manageProcess give the values (capacity 5, manageProcess
	 * true and the rest blank or false when left out).
	 */
	public BrowserType(Element xmlEl) {
		this(text(xmlEl, "name", ""), text(xmlEl, "path", ""), text(xmlEl, "options", ""), text(xmlEl, "processName", ""),
				number(text(xmlEl, "capacity", "5"), 5), text(xmlEl, "displayName", text(xmlEl, "name", "")), text(xmlEl, "icon", ""),
				"true".equals(text(xmlEl, "useSystemProxy", "false")), "true".equals(text(xmlEl, "force", "false")),
				text(xmlEl, "injectHeaders", ""), "true".equals(text(xmlEl, "noRevertFromDashboard", "false")),
				"true".equals(text(xmlEl, "mobile", "false")), "true".equals(text(xmlEl, "manageProcess", "true")));
	}

	private static String text(Element el, String tagName, String defaultValue) {
		String value = XMLUtils.getTextFromXMLNode(tagName, el);
		return value == null ? defaultValue : value.trim();
	}

	private static int number(String value, int defaultValue) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String name() {
		return name;
	}

	public String processName() {
		return processName;
	}
}
