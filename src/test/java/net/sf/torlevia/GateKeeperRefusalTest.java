package net.sf.torlevia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.torlevia.config.Configuration;

/**
 * The settings refuse this machine the configuration pages and the node handlers (it is left out
 * of the all-permission list and black-listed for both) before the server starts.
 */
public class GateKeeperRefusalTest {
	static Proxy proxy;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.initSettings();
		File settings = new File(TestServer.userdata, "config/user.properties");
		settings.getParentFile().mkdirs();
		Files.write(settings.toPath(), ("gatekeeper.all_permission.whitelist=\n"
				+ "gatekeeper.configuration.blacklist=*\n" + "gatekeeper.node.blacklist=*\n").getBytes(StandardCharsets.ISO_8859_1));
		Configuration.reinitialize();
		proxy = new Proxy(0);
		proxy.start();
	}

	@AfterClass
	public static void stop() {
		proxy.stop();
	}

	@Test
	public void refusedAddressGets403() throws Exception {
		assertEquals(403, TestServer.get(proxy, "/_s_/dyn/pro/NodeHealthChecker_checkHealth").status);
		assertEquals(403, TestServer.get(proxy, "/_s_/spr/manage/configureUI.htm").status);
		assertEquals(200, TestServer.get(proxy, "/_s_/dyn/CacheManagerUI_purgeAll").status);
	}
}
