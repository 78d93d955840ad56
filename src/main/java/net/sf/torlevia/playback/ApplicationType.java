/*
 * Defines a fixed set of named application types, each registered by upper-case name in a shared
 * static map as it is constructed. Lookup by name maps a string such as a configuration value onto
 * one of these constants and falls back to BROWSER. Identity checks such as isBrowserLike and
 * isAndroid compare against the constants directly, while equals compares names
 * case-insensitively.
 */
package net.sf.torlevia.playback;

import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

/**
 * Instances of this class determine the browser/application type of the instance when using Sahi
 * 
 */
public class ApplicationType {

	private String name = null;
	/**
	 * This map must be declared above the constants: static fields initialise in textual order,
	 * and each constant's constructor puts itself into the map.
	 */
	private static final Map<String, ApplicationType> mapApplicationType = new HashMap<String, ApplicationType>();

	public String getName() {
		return name;
	}

	private ApplicationType(String name) {
		this.name = name;
		mapApplicationType.put(name, this);
	}

	public boolean isBrowserLike() {
		// Only these three types count as browser-like; ANDROID_BROWSER and IOS_BROWSER are not
		// included.
		return this == BROWSER || this == ANDROID_WEBVIEW || this == IOS_WEBVIEW;
	}
	
	public boolean isBrowser() {
		return this == BROWSER;
	}

	public boolean isWindows() {
		return this == WINDOWS;
	}
	
	public boolean isSAP() {
		return this == SAP;
	}

    public boolean isIOS() {
        return this == IOS;
    }

	public boolean isIOSWebView() {
		return this == IOS_WEBVIEW;
	}

    public boolean isIOSBrowser() {
        return this == IOS_BROWSER;
    }

    public boolean isJava() {
		return this == JAVA;
	}
	
	public boolean isApplet() {
		return this == JAVA_APPLET;
	}

	public boolean isAndroid() {
		return this == ANDROID;
	}

	public boolean isAndroidWebView() {
		return this == ANDROID_WEBVIEW;
	}

	public boolean isAndroidBrowser() {
		return this == ANDROID_BROWSER;
	}

    public boolean isFlex() {
        return this == FLEX;
    }

	public boolean equals(String name) {
		// A blank or null name never matches; otherwise "browser" equals BROWSER because the
		// comparison ignores case.
		return !Utils.isBlankOrNull(name) && this.name.equalsIgnoreCase(name);
	}

	public boolean equals(Object obj) {
		// Compares by name through equals(String), so two instances with names differing only in
		// case are equal.
		return obj != null && this.equals(((ApplicationType) obj).getName());
	}

	public String toString() {
		return name;
	}

	public static ApplicationType getApplicationType(String name) {
		// Null or empty input yields BROWSER. Otherwise the name is upper-cased before lookup, so
		// "android_webview" finds ANDROID_WEBVIEW, and an unknown name such as "foo" also falls
		// back to BROWSER.
		if (name == null || name.equals("")) return BROWSER;
		ApplicationType applicationType = mapApplicationType.get(name.toUpperCase());
		return applicationType != null ? applicationType : BROWSER;
	}

	public static final ApplicationType BROWSER = new ApplicationType("BROWSER");
	public static final ApplicationType WINDOWS = new ApplicationType("WINDOWS");
	public static final ApplicationType JAVA = new ApplicationType("JAVA");
	public static final ApplicationType JAVA_APPLET = new ApplicationType("JAVA_APPLET");
	public static final ApplicationType ANDROID = new ApplicationType("ANDROID");
	public static final ApplicationType ANDROID_WEBVIEW = new ApplicationType("ANDROID_WEBVIEW");
	public static final ApplicationType ANDROID_BROWSER = new ApplicationType("ANDROID_BROWSER");
	public static final ApplicationType IOS = new ApplicationType("IOS");
	public static final ApplicationType IOS_WEBVIEW = new ApplicationType("IOS_WEBVIEW");
	public static final ApplicationType IOS_BROWSER = new ApplicationType("IOS_BROWSER");
	public static final ApplicationType GENERIC = new ApplicationType("GENERIC");
	public static final ApplicationType FLEX = new ApplicationType("FLEX");
	public static final ApplicationType SAP = new ApplicationType("SAP");
}
