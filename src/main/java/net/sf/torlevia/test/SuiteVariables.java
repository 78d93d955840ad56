/*
 * Holds a process-wide registry of named string variables for each suite id. getSuiteVariables
 * creates an instance the first time an id is requested and returns that same instance afterwards.
 * Synchronized methods guard the registry and each instance's map.
 */
package net.sf.torlevia.test;

import java.util.HashMap;
import java.util.Map;

public class SuiteVariables {
	/**
	 * Entries are never removed, so every suite id requested stays registered.
	 */
	private static Map<String, SuiteVariables> suiteVariablesMap = new HashMap<String, SuiteVariables>();
	private Map<String, String> variables = new HashMap<String, String>();

	private SuiteVariables() {
	}

	public static synchronized SuiteVariables getSuiteVariables(String suiteId) {
		if (!suiteVariablesMap.containsKey(suiteId)) {
			suiteVariablesMap.put(suiteId, new SuiteVariables());
		}
		return suiteVariablesMap.get(suiteId);
	}
	
	public synchronized void setVariable(String name, String value) {
		variables.put(name, value);
	}
	
	public synchronized String getVariable(String name) {
		return variables.get(name);
	}
}
