/*
 * Checks that the REST file dialog returns the path of the file picked in it. The request is sent
 * on another thread because it does not return until the dialog closes. The test thread then types
 * the file's absolute path and Enter with a Robot.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * The file dialog the REST client opens on the server's display (run under Xvfb; skipped without
 * a display).
 */
public class RESTFileDialogTest {

	@Test
	public void fileChosenInTheDialogIsReturned() throws Exception {
		// A Robot cannot be created without a display, so the test is skipped instead of failing.
		assumeFalse(GraphicsEnvironment.isHeadless());
		Proxy proxy = TestServer.start();
		try {
			File chosen = new File(TestServer.userdata, "upload.txt");
			Files.write(chosen.toPath(), "x".getBytes());
			// The request runs asynchronously because it blocks until the dialog is closed.
			// Checked exceptions are wrapped, as the supplier cannot throw them.
			CompletableFuture<TestServer.Reply> reply = CompletableFuture.supplyAsync(() -> {
				try {
					return TestServer.get(proxy, "/_s_/dyn/pro/REST_showFileDialog");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			Robot robot = new Robot();
			// Gives the dialog two seconds to open and take focus; keys sent before that are lost.
			robot.delay(2000);
			for (char c : chosen.getAbsolutePath().toCharArray()) {
				type(robot, c);
			}
			type(robot, '\n');
			// Waits at most 20 seconds for the handler's reply, which must be exactly the typed
			// path.
			assertEquals(chosen.getAbsolutePath(), reply.get(20, TimeUnit.SECONDS).body);
		} finally {
			proxy.stop();
		}
	}

	/**
	 * Presses the key for one character. '/', '.', Enter, '-' and '_' get fixed key codes, and '_'
	 * is Shift plus minus. Every other character uses its extended key code, with Shift added for
	 * upper case, so 'A' becomes Shift+A.
	 */
	private static void type(Robot robot, char c) {
		boolean shift = c == '_' || Character.isUpperCase(c);
		int code = c == '/' ? KeyEvent.VK_SLASH : c == '.' ? KeyEvent.VK_PERIOD : c == '\n' ? KeyEvent.VK_ENTER
				: c == '_' || c == '-' ? KeyEvent.VK_MINUS : KeyEvent.getExtendedKeyCodeForChar(c);
		if (shift) robot.keyPress(KeyEvent.VK_SHIFT);
		robot.keyPress(code);
		robot.keyRelease(code);
		if (shift) robot.keyRelease(KeyEvent.VK_SHIFT);
		// The 20 ms pause between keys lets the dialog keep up with the typing.
		robot.delay(20);
	}
}
