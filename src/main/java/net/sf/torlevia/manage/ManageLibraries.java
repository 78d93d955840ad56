/*
 * Manages extra jar files in the user data extlib folder and its support subfolder: listing them,
 * staging uploads, launching deletions and pushing jars to a remote node. prepareSyncJars fills
 * the static extJars and supportJars lists that syncJarFiles then zips and sends, so the first
 * must run before the second, and all callers share that one state. Uploads land in
 * extlib_sahi_temp and extlib/support_sahi_temp, and callDeleteJar starts the bin delete_jars
 * script as a separate process. After a push, checkForSahiRestart polls the node's probe page
 * until it answers.
 */
package net.sf.torlevia.manage;

import in.co.torlevia.distributed.DSync;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.request.MultiPartRequest;
import net.sf.torlevia.request.MultiPartSubRequest;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.ZipUtils;

public class ManageLibraries {

	private final static Logger logger = Logger.getLogger("net.sf.torlevia.manage.ManageLibraries");
	/**
	 * Absolute paths of top-level jars from the last scan that found a non-empty folder.
	 */
	private static ArrayList<String> extJars;
	/**
	 * Left null when the last scanned folder had no support subfolder, which makes syncJarFiles
	 * skip the support sync.
	 */
	private static ArrayList<String> supportJars;

	public static String prepareSyncJars(String extlibPath) {
	    // A null path falls back to <userdata>/extlib; the returned text is the outcome, and both
	    // success forms start with Success.
	    if (extlibPath == null){
            extlibPath = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");
	    }
	    File extlib = new File(extlibPath);
	    if(!extlib.exists()){
	        return "Folder " +extlib.getAbsolutePath()+ " does not exists";
	    }
	    File[] files = extlib.listFiles();
	    if (files == null || files.length == 0) {
            return "No files present in the location. Please provide the correct folder location.";
        }
	    extJars = new ArrayList<String>();
	    // Reset before the scan so a support list from an earlier folder is not sent when this one
	    // has no support subfolder.
	    supportJars = null;
		boolean supportFolderExists = false;
		for (int i = 0; i < files.length; i++) {
			File jarFile = files[i];
			// Directories other than support are skipped, and only jars directly inside support
			// are collected; the support directory itself then falls through to the .jar test,
			// which its name fails.
			if (jarFile.isDirectory()) {
				if(jarFile.getName().equals("support")){
					supportFolderExists = true;
					File[] supportFiles = jarFile.listFiles();
					supportJars = new ArrayList<String>();
					for (int j = 0; j < supportFiles.length; j++) {
						File supportJar = supportFiles[j];
						if(supportJar.getName().endsWith(".jar")){
							supportJars.add(supportJar.getAbsolutePath());
						}
					}
				}else{
					continue;
				}
			}
			if (jarFile.getName().endsWith(".jar")) {
				extJars.add(jarFile.getAbsolutePath());
			}
		}
		if (!supportFolderExists) {
            return "Success. No Support patch found at " +Utils.concatPaths(extlib.getAbsolutePath(), "support");
        }
		return "Success";

	}

	public static String syncJarFiles(String node, boolean isSyncSupport, String loadingId, String successId, String failureId, String extlibFolder) {
		// node is a host:port string used to build the worker and probe URLs; the three ids are
		// returned unchanged in the JSON alongside response.
		node = node.trim();
		Map<Object, Object> json = new HashMap<Object, Object>();
		json.put("loadingId", loadingId);
		json.put("successId", successId);
		json.put("failureId", failureId);
		if (extlibFolder == null) {
            extlibFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");    
        }
		try {
			//extlib_temp folder in user data dir is used to copy the extlib file to
			syncFiles(node, "extlib_temp", extlibFolder, extJars);
			if(isSyncSupport && supportJars != null){
				String supportFolder = Utils.concatPaths(extlibFolder, "support");
                String supportFolderTemp = Utils.concatPaths(extlibFolder, "support_temp");
                syncFiles(node, Utils.getRelativePath(supportFolderTemp, Configuration.getUserDataDir()), supportFolder, supportJars);
			}
			// The restart request goes out only after both uploads finish; an exception in either
			// sync skips it, and the exception message becomes the response.
			restartSahi(node, isSyncSupport);
			Utils.sleep(1000);
			if (checkForSahiRestart(node)) {
				logger.info("Jar fles synced to node: " + node);
				json.put("response", "Success");
			} else {
				json.put("response", "Jar fles synched successfully. But Restart was unsuccessful");
				logger.info("Jar fles synched successfully. But Restart was unsuccessful to node: " + node);
			}
		} catch (UnknownHostException uhe) {
			// An unknown host gets its own prefix; any other exception's message is returned as
			// is.
			json.put("response", "UnknownHostException : " + uhe.getMessage());
		} catch (Exception e) {
			logger.info("Synching Jar files failed due to " + e.getMessage());
			json.put("response", e.getMessage());
		}
		return Utils.toJSON(json);
	}

