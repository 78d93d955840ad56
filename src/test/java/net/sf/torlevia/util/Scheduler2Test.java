/*
 * Writes a schedule for the next minute, starts a Proxy on the port named in it, and polls
 * ReportDB until the suite row with user defined id 'scheduled' shows SUCCESS or 90 seconds pass.
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.distributed.Node;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * An entry of userdata/config/schedule_info.xml for the next minute runs its suite on the server
 * that was started with it (the format has minutes only, so this waits up to a minute).
 */
public class Scheduler2Test {

	@Test
	public void theServerRunsAScheduledSuiteAtItsTime() throws Exception {
		TestServer.initSettings();
		int port;
		// Binding port 0 lets the system pick a free port, which is read and released so the Proxy
		// can take it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// one.sah clicks a "Sign in" link, so the SUCCESS check needs this site to serve a page
		// with that link.
		HttpServer site = Node.site();
		File scripts = new File(TestServer.userdata, "scripts");
		scripts.mkdirs();
		Files.writeString(new File(scripts, "one.sah").toPath(), "_click(_link(\"Sign in\"));\n");
		Files.writeString(new File(scripts, "demo.suite").toPath(), "one.sah index.htm\n");
		// The format has no zero padding and no seconds; adding 60000 ms then dropping the seconds
		// gives the next minute, e.g. at 10:00:30 it writes 10:1, half a minute ahead.
		String at = new SimpleDateFormat("M/d/yyyy H:m").format(new Date(System.currentTimeMillis() + 60000));
		new File(TestServer.userdata, "config").mkdirs();
		// host and port name the Proxy started below; the base URL points at the site, and
		// browserType standin runs the suite without a real browser.
		Files.writeString(new File(TestServer.userdata, "config/schedule_info.xml").toPath(), "<schedules>\n <schedule>\n"
				+ "  <dateTime>" + at + "</dateTime>\n  <suite>demo.suite</suite>\n  <scriptsPathMaster>scripts</scriptsPathMaster>\n"
				+ "  <browserType>standin</browserType>\n  <baseURL>http://localhost:" + site.getAddress().getPort() + "/</baseURL>\n"
				+ "  <host>localhost</host>\n  <port>" + port + "</port>\n  <userDefinedId>scheduled</userDefinedId>\n"
				+ " </schedule>\n</schedules>\n");
		Proxy proxy = new Proxy(port);
		proxy.start();
		try {
			String status = "select SUITESTATUS from SUITEREPORTS where USERDEFINEDID='scheduled'";
			// Ninety seconds cover up to a minute of waiting for the schedule plus the run itself.
			long end = System.currentTimeMillis() + 90000;
			while (!"SUCCESS".equals(ReportDB.getInstance().selectSingleValue(status)) && System.currentTimeMillis() < end) {
				Thread.sleep(500);
			}
			// Queried again so a failure shows the last status seen.
			assertEquals("SUCCESS", ReportDB.getInstance().selectSingleValue(status));
		} finally {
			site.stop(0);
			proxy.stop();
		}
	}
}
