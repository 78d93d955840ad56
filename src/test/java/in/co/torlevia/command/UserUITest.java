/*
 * Checks remote-access login on the server as seen from a client on another address of this
 * machine. The login switches are set through local requests and the effect is probed with remote
 * ones. A default cookie manager carries the login cookie between remote calls, and it is reset in
 * the finally block along with stopping the proxy. The order of calls matters: the switch is
 * turned on, then login opens access, then logout closes it again, and turning the combined switch
 * off leaves remote reports open as they were at the start.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNotNull;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;

import org.junit.Test;

public class UserUITest {

	@Test
	public void remoteClientNeedsLoginOnlyWhileTheSwitchIsOn() throws Exception {
		String ip = thisMachinesAddress();
		// Without a non-loopback IPv4 address, no request can look remote, so the test is skipped.
		assumeNotNull(ip);
		TestServer.initSettings();
		File settings = new File(TestServer.userdata, "config/user.properties");
		settings.getParentFile().mkdirs();
		// The wildcard whitelist lets the remote client read DBReports before any login switch is
		// on.
		Files.write(settings.toPath(), "gatekeeper.reports.whitelist=*\n".getBytes(StandardCharsets.UTF_8));
		// The settings file is re-read before the proxy starts, so the new whitelist is in force
		// from the first request.
		Configuration.reinitialize();
		Proxy proxy = new Proxy(0);
		proxy.start();
		// Accepts all cookies so the session cookie set by the login call is sent on the later
		// remote calls.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		try {
			String local = "http://localhost:" + proxy.getPort() + "/_s_/dyn/pro/UserUI_";
			String remote = "http://" + ip + ":" + proxy.getPort() + "/_s_/dyn/pro/";
			assertEquals("200 ", call(remote + "DBReports", null).substring(0, 4));
			// A remote client may not turn the login switch on; only local calls do that here.
			assertEquals("403 ", call(remote + "UserUI_setUserLoginFeatureEnableDisable", "value=true").substring(0, 4));

			call(local + "setUserLoginFeatureEnableDisable", "value=true");
			assertEquals("200 true", call(local + "isRemoteAccessUserLoginFeatureEnabled", null));
			assertEquals("200 false", call(local + "isRemoteAccessAdminLoginFeatureEnabled", null));
			// With the user login switch on, a remote client that has not logged in is refused the
			// reports.
			assertEquals("403 ", call(remote + "DBReports", null).substring(0, 4));

			// Logs in with the configured default credentials; success is a 200 with an empty
			// body.
			assertEquals("200 ", call(remote + "UserUI_validateUserForLogin", "user=" + Configuration.getDefaultUser() + "&password=" + Configuration.getDefaultPassword()));
			assertEquals("200 true", call(remote + "UserUI_isUserLoggedIn", null));
			assertEquals("200 ", call(remote + "DBReports", null).substring(0, 4));
			call(remote + "UserUI_logout", null);
			assertEquals("200 false", call(remote + "UserUI_isLoggedIn", null));
			assertEquals("403 ", call(remote + "DBReports", null).substring(0, 4));

			// The combined switch turns on the admin login as well. Turning it off clears both
			// switches, and remote reports become reachable again.
			call(local + "setUserAndAdminLoginFeatureEnableDisable", "value=true");
			assertEquals("200 true", call(local + "isRemoteAccessAdminLoginFeatureEnabled", null));
			call(local + "setUserAndAdminLoginFeatureEnableDisable", "value=false");
			assertEquals("200 false", call(local + "isRemoteAccessUserLoginFeatureEnabled", null));
			assertEquals("200 false", call(local + "isRemoteAccessAdminLoginFeatureEnabled", null));
			assertEquals("200 ", call(remote + "DBReports", null).substring(0, 4));
		} finally {
			CookieHandler.setDefault(null);
			proxy.stop();
		}
	}

	/** An IPv4 address of this machine other than loopback, so the server sees a remote client. */
	private static String thisMachinesAddress() throws Exception {
		// Returns the first address found that is IPv4, not loopback and on an interface that is
		// up, or null when there is none.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(ni.getInetAddresses())) {
				if (ni.isUp() && address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
			}
		}
		return null;
	}

	/** "status body"; a form body makes it a POST. */
	private static String call(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		// getInputStream throws for statuses from 400 up, so those bodies are read from the error
		// stream, which can be null and then yields an empty body.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		return status + " " + body;
	}
}
