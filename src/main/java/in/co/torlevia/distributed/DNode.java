/*
 * Describes one worker node by host and port and records how many scripts it ran in the
 * NODEREPORTS table. Its active, synced and inactive-time state lives in the DNodeMonitor shared
 * by every DNode with the same host and port, so those accessors act on that shared object. init
 * inserts the row and may start monitoring, persist updates the script count, and dinit stops
 * monitoring. Passing the same monitor flag to init and dinit keeps the monitor's reference count
 * balanced.
 */
package in.co.torlevia.distributed;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

public class DNode {
	private String host;
	private int port;
	private int scriptCount;
	private boolean loadExhausted;
	private DNodeMonitor nodeMonitor;
	/**
	 * Fetched on the first SQL call and then shared by all nodes.
	 */
	private static ReportDB reportDB;

	
	public DNode() {
		this.nodeMonitor = DNodeMonitor.getNodeMonitor(host, port);
	}
	
	public DNode(String host, int port) {
		this(host, port, true);
	}
	
	/**
	 * synced also sets the initial active flag, so a node created unsynced starts inactive.
	 */
	public DNode(String host, int port, boolean synced) {
		setHost(host);
		this.port = port;
		this.nodeMonitor = DNodeMonitor.getNodeMonitor(host, port);
		nodeMonitor.setSynced(synced);
		nodeMonitor.setActive(synced);
	}

	
	public void setPort(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}

	public String toXML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<node>");
		sb.append("<host>" + getHost() + "</host>");
		sb.append("<port>" + port + "</port>");
		sb.append("<scriptCount>" + scriptCount + "</scriptCount>");
		sb.append("</node>");
		return sb.toString();
	}

	public void incrementScriptCount() {
		scriptCount++;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setLoadExhausted(boolean exhausted) {
		this.loadExhausted = exhausted;
	}

	public boolean getLoadExhausted() {
		return loadExhausted;
	}
	
	public void init(String suiteReportId, boolean monitor) {
		// The row starts with a script count of 0 and the port stored as a quoted string. persist
		// matches on the same three values, so init must run first.
		String sql = new StringBuilder()
			.append("insert into NODEREPORTS (SUITEREPORTID, HOSTNAME, PORT, SCRIPTCOUNT) values (")
			.append(SQLUtils.sqlString(suiteReportId)).append(", ")
			.append(SQLUtils.sqlString(host)).append(", ")
			.append(SQLUtils.sqlString(String.valueOf(port))).append(", ")
			.append(0).append(")")
			.toString();
		executeSQL(sql);
		if(monitor) {
			nodeMonitor.startMonitoring();
		}
	}
	
	public void persist(String suiteReportId) {
		String sql = "update NODEREPORTS set SCRIPTCOUNT=" + scriptCount + " where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId)
			+ " and HOSTNAME=" + SQLUtils.sqlString(host) + " and PORT=" + SQLUtils.sqlString(String.valueOf(port));
		executeSQL(sql);
	}
	
	private void executeSQL(String sql) {
		if (reportDB == null) {
			reportDB = ReportDB.getInstance();
		}
		reportDB.executeSQL(sql);
	}

	public void dinit(boolean monitor) {
		if(monitor) {
			nodeMonitor.stopMonitoring();
		}
	}
	
	public boolean getActive() {
		return nodeMonitor.getActive();
	}

	public void setActive(boolean active) {
		nodeMonitor.setActive(active);
	}

	public synchronized boolean getSynced() {
		return nodeMonitor.getSynced();
	}

	public synchronized void setSynced(boolean synced) {
		nodeMonitor.setSynced(synced);
	}
	
	public long getInactiveTime() {
		return nodeMonitor.getInactiveTime();
	}
	
	public void setInactiveTime(long timeout) {
		nodeMonitor.setInactiveTime(timeout);
	}
}
