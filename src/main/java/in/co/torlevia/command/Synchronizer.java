/*
 * Moves folders between this node and a caller as zip bytes. saveFile writes the request body to
 * copied.zip in a folder under the user data directory and unzips it there. pullFile zips such a
 * folder into the logs root and returns the bytes. delete removes a path, and first resets
 * configuration when the path is temp/config. Each path parameter is URL-decoded, then resolved by
 * toUserPath, which throws for paths outside the user data directory. Failures are logged and
 * swallowed, never rethrown to the caller.
 */
package in.co.torlevia.command;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

public class Synchronizer {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.command.Synchronizer");
	/**
	 * Compared with the decoded filePath before it is resolved, so only that exact relative string
	 * triggers a config reset.
	 */
	private final String CONFIG_DEST_FOLDER = "temp/config";

	public void saveFile(HttpRequest request) {
		try {
			String destFolder = URLDecoder.decode(request.getParameter("destFolder"), "UTF-8");
			destFolder = toUserPath(destFolder);
			logger.info("destFolder="+destFolder);
			String zipFilePath = destFolder+"/copied.zip";
			File file = new File(zipFilePath);
			// Any earlier copied.zip is removed first so the unzip never sees leftover bytes.
			prepareFile(file);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(request.data());
				out.flush();
			} finally {
				out.close();
			}
			new ZipUtils().unzip(
					zipFilePath, 
					destFolder);
			
			// With Drun debugging enabled the zip stays beside the unzipped files.
			if(!Configuration.isDrunDebuggingEnabled()){
				Utils.deleteFile(zipFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(logger.isLoggable(Level.WARNING)){
				logger.warning("Could not write to file");
				logger.warning(Utils.getStackTraceString(e));
			}
		}
	}

	/**
	 * Resolves against the user path and throws when the result lies outside getUserDataDir. Every
	 * caller catches Exception, so a rejected path ends as a logged warning.
	 */
	private String toUserPath(String path) {
		String absolutePath = Configuration.getAbsoluteUserPath(path);
		Utils.validateFileAccessForDirectoriesThrowException(new File(absolutePath), new String[]{Configuration.getUserDataDir()});
		return absolutePath;
	}

	private void prepareFile(File file) throws IOException {
		if(file.exists()) file.delete();
		Utils.createNewFile(file);
	}
	
	public HttpResponse pullFile(HttpRequest request){
		byte[] bytes = null;
		String zipFilePath = null;
		try{
			String ignorePattern = request.getParameter("ignorePattern");
			String originFolder = URLDecoder.decode(request.getParameter("originFolder"), "UTF-8");
			originFolder = toUserPath(originFolder);
			File fileData = new File(originFolder);
			if(!fileData.exists()){
				// A missing folder yields an empty body, the same as the catch branch below.
				return new SimpleHttpResponse(new byte[0]);
			}
			// The temporary zip is named by timestamp in the logs root. It is removed after
			// reading, and again in the catch if zipping or reading fails.
			zipFilePath = Utils.concatPaths(Configuration.getLogsRoot(), Utils.getFormattedDateForFile(new Date())+"_pullFile.zip");
			ZipUtils.doNotRestrictZipForZipFiePath(
				originFolder, 
				ignorePattern, 
				zipFilePath);
			bytes = Utils.readFile(zipFilePath);
			Utils.deleteFile(zipFilePath);
		}catch(Exception e){
			e.printStackTrace();
			logger.warning(Utils.getStackTraceString(e));
			if(zipFilePath != null) new File(zipFilePath).delete();
			bytes = new byte[0];
		}
		return new SimpleHttpResponse(bytes);
	}
	
	public void delete(HttpRequest request) {
		try {			
			String path = URLDecoder.decode(request.getParameter("filePath"), "UTF-8");
			if(CONFIG_DEST_FOLDER.equals(path)){
				// The reset runs even when the deletion below is skipped because Drun debugging is
				// enabled.
				Configuration.resetConfigs(true);
			}
		} catch (UnsupportedEncodingException e1) {	
			logger.warning("Failed to reinitialize node");
			e1.printStackTrace();
		}
		if(!Configuration.isDrunDebuggingEnabled()){
			String filePath = null;
			try{
				filePath = toUserPath(URLDecoder.decode(request.getParameter("filePath"), "UTF-8"));
				File file = new File(filePath);
				if(file.isDirectory()) {
					Utils.deleteDir(filePath);
				} else {
					Utils.deleteFile(filePath);
				}
			} catch (Exception e) {
				logger.warning("Failed to delete "+filePath);
				e.printStackTrace();
			}
		}
	}
}
