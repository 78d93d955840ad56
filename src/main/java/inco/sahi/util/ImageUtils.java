/*
 * Captures, resizes, writes and compares screenshots for desktop and mobile runs. getBufferImage
 * picks a capture source from the type string (the Android or iOS helpers, a file on disk, or a
 * Robot grab over the union of all screens) and then scales the result by a percentage.
 * takeSnapShot and writeImage pass that result to ImageIO after a directory access check.
 * Comparison and trimming run platform scripts under ext/imagetools through runCommand, which
 * enforces a timeout. The static executable path is filled in once by
 * verifyGraphicsMagickInstallation and reused after that, and isBlankScreen samples a grid of
 * pixels to spot captures that are a single colour.
 */
package inco.sahi.util;

import java.awt.AWTException;
import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.AndroidUtils;
import net.sf.torlevia.util.IOSUtils;
import net.sf.torlevia.util.Utils;

import org.apache.commons.codec.binary.Base64;

public class ImageUtils {

    private static final Logger logger = Logger.getLogger("inco.sahi.util.ImageUtils");
    
    public static final String ANDROID_PORTRAIT_PRIMARY = "portrait-primary";
    public static final String ANDROID_PORTRAIT_SECONDARY = "portrait-secondary";

    public static final String ANDROID_LANDSCAPE_PRIMARY = "landscape-primary";
    public static final String ANDROID_LANDSCAPE_SECONDARY = "landscape-secondary";

    /**
     * isAndroidType and isIOSType match these names exactly, but the iOS, iOS-browser and
     * PhantomJS branches of getBufferImage ignore case. So "ios" reads a file there, yet it skips
     * the full-size device path in takeSnapShot.
     */
    public static final String SCREENSHOT_TYPE_ANDROID = "Android";
    public static final String SCREENSHOT_TYPE_ANDROID_BROWSER = "AndroidBrowser";
    public static final String SCREENSHOT_TYPE_PHANTOMJS = "PhantomJS";
    public static final String SCREENSHOT_TYPE_IOS = "iOS";
    public static final String SCREENSHOT_TYPE_IOS_BROWSER = "iOSBrowser";
    public static final String SCREENSHOT_TYPE_CHROME = "Chrome";


    public static final String LOG_BLANK_MSG = "A blank screenshot is detected. Please click the <a style=' color: blue; text-decoration-line: underline;' href='https://docs.product.example/docs/faq/remote-desktop-connection.html' target= _blank>link</a> for further information.";
    
    public static final String LOG_BLANK_MSG_SLEEP = " Your <b>system.prevent_standby.enabled</b> property is set to false and it can be the root cause of this issue, try again setting this property to true from configuration if your system was on sleep mode.";
    
    /**
     * Stays empty until verifyGraphicsMagickInstallation finds an existing executable; once it is
     * set, later calls skip the lookup.
     */
    public static String graphicsMagickExecutablePath = "";
    
