/*
 * Wraps the adb command-line tool to capture device screenshots, copy files to and from a device,
 * manage installed packages and read device properties. Most methods build an adb command and
 * insert "-s <id>" unless the id is null or "default". They run it through Utils and turn its text
 * output into a value, catching exceptions and returning a fallback such as false, -1, null or an
 * empty result. Screenshots are always written to a file first. The rotate helpers reread that
 * file to undo the device orientation, and getAndroidBufferImage rereads it again to crop. For an
 * Android browser session whose device adb does not list, the screenshot instead comes back
 * through the session as base64 text.
 */
package net.sf.torlevia.util;

import in.co.torlevia.mode.ModeManager;

import inco.sahi.util.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.session.Session;

/**
 * Utility class to take Android snapshots and other Android related operations
 */
public class AndroidUtils {

	private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.AndroidUtils");

	/**
	 * Orientation names are compared case-insensitively with the deviceOrientation argument;
	 * portrait-primary means no rotation is applied.
	 */
	public static final String ANDROID_PORTRAIT_PRIMARY = "portrait-primary";
	public static final String ANDROID_PORTRAIT_SECONDARY = "portrait-secondary";
		
	public static final String ANDROID_LANDSCAPE_PRIMARY = "landscape-primary";
	public static final String ANDROID_LANDSCAPE_SECONDARY = "landscape-secondary";
	
	/**
	 * Probes for adb by running it with no arguments; only an exception from the call marks adb as
	 * unavailable, and whatever the command prints is ignored.
	 */
	public static boolean isADBAvailable(){
		boolean available = true;
		try{
			Utils.executeCommand(Utils.getCommandTokens("adb"));
		}catch(Exception e){
			logger.info("ADB is not defined in the System path. Please add the path of <ANDROID-SDK>/Platform-tools");
			available = false;
		}
		
		return available;
		
	}
	
