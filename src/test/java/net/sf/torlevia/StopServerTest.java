package net.sf.torlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.net.Socket;

import org.junit.Test;

public class StopServerTest {

	@Test
	public void stopserverStopsTheServer() throws Exception {
		Proxy proxy = TestServer.start();
		assertEquals(200, TestServer.get(proxy, "/_s_/dyn/stopserver").status);
		for (int i = 0; i < 50 && proxy.isRunning(); i++) {
			Thread.sleep(100);
		}
		assertFalse(proxy.isRunning());
		try (Socket socket = new Socket("localhost", proxy.getPort())) {
			fail("the port still takes connections");
		} catch (ConnectException expected) {
			// stopped
		}
	}
}