    /**
     * Walks step indexes 0 to 999 of the first log id and, for each screenshot that exists there,
     * compares it with the same step of the second id. The result holds one "index:score~" entry
     * per step, for example "3:0.12~7:0.5~". Any "~" inside a score becomes "[TILDA]" so the tilde
     * works only as a separator.
     */
    public String getDissimilar(String id1, String id2) {
        logger.info("Comparing:\nhttp://localhost:" + Configuration.getPort() +  "/_s_/dyn/pro/DBReports_compare?logFile1=" + id1 + "&logFile2=" + id2);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < 1000; i++) {
            String filePath1 = getFilePath(id1, i);
            if (!new File(filePath1).exists()) continue;

            String filePath2 = getFilePath(id2, i);
            String score = ImageUtils.compareImages(filePath1, filePath2).trim();
            sb.append(i + ":" + score.replace("~", "[TILDA]") + "~");
        }
        return sb.toString();
    }

    /**
     * Same walk as getDissimilar, but each score is logged per step instead of being collected and
     * returned.
     */
    public void compare(String id1, String id2) {
        logger.info("Comparing:\nhttp://localhost:" + Configuration.getPort() +  "/_s_/dyn/pro/DBReports_compare?logFile1=" + id1 + "&logFile2=" + id2);

        for (int i = 0; i < 1000; i++) {
            String filePath1 = getFilePath(id1, i);
            if (!new File(filePath1).exists()) continue;

            String filePath2 = getFilePath(id2, i);
            String score = compareImages(filePath1, filePath2).trim();
            logger.info("Step " + i + ": "+score);
        }
    }

    /**
     * Passes no diff path, so the three-argument form picks a unique temp file.
     */
    public static String compareImages(String filePath1, String filePath2) {
        return compareImages(filePath1, filePath2, null);
    }
    /**
     * When diffImage is blank, a path under the user temp directory with a unique millisecond
     * stamp is used. The script gets both inputs and the diff path, and its trimmed combined
     * output is the result. Any failure, including the 30-second timeout, returns the string
     * "99999999" instead.
     */
    public static String compareImages(String filePath1, String filePath2, String diffImage) {
        if (Utils.isBlankOrNull(diffImage)) {
            diffImage = Configuration.getAbsoluteUserPath("temp/"+ Utils.currentTimeMillisUnique() + "_diff.png");
        }
        // Windows runs the .bat script and other systems the .sh one.
        String imgCompare = Utils.isWindows() ? "ext/imagetools/imgcompare.bat" :  "ext/imagetools/imgcompare.sh";
        System.out.println("Filepath1 = " + filePath1);
        System.out.println("Filepath2 = " + filePath2);
        System.out.println("diffImage = " + diffImage);
        try {
            return runCommand(30000L, Configuration.getAbsolutePath(imgCompare), filePath1, filePath2, diffImage).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "99999999";
    }

    /**
     * Runs the command with stderr merged into stdout and returns everything it printed. A
     * separate thread drains the output while the caller waits, because a process that writes more
     * than the pipe buffer holds would otherwise block and never exit. On timeout the process is
     * destroyed and an IOException naming the first argument is thrown. After a normal exit the
     * reader gets up to the same timeout to finish copying.
     */
    private static String runCommand(long timeoutMillis, String... command) throws Exception {
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread reader = new Thread() {
            public void run() {
                try (InputStream in = process.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                }
            }
        };
        reader.start();
        if (!process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS)) {
            process.destroy();
            throw new IOException("Command timed out: " + command[0]);
        }
        reader.join(timeoutMillis);
        return out.toString();
    }
    
    /**
     * Reads the platform's set_graphicsmagick script, takes the text after its first "=" as the
     * executable path (adding ".exe" on Windows) and caches it if that file exists. When the file
     * is absent it logs a warning and returns false, leaving the cache empty so the next call
     * looks again. A SecurityException during the check returns true but caches nothing.
     */
    public static boolean verifyGraphicsMagickInstallation() {
    	
    	if (graphicsMagickExecutablePath.isEmpty()) {
    		String commandFilePath = "ext/imagetools/set_graphicsmagick.bat";
    		String extension = ".exe";
    		if(!Utils.isWindows()) {
    			commandFilePath = "ext/imagetools/set_graphicsmagick.sh";
    			extension = "";
    		}
    		
    		String path = "";
    		
    		String content = Utils.readFileAsString(Configuration.getAbsolutePath(commandFilePath));
    		// If the script has no "=", indexOf gives -1 and the whole trimmed content becomes the
    		// path.
    		path = content.substring(content.indexOf("=")+1).trim() + extension;
    		
    		File file = new File(path);
    		boolean fileExists = true;
    		try {
            	fileExists = file.exists(); 
            }catch(SecurityException se) {
            	logger.warning("Security exception while accessing '"+ path +"' directory.");
            	return true;
            }
    		
    		if(!fileExists) {
    			logger.warning("GraphicsMagick software is not configured. Refer 'https://docs.product.example/docs/sahi-apis/screenshot-apis.html#Configuring GraphicsMagick' for details.");
    			return false;
    		} else {
    			graphicsMagickExecutablePath = path;
    		}  		
    	}
    	
    	return true;
    }

    /**
     * Step screenshots are looked up as images/<id>_<step>.png under the logs root.
     */
    private String getFilePath(String id, int i) {
        return Configuration.appendLogsRoot("images/" + id + "_" + i + ".png");
    }

    /**
     * Runs the platform trim script from the input file to the output path; errors and timeouts
     * are only printed.
     */
    public void trimImage(String inFilePath, String outFilePath) {
        String imgtrim = Utils.isWindows() ? "ext/imagetools/imgtrim.bat" :  "ext/imagetools/imgtrim.sh";
        try {
            runCommand(30000L, Configuration.getAbsolutePath(imgtrim), inFilePath, outFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * With no type, the full overload falls through to the Robot capture branch.
	 */
	public static BufferedImage getBufferImage(int x, int y, int width,
			int height, int resizePercentage) throws AWTException {
		return getBufferImage(x, y, width, height, resizePercentage, null);
	}

	public static BufferedImage getBufferImage(int x, int y, int width,
			int height, int resizePercentage, String imagePath) throws AWTException {
		return getBufferImage(x, y, width, height, resizePercentage, imagePath, null, null, null);
	}
	
	/**
	 * Captures a region and scales it by resizePercentage. On the Robot branch a width or height
	 * of -1 means the full size of the screen union, and the updated values then drive the
	 * scaling. For example, a 1920x1080 capture at 50 becomes 960x540, using integer division.
	 */
	public static BufferedImage getBufferImage(int x, int y, int width,
			int height, int resizePercentage, String imagePath, String type, String deviceId, String deviceOrientation) throws AWTException {
		BufferedImage image = null;
		if (isAndroidType(type)) {
			// The Android screenshot passes through a timestamped temp file in the temp images
			// directory, which is removed once the image is loaded.
			String fileName = Utils.concatPaths(Configuration.getTempImagesDir(), Utils.getFormattedDateForFile(new Date()) + ".png");
			image = AndroidUtils.getAndroidBufferImage(deviceId, fileName, x, y, width, height,
					resizePercentage, deviceOrientation, type);
			Utils.deleteFile(fileName);
		} else if (SCREENSHOT_TYPE_IOS.equalsIgnoreCase(type)) {
			// For iOS the image is already on disk at imagePath; it is cropped, and then that file
			// is deleted.
			image = getBufferImage(imagePath, x, y, width, height);
			Utils.deleteFile(imagePath);
        } else if (SCREENSHOT_TYPE_IOS_BROWSER.equalsIgnoreCase(type)) {
	       	String fileName = Utils.concatPaths(Configuration.getTempImagesDir(), Utils.getFormattedDateForFile(new Date()) + ".png");
	       	image = IOSUtils.getIOSBufferImage(deviceId, fileName, x, y, width, height, resizePercentage, deviceOrientation, type);
	       	Utils.deleteFile(fileName);
       }
		else if(SCREENSHOT_TYPE_PHANTOMJS.equalsIgnoreCase(type) && imagePath != null) {
			File phantomJSImage = new File(imagePath);			
			try {
				image = ImageIO.read(phantomJSImage);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		else {
			Robot robot = new Robot();
			// An empty rectangle at the origin lets the union cover every monitor. For example,
			// 1920x1080 screens at (-1920,0) and (0,0) give (-1920,0,3840,1080).
			Rectangle rect = new Rectangle(0, 0, 0, 0);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] gs = ge.getScreenDevices(); //Returns an array of all of the screen GraphicsDevice objects.
			for (GraphicsDevice gd: gs) { //Takes UNION for each screen's bounds.
				rect = rect.union(gd.getDefaultConfiguration().getBounds());
			}
			// On systems other than Windows, a negative union origin is kept so that the caller's
			// x can be shifted by it below when a width is given. With a width of -1, the capture
			// starts at the union's left edge.
			if(rect.x >= 0 || Utils.isWindows()) { rect.x = x; } // x gets negative in case of multiple screen.
			rect.y = y;
			if (width != -1) {
				rect.width = width;
	            // For example, a union x of -1920 and a caller x of 100 give rect.x of -1820.
	            if(!Utils.isWindows() && rect.x < 0) {
	            	rect.x = x + rect.x; // Translating /x/ as per origin positioning.
	            }
	        } else {
				// Writing the real size back lets the resize step below use the captured extent
				// instead of -1.
				width = rect.width;
			}
			if (height != -1) {
				rect.height = height;
			} else {
				height = rect.height;
			}
			image = robot.createScreenCapture(rect);
		}

		// A value of exactly 100 skips resampling entirely.
		if (resizePercentage != 100) {
			int h = (height * resizePercentage) / 100;			
			int w = (width * resizePercentage) / 100;
				
			image = resizeImage(image, w, h);
		}
		return image;
	}
	
	/**
	 * Reads the file and crops x, y, width and height from it; if either dimension is -1, the
	 * whole image is returned. Any failure, including a crop that falls outside the bounds, prints
	 * the trace and returns null.
	 */
	public static BufferedImage getBufferImage(String fileName, int x, int y, int width, int height) {
		try {
			BufferedImage image = ImageIO.read(new File(fileName));
			if (width == -1 || height == -1) {
				return image;
			}
			return image.getSubimage(x, y, width, height);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Full-screen capture from the origin at full size.
	 */
	public static void takeSnapShot(String fileName, String format, int resizePercentage) {
		takeSnapShot(fileName, 0, 0, -1, -1, format, resizePercentage);
	}

	public static void takeSnapShot(String fileName, int x, int y, int width, int height, String format, int resizePercentage) {
		takeSnapShot(fileName, x, y, width, height, format, resizePercentage, null, null, null);
	}

	/**
	 * Android and iOS requests with both dimensions at -1 go to the device helpers, which write
	 * fileName themselves. Everything else goes through getBufferImage with fileName also passed
	 * as imagePath, so for iOS and PhantomJS the same file is both source and destination. For iOS
	 * that file is deleted after reading and then written again. Android output is always PNG,
	 * whatever format says.
	 */
	public static void takeSnapShot(String fileName, int x, int y, int width, int height, String format,
			int resizePercentage, String type, String deviceId, String deviceOrientation) {
		try {
			if (isAndroidType(type) && width == -1 && height == -1) {
				AndroidUtils.takeAndroidFullSizeSnapShot(deviceId, fileName, deviceOrientation, type);
			} else if (isIOSType(type) && width == -1 && height == -1) {
				IOSUtils.takeIOSFullSizeSnapShot(deviceId, fileName, deviceOrientation, type);
			} else {
				BufferedImage image = getBufferImage(x, y, width, height, resizePercentage, fileName, type, deviceId, deviceOrientation);
				File output = new File(fileName);
				format = isAndroidType(type) ? "png" : format;
				
				Utils.validateFileAccessForDirectoriesThrowException(output);
				
				ImageIO.write(image, format, new File(fileName));
			}
		} catch (AWTException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scales by the percentage using integer maths (100 leaves the image unchanged), then writes
	 * it after the directory access check.
	 */
	public static void writeImage(BufferedImage stitched, String filePath, String format, int resizePercentage) throws IOException {
		if (resizePercentage != 100) {
			int h = (stitched.getHeight() * resizePercentage) / 100;			
			int w = (stitched.getWidth() * resizePercentage) / 100;
				
			stitched = resizeImage(stitched, w, h);
		}
		
		File output = new File(filePath);
		Utils.validateFileAccessForDirectoriesThrowException(output);
		
		ImageIO.write(stitched, format, output);
	}

	/**
	 * Draws the image into a new buffer of the requested size with bilinear interpolation.
	 * TYPE_INT_RGB has no alpha channel, so transparency is lost, and AlphaComposite.Src replaces
	 * the destination pixels instead of blending with them. A width or height of 0, such as a
	 * 1-pixel side scaled to 50, makes the BufferedImage constructor throw
	 * IllegalArgumentException.
	 */
	public static BufferedImage resizeImage(Image image, int width, int height) {
	    BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	    Graphics2D graphics2D = bufferedImage.createGraphics();
	    graphics2D.setComposite(AlphaComposite.Src);
	    //below three lines are for RenderingHints for better image quality at cost of higher processing time
	    graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
	    graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	    graphics2D.drawImage(image, 0, 0, width, height, null);
	    graphics2D.dispose();
	    return bufferedImage;
	}
	
	/**
	 * Rewrites the file in place at the given percentage. Unlike writeImage, it resamples even at
	 * 100. Read and write errors are only printed.
	 */
	public static void compressImage(String imgFile, String format, int resizePercentage) {
		try {
			BufferedImage tempIMG = null;
			File newFileIMG = null;
			
			File f = new File(imgFile);
			BufferedImage image = ImageIO.read(f);
			
			int height = (image.getHeight() * resizePercentage) / 100;			
			int width = (image.getWidth() * resizePercentage) / 100;
			
			tempIMG = resizeImage(image, width, height);
	        
			newFileIMG = new File(imgFile);
	        
			Utils.validateFileAccessForDirectoriesThrowException(newFileIMG);
			
	        ImageIO.write(tempIMG, format, newFileIMG);
	        
		} catch(IOException ioe) {
			ioe.printStackTrace();
		}	
	}	
	
    /**
     * Decodes the Base64 text and writes the raw bytes to filePath, replacing any existing file;
     * an error on close is ignored.
     */
    public static void writeBase64EncodedImage(String imageData, String filePath) {
        byte[] data = Base64.decodeBase64(imageData.getBytes());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(filePath);
            stream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ioe) {
                }
            }
        }
    }
    
    /**
     * Index 0 holds the height and index 1 the width. Returns null when the file cannot be read,
     * including an unsupported format, where ImageIO.read gives null.
     */
    public static Integer[] getImageHeightWidth(String imagePath) {
        try {        
        	BufferedImage image = ImageIO.read(new File(imagePath));
        	
        	Integer[] data = {image.getHeight(), image.getWidth()};
        	
        	return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
    
    /**
     * Case-sensitive match, so null and differently cased names give false.
     */
    public static boolean isAndroidType(String type) {
        return (SCREENSHOT_TYPE_ANDROID.equals(type) || SCREENSHOT_TYPE_ANDROID_BROWSER.equals(type));
    }
    
    public static boolean isIOSType(String type) {
        return (SCREENSHOT_TYPE_IOS.equals(type) || SCREENSHOT_TYPE_IOS_BROWSER.equals(type));
    }
    
    /**
     * A file that cannot be read counts as not blank.
     */
    public static boolean isBlankScreen(String fileName) {
        try {
            return isBlankScreen(ImageIO.read(new File(fileName)));
        } catch (Exception e) {
        	return false;
        }
    }
    
    /**
     * The image counts as blank when every sampled pixel equals the bottom-right pixel. The
     * configured point count sets the step: with a width of 1000 and 10 points, xCheck is 100, so
     * columns 0, 100, ..., 900 are tested, and rows are stepped the same way. A count below 1
     * turns detection off.
     */
    public static boolean isBlankScreen(BufferedImage image){
        int maxCheck = Configuration.getBlankScreenSamplingPoints();
        if (maxCheck < 1) {
            return false;
        }
        int height = image.getHeight();
        int width = image.getWidth();
        int lastSamplingPoint = image.getRGB(width - 1, height - 1);
        // A dimension no larger than the point count is sampled at every pixel.
        int xCheck = width > maxCheck? width / maxCheck : 1;
        int yCheck = height > maxCheck? height / maxCheck : 1;

        for (int i = 0; i < width; i += xCheck) {
            for (int j = 0; j < height; j += yCheck) {
                try {
                    if (image.getRGB(i, j) != lastSamplingPoint) return false;
                } catch (Exception e) {
                }
            }
        }
        
        // The grid can miss the top-right and bottom-left corners, so those two are compared
        // explicitly.
        if (image.getRGB(width-1,0) == lastSamplingPoint && image.getRGB(0,height-1) == lastSamplingPoint) {
            return true;
        }
        return false;
    }    
}
