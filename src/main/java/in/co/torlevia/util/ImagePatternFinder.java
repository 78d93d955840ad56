/*
 * Finds a known ten-pixel horizontal pattern in a screenshot and returns its left pixel minus a
 * configured offset, giving the browser's top-left on screen. The black-and-white alternation is
 * tried first, then the configured colour pattern; the ratio overload first tries a pattern stored
 * for that pixel ratio. imagePattern is static and overwritten on each lookup, so it is shared by
 * all callers.
 */
package in.co.torlevia.util;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class ImagePatternFinder {

    /**
     * Opaque ARGB values as returned by BufferedImage.getRGB.
     */
    private final static int WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;
    private static List<Integer> imagePattern = new ArrayList<Integer>();

    /**
     * This method find the co-ordinates of the topX and topY of the imagePattern that has been placed on screen
     *
     * First try with black-white imagePattern if failed then try with imagePattern having color pixels. Code will return {-1, -1} if not
     * found
     *
     * @param imagePath
     * @return { topX, topY } of the browser
     */
    public static int[] findBrowserTopXY(String imagePath) {
        imagePattern = Configuration.getPlacedPatternImageRGB();
        List<Integer> blackWhiteImagePattern = Arrays.asList(BLACK, WHITE, BLACK, WHITE, BLACK, WHITE, BLACK, WHITE, BLACK, WHITE);
        int[] rgbXY = getPatternTopXY(imagePath, blackWhiteImagePattern);
        // The configured pattern is tried only when it has entries and the black-and-white search
        // failed.
        if (imagePattern.size() != 0 && (rgbXY[0] == -1 || rgbXY[1] == -1)) {
            return getPatternTopXY(imagePath, imagePattern);
        }
        return rgbXY;
    }

    public static int[] findBrowserTopXY(String imagePath, String devicePixelRatio) {
        // "100" needs no scaled pattern; other ratios look up comma-separated integers keyed by
        // the ratio string, and any failure falls back to the default search.
        if (!"100".equals(devicePixelRatio)) {
            try {
                String imagePatternProperty = Configuration.getImagePatternProperties().getProperty(devicePixelRatio);
                if (imagePatternProperty != null) {
                    imagePattern = Utils.getIntListFromStrArray(imagePatternProperty.split(","));
                    return getPatternTopXY(imagePath, imagePattern);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return findBrowserTopXY(imagePath);
    }

    private static int[] getPatternTopXY(String imagePath, List<Integer> imagePattern) {

        try {
            BufferedImage img = ImageUtils.getBufferImage(0, 0, -1, -1, 100, imagePath);
            int height = img.getHeight();
            int width = img.getWidth();
            int[] imageXY = Configuration.getPlacedPatternImageXY();

            int firstImagePattern = imagePattern.get(0);

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    try {
                        int rgb = img.getRGB(x, y);
                        if (rgb == firstImagePattern) {
                            // Fewer than ten pixels remain in the row, so the rest of the row is
                            // skipped.
                            if ((x + 9) >= width) {
                                break;
                            }
                            // check in imagePattern info
                            if (isMatched(img, x, y, imagePattern)) {
                                System.out.println("FOUND! at " + x + ", " + y);
                                // Example: pattern found at (120, 200) with configured offset (20,
                                // 0) gives (100, 200).
                                return new int[] { x - imageXY[0], y - imageXY[1] };
                            }
                        }
                    } catch (Exception ief) {
                        // ignore
                    }
                }
            }

            // Reached only when no match was found; the screenshot is saved as pattern_image.bmp
            // in the images directory.
            try {
                File file = new File(Utils.concatPaths(Configuration.getImagesDir(), "pattern_image.bmp"));
                ImageIO.write(img, "bmp", file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[] { -1, -1 };
    }

    private static boolean isMatched(BufferedImage img, int x, int y, List<Integer> imagePattern) {
        // Pixel 0 already matched firstImagePattern, so pixels 1 to 9 are compared.
        for (int i = 1; i < 10; i++) {
            if (img.getRGB(x + i, y) != imagePattern.get(i)) {
                return false;
            }
        }
        return true;
    }
}
