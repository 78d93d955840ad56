/*
 * Downloads a folder from a remote node's synchronizer as a zip over HTTP, writes it to a
 * timestamped temp file, unzips it into the destination and deletes the zip. main exposes this on
 * the command line with an optional read timeout. pullAutohealFiles deletes the remote folder only
 * after a pull has fully succeeded.
 */
package in.co.torlevia.distributed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;

import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

public class DPull {

	/**
	 * Set only after the unzip completes, and stays false if any earlier step throws.
	 */
	private boolean pulled;

	public void pullFile(String sourceHost, String sourcePort, String originFolder, String destFolder,
			String ignorePattern) {
		try {
			String url = "http://" + sourceHost + ":" + sourcePort + "/_s_/dyn/pro/Synchronizer_pullFile?"
					+ "originFolder=" + Utils.encode(originFolder) + "&ignorePattern=" + Utils.encode(ignorePattern);
			byte[] bytes = Utils.readURL(url);
			new File(destFolder).mkdirs();
			String zipFilePath = Utils.concatPaths(System.getProperty("java.io.tmpdir"),
					Utils.getFormattedDateForFile(new Date()) + "_pullFile.zip");

			File file = new File(zipFilePath);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes);
				out.flush();
			} finally {
				out.close();
			}
			new ZipUtils().unzip(zipFilePath, destFolder);
			pulled = true;
			Utils.deleteFile(zipFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		HashMap<String, String> map = Utils.parseCLInput(args);
		try{
		// The read timeout is optional. A bad value is reported and the pull still goes ahead with
		// the current timeout.
		String readTimeout = map.get("readTimeout");	
			if (readTimeout != null) {
				Utils.setUrlConnectionReadTimeout(Integer.parseInt(readTimeout));
				System.out.println("Updated ReadTimeout: " + Utils.getUrlConnectionReadTimeout());
			}
	    } 
		catch(Exception e){
				System.out.println("Could not set read timeout due to, "+e.getMessage());
		}
		new DPull().pullFile(map.get("sourceHost"), map.get("sourcePort"), map.get("originFolder"),
				map.get("destFolder"), map.get("ignorePattern"));
	}

	/**
	 * Pull autohealfiles and delete from Auto-heal folder
	 */
	public static void pullAutohealFiles(String sourceHost, String sourcePort, String originFolder, String destFolder,
			String ignorePattern) {
		DPull puller = new DPull();
		puller.pullFile(sourceHost, sourcePort, originFolder, destFolder, ignorePattern);
		// Deleting on the source only after a confirmed pull keeps the remote files when the
		// download or unzip failed.
		if (!puller.pulled) {
			return;
		}
		System.out.println("Pulled autoheal files");
		new DDelete().delete(sourceHost, sourcePort, originFolder + "/");
	}

}
