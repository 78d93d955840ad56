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
		// stop() marks the server stopped before it closes the port: wait for the port to refuse
		for (int i = 0; i < 50; i++) {
			try (Socket socket = new Socket("localhost", proxy.getPort())) {
				Thread.sleep(100);
			} catch (ConnectException expected) {
				assertFalse(proxy.isRunning());
				return;
			}
		}
		fail("the port still takes connections");
	}
}
