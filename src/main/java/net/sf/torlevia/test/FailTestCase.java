/*
 * Runs scripts that are expected to fail against demo pages, using FailedScriptTestCase helpers,
 * and checks each result against a reference XML file named after the script. baseURL and browser
 * come from the parent class. Start URLs differ by case: most use /demo/, login-related ones use
 * /demo/training/login.htm, and two use baseURL alone.
 */
package net.sf.torlevia.test;

import net.sf.torlevia.config.Configuration;

public class FailTestCase extends FailedScriptTestCase {

	private static final long serialVersionUID = -7670877324988205897L;

	/**
	 * The suite run is checked against suiteSummaryPage.xml, using the eight script names listed
	 * below.
	 */
	public void xtestSuiteFailsIsTrue() throws Exception {
		String[] fileNamesInSuite = {
				"stop_on_error.sah",
				"log_browser_exception_as_failure.sah",
				"log_exception_as_failure.sah",
				"click_null.sah",
				"continue_on_error.sah",
				"set_recovery.sah",
				"syntax_error_line_number.sah",
				"log_exceptions_correctly.sah"
		};
		// Uses the same start URL and browser as the single-script tests.
		processFailureSuite("fail.suite", fileNamesInSuite, "suiteSummaryPage.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIfClick_null() throws Exception {
		processFailureScript("click_null.sah", "click_null.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIfStopOnErrorIsTrueContinueOnError() throws Exception {
		processFailureScript("stop_on_error_continueOnError.sah", "stop_on_error_continueOnError.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIf_log_browser_exception_as_failureIsTrue() throws Exception {
		processFailureScript("log_browser_exception_as_failure.sah", "log_browser_exception_as_failure.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIf_log_exception_as_failureIsTrue() throws Exception {
		processFailureScript("log_exception_as_failure.sah", "log_exception_as_failure.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIf_set_recovery() throws Exception {
		processFailureScript("set_recovery.sah", "set_recovery.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsIf_syntax_error_line_numberIsTrue() throws Exception {
		processFailureScript("syntax_error_line_number.sah", "syntax_error_line_number.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsWith_correct_logs() throws Exception {
		processFailureScript("fail_with_correct_logs.sah", "fail_with_correct_logs.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsWith_error_and_correct_testcase_logs() throws Exception {
		processFailureScript("correct_logs_on_error.sah", "correct_logs_on_error.xml", baseURL + "/demo/training/login.htm", browser);
	}

	/**
	 * Uses the login page, like the other log-checking cases.
	 */
	public void xtestScriptFailsWith_assert_log_images_fail() throws Exception {
		processFailureScript("assert_log_images_fail.sah", "assert_log_images_fail.xml", baseURL + "/demo/training/login.htm", browser);
	}

	public void testScriptFailsWith_exceptions_with_correct_logs() throws Exception {
		// Starts at baseURL itself rather than a demo page.
		processFailureScript("log_exceptions_correctly.sah", "log_exceptions_correctly.xml", baseURL, browser);
	}

	public void testScriptFailsWith_password_encoder_fail() throws Exception {
		processFailureScript("pass_encoder_fail.sah", "pass_encoder_fail.xml", baseURL, browser);
	}

	/**
	 * Runs a subject script and a noise script with two browser names and a count of 5; here the
	 * second browser is replaced with an unknown name.
	 */
	public void testDloadWrongNoiseBrowser() throws Exception {
		proccessDloadFailureScript("subject.sah", "noise.sah", baseURL + "/demo/training/login.htm", browser, "chrome_not", 5);
	}

	/**
	 * Mirrors the previous case: the first browser name is unknown and the second is "chrome".
	 */
	public void testDloadWrongSubjectBrowser() throws Exception {
		proccessDloadFailureScript("subject.sah", "noise.sah", baseURL + "/demo/training/login.htm", "firefox_not", "chrome", 5);
	}

	/**
	 * Uses valid browser names with a count of 16 instead of 5.
	 */
	public void xtestDloadWithWrongBrowserCapacity() throws Exception {
		proccessDloadFailureScript("subject.sah", "noise.sah", baseURL + "/demo/training/login.htm", "chrome", "chrome", 16);
	}

	/**
	 * When autoheal is disabled, the test runs nothing and passes.
	 */
	public void testAutoHealDisableApis() throws Exception {
		if (Configuration.isAutohealEnabled()) {
			processFailureScript("autoHeal_disable_api.sah", "autoHeal_disable_api.xml", baseURL + "/demo/", browser);
		}
	}

	/**
	 * Checks the result file of a script that expects a user-aborted status.
	 */
	public void testScriptFailsWithUserAbortedStatus() throws Exception {
		processFailureScript("assert_intermediate_status.sah", "assert_intermediate_status.xml", baseURL + "/demo/training/login.htm", browser);
	}

}