	private static void restartSahi(String node, boolean isSupport) {
		// The reply is not inspected; success is judged afterwards by checkForSahiRestart.
		String url = "http://" + node + "/_s_/dyn/pro/Worker_copyAndRestartNode?isSupport=" + isSupport;
		Utils.readURL(url);
	}

	private static void syncFiles(String nodeHostPort, String destFolder, String origFolder, ArrayList<String> files) throws Exception {
		// The zip is built inside origFolder, read fully into memory and deleted before sending,
		// so no sync_jars.zip remains even when DSync throws; errors propagate to syncJarFiles.
		String outputZipFilePath = Utils.concatPaths(origFolder, "sync_jars.zip");
		new ZipUtils().zip(files, Utils.makePathOSIndependent(origFolder), outputZipFilePath);
		byte[] bytes = Utils.readFile(outputZipFilePath);
		Utils.deleteFile(outputZipFilePath);
		DSync dSync = new DSync();
		dSync.sync(nodeHostPort, destFolder, bytes);
	}

	public static String uploadJarFiles(HttpRequest request) {
	    try{
	        // mkdir creates only extlib itself, so the user data directory must already exist, and
	        // extlib must exist before support_sahi_temp can be made inside it.
	        String extlibFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");
	        File extFolder = new File(extlibFolder);
	        if(!extFolder.exists()){
	            extFolder.mkdir();
	        }
	        
	        Map<String, String> queryParams = Utils.stringToMap(request.queryString());
	        String partName=queryParams.get("path");
	        String fileName = queryParams.get("name");
	        // path picks the staging folder; any other value writes nothing yet still reports
	        // success.
	        if (partName.equals("extlibFile")
                    || partName.equals("supportFiles")) {
	        String destFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib_sahi_temp");
	        if(partName.equals("supportFiles")){
                destFolder = Utils.concatPaths(extlibFolder, "support_sahi_temp");
	        }
                File destFol = new File(destFolder);
                if(!destFol.exists()){
                    destFol.mkdir();
                }
                // Only the last name segment is kept, with either separator, e.g. C:\jars\a.jar
                // becomes a.jar.
                fileName = fileName.replace("\\", "/");
                if (fileName.indexOf("/") != -1) {
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                }
                
                String destFilePath = Utils.concatPaths(destFolder, fileName);
                Utils.writeFile(request.data(), destFilePath, true);
	        }
	        return "Files uploaded Successfully";
	    } catch (Exception e) {
	        logger.info("Caught exception while uploading External Jar Files. ");
	        e.printStackTrace();
	        return "Error: " + e.getMessage();
	    }
	}
	/**
	 * Stages files the same way as uploadJarFiles, but for each part of a multipart request, and
	 * an already staged file of the same name is kept while the new data is dropped.
	 */
	public static String uploadJarFilesOld(MultiPartRequest multiPartRequest) throws IOException {
	    String extlibFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");
	    File extFolder = new File(extlibFolder);
	    if(!extFolder.exists()){
	        extFolder.mkdir();
	    }
	    try{
	        List<MultiPartSubRequest> parts = multiPartRequest.getMultiPartSubRequests();
	        for (Iterator<MultiPartSubRequest> iterator = parts.iterator(); iterator.hasNext();) {
	            final MultiPartSubRequest part = iterator.next();
                String partName=part.name();
                if(partName.equals("extlibFile")||partName.equals("supportFiles")){
                String destFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib_sahi_temp");
                if(partName.equals("supportFiles")){
                    destFolder = Utils.concatPaths(extlibFolder, "support_sahi_temp");
                }
                File destFol = new File(destFolder);
                if(!destFol.exists()){
                    destFol.mkdir();
                }
                String fileName = part.fileName();
                fileName = fileName.replace("\\", "/");
                if (fileName.indexOf("/") != -1) {
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                }
                String destFilePath = Utils.concatPaths(destFolder, fileName);
                File file = new File(destFilePath);
                if (!file.exists()) {
                    byte[] bytes = part.data();
                    Utils.writeFile(bytes, file, true);
                }
            }
            }
	        return "Files uploaded Successfully";
	    } catch (Exception e) {
            logger.info("Caught exception while uploading External Jar Files. ");
            e.printStackTrace();
            return "Error: " + e.getMessage();
        }
    }

