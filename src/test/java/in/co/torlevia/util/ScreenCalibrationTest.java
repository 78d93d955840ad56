/*
 * Opens a 400x300 borderless window at (300,200) on a real display and repaints it in plain
 * colours, so screen capture and the calibrators see known pixel changes. Each change to the
 * window runs on the Swing event thread, and settle waits for the event queue to empty plus half a
 * second before a capture. The whole class is skipped when headless. closeWindow checks for null
 * because setup may stop before the window exists.
 */
package in.co.torlevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import inco.sahi.util.ImageUtils;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import net.sf.torlevia.TestServer;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Screen capture and the calibrators on a real display: .ci/run runs the tests under xvfb-run
 * (screen 1024x768x24); without a display these tests are skipped.
 */
public class ScreenCalibrationTest {
	private static JWindow window;

	@BeforeClass
	public static void openWindow() throws Exception {
		// A failed assumption in @BeforeClass marks the tests as skipped rather than failed.
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		TestServer.initSettings();
		// invokeAndWait builds the window on the event dispatch thread and returns only once that
		// is done.
		SwingUtilities.invokeAndWait(() -> {
			window = new JWindow();
			window.setBounds(300, 200, 400, 300);
			window.getContentPane().setBackground(Color.RED);
			window.setVisible(true);
		});
		settle();
	}

	@AfterClass
	public static void closeWindow() throws Exception {
		if (window != null) {
			SwingUtilities.invokeAndWait(() -> window.dispose());
		}
	}

	private static void paint(Color color) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			window.getContentPane().setBackground(color);
			window.getContentPane().repaint();
		});
		settle();
	}

	private static void settle() throws Exception {
		// waitForIdle waits until the AWT event queue has been processed, and the sleep gives the
		// repaint time to reach the screen.
		new Robot().waitForIdle();
		Thread.sleep(500);
	}

	@Test
	public void capturesTheScreenWithTheWindow() throws Exception {
		paint(Color.RED);
		// By the widths asserted here, -1,-1 captures the whole 1024-wide screen at scale 100,
		// while scale 50 halves it to 512.
		BufferedImage screen = ImageUtils.getBufferImage(0, 0, -1, -1, 100);
		assertEquals(1024, screen.getWidth());
		// Point (500,350) lies inside the window (x 300 to 699, y 200 to 499). Point (10,10) lies
		// outside it, where the test expects a black background.
		assertEquals(Color.RED.getRGB(), screen.getRGB(500, 350));
		assertEquals(0, screen.getRGB(10, 10) & 0xffffff);
		assertFalse(ImageUtils.isBlankScreen(screen));
		// A 200x100 region at the origin lies wholly outside the window, so it counts as blank.
		assertTrue(ImageUtils.isBlankScreen(ImageUtils.getBufferImage(0, 0, 200, 100, 100)));
		assertEquals(512, ImageUtils.getBufferImage(0, 0, -1, -1, 50).getWidth());
	}

	@Test
	public void browserCalibratorFindsTheWindowArea() throws Exception {
		BrowserDimensionsCalibrator calibrator = BrowserDimensionsCalibrator.getInstance("local");
		paint(Color.RED);
		calibrator.takeBaselineScreenshot(null, null, null);
		paint(Color.BLUE);
		int[] coords = calibrator.takePatternScreenshotAndGetCoordinates(null, null, null, "chrome");
		// The expected values line up with the window edges: top 200, last column 300+400-1=699,
		// last row 200+300-1=499, left 300.
		assertArrayEquals(new int[] { 200, 699, 499, 300 }, coords);
		// getCoordinates must return the same array that was just found under the "chrome" key.
		assertArrayEquals(coords, calibrator.getCoordinates("chrome"));
	}

	@Test
	public void frameCalibratorFindsTheWindowFrame() throws Exception {
		FrameDimensionsCalibrator calibrator = new FrameDimensionsCalibrator("local");
		paint(Color.RED);
		calibrator.takeFramePattern1Screenshot(null, null, null);
		paint(Color.GREEN);
		calibrator.takeFramePattern2Screenshot(null, null, null);
		paint(Color.RED);
		// The expected x, y, width and height equal the window's setBounds values. The search
		// covers the whole 1024x768 screen at scale 1.
		assertArrayEquals(new int[] { 300, 200, 400, 300 },
				calibrator.takeFramePattern3ScreenshotAndGetCoordinates(null, null, null, 0, 0, 1024, 768, 1f));
	}
}
