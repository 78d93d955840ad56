/*
 * Keeps one monitor per host:port in a static registry and runs a background thread that
 * health-checks that node every two seconds over HTTP. DNode objects share a monitor and call
 * startMonitoring and stopMonitoring in pairs. A reference count makes the first start launch the
 * thread and the last stop ask it to end. The thread updates the active flag and the node's
 * inactive time, which are read through synchronized accessors.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DNodeMonitor {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DNodeMonitor");
	private static Map<String, DNodeMonitor> nodeMonitors = new HashMap<String, DNodeMonitor>();
	
	private String host;
	private int port;
	private int referenceCount;
	private boolean synced;
	private boolean active;
	private boolean stoppedMonitoring;
	private volatile Thread monitorThread;
	private long inactiveTime;

	/**
	 * Synchronized on the class, so two callers for the same key get the same instance.
	 */
	public static synchronized DNodeMonitor getNodeMonitor(String host, int port) {
		String node = host + ":" + port;
		if (nodeMonitors.get(node) == null) {
			DNodeMonitor nodeMonitor = new DNodeMonitor(host, port);
			nodeMonitors.put(node, nodeMonitor);
		}
		return nodeMonitors.get(node);
	}
	
	private DNodeMonitor(String host, int port) {
		this.host = host;
		this.port = port;
	}
	
	public void startMonitoring() {
		if (incrementRefCount() == 1) {
			stoppedMonitoring = false;
			monitorNode();
		}
	}
	
	public void stopMonitoring() {
		if (decrementRefCount() == 0) {
			stoppedMonitoring = true;
		}
	}
	
	private synchronized int incrementRefCount() {
		if (referenceCount < 0 ) {
			referenceCount = 0;
		}
		return ++referenceCount;
	}
	
	private synchronized int decrementRefCount() {
		--referenceCount;
		// The count is clamped at zero, so an extra stopMonitoring cannot make a later start skip
		// launching the thread.
		if (referenceCount < 0 ) {
			referenceCount = 0;
		}
		return referenceCount;
	}
	

	private void monitorNode() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {				
				logger.info("STARTED monitoring node " + host + ":" + port);
				long currentTimeMillis = System.currentTimeMillis();
				setInactiveTime(0);
				boolean active;
				while(true) {
					// The identity check makes an older thread exit once a restart has replaced it
					// with a new one.
					if (stoppedMonitoring || monitorThread != Thread.currentThread()) {
						break;
					}
					if (getSynced()) {
						active = checkHealth();
						logger.fine("checkHealth for node " + host + " returned " + active);
						setActive(active);
						if (active) {
							currentTimeMillis = System.currentTimeMillis();
							setInactiveTime(0);
						} else {
							// Inactive time counts from the last successful check, or from thread
							// start, so a node last healthy 6 s ago reports 6000 ms. While the
							// node is unsynced no check runs and the time keeps growing.
							setInactiveTime(System.currentTimeMillis() - currentTimeMillis);
						}
					} else {
						setInactiveTime(System.currentTimeMillis() - currentTimeMillis);
					}
					Utils.sleep(2000);
				}
				logger.info("STOPPED monitoring node " + host + ":" + port);
			}
		});
		monitorThread = thread;
		thread.start();
	}
	
	private boolean checkHealth() {
		boolean success = false;
		String url = "http://" + host + ":" + port + "/_s_/dyn/in.co.torlevia.command.NodeHealthChecker_checkHealth";
		try {
			byte bytes[] = Utils.readURLThrowException(url);
			String result = Utils.getString(bytes);
			// Only a body of exactly "true" counts as healthy, and any error counts as a failed
			// check.
			success = "true".equals(result);
		} catch (Exception e) {
			logger.info("Failed health check for node " + host);
		}
		return success;
	}


	public synchronized boolean getActive() {
		return active;
	}

	public synchronized void setActive(boolean active) {
		this.active = active;
	}

	public synchronized boolean getSynced() {
		return synced;
	}

	public synchronized void setSynced(boolean synced) {
		this.synced = synced;
	}
	
	public synchronized long getInactiveTime() {
		return inactiveTime;
	}

	public synchronized void setInactiveTime(long timeout) {
		this.inactiveTime = timeout;
	}
}
