/*
 * Runs DKill's command line against an HttpServer on a free local port that records the raw path
 * and query of the request and answers killed. The expected string shows how the arguments become
 * the Master_killAll request: the space in nightly run is form-encoded as a plus, and
 * userDefinedId comes before suiteId.
 */
package in.co.torlevia.distributed;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DKillTest {

	@Test
	public void commandLineReachesTheMastersKillAll() throws Exception {
		AtomicReference<String> asked = new AtomicReference<String>();
		HttpServer master = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		master.createContext("/", exchange -> {
			asked.set(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
			byte[] body = "killed".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		master.start();
		try {
			DKill.main(new String[] { "-host", "localhost", "-port", "" + master.getAddress().getPort(),
					"-suiteId", "s1", "-userDefinedId", "nightly run" });
		} finally {
			// Stopped in finally, so a failing main does not leave the server running.
			master.stop(0);
		}
		assertEquals("/_s_/dyn/pro/Master_killAll?userDefinedId=nightly+run&suiteId=s1", asked.get());
	}
}
