/*
 * Supplies the product version and id, and starts an upgrade by running a platform-specific
 * trigger script, after which the server process exits.
 */
package in.co.torlevia.command;

import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

public class Versions {
	private static final Logger logger = Logger.getLogger(Versions.class.getName());
	/**
	 * Loaded once from Configuration when the class is initialised and served as a JSON array by
	 * getVersionAndId.
	 */
	public static String[] version = Configuration.getVersionAndId();

	/**
	 * Picks the .bat script on Windows and the .sh script elsewhere, resolves it to an absolute
	 * path, and appends the target version after a space.
	 */
	public String getExecuteCommand(String to){
		String executePath;
		if(Utils.isWindows()) {
			executePath = "upgrade/trigger_upgrade.bat";
		} else {
			executePath = "upgrade/trigger_upgrade.sh";
		}
		return Configuration.getAbsolutePath(executePath) + " " + to;
	}

	public void upgrade(HttpRequest request) {
		String to = request.getParameter("to");
		// Only word characters, dots, slashes, backslashes, colons and hyphens are accepted, so
		// "8.0.1" passes while "1 2" is rejected and no command runs.
		if (to == null || !to.matches("[\\w./\\\\:-]+")) {
			logger.warning("Invalid upgrade version parameter");
			return;
		}
		try {
			String cmd = getExecuteCommand(to);
			logger.info(cmd);
			Utils.executeCommand(cmd, false, 10000L);
			Thread.sleep(2000L);
			// After a two-second pause the JVM is shut down, so this request never returns a
			// response on success.
			System.exit(0);
		} catch (Exception e) {
			// If the script cannot be started, the trace is printed and the server keeps running.
			e.printStackTrace();
		}
	}

	public HttpResponse getVersionAndId(HttpRequest request){
		return new SimpleHttpResponse(Utils.toJSON(version));
	}

}
