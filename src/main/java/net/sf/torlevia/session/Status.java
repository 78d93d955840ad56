/*
 * Defines a closed set of named statuses as singletons, so callers can compare them by identity.
 * Each constant registers itself by name in a shared static map as it is created. getStatus looks
 * names up in that map, and isDone groups the statuses treated as finished.
 */
package net.sf.torlevia.session;

import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

public class Status {
	private String name = null;

	/**
	 * Declared before the constants because static fields initialize in text order; the map must
	 * exist before the first constructor runs put.
	 */
	private static final Map<String, Status> mapStatus = new HashMap<String, Status>();

	public String getName() {
		return this.name;
	}

	private Status(String name) {
		this.name = name;
		mapStatus.put(name, this);
	}

	/**
	 * RUNNING, INITIAL, HEALED, the waiting states and the retry variants return false.
	 */
	public boolean isDone() {
		return this == FAILURE || this == SUCCESS || this == ERROR || this == INTERNAL_ABORTED
				|| this == LOAD_EXHAUSTED || this == SKIPPED || this == ABORTED || this == USER_ABORTED || this == ABORTED_TIMEOUT
				|| this == ABORTED_TIMEOUT;
	}

	/**
	 * Case-insensitive, so "success" matches SUCCESS; a null or blank name always gives false.
	 */
	public boolean equals(String name) {
		return !Utils.isBlankOrNull(name) && this.name.equalsIgnoreCase(name);
	}

	@Override
	public boolean equals(Object obj) {
		// Any object that is not a Status never matches.
		return obj instanceof Status && equals(((Status) obj).getName());
	}

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * The key is upper-cased first, so "load exhausted" finds LOAD_EXHAUSTED while
	 * "load_exhausted" returns null; a null name throws NullPointerException.
	 */
	public static Status getStatus(String name) {
	    return mapStatus.get(name.toUpperCase());
	}

	public static final Status RUNNING = new Status("RUNNING");

	public static final Status SUCCESS = new Status("SUCCESS");

	public static final Status FAILURE = new Status("FAILURE");

	public static final Status INTERNAL_ABORTED = new Status("INTERNAL_ABORTED");

	public static final Status ERROR = new Status("ERROR");

	public static final Status INTERNAL_RETRY = new Status("INTERNAL_RETRY");

	public static final Status INITIAL = new Status("INITIAL");

	public static final Status NOT_SUPPORTED = new Status("NOT_SUPPORTED");

	public static final Status SKIPPED = new Status("SKIPPED");

	public static final Status ABORTED = new Status("ABORTED");

	public static final Status USER_ABORTED = new Status("USER_ABORTED");

	public static final Status HEALED = new Status("HEALED");

	public static final Status RETRY = new Status("RETRY");

	public static final Status FAILURE_RETRY = new Status("FAILURE_RETRY");

	public static final Status ABORTED_RETRY = new Status("ABORTED_RETRY");

	/**
	 * The registered name contains a space rather than an underscore, which is what getStatus must
	 * be given.
	 */
	public static final Status LOAD_EXHAUSTED = new Status("LOAD EXHAUSTED");
	
	public static final Status ABORTED_TIMEOUT = new Status("ABORTED_TIMEOUT");
    
    public static final Status INTERNAL_WAIT = new Status("INTERNAL_WAIT");

    public static final Status INTERNAL_ABORTED_RETRY = new Status("INTERNAL_ABORTED_RETRY");
    
    public static final Status NOT_STARTED = new Status("NOT_STARTED");
}