	public static String getFilesFromDir(boolean isSupport) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		ArrayList<ArrayList<String>> filesDetails = new ArrayList<ArrayList<String>>();
		String folder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");
		File extlib = new File(folder);
        if(!extlib.exists()){
            extlib.mkdir();
        }
		if (isSupport) {
            folder = Utils.concatPaths(folder, "support");
            extlib = new File(folder);
            if(!extlib.exists()){
                extlib.mkdir();
            }
		}
		if (extlib.exists()) {
			File[] files = extlib.listFiles();
			for (int i = 0; i < files.length; i++) {
				File jarFile = files[i];
				// Subdirectories, including support when listing extlib, are left out.
				if (!jarFile.isDirectory()) {
					ArrayList<String> details = new ArrayList<String>();
					details.add(jarFile.getName());
					details.add(dateFormat.format(jarFile.lastModified()));
					// Size is whole kilobytes plus one, e.g. 2048 bytes shows as 3 kb and an empty
					// file as 1 kb.
					details.add(String.valueOf(jarFile.length() / 1024 + 1) + " kb");
					filesDetails.add(details);
				}
			}
		}
		return Utils.toJSON2D(filesDetails);
	}

	/**
	 * The first parameter is the support list and the second the extlib list; they are swapped
	 * into callDeleteJar's order with isNode false.
	 */
	public static String deleteJarFiles(String supportFiles, String extFiles) {
		return callDeleteJar(false, extFiles, supportFiles, false);
	}

	public static String copyAndRestartNode(boolean isSupport) {
		return callDeleteJar(isSupport, null, null, true);
	}

	public static String callDeleteJar(boolean isSupport, String extFiles, String supportFiles, boolean isNode) {
		// Blank lists become null; on Windows they are encoded as null, while other systems turn
		// them into empty strings first.
		if (Utils.isBlankOrNull(extFiles)) {
			extFiles = null;
		}
		if (Utils.isBlankOrNull(supportFiles)) {
			supportFiles = null;
		}
		Runtime runtime = Runtime.getRuntime();
		// sahiDir gets a trailing separator and backslashes for the batch file; other systems turn
		// the backslashes back into forward slashes.
		String sahiDir = Utils.getAbsolutePath(new File(Configuration.getBaseDir()), true);
		String directorypath = Utils.concatPaths(sahiDir, "bin") + File.separator;
		sahiDir = sahiDir + File.separator;
		sahiDir = sahiDir.replace("/", "\\");
		try {
		    if(Utils.isWindows()){
		        directorypath = directorypath + "delete_jars.bat";
		        // start with an empty title runs the batch file in its own console, so exec
		        // returns without waiting; the script reads these arguments by position.
		        runtime.exec(new String[]{"cmd", "/c", "start", "\"\"", directorypath, sahiDir, String.valueOf(isSupport), Configuration.getUserDataDir(),
		                Utils.encode(extFiles), Utils.encode(supportFiles), String.valueOf(isNode), String.valueOf(Proxy.isRunningFromProxy()), String.valueOf(Configuration.getPort())});
		    }else{
		        sahiDir = sahiDir.replace("\\", "/");
		        directorypath = directorypath + "delete_jars.sh";
				System.out.println("directorypath: " + directorypath);		
		        if(extFiles == null){
		            extFiles = "";
		        }
		        if(supportFiles == null){
		            supportFiles = "";
		        }
		        // Unlike the Windows call, an isMac flag is appended and the command runs through
		        // Utils.executeCommand.
		        String[] command = new String[]{directorypath, sahiDir, String.valueOf(isSupport), Configuration.getUserDataDir()
		             ,Utils.encode(extFiles), Utils.encode(supportFiles), String.valueOf(isNode), String.valueOf(Proxy.isRunningFromProxy()),
		             String.valueOf(Configuration.getPort()), String.valueOf(Utils.isMac())};
		        for(int i=0;i<command.length;i++){
					System.out.println("command: " + command[i]);
				}
		        Utils.executeCommand(command);
		    }
		   
		} catch (InterruptedException ie){
		    // The interrupt flag is restored, and the method then still returns Success.
		    Thread.currentThread().interrupt();
		} catch (Exception e) {
			String message = "Failed to execute the batch file " + e.getMessage();
			logger.info(message);
			return message;
		}
		return "Success";
	}

	/**
	 * Up to 300 tries with a two-second pause, so it gives up after about ten minutes plus request
	 * time; only a body of exactly TRUE counts, and any other reply or connection failure leads to
	 * another try.
	 */
	private static boolean checkForSahiRestart(String node) {
		int i = 0;
		while (i++ < 300) {
			byte[] data = null;
			try {
				data = Utils.readURLThrowException("http://" + node + "/_s_/spr/probe.htm");
			} catch (NullPointerException e1) {
				System.out.println("Sahi has not been started yet in: " + node);
			} catch (ConnectException e) {
				System.out.println("Sahi has not been started yet in: " + node);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (data != null) {
				String probe = new String(data);
				System.out.println("Sahi has been started in instance: " + node);
				if ("TRUE".equals(probe))
					return true;
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// An interrupted pause does not end polling; the loop continues.
				System.out.println("Sahi is not ready yet");
			}
		}
		return false;
	}

	public static void removeUploadTempFolder() {
		// Removes both upload staging folders, the same names uploadJarFiles writes into.
		String folderTodelete = Utils.concatPaths(Configuration.getUserDataDir(), "extlib_sahi_temp");
		deletefilesAndFolder(folderTodelete);
		
		String extlibFolder = Utils.concatPaths(Configuration.getUserDataDir(), "extlib");
		String tempFolder = Utils.concatPaths(extlibFolder, "support_sahi_temp");
        deletefilesAndFolder(tempFolder);
    }
	
    private static void deletefilesAndFolder(String folderTodelete) {
        File file = new File(folderTodelete);
        // File.delete removes only an empty directory, so the contents are cleared first; a
        // missing folder is ignored.
        if (file.exists()) {
            Utils.deleteFilesInDir(file);
            file.delete();
        }
    }

}
