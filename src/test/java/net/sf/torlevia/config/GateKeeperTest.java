/*
 * Checks GateKeeper.isCommandAllowed against settings written to a fresh temp base folder:
 * default.properties gives a node whitelist and a configuration whitelist with one blacklisted
 * address, and user.properties gives another node whitelist. The setup runs once before the checks
 * so Configuration is built on these files.
 */
package net.sf.torlevia.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class GateKeeperTest {

	@BeforeClass
	public static void settings() throws Exception {
		File base = Files.createTempDirectory("base").toFile();
		File userdata = new File(base, "userdata");
		new File(base, "config").mkdirs();
		new File(userdata, "config").mkdirs();
		Files.writeString(new File(base, "config/default.properties").toPath(),
				"gatekeeper.node.whitelist=192.0.2.*\n"
				+ "gatekeeper.configuration.whitelist=198.51.100.*\n"
				+ "gatekeeper.configuration.blacklist=198.51.100.66\n");
		Files.writeString(new File(userdata, "config/user.properties").toPath(),
				"gatekeeper.node.whitelist=203.0.113.*\n");
		Configuration.init(base.getPath(), userdata.getPath());
	}

	@Test
	public void whitelistAllowsAndBlacklistBeatsIt() {
		assertTrue(GateKeeper.isCommandAllowed("net.sf.torlevia.command.ConfigureUI", "saveFile", "198.51.100.5"));
		assertFalse(GateKeeper.isCommandAllowed("net.sf.torlevia.command.ConfigureUI", "saveFile", "198.51.100.66"));
		assertFalse(GateKeeper.isCommandAllowed("net.sf.torlevia.command.ConfigureUI", "saveFile", "192.0.2.5"));
		assertTrue("a command with no profile is open", GateKeeper.isCommandAllowed("net.sf.torlevia.command.CacheTester", "execute", "192.0.2.5"));
		assertTrue("localhost has all permissions", GateKeeper.isCommandAllowed("net.sf.torlevia.command.ConfigureUI", "saveFile", "127.0.0.1"));
	}

	@Test
	public void usersSettingWinsOverTheDefault() {
		// Worker falls under the node list, and the user value 203.0.113.* replaces the default
		// 192.0.2.*, so the default range is refused.
		assertTrue(GateKeeper.isCommandAllowed("in.co.torlevia.command.Worker", "execute", "203.0.113.9"));
		assertFalse(GateKeeper.isCommandAllowed("in.co.torlevia.command.Worker", "execute", "192.0.2.9"));
	}
}
