/*
 * Finds the screen rectangle a browser's content occupies by comparing two screenshots from one
 * device: a baseline, then one showing a pattern. One instance per device id is cached in a static
 * map, and the resulting coordinates are cached per browser type in a second static map shared by
 * all devices. takeBaselineScreenshot must run before each takePatternScreenshotAndGetCoordinates
 * call, because the latter clears the baseline when it finishes.
 */
package in.co.torlevia.util;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class BrowserDimensionsCalibrator {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.util.BrowserDimensionsCalibrator");
    private BufferedImage screenshotBaseline;
    private String deviceId;
    private static Map<String, BrowserDimensionsCalibrator> map = new HashMap<String, BrowserDimensionsCalibrator>();
    private static Map<String, int[]> mapCoords = new HashMap<String,int[]>();

    /**
     * Creates the instance for a device id on first request, so later calls return the same
     * object.
     */
    public static BrowserDimensionsCalibrator getInstance(String deviceId) {
        BrowserDimensionsCalibrator obj = null;
        if(map.containsKey(deviceId)) {
            obj = map.get(deviceId);
        }
        else {
            obj = new BrowserDimensionsCalibrator(deviceId);
            map.put(deviceId,obj);
        }
        return obj;
    }

    private BrowserDimensionsCalibrator(String deviceId) {
        this.deviceId = deviceId;
    }

    public void takeBaselineScreenshot(String imagePath,String type, String deviceOrientation) {
        try {
            screenshotBaseline = ImageUtils.getBufferImage(0,0,-1,-1,100,imagePath,type,deviceId,deviceOrientation);

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns {top, right, bottom, left}, {-1,-1,-1,-1} when the pattern screenshot is null, or
     * null when the comparison throws, for example with no baseline.
     */
    public int[] takePatternScreenshotAndGetCoordinates(String imagePath, String type,String deviceOrientation,String browserType) {

        int[] coords = null;
        BufferedImage screenshotWithPattern = null;
        try {
            screenshotWithPattern = ImageUtils.getBufferImage(0,0,-1,-1,100,imagePath,type,deviceId,deviceOrientation);
            if(screenshotWithPattern == null) {
            return new int[]{-1,-1,-1,-1};

            }
            // getRGB throws for a coordinate outside the baseline, such as when it is smaller than
            // this image, which ends in the catch.
            int height,width;
            height = screenshotWithPattern.getHeight();
            width = screenshotWithPattern.getWidth();

            logger.info("takePatternScreenshotAndGetCoordinates - height = " + height + " width=" + width);

            // An edge stays at the image border when its scan reaches the border without a
            // matching pixel.
            int leftX = 0,rightX=width-1,topY = 0,bottomY=height-1;

            //Scanning from center to left
            for(int xx = width/2,yy = height/2; xx>=0; --xx) {

                // Walks left along the middle row; the first pixel equal in both images marks
                // where the pattern stops, so the edge is the next pixel toward the centre.
                // Example: width 800 starts at x=400, and a match at x=150 gives leftX=151.
                if(screenshotBaseline.getRGB(xx,yy) == screenshotWithPattern.getRGB(xx,yy)) {
                    logger.info("takePatternScreenshotAndGetCoordinates - Pattern 1 start found at (" + xx +","+yy+")");
                    leftX = xx + 1;
                    break;
                }
            }

            //Scanning from center to right
            for(int xx = width/2,yy = height/2; xx<width; ++xx) {

                if(screenshotBaseline.getRGB(xx,yy) == screenshotWithPattern.getRGB(xx,yy)) {
                    logger.info("takePatternScreenshotAndGetCoordinates - Pattern 2 start found at (" + xx +","+yy+")");
                    rightX = xx - 1;
                    break;
                }
            }

            //Scanning from center to top
            for(int xx = width/2,yy = height/2; yy>=0; --yy) {

                // The vertical scans use the middle column, x = width/2, and step the edge one
                // pixel back toward the centre in the same way.
                if(screenshotBaseline.getRGB(xx,yy) == screenshotWithPattern.getRGB(xx,yy)) {
                    logger.info("takePatternScreenshotAndGetCoordinates - Pattern 3 start found at (" + xx +","+yy+")");
                    topY = yy + 1;
                    break;
                }
            }

            //Scanning from center to bottom
            for(int xx = width/2,yy = height/2; yy<height; ++yy) {

                if(screenshotBaseline.getRGB(xx,yy) == screenshotWithPattern.getRGB(xx,yy)) {
                    logger.info("takePatternScreenshotAndGetCoordinates - Pattern 4 start found at (" + xx +","+yy+")");
                    bottomY = yy - 1;
                    break;
                }
            }

            logger.info("takePatternScreenshotAndGetCoordinates - leftX = " + leftX + ", rightX = " + rightX + ", topY = " + topY + ", bottomY = " + bottomY);
            // The same array is stored and returned, so changes made by a caller show up in
            // getCoordinates.
            coords =new int[]{topY,rightX,bottomY,leftX};
            mapCoords.put(browserType,coords);
            return coords;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every return path, including the early return for a null screenshot.
            screenshotBaseline = null;
        }

        return coords;
    }
    /**
     * Returns null if no coordinates were recorded for the browser type.
     */
    public int[] getCoordinates(String browserType) {
        int[] coords = null;
        if(mapCoords.containsKey(browserType)) {
            coords = mapCoords.get(browserType);
        }
        return coords;
    }

}
