/*
 * Mutable holder for one execution outcome: status, screenshots, suite and script report ids and
 * session id. Each is set and read as given, with no checks.
 */
package in.co.torlevia.distributed;

import java.util.List;

import net.sf.torlevia.session.Status;

public class Result {

	private Status status;
	/**
	 * Stored as passed, so later changes to the caller's list show through getScreenShots.
	 */
	private List<String> screenShots;
	private String suiteReportId;
	private String scriptReportId;
	private String sessionId;
	
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public void setScreenShots(List<String> screenShots) {
		this.screenShots = screenShots;
	}
	public List<String> getScreenShots() {
		return screenShots;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getSuiteReportId() {
		return suiteReportId;
	}
	public void setSuiteReportId(String suiteReportId) {
		this.suiteReportId = suiteReportId;
	}
	public String getScriptReportId() {
		return scriptReportId;
	} 
	 
	public void setScriptReportId(String scriptReportId) {
		this.scriptReportId = scriptReportId;
	}
	
	
}
