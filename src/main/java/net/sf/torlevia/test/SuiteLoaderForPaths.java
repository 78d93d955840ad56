/*
 * Loads a suite only to collect its script paths, not to run them. Both addTest overloads, called
 * back by the base loader, record just scriptPathRel2Sahi. Script files are recognised by suffix,
 * using a static extension list shared by all instances.
 */
package net.sf.torlevia.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.util.Utils;

public class SuiteLoaderForPaths extends SuiteLoaderBase{
	
	List<String> paths = new ArrayList<String>();
	
	/**
     * File extensions accepted as Sahi scripts by isSahiTestFile().
     */
	private static String[] scriptExtensions;


	public static void setScriptExtensions(String[] extensions) {
		SuiteLoaderForPaths.scriptExtensions = extensions;
	}
	
	public static String[] getScriptExtensions() {
		return SuiteLoaderForPaths.scriptExtensions;
	}
	
	public SuiteLoaderForPaths(String suitePath, String base, String tagsFilter) {
		super(suitePath, base, tagsFilter);
	}

	@Override
	public void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, String scriptId, String suiteId) {
		// Only the script path (already joined to the suite's folder) is kept.
		paths.add(scriptPathRel2Sahi);
	}

	/**
	 * The scheduling details such as args, tags, dependencies, modes, retry counts and timeouts
	 * are dropped; only the path is recorded.
	 */
	@Override
	public void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, Map<String,String> args, String tags, Set<String> depends, Map<String,Integer> modes, String scriptId, String suiteId, int abortedRetryCount, int failureRetryCount, Map<String,Long> timeOut) {
		paths.add(scriptPathRel2Sahi);
		
	}

	@Override
	protected boolean isSahiTestFile(String suitePath) {
		
		// Plain suffix match, so any path ending in one of the listed extensions counts as a
		// script.
		for (String extension : scriptExtensions) {
			if (suitePath.endsWith(extension))
				return true;	
		}
		return false;
		
	}

	/**
	 * paths is never cleared here, so each call appends another load's results to the list
	 * returned before.
	 */
	public List<String> getPaths() {
		loadScripts();
		return paths;
	}
	
	public List<String> getPathsWithSuite() {
		loadScripts();
		// The inherited suiteList is appended after the script paths, and the same list object is
		// returned.
		paths.addAll(suiteList);
		return paths;
	}

}
