/*
 * Runs three failure scripts, taking the helpers straight from FailedScriptTestCase: stop on error
 * with continue on error, the password encoder failure, and the autoheal API check. The autoheal
 * check runs only when autoheal is enabled. None of FailTestCase's other tests run here.
 */
package net.sf.torlevia.test;

import net.sf.torlevia.config.Configuration;

public class FailTestCaseMSSQL extends FailedScriptTestCase {

	public void testScriptFailsIfStopOnErrorIsTrueContinueOnError() throws Exception {
		processFailureScript("stop_on_error_continueOnError.sah", "stop_on_error_continueOnError.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsWith_password_encoder_fail() throws Exception {
		processFailureScript("pass_encoder_fail.sah", "pass_encoder_fail.xml", baseURL, browser);
	}

	public void testAutoHealDisableApis() throws Exception {
		if (Configuration.isAutohealEnabled()) {
			processFailureScript("autoHeal_disable_api.sah", "autoHeal_disable_api.xml", baseURL + "/demo/", browser);
		}
	}

}
