/*
 * Ant task that runs a distributed suite. The setters fill the inherited suiteInfo, and execute
 * adds email, logs and retry settings, fixes the report id, runs DSahiRunner and maps its status
 * to the build outcome.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DNode;
import in.co.torlevia.distributed.DSahiRunner;

import net.sf.torlevia.ant.RunSahiTask;

import org.apache.tools.ant.BuildException;

public class DAntRunner extends RunSahiTask {

	public void execute() throws BuildException {
		setEmailProp();
		suiteInfo.setLogsInfo(getLogsInfo());
		setRetryInfo();
		suiteInfo.suiteReportId(); // fixed here, it travels to the master, which reports under it
		DSahiRunner dSahiRunner = new DSahiRunner(suiteInfo);
		String status = dSahiRunner.execute();
		// A status other than "SUCCESS" sets the failure property if one is named, and halts only
		// when haltOnFailure is "true". When it halts, firstRunSuiteReportId below is never set.
		if (!"SUCCESS".equals(status)) {
			if (failureProperty != null)
				getProject().setProperty(failureProperty, "true");
			if ("true".equalsIgnoreCase(haltOnFailure)) {
				throw new BuildException(status);
			}
		}
		getProject().setProperty("firstRunSuiteReportId", suiteInfo.suiteReportId());
	}


	public void setBrowserType(String browserType) {
		suiteInfo.setBrowserType(browserType);
	}

	public void setNodes(String nodes) {
		suiteInfo.addNodes(nodes);
	}

	public void setCommonNode(String commonNode) {
		suiteInfo.setCommonNode(commonNode);
	}


	public void addConfiguredNode(DNode node) {
		suiteInfo.addNode(node.getHost(), ""+node.getPort());
	}

	public void setIsSyncConfig(String value) {
		suiteInfo.setIsSyncConfig(value);
	}

}
