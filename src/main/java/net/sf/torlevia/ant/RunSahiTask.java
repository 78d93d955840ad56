package net.sf.torlevia.ant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.Task;

import in.co.torlevia.distributed.SuiteInfo;

/**
 * The Ant task the suite runners of in.co.torlevia.ant (DAntRunner, DAntLoadRunner) extend: its
 * attributes and nested &lt;report type=".." logDir=".."/&gt; elements fill suiteInfo, which the
 * subclass hands to its runner. The tasks are declared in in/co/torlevia/ant/antlib.xml.
 */
public class RunSahiTask extends Task {

	protected SuiteInfo suiteInfo = new SuiteInfo(new HashMap<String, String>());
	protected String failureProperty;
	protected String haltOnFailure;

	private final Map<String, String> emailArgs = new HashMap<String, String>();
	private final List<Report> reports = new ArrayList<Report>();
	private String abortedRetryCount;
	private String failureRetryCount;

	public void setSuite(String suite) {
		suiteInfo.setSuitePath(suite);
	}

	public void setBaseURL(String baseURL) {
		suiteInfo.setBaseURL(baseURL);
	}

	public void setBrowserType(String browserType) {
		suiteInfo.setBrowserType(browserType);
	}

	public void setSahiHost(String host) {
		suiteInfo.setHost(host);
	}

	public void setSahiPort(String port) {
		suiteInfo.setPort(port);
	}

	public void setScriptsPathMaster(String scriptsPathMaster) {
		suiteInfo.setScriptsPathMaster(scriptsPathMaster);
	}

	public void setThreads(String threads) {
		suiteInfo.setThreads(threads);
	}

	public void setTags(String tags) {
		suiteInfo.setTags(tags);
	}

	public void setUserDefinedId(String userDefinedId) {
		suiteInfo.setUserDefinedId(userDefinedId);
	}

	public void setFailureProperty(String failureProperty) {
		this.failureProperty = failureProperty;
	}

	public void setHaltOnFailure(String haltOnFailure) {
		this.haltOnFailure = haltOnFailure;
	}

	public void setSendEmail(String sendEmail) {
		emailArgs.put("sendEmail", sendEmail);
	}

	public void setEmailProperties(String emailProperties) {
		emailArgs.put("emailProperties", emailProperties);
	}

	public void setAbortedRetryCount(String abortedRetryCount) {
		this.abortedRetryCount = abortedRetryCount;
	}

	public void setFailureRetryCount(String failureRetryCount) {
		this.failureRetryCount = failureRetryCount;
	}

	public void addConfiguredReport(Report report) {
		reports.add(report);
	}

	/** Reads the e-mail settings (sendEmail, the emailProperties file) into suiteInfo. */
	protected void setEmailProp() {
		SuiteInfo.setEmailProperties(emailArgs, suiteInfo);
	}

	/** The reports asked for, as logsInfo: "type:logDir" or "type", comma separated; "email" first when mail is on. */
	protected String getLogsInfo() {
		StringBuilder logsInfo = new StringBuilder(suiteInfo.isSendEmail() ? "email" : "");
		for (Report report : reports) {
			if (logsInfo.length() > 0) {
				logsInfo.append(",");
			}
			logsInfo.append(report.type);
			if (report.logDir != null) {
				logsInfo.append(":").append(report.logDir);
			}
		}
		return logsInfo.length() == 0 ? null : logsInfo.toString();
	}

	protected void setRetryInfo() {
		if (abortedRetryCount != null) {
			suiteInfo.setAbortedRetryCount(abortedRetryCount);
		}
		if (failureRetryCount != null) {
			suiteInfo.setFailureRetryCount(failureRetryCount);
		}
	}

	/** A nested &lt;report type="html|xml|junit|..." logDir="folder"/&gt;. */
	public static class Report {
		private String type;
		private String logDir;

		public void setType(String type) {
			this.type = type;
		}

		public void setLogDir(String logDir) {
			this.logDir = logDir;
		}
	}
}
