package net.sf.torlevia;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import in.co.torlevia.git.SahiGit;
import in.co.torlevia.license.LicenseCheckerNew;
import in.co.torlevia.urlhandler.CustomURLStreamHandlerFactory;
import in.co.torlevia.util.PreventStandby;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.ui.Dashboard;
import net.sf.torlevia.util.Diagnostics;
import net.sf.torlevia.util.Utils;

/**
 * The program's server: web handlers, static files and an HTTP proxy, on one port. Each accepted
 * connection is handed to a RemoteRequestProcessor on a thread of a pool.
 * <p>
 * <code>new Proxy(port).start()</code> starts it and returns once the port is open;
 * {@link #stop()} (or {@link #stopCurrentIntanceWithOutExit()}) stops it.
 */
public class Proxy {
	public static final Logger logger = Logger.getLogger("net.sf.torlevia.Proxy");

	private static final String id = UUID.randomUUID().toString();
	private static volatile Proxy currentInstance = null;
	/**
	 * Whether this JVM was started as the server program (by main), so that stopping the server
	 * also ends the JVM.
	 */
	private static volatile boolean runningFromProxy = false;

	private final int port;
	private ServerSocket serverSocket;
	private ExecutorService pool;
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private volatile boolean running = false;

	/**
	 * @param port the port to listen on; 0 picks a free one (see {@link #getPort()})
	 */
	public Proxy(int port) {
		this.port = port;
	}

	/**
	 * The program's start: reads the settings (optional arguments: base folder, userdata folder),
	 * runs the licence check and, only when it passes, starts the server on
	 * Configuration.getPort(). Refused, it says so and stops.
	 */
	public static void main(String[] args) throws IOException {
		Configuration.init(args.length > 0 ? args[0] : null, args.length > 1 ? args[1] : null);
		runningFromProxy = true;
		String refusal = null;
		try {
			if (Configuration.getAvailableProductTypes().isEmpty()) {
				refusal = "no product type is enabled";
			} else if (!new LicenseCheckerNew().isLicenseVerified()) {
				// the dialog path of checkLicense: returns only once the types are verified
				LicenseCheckerNew.verifyProductTypes();
			}
		} catch (Throwable e) {
			refusal = String.valueOf(e);
		}
		if (refusal != null) {
			System.err.println("The licence check refused the start (" + refusal + "). Stopping.");
			System.exit(1);
		}
		if (Configuration.isNegativeResponseCodeHandlerEnabled()) {
			URL.setURLStreamHandlerFactory(new CustomURLStreamHandlerFactory());
		}
		new Proxy(Configuration.getPort()).start();
	}

	/**
	 * Opens the port on all interfaces and starts accepting connections, then starts what goes with
	 * the server: the desktop window, the git repository when git is enabled, and, when the settings
	 * ask for them, the public IP lookup and the Windows and SAP helpers. Returns once the port is open.
	 */
	public synchronized void start() throws IOException {
		if (running) {
			return;
		}
		ServerSocket socket = new ServerSocket();
		try {
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(port));
		} catch (IOException | RuntimeException e) {
			try {
				socket.close();
			} catch (IOException closeFailure) {
				// already closed
			}
			throw e;
		}
		serverSocket = socket;
		pool = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "Proxy-" + getPort() + "-worker");
			thread.setDaemon(true);
			return thread;
		});
		running = true;
		currentInstance = this;
		Configuration.setPort(getPort());
		Thread acceptor = new Thread(this::acceptConnections, "Proxy-" + getPort() + "-accept");
		acceptor.start();
		logger.info("Server started on port " + getPort());

		Dashboard.init();
		SahiGit.initiate();
		if (!Utils.isBlankOrNull(Configuration.getUrlForIPRetrieval())) {
			startDaemon(new PublicIpSetter(this), "PublicIpSetter");
		}
		if (Configuration.isSahiWindowsStart()) {
			startDaemon(new SahiWinStarter(this), "WindowsHelperStarter");
		}
		if (Configuration.isSahiSAPStart()) {
			startDaemon(new SapStarter(this), "SAPHelperStarter");
		}
		startDaemon(new Diagnostics(), "Diagnostics");
		net.sf.torlevia.util.Scheduler2.getScheduler().scheduleAll();
		PreventStandby.getInstance().initiate();
	}

	private static void startDaemon(Runnable runnable, String name) {
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
	}

	private void acceptConnections() {
		while (running) {
			try {
				final Socket client = serverSocket.accept();
				clients.add(client);
				pool.execute(() -> {
					try {
						new RemoteRequestProcessor().processConnection(client);
					} finally {
						clients.remove(client);
					}
				});
			} catch (IOException e) {
				if (running) {
					logger.warning("Accept failed: " + e);
				}
			} catch (RuntimeException e) {
				// the pool was shut down while a connection came in
				if (running) {
					logger.warning("Could not handle a connection: " + e);
				}
			}
		}
	}

	/**
	 * Closes the port and the open connections.
	 */
	public synchronized void stop() {
		if (!running) {
			return;
		}
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		for (Socket client : clients) {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
		pool.shutdownNow();
		if (currentInstance == this) {
			currentInstance = null;
		}
		logger.info("Server on port " + getPort() + " stopped");
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The port listened on (the one picked when 0 was asked for).
	 */
	public int getPort() {
		return serverSocket != null && serverSocket.getLocalPort() != -1 ? serverSocket.getLocalPort() : port;
	}

	/**
	 * The id of this server, the same for the life of the JVM.
	 */
	public static String getId() {
		return id;
	}

	/**
	 * Whether this JVM was started as the server program.
	 */
	public static boolean isRunningFromProxy() {
		return runningFromProxy;
	}

	public static boolean hasRunningIntance() {
		Proxy proxy = currentInstance;
		return proxy != null && proxy.isRunning();
	}

	/**
	 * Stops the running server and ends the JVM.
	 */
	public static void stopCurrentIntance() {
		stopCurrentIntanceWithOutExit();
		System.exit(0);
	}

	/**
	 * Stops the running server, if any, and leaves the JVM running.
	 */
	public static void stopCurrentIntanceWithOutExit() {
		Proxy proxy = currentInstance;
		if (proxy != null) {
			proxy.stop();
		}
	}

	/**
	 * Would start the helper program for Windows desktop applications; that program is not part of
	 * this installation, so this says so.
	 */
	public void startSahiWinExe() {
		logger.info("Could not enable Windows automation. " + missingHelper("Windows"));
	}

	/**
	 * Would start the helper program for SAP GUI.
	 *
	 * @return "" when it started, else why not: that program is not part of this installation
	 */
	public String startSahiSAPExe() {
		return missingHelper("SAP");
	}

	private static String missingHelper(String kind) {
		return "The " + kind + " helper program is missing from this installation.";
	}
}
