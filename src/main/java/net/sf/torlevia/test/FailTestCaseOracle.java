/*
 * Runs three failure scripts against reference files with an _oracle suffix. It overrides
 * processFailureScript so that the reference XML is rewritten before validation.
 */
package net.sf.torlevia.test;

import net.sf.torlevia.config.Configuration;

public class FailTestCaseOracle extends FailedScriptTestCase {

	/**
	 * initConfiguration runs first because the user data directory it returns is needed both to
	 * read the reference XML and to validate. Each of five empty tags then gets the text null, so
	 * <SCREENSHOT></SCREENSHOT> becomes <SCREENSHOT>null</SCREENSHOT>. Tags that already have
	 * content, or are written as self-closing, are left as they are.
	 */
	@Override
	public void processFailureScript(String scriptName, String referenceXml, String startURL, String browser) throws Exception {
		String userDataDirectory = initConfiguration();
		String refXMLWithWhiteSpace = getOriginalReferenceXML(referenceXml, userDataDirectory);

		refXMLWithWhiteSpace = refXMLWithWhiteSpace.replaceAll("<SCREENSHOT></SCREENSHOT>", "<SCREENSHOT>null</SCREENSHOT>")
				.replaceAll("<FAILUREMESSAGE></FAILUREMESSAGE>", "<FAILUREMESSAGE>null</FAILUREMESSAGE>")
				.replaceAll("<STEPMESSAGE></STEPMESSAGE>", "<STEPMESSAGE>null</STEPMESSAGE>")
				.replaceAll("<SCRIPTARGS></SCRIPTARGS>", "<SCRIPTARGS>null</SCRIPTARGS>")
				.replaceAll("<DEBUGINFORMATION></DEBUGINFORMATION>", "<DEBUGINFORMATION>null</DEBUGINFORMATION>");
		validateFailureScript(scriptName, startURL, browser, userDataDirectory, refXMLWithWhiteSpace);
	}

	public void testScriptFailsIfStopOnErrorIsTrueContinueOnError() throws Exception {
		processFailureScript("stop_on_error_continueOnError.sah", "stop_on_error_continueOnError_oracle.xml", baseURL + "/demo/", browser);
	}

	public void testScriptFailsWith_password_encoder_fail() throws Exception {
		processFailureScript("pass_encoder_fail.sah", "pass_encoder_fail_oracle.xml", baseURL, browser);
	}

	public void testAutoHealDisableApis() throws Exception {
		// When autoheal is disabled, the test runs nothing and passes.
		if (Configuration.isAutohealEnabled()) {
			processFailureScript("autoHeal_disable_api.sah", "autoHeal_disable_api_oracle.xml", baseURL + "/demo/", browser);
		}
	}
}
