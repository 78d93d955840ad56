/*
 * Ant task that passes the Sahi host and port, the suite id and the user-defined id to
 * DKill.killAll. The setters only store these values for execute.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DKill;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DKillTask extends Task {

	private String sahiHost;
	
	private String sahiPort;

	private String suiteId;
		
	private String userDefinedId;
	
	public void execute() throws BuildException {		
		// No value is checked here, so unset attributes reach killAll as null.
		DKill dKill = new DKill();
		dKill.killAll(sahiHost, sahiPort, suiteId, userDefinedId);
	}

	public String getSuiteId() {
		return suiteId;
	}

	public void setSuiteId(String suiteId) {
			this.suiteId = suiteId;
	}

	public String getUserDefinedId() {
		return userDefinedId;
	}
	
	public void setUserDefinedId(String userDefinedId) {
		this.userDefinedId = userDefinedId;
	}

	public String getSahiHost() {
		return sahiHost;
	}

	public void setSahiHost(String sahiHost) {
		this.sahiHost = sahiHost;
	}

	public String getSahiPort() {
		return sahiPort;
	}

	public void setSahiPort(String sahiPort) {
		this.sahiPort = sahiPort;
	}

}
