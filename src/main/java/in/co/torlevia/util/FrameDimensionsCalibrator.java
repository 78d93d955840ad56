package in.co.torlevia.util;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.util.logging.Logger;

/**
 * This class takes the screenshots to calibrate the width, height of the frame (aka browser window), topX and topY of browser window on the screen
 *
 */
public class FrameDimensionsCalibrator {

	private static final Logger logger = Logger.getLogger(FrameDimensionsCalibrator.class.getName());

	private BufferedImage screenshot1, screenshot2, screenshot3;
	private String deviceId;

	public FrameDimensionsCalibrator(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Takes the screenshot of the first frame pattern
	 * 
	 * @param imagePath
	 * @param extra
	 * @param deviceOrientation 
	 */
	public void takeFramePattern1Screenshot(String imagePath, String extra, String deviceOrientation) {
		try {
			screenshot1 = ImageUtils.getBufferImage(0, 0, -1, -1, 100, imagePath, extra, this.deviceId, deviceOrientation);
		} catch (Exception e) {
			throw new RuntimeException("Could not take the screenshot of the first frame pattern", e);
		}
	}

	/**
	 * Takes the screenshot of the second frame pattern
	 * 
	 * @param imagePath
	 * @param extra
	 * @param deviceOrientation
	 */
	public void takeFramePattern2Screenshot(String imagePath, String extra, String deviceOrientation) {
		try {
			screenshot2 = ImageUtils.getBufferImage(0, 0, -1, -1, 100, imagePath, extra, this.deviceId, deviceOrientation);
		} catch (Exception e) {
			throw new RuntimeException("Could not take the screenshot of the second frame pattern", e);
		}
	}

	/**
	 * Checks that every pixel of the 10x10 block starting at the given point is the same in pattern 3 as in pattern 1 and
	 * differs from pattern 2
	 * 
	 * @param startX
	 * @param startY
	 * @return true or false
	 */
	private boolean checkSomePixels(int startX, int startY) {
		// A block reaching past the image edge makes getRGB throw. The caller catches this and
		// returns all -1.
		for (int x = startX; x < startX + 10; x++) {
			for (int y = startY; y < startY + 10; y++) {
				if (screenshot1.getRGB(x, y) != screenshot3.getRGB(x, y) || (screenshot1.getRGB(x, y) == screenshot2.getRGB(x, y))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * This method find out the top X, Top Y, width & height of the frame (browser window) by calibrating.
	 * 
	 * It takes screenshot then based on previously taken images it finds top x, top y, width & height of the frame (browser window)
	 * 
	 * @param imagePath
	 * @param extra
	 * @param deviceOrientation
	 * @param deviceBrowserTopX
	 * @param deviceBrowserTopY
	 * @param deviceBrowserWidth
	 * @param deviceBrowserHeight
	 * @param devicePixelRatio
	 * @return { topX, topY, width, height }; topX and topY are -1 if the frame (browser window) is not found
	 */
	public int[] takeFramePattern3ScreenshotAndGetCoordinates(String imagePath, String extra, String deviceOrientation, int deviceBrowserTopX, int deviceBrowserTopY, int deviceBrowserWidth,
			int deviceBrowserHeight, float devicePixelRatio) {
		try {
			screenshot3 = ImageUtils.getBufferImage(0, 0, -1, -1, 100, imagePath, extra, this.deviceId, deviceOrientation);

			// scale frame width & height to device pixels
			deviceBrowserWidth = (int) (deviceBrowserWidth * devicePixelRatio);
			deviceBrowserHeight = (int) (deviceBrowserHeight * devicePixelRatio);

			int topX = -1;
			int topY = -1;

			// Columns are scanned first, so the match found is the top pixel of the leftmost
			// matching column.
			for (int x = deviceBrowserTopX; x < deviceBrowserTopX + deviceBrowserWidth; x++) {
				for (int y = deviceBrowserTopY; y < deviceBrowserTopY + deviceBrowserHeight; y++) {
					// check some 100 pixels
					if (screenshot1.getRGB(x, y) == screenshot3.getRGB(x, y) && (screenshot1.getRGB(x, y) != screenshot2.getRGB(x, y)) && checkSomePixels(x, y)) {
						topX = x;
						topY = y;
						break;
					}
				}
				if (topX != -1) {
					break;
				}
			}
			int rightX = deviceBrowserTopX + deviceBrowserWidth - 1;
			int bottomY = deviceBrowserTopY + deviceBrowserHeight - 1;
			// If no pixel outside the frame is found along the row or column, the right or bottom
			// edge stays at the edge of the scan area.
			if (topX != -1 && topY != -1) {
				int y = topY;
				for (int x = topX; x < deviceBrowserTopX + deviceBrowserWidth; x++) {
					if (screenshot1.getRGB(x, y) == screenshot2.getRGB(x, y)) {
						rightX = x - 1;
						break;
					}
				}
				int x = topX;
				for (y = topY; y < deviceBrowserTopY + deviceBrowserHeight; y++) {
					if (screenshot1.getRGB(x, y) == screenshot2.getRGB(x, y)) {
						bottomY = y - 1;
						break;
					}
				}
				logger.info("takeFramePattern3ScreenshotAndGetCoordinates - topX = " + topX + ", topY = " + topY + ", width = " + (rightX - topX + 1) + ", height = " + (bottomY - topY + 1));
			}
			return new int[] { topX, topY, (rightX - topX + 1), (bottomY - topY + 1) };
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The screenshots are dropped after every call, so patterns 1 and 2 must be taken
			// again before the next call. If they are not, the exception is caught and all -1 is
			// returned.
			screenshot1 = null;
			screenshot2 = null;
			screenshot3 = null;
		}
		return new int[] { -1, -1, -1, -1 };
	}
}
