package in.co.torlevia.distributed;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;

/**
 * For tests: a node, i.e. the server in a second JVM on its own port and userdata folder, started
 * as the master is (settings, then new Proxy(port).start()), with stubs/devices first on its PATH
 * and the mobile settings on; and a small site whose page /slow answers after 3 s (paths: the
 * paths it was asked for).
 */
public class Node {

	public final int port;
	public final File userdata;
	private final Process process;
	public static final List<String> paths = new CopyOnWriteArrayList<String>();

	/** The node's JVM: args are the port and the userdata folder. */
	public static void main(String[] args) throws IOException {
		Configuration.init(new File(".").getAbsolutePath(), args[1]);
		new Proxy(Integer.parseInt(args[0])).start();
	}

	public Node() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		userdata = Files.createTempDirectory("node").toFile();
		new File(userdata, "config").mkdirs();
		Files.writeString(new File(userdata, "config/user.properties").toPath(),
				"sahi.mobile_automation.enabled=true\naddon.mobile.installed=true\naddon.android.installed=true\n");
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), Node.class.getName(), String.valueOf(port), userdata.getPath());
		builder.environment().put("PATH", new File("stubs/devices").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		builder.redirectErrorStream(true).redirectOutput(new File(userdata, "node.log"));
		process = builder.start();
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port
						+ "/_s_/dyn/in.co.torlevia.command.NodeHealthChecker_checkHealth").openConnection();
				if (connection.getResponseCode() == 200) {
					break;
				}
			} catch (IOException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
			Thread.sleep(300);
		}
	}

	public void stop() {
		process.destroy();
	}

	public static HttpServer site() throws IOException {
		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", x -> {
			paths.add(x.getRequestURI().getPath());
			if (x.getRequestURI().getPath().startsWith("/slow")) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					// answer now
				}
			}
			byte[] b = "<html><body><a href='/in'>Sign in</a></body></html>".getBytes();
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		site.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		site.start();
		return site;
	}
}
