/*
 * Runs one suite as a Runnable by building a TestRunner from the stored SuiteInfo and executing
 * it, then logs the result message prefixed with the browser type; if execution throws, the stack
 * trace is printed and the logged message is null.
 */
package net.sf.torlevia.test;

import in.co.torlevia.distributed.SuiteInfo;

final class SingleBrowserTestRunner implements Runnable {

	final SuiteInfo suiteInfo;

	final String singleBrowserType;
	
	SingleBrowserTestRunner(SuiteInfo suiteInfo, String singleBrowserType) {
		this.suiteInfo = suiteInfo;
		this.singleBrowserType = singleBrowserType;
	}

	public void run() {
		TestRunner testRunner = new TestRunner(suiteInfo);
		String resultMessage = null;
		try {
			resultMessage = testRunner.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TestRunner.getLogger().info(singleBrowserType + ": " + resultMessage);
	}
}