	/**
	 * Defaults the type to "Android", which always takes the adb screencap path below.
	 */
	public static void takeAndroidFullSizeSnapShot(String deviceId, String fileName, String deviceOrientation){
		takeAndroidFullSizeSnapShot(deviceId, fileName, deviceOrientation, "Android");
	}
	/**
	 * Writes a PNG screenshot of the device to fileName; on the adb path errors are logged and
	 * swallowed, so callers cannot tell from here whether the file was written.
	 */
	public static void takeAndroidFullSizeSnapShot(String deviceId, String fileName, String deviceOrientation, String type) {
		// The session route is used only for an Android browser with a non-blank id that adb does
		// not list; a blank id or a device adb can see falls through to screencap.
		if("AndroidBrowser".equals(type)
			&& !Utils.isBlankOrNull(deviceId)
			&&!AndroidUtils.isDeviceConnectedToSystem(deviceId)) {

			// The timestamp makes the variable key unique per call, so a value left by an earlier
			// screenshot is not picked up.
			long d = System.currentTimeMillis();
			String key = "___lastValue___" + d;
			String command = "_sahi.setServerVarForFetch(\"" + key + "\", _sahi.mGetScreenshot())";
			String msg = "{\"command\":\"eval\", \"value\": " + Utils.quoted(command) + "}";
			Session session = ModeManager.getInstance().getSession("ANDROID_BROWSER", deviceId);
			session.setMessageFromController(ApplicationType.ANDROID_BROWSER, msg, "");
			String result = null;
			// Polls every 500 ms for up to 30 s until the session variable appears; if it never
			// does, result stays null and is still handed to the image writer.
			long timeout = 30000;
			long startTime = System.currentTimeMillis();
			while (System.currentTimeMillis() - startTime < timeout) {
				Utils.sleep(500);
				result = session.getVariable(key);
				if (result != null) {
					break;
				}
			}
			// No rotation is applied on this path, so deviceOrientation is ignored for browser
			// sessions.
			ImageUtils.writeBase64EncodedImage(result, fileName);
			return;
		}
		try {
			StringBuilder cmd = new StringBuilder();
			cmd.append("adb ");
			// Example: deviceId "emulator-5554" gives "adb -s emulator-5554 exec-out screencap
			// -p", while null or "default" gives "adb exec-out screencap -p" with no device
			// selector.
			if (deviceId != null && ! "default".equalsIgnoreCase(deviceId)){
				cmd.append("-s ");
				cmd.append(deviceId);
				cmd.append(" ");
			}
			// exec-out passes the PNG bytes through unchanged, so no line-ending repair is applied
			// here.
			cmd.append("exec-out screencap -p");

			ProcessResult result = Utils.executeCommandAndGetOutput(Utils.getCommandTokens(cmd.toString()));
			FileOutputStream out = new FileOutputStream(new File(fileName));
			out.write(result.getData());
			out.flush();
			out.close();
			// A null orientation and portrait-primary both keep the file as captured; other values
			// rotate it and overwrite the file. An unrecognised value makes rotateImage return
			// null, which ImageIO.write rejects, and that exception is caught below.
			if(deviceOrientation != null){
				if (deviceOrientation.equalsIgnoreCase(ANDROID_PORTRAIT_PRIMARY)) {
					// do nothing
				} else {
					// The rotation rereads the file just written, so the write and close above
					// must come first.
					BufferedImage rotatedImage = rotateImage(fileName, deviceOrientation);
					ImageIO.write(rotatedImage, "png", new File(fileName));
				}
			}
		} catch (Exception e) {
			logger.severe("Failed to take Android snapshot. Error is " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Captures through adb shell instead of exec-out, so the bytes pass through repairAndroidData
	 * before they are saved; any orientation other than portrait-primary then rotates the saved
	 * file.
	 */
	public static void xtakeAndroidFullSizeSnapShot(String deviceId, String fileName, String deviceOrientation){

		try {			
			
			String cmd = "adb shell screencap -p";
			if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
				cmd = "adb -s "+deviceId+" shell screencap -p";
			
			logger.fine("cmd = "+cmd);
							
			ProcessResult result = Utils.executeCommandAndGetOutput(Utils.getCommandTokens(cmd));
			// Any text on the error stream stops the method before a file is written.
			if(!result.getError().equals("")){
				logger.severe("Failed to take Android snapshot. Error is " + result.getError());
				return;				
			}
			byte[] repairedData = repairAndroidData(result.getData());

			FileOutputStream out = new FileOutputStream(new File(fileName));
			out.write(repairedData);
			out.flush();
			out.close();
			
			if(!deviceOrientation.equalsIgnoreCase("portrait-primary")){
				BufferedImage rotatedImage = rotateImage(fileName, deviceOrientation);
				ImageIO.write(rotatedImage , "png", new File(fileName) );
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps each non-primary orientation to the rotation that undoes it, ignoring case;
	 * portrait-primary or any other value returns null, so callers must filter those out first.
	 */
	public static BufferedImage rotateImage(String fileName, String deviceOrientation){
		BufferedImage rotatedImage = null;	
		
		if(deviceOrientation.equalsIgnoreCase("portrait-secondary")){
			rotatedImage = rotate180(fileName);
		}else if(deviceOrientation.equalsIgnoreCase("landscape-primary")){
			rotatedImage = rotate90ToLeft(fileName);
		}else if(deviceOrientation.equalsIgnoreCase("landscape-secondary")){
			rotatedImage = rotate90ToRight(fileName);
		}
		
		return rotatedImage;
	}
	
	/**
	 * Rotates counter-clockwise: pixel (x, y) of a width by height image goes to (y, width-1-x) of
	 * a height by width image. Example: in a 4x2 image, (0,0) lands at (0,3) and (3,1) at (1,0).
	 * Any failure in reading or creating the image leaves the result null.
	 */
	public static BufferedImage rotate90ToLeft(String fileName){
		
		BufferedImage rotatedImage = null;

		try {
			
			BufferedImage bufferedImage = ImageIO.read(new File(fileName));			
			
			int height = bufferedImage.getHeight();
			int width = bufferedImage.getWidth();//NEW RECTANGLED IMAGE OBJECT
			rotatedImage = new BufferedImage(height, width, bufferedImage
					.getType());

			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					rotatedImage.setRGB(y, width - x - 1, bufferedImage
							.getRGB(x, y));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rotatedImage;
	}
	
	/**
	 * Mirrors both axes and keeps the dimensions: (x, y) goes to (width-1-x, height-1-y). Example:
	 * in a 4x2 image, (0,0) lands at (3,1). Returns null if reading fails.
	 */
	public static BufferedImage rotate180(String fileName){
		
		BufferedImage rotatedImage = null;

		try {
			
			BufferedImage bufferedImage = ImageIO.read(new File(fileName));			
			
			int height = bufferedImage.getHeight();
			int width = bufferedImage.getWidth();//NEW RECTANGLED IMAGE OBJECT
			rotatedImage = new BufferedImage(width, height, bufferedImage.getType());

			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					rotatedImage.setRGB(width - x - 1, height - y - 1, bufferedImage.getRGB(x,y));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rotatedImage;
	}

	
	/**
	 * Rotates clockwise: (x, y) goes to (height-1-y, x) in a height by width image. Example: in a
	 * 4x2 image, (0,0) lands at (1,0) and (3,1) at (0,3). Returns null if reading fails.
	 */
	public static BufferedImage rotate90ToRight(String fileName){
		
		BufferedImage rotatedImage = null;

		try {
			
			BufferedImage bufferedImage = ImageIO.read(new File(fileName));			
			
			int height = bufferedImage.getHeight();
			int width = bufferedImage.getWidth();//NEW RECTANGLED IMAGE OBJECT
			rotatedImage = new BufferedImage(height, width, bufferedImage.getType());

			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					rotatedImage.setRGB(height - y - 1, x, bufferedImage.getRGB(x, y));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rotatedImage;
	}
	
	/**
	 * Defaults the type to "Android", so the snapshot always goes through adb.
	 */
	public static BufferedImage getAndroidBufferImage(String deviceId, String fileName, int x, int y, int width, int height, int resizePercentage, String deviceOrientation){
		return getAndroidBufferImage(deviceId, fileName, x, y, width, height, resizePercentage, deviceOrientation, "Android");
		
	}
	/**
	 * Takes a fresh snapshot into fileName, reads it back and crops it; -1 for width or height
	 * returns the whole image. Example: x=10, y=20, width=100, height=50 gives the 100x50 region
	 * whose top-left is (10,20). A region outside the image or an unreadable file throws inside
	 * the try, and null is returned.
	 */
	public static BufferedImage getAndroidBufferImage(String deviceId, String fileName, int x, int y, int width, int height, int resizePercentage, String deviceOrientation, String type){
		try {
			
			AndroidUtils.takeAndroidFullSizeSnapShot(deviceId, fileName, deviceOrientation, type);
					
			BufferedImage image = ImageIO.read(new File(fileName));
			
			if(width == -1 || height == -1){
				return image;
			}
			return image.getSubimage(x, y, width, height);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Collapses carriage returns that sit before a line feed: CR CR CR LF becomes CR LF, CR CR LF
	 * and CR LF each become LF, and all other bytes are copied. The longest pattern is tested
	 * first, and each length check keeps the lookahead inside the array. Example: 0D 0D 0A 41
	 * becomes 0A 41.
	 */
	public static byte[] repairAndroidData(byte[] encoded){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    for (int i = 0; i < encoded.length; i++) {
	    	if (encoded.length > i + 3 && encoded[i] == 0x0D && encoded[i + 1] == 0x0D && encoded[i + 2] == 0x0D && encoded[i + 3] == 0x0A) {
				baos.write(0x0D);
				baos.write(0x0A);
				// Skips the rest of the matched run; the loop's own i++ then consumes its last
				// byte.
				i = i + 3;
			} else if (encoded.length > i + 2 && encoded[i] == 0x0D && encoded[i + 1] == 0x0D && encoded[i + 2] == 0x0A) {
				baos.write(0x0A);
				i = i + 2;
			} else if (encoded.length > i + 1 && encoded[i] == 0x0D && encoded[i + 1] == 0x0A) {
				baos.write(0x0A);
				i = i + 1;
			} else {
				baos.write(encoded[i]);
			}
		}
		try {
			baos.close();
		} catch (IOException e) {
		  // ByteArrayOutputStream will not throw IOException
			e.printStackTrace();
		} 
		return baos.toByteArray();		
	}

	/**
	 * Deletes any existing outputFile first, so success reflects whether this pull created the
	 * file rather than a stale copy; the local path is quoted but the device path is not.
	 */
	public static boolean pullFileFromAndroidDevice(String deviceId, String deviceFile, String outputFile){
		
		boolean success = false;
		
		String pullCommand = "adb pull "+deviceFile+" \""+outputFile+"\"";
		
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			pullCommand = "adb -s "+deviceId+" pull "+deviceFile+" \""+outputFile+"\"";
		
		try {

			if(new File(outputFile).exists())
				Utils.deleteFile(outputFile);
			
			Utils.executeCommand(Utils.getCommandTokens(pullCommand));
			success = new File(outputFile).exists();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return success;
	}
	
	/**
	 * Success means only that the command did not throw; adb's output is not examined.
	 */
	public static boolean pushFileToAndroidDevice(String deviceId, String localFile, String deviceFile){
		
		boolean success = false;
		
		String pushCommand = "adb push \""+localFile+" \" "+deviceFile;
		
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			pushCommand = "adb -s "+deviceId+" push \""+localFile+" \""+deviceFile;
			
		try {

			Utils.executeCommand(Utils.getCommandTokens(pushCommand));
			success = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return success;
	}
	
	public static boolean deleteFileFromAndroidDevice(String deviceId, String deviceFile){
		
		boolean success = false;
		
		String deleteCommand = "adb shell rm "+deviceFile;
		
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			deleteCommand = "adb -s "+deviceId+" shell rm "+deviceFile;
			
		try {

			Utils.executeCommand(Utils.getCommandTokens(deleteCommand));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return success;
	}
	
	/**
	 * Keeps only lines of "adb devices" output that end in "device", which drops the header and
	 * entries in other states such as offline, and takes the serial as the text before the tab.
	 * Returns an empty array when adb is missing or the command fails.
	 */
	public static String[] getConnectedDevices(){
		ArrayList<String> devices = new ArrayList<String>();	
		
		if(!isADBAvailable()){
			return devices.toArray(new String[devices.size()]);
		}
		
		try {

			String output = Utils.executeCommand("adb devices", true, 0L);
			// Normalising CRLF first keeps a trailing CR from stopping the endsWith match.
			output = output.replace("\r\n", "\n");
			String[] strArr = output.split("\n");
			for(int i=0;i<strArr.length;i++){
				if(strArr[i].endsWith("device")){
					
					String device = strArr[i].substring(0, strArr[i].indexOf("\t"));
					devices.add(device);
				}
					
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return devices.toArray(new String[devices.size()]);
	}
	
	/**
	 * Removes every line break so the path comes back as a single line; null if the command
	 * throws.
	 */
	public static String getExternalStoragePath(String deviceId){
		String cmd = "adb shell echo $EXTERNAL_STORAGE";
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			cmd = "adb -s "+deviceId+" shell echo $EXTERNAL_STORAGE";
		
		String output = null;
		
		try {
			
			output = Utils.executeCommand(cmd, true, 0L);
			output = output.replace("\r\n", "\n");
			output = output.replace("\r", "");
			output = output.replace("\n", "");
					
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return output;
	}
	
	/**
	 * Returns true when packageName followed by a line break appears in the output, so a longer
	 * name that merely starts with it does not count. Example: searching "com.a" against
	 * "package:com.ab\n" gives false.
	 */
	public static boolean isApplicationExists(String deviceId,String packageName) throws Exception{
		String cmd = "adb shell pm list packages " + packageName;
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			cmd = "adb -s "+deviceId+" shell pm list packages " + packageName;
		
		String output = null;
		
		try {
			output = Utils.executeCommand(Utils.getCommandTokens(cmd));
			if(Utils.isBlankOrNull(output))return false;
			output = output.replace("\r\n", "\n");
			// Lone CRs become LF so the newline search works whatever line endings the output
			// uses.
			output = output.replace("\r", "\n");
			
			if(output.indexOf(packageName+"\n") == -1)return false;
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the device API level, or -1 if the output is blank, is not an integer, or the
	 * command fails.
	 */
	public static int getBuildVersionSDK(String deviceId) {
		String cmd = "adb shell getprop ro.build.version.sdk";
		if(deviceId != null && ! "default".equalsIgnoreCase(deviceId))
			cmd = "adb -s "+deviceId+" shell getprop ro.build.version.sdk";
		
		String output = null;
		
		try {
			output = Utils.executeCommand(Utils.getCommandTokens(cmd));
			if(Utils.isBlankOrNull(output))return -1;
			return Integer.parseInt(output.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * API level 23 and above adds the -g flag to grant runtime permissions at install; an unknown
	 * level (-1) installs without it.
	 */
	public static boolean installApplication(String deviceId,String apkPath) {
		int buildVersionSDK = getBuildVersionSDK(deviceId);
		boolean grantAllPermissions = false;
		if(buildVersionSDK >= 23) {
			grantAllPermissions = true;
		}

		return installApplication(deviceId, apkPath, grantAllPermissions);
	}
	
	/**
	 * Builds "adb [-s id] install -r [-g] <quoted apk>", and counts it a success when adb's output
	 * contains "success" in any letter case; on failure the full command is logged so it can be
	 * run by hand.
	 */
	public static boolean installApplication(String deviceId,String apkPath, boolean grantAllPermissions){
		boolean success = false;
		
		StringBuilder cmd = new StringBuilder();

		cmd.append("adb ");
		if((deviceId != null && ! "default".equalsIgnoreCase(deviceId))){
			cmd.append("-s ");
			cmd.append(deviceId);
			cmd.append(" ");
		}

		// Install, replacing an existing app
		cmd.append("install ");
		cmd.append("-r ");

		if(grantAllPermissions) {
			cmd.append("-g ");
		}

		cmd.append(net.sf.torlevia.util.Utils.quoted(apkPath));
		
		try {

			String output = Utils.executeCommand(Utils.getCommandTokens(cmd.toString()));	
			
			success = output.toLowerCase().indexOf("success")!=-1;
			if(!success){
				logger.info("Failed to install App. Please install it manually by running command \""+cmd.toString()+"\"");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return success;
	}
	
	/**
	 * adb's output is ignored, so a failed uninstall is not reported.
	 */
	public static void uninstallApplication(String deviceId,String packageName){
		StringBuilder cmd = new StringBuilder();
		
		cmd.append("adb ");
		if((deviceId != null && ! "default".equalsIgnoreCase(deviceId))){
			cmd.append("-s ");
			cmd.append(deviceId);
			cmd.append(" ");
		}
		cmd.append("uninstall ");
		cmd.append(packageName);
		
		try {

			Utils.executeCommand(Utils.getCommandTokens(cmd.toString()));		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Keeps only lines that start with "package:" and strips that 8-character prefix; an empty
	 * list comes back when the command fails.
	 */
	public static List<String> getInstalledPackagesInDevice(String deviceId) {
		List<String> packages = new ArrayList<String>();
		
		StringBuilder cmd = new StringBuilder();
		
		cmd.append("adb ");
		if((deviceId != null && ! "default".equalsIgnoreCase(deviceId))){
			cmd.append("-s ");
			cmd.append(deviceId);
			cmd.append(" ");
		}
		cmd.append("shell pm list packages");
		
		try {

			String output = Utils.executeCommand(Utils.getCommandTokens(cmd.toString()));	
			output = output.replace("\r\n", "\n");
			output = output.replace("\r", "\n");
			String[] outputArr = output.split("\n");
			for (String pkg : outputArr) {
				if (pkg.startsWith("package:")) {
					pkg = pkg.substring(8);
					packages.add(pkg);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return packages;
	}

	/**
	 * Runs two getprop calls and joins brand and model with a hyphen, e.g. brand "b" and model "m"
	 * give "b-m". Brand output starting with "error:" gives null, and an exception gives an empty
	 * string.
	 */
	public static String getDeviceNameAndModel(String deviceId) {

		try {

			StringBuilder cmd = new StringBuilder();
			cmd.append("adb ");
			if ((deviceId != null && !"default".equalsIgnoreCase(deviceId))) {
				cmd.append("-s ");
				cmd.append(deviceId);
				cmd.append(" ");
			}

			// Concatenating the StringBuilder uses its text, so both commands share the same adb
			// and device prefix.
			String brandNameCmd = cmd + "shell getprop ro.product.brand";
			String modelCmd = cmd + "shell getprop ro.product.model";

			String brandName = Utils.executeCommand(Utils.getCommandTokens(brandNameCmd)).replaceAll("\r", "")
					.replaceAll("\n", "");
			String model = Utils.executeCommand(Utils.getCommandTokens(modelCmd)).replaceAll("\r", "")
					.replaceAll("\n", "");

			if (brandName.startsWith("error:"))
				return null;

			return brandName + "-" + model;

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Takes the text after the first '=' in the versionName line, up to any next '='; e.g.
	 * "versionName=1.2.3" gives "1.2.3". Returns null when the output is blank, has no '=', or the
	 * command fails.
	 */
	public static String getApplicationVersion(String deviceId, String packageName){
		String version = null;
		try{
			StringBuilder cmd = new StringBuilder();
			cmd.append("adb ");
			if ((deviceId != null && !"default".equalsIgnoreCase(deviceId))) {
				cmd.append("-s ");
				cmd.append(deviceId);
				cmd.append(" ");
			}

			cmd.append("shell dumpsys package ");
			cmd.append(packageName);
			cmd.append(" | grep versionName");
		
			String versionStr = Utils.executeCommand(Utils.getCommandTokens(cmd.toString())).trim();
			if(Utils.isBlankOrNull(versionStr) || versionStr.indexOf("=") == -1){
				version = null;
			}else{
				version = versionStr.split("=")[1];
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return version;
	}
		
	/**
	 * Exact, case-sensitive match against the serials listed by getConnectedDevices, which runs
	 * adb twice on every call.
	 */
	public static boolean isDeviceConnectedToSystem(String deviceId){
		String[] connectedDevices = getConnectedDevices();
		for(int i=0;i<connectedDevices.length;i++){
			if(deviceId.equals(connectedDevices[i]))
				return true;
		}
		return false;
	}
}
