/*
 * Writes small PNGs into the test userdata: a white 40x30 image, optionally with a 10x10 black
 * square at (10,10). It then runs ImageUtils comparing, trimming, compressing and the blank check
 * on them. The tests reuse the same file names and overwrite them, so each test first makes the
 * images it needs.
 */
package inco.sahi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.sf.torlevia.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Comparing, trimming, resizing and the blank check of images made here, through the shipped
 * ext/imagetools scripts (GraphicsMagick).
 */
public class ImageToolsTest {
	private static File dir;

	@BeforeClass
	public static void settings() throws Exception {
		TestServer.initSettings();
		dir = TestServer.userdata;
	}

	private static String image(String name, int w, int h, boolean withSquare) throws Exception {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		if (withSquare) {
			g.setColor(Color.BLACK);
			g.fillRect(10, 10, 10, 10);
		}
		g.dispose();
		File file = new File(dir, name);
		ImageIO.write(image, "png", file);
		return file.getAbsolutePath();
	}

	@Test
	public void comparesTwoImagesAndWritesTheirDifference() throws Exception {
		String plain = image("plain.png", 40, 30, false);
		String marked = image("marked.png", 40, 30, true);
		String diff = new File(dir, "diff.png").getAbsolutePath();
		// 100 pixels of the square differ out of 40*30=1200, giving about 0.0833. The
		// three-argument form also writes the difference image.
		assertEquals(100.0 / 1200, Double.parseDouble(ImageUtils.compareImages(plain, marked, diff)), 1e-6);
		assertTrue(new File(diff).length() > 0);
		// Two identical white images compare as 0.
		assertEquals(0.0, Double.parseDouble(ImageUtils.compareImages(plain, image("same.png", 40, 30, false))), 0.0);
	}

	@Test
	public void trimsResizesAndTellsBlankFromMarked() throws Exception {
		String marked = image("marked.png", 40, 30, true);
		String trimmed = new File(dir, "trimmed.png").getAbsolutePath();
		new ImageUtils().trimImage(marked, trimmed);
		// Trimming cuts the white border away from the 10x10 square, leaving a width of 10.
		assertEquals(10, ImageIO.read(new File(trimmed)).getWidth());

		// compressImage overwrites the file in place, and 50 halves the 40-pixel width to 20.
		ImageUtils.compressImage(marked, "png", 50);
		assertEquals(20, ImageIO.read(new File(marked)).getWidth());

		// A plain white image counts as blank, and the black square makes the other one not blank.
		assertTrue(ImageUtils.isBlankScreen(image("plain.png", 40, 30, false)));
		assertFalse(ImageUtils.isBlankScreen(image("marked.png", 40, 30, true)));
	}
}
