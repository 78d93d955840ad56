/*
 * Captures screenshots of iOS devices by asking the device's session to evaluate a screenshot
 * script that stores its base64 result in a server variable under a unique key. It then polls that
 * variable and writes the decoded image to a file. getIOSBufferImage reads that file back and can
 * crop it, and isDeviceConnectedViaRemote chooses the session type and message format.
 */
package net.sf.torlevia.util;

import in.co.torlevia.ios.IOSDeviceProps;
import in.co.torlevia.ios.IOSDevicesLoader;
import in.co.torlevia.mode.ModeManager;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.session.Session;

public class IOSUtils {

    private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.IOStils");

    public static final String IOS_PORTRAIT_PRIMARY = "portrait-primary";
    public static final String IOS_PORTRAIT_SECONDARY = "portrait-secondary";
    public static final String IOS_LANDSCAPE_PRIMARY = "landscape-primary";
    public static final String IOS_LANDSCAPE_SECONDARY = "landscape-secondary";


    /**
     * Returns the whole image when width or height is -1, otherwise the region starting at x,y.
     * Any failure, such as a crop outside the image or an unreadable file, prints the trace and
     * yields null.
     */
    public static BufferedImage getIOSBufferImage(String deviceId, String fileName, int x,
                                                  int y, int width, int height, int resizePercentage, String deviceOrientation, String type) {
        try {
            takeIOSFullSizeSnapShot(deviceId, fileName, deviceOrientation, type);
            BufferedImage image = ImageIO.read(new File(fileName));
            if (width == -1 || height == -1) {
                return image;
            }
            return image.getSubimage(x, y, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void takeIOSFullSizeSnapShot(String deviceId, String fileName, String deviceOrientation, String type) {
        long d = System.currentTimeMillis();
        // The millisecond timestamp makes the variable name unique per call, so a value left by an
        // earlier capture is not read as this one's.
        String key = "___lastValue___" + d;
        String command = "_sahi.setServerVarForFetch(\"" + key + "\", _sahi._mGetScreenshot())";
        Session session;
        String msg;
        boolean isRemoteDevice = isDeviceConnectedViaRemote(deviceId);

        // When the lookup reports false, the step is converted to JSON and sent to the IOS
        // session; otherwise the raw command goes to the BROWSER session of the same id.
        if(!isRemoteDevice) {
            msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted(SahiScript.convertStepToJSON(command)) + "}";
            session = ModeManager.getInstance().getSession("IOS", deviceId);
            session.setMessageFromServer(ApplicationType.IOS, msg, "");
        } else {
            msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted(command) + "}";
            session = ModeManager.getInstance().getSession("BROWSER", deviceId);
            session.setMessageFromServer(ApplicationType.BROWSER, msg, "");
        }


        String result = null;
        long timeout = 30000;
        long startTime = System.currentTimeMillis();
        // Polls every 500 ms for up to 30 s; if no value arrives, result is still null when it is
        // handed to the image writer.
        while (System.currentTimeMillis() - startTime < timeout) {
            Utils.sleep(500);
            result = session.getVariable(key);
            if (result != null) {
                break;
            }
        }
        ImageUtils.writeBase64EncodedImage(result, fileName);
    }

    public static boolean isDeviceConnectedViaRemote(String deviceId) {
        // Only the first registered entry for the id is consulted; an empty list gives false.
        List<IOSDeviceProps> registeredDevices = IOSDevicesLoader.getIOSDevicesList(deviceId, true);
        if (registeredDevices.size() > 0) {
            return registeredDevices.get(0).isConnecetedToSystem();
        }
        return false;
    }
}
