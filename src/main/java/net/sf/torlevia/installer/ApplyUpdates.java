package net.sf.torlevia.installer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

/**
 * 
 * This class has all the functionality required to apply the incremental patch contents To Sahi.
 *  
 *
 */

public class ApplyUpdates {
	/**
	 * Paths, relative to the Sahi directory, of files that did not exist before this apply.
	 * modifyTextFile writes them to updates_info.txt so a later rollback can remove them.
	 */
	List<String> filesToDel = new ArrayList<String>();

	/**
	 * This method calls methods to stop sahi and copy files from updates folder to sahi folder.
	 * 
	 * @param args command line arguments
	 */
	public static void main(String[] args) {
		try{
			ApplyUpdates objSelf = new ApplyUpdates();
			// Boolean.parseBoolean returns false for a missing property, so by default the patch
			// is applied rather than jars being deleted.
			boolean deleteSupportjars = Boolean.parseBoolean(System.getProperty("deleteSupportjars"));
			boolean isSupport = Boolean.parseBoolean(System.getProperty("isSupport"));
			String userdata = System.getProperty("userdataDir");
			String filesToDelete = System.getProperty("filesToDelete");
			
			if (deleteSupportjars) {
				deleteSupportJars(isSupport, userdata, filesToDelete);
			} else {
				File sahi = new File(System.getProperty("sahiDir"));
				File updatesFile = new File(System.getProperty("updatesDir"));
				File backup = new File(System.getProperty("backupDir"));
				
				boolean rollback = Boolean.parseBoolean(System.getProperty("rollback"));
				File userdataFile = new File(userdata);
				String dbFileName = System.getProperty("dbFileName");
				String stopSahiURL = System.getProperty("stopSahiURL");
				String sahiDir = sahi.getAbsolutePath();
				// Sahi is stopped before any file is replaced. Failures are ignored, so an already
				// stopped server does not block the update.
				objSelf.stopSahi(stopSahiURL);
				
				if(rollback) {
					// During a rollback, the files the patch added are deleted first. The backup
					// in updatesFile is then copied back over the Sahi directory.
					objSelf.deleteFiles(sahi.getPath());
					objSelf.copyFileOrFolder(updatesFile, sahi, backup,rollback,userdataFile, dbFileName, sahiDir);
				}else {
					String availableModes = System.getProperty("availableModes");
					// Each mode names a subfolder of the updates directory. Only the subfolders
					// that exist are applied, in the listed order.
					String[]  availableModesList = availableModes.split("/");
					if(availableModesList != null && availableModesList.length >= 1) {
						// The current support patch is saved to the backup and emptied before any
						// mode is copied in.
						objSelf.moveSupportPatch(sahi,backup,rollback,userdataFile);
						for(int i=0;i<availableModesList.length;i++){
							String tempPatchPath = Utils.concatPaths(updatesFile.getAbsolutePath(), availableModesList[i]);
							File tempPatch = new File(tempPatchPath);
							if(tempPatch.exists()) {
								objSelf.copyFileOrFolder(tempPatch, sahi, backup,rollback, userdataFile, dbFileName, sahiDir);
							}
						}
					}else{
						System.out.println("No modes matches");
					}
				}
				// This runs after all copies, so filesToDel already holds every file created by
				// this apply. During a rollback the list stays empty and nothing is appended.
				objSelf.modifyTextFile(sahi.getPath());
				// The updates directory is removed in both modes. The downloaded zip is removed
				// only on a normal apply.
				objSelf.deleteDownloadedFiles(userdataFile, updatesFile,rollback);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies a file or folder from a source path to a destination path.
	 * 
	 * @param source      The source file or folder.
	 * @param dest        The destination file or folder.
	 * @param backup      The backup directory.
	 * @param rollback    Flag indicating if it's a rollback operation.
	 * @param userdata    The user data directory.
	 * @param dbFileName  The database file name.
	 * @param sahiDir     The Sahi directory.
	 * @throws IOException if there is an I/O error.
	 */
	public void copyFileOrFolder(File source, File dest, File backup, boolean rollback, File userdata,
			String dbFileName, String sahiDir) throws IOException {
		if (source.isDirectory()) {
			// For the top call, backup serves as both the mirror folder and mainBackup. Database
			// backups therefore land under backup/userdata/database.
			copyFolder(source, dest, backup, rollback, userdata, dbFileName, backup, sahiDir);
		} else {
			ensureParentFolder(dest);
			if (!rollback) {
				ensureParentFolder(backup);
			}
			copyFile(source, dest, backup, rollback, userdata, dbFileName, backup, sahiDir);
		}
	}

	/**
	 * Copies a folder and its contents from the source folder to the destination folder.
	 * 
	 * @param source      The source folder.
	 * @param dest        The destination folder.
	 * @param backup      The backup directory.
	 * @param rollback    Flag for rollback operation.
	 * @param userdata    The user data directory.
	 * @param dbFileName  The name of the database file.
	 * @param mainBackup  The main backup directory.
	 * @param sahiDir     The Sahi directory.
	 * @throws IOException if there is an I/O error.
	 */
	private void copyFolder(File source, File dest, File backup, boolean rollback, File userdata, String dbFileName,
			File mainBackup, String sahiDir) throws IOException {
		if (!dest.exists()) {
			dest.mkdirs();
		}
		if (!backup.exists() && !rollback) {
			backup.mkdirs();
		}

		File[] contents = source.listFiles();
		String fileName = null;
		File newFile = null;
		File backupFile = null;

		if (contents != null) {
			for (File f : contents) {
				fileName = f.getName();
				newFile = new File(Utils.concatPaths(dest.getAbsolutePath(), fileName));
				// backup mirrors the dest tree, so every replaced file is saved at the same
				// relative path. mainBackup stays at the root through the recursion.
				backupFile = new File(Utils.concatPaths(backup.getAbsolutePath(), fileName));

				if (f.isDirectory()) {
					copyFolder(f, newFile, backupFile, rollback, userdata, dbFileName, mainBackup, sahiDir);
				} else {
					copyFile(f, newFile, backupFile, rollback, userdata, dbFileName, mainBackup, sahiDir);
				}
			}
		}
	}

	/**
	 * Copies a file to the specified destination file.
	 * 
	 * @param source    The source file.
	 * @param dest      The destination file.
	 * @param backup    The backup directory.
	 * @param rollback  Flag indicating rollback.
	 * @param userdata  The user data directory.
	 * @param dbFileName  The database file name.
	 * @param mainBackup  The main backup.
	 * @param sahiDir     The SAHI directory.
	 * @throws IOException if an I/O error occurs.
	 */
	private void copyFile(File source, File dest, File backup, boolean rollback, File userdata, String dbFileName,
			File mainBackup, String sahiDir) throws IOException {
		try {
			// An existing file is copied to backup before it is overwritten. On rollback nothing
			// is backed up.
			if (dest.exists() && !rollback) {
				// A ".sql" file in the patch triggers a copy of the user database. This only
				// happens when dbFileName is non-blank.
				if (source.getName().toLowerCase().contains(".sql") && !rollback
						&& (dbFileName != null && !dbFileName.trim().isEmpty())) {
					backupDBFile(dest, mainBackup, userdata, dbFileName);
				}

				FileUtils.copyFile(dest, backup);
				FileUtils.copyFile(source, dest);
			}
			if (dest.exists()) {
				FileUtils.copyFile(source, dest);
			} else {
				// A file created by this apply is recorded so that rollback can delete it.
				if (!rollback) {
					addFileToDelList(dest.getPath(), sahiDir);
				}

				if (source.getName().toLowerCase().contains(".sql") && !rollback
						&& (dbFileName != null && !dbFileName.trim().isEmpty())) {
					backupDBFile(dest, mainBackup, userdata, dbFileName);
				}

				FileUtils.copyFile(source, dest);
			}
		} catch (Exception e) {
			// Errors are printed per file, so one failed copy does not stop the rest of the
			// folder.
			e.printStackTrace();
		}
	}

	/**
	 * Ensures that the parent folder of a file exists. If the parent folder does not exist, it is created.
	 * 
	 * @param file the file for which the parent folder needs to be ensured
	 */
	
	private void ensureParentFolder(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}

	}

	/**
	 * Deletes a directory and all its contents.
	 * 
	 * @param directory The directory to be deleted.
	 * @return true if the directory is successfully deleted, false otherwise.
	 */
	public boolean deleteDirectory(File directory) {
		// Children are removed first because File.delete fails on a non-empty directory. The
		// result reflects only the deletion of the top directory.
		if (directory.exists()) {
			File[] files = directory.listFiles();
			if (null != files) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		}

		return (directory.delete());
	}

	/**
	 * Moves the support patch from the user data "extlib/support" folder into the backup directory.
	 * 
	 * @param sahi     The Sahi directory (unused).
	 * @param backup   The backup directory.
	 * @param rollback Flag indicating a rollback (unused).
	 * @param userdata The user data directory.
	 */
	private void moveSupportPatch(File sahi, File backup, boolean rollback, File userdata) {
		try {
			String sahiFilePath = Utils.concatPaths(userdata.getPath(), "extlib", "support");

			if (!backup.exists()) {
				backup.mkdirs();
			}
			// This builds backup/userdata/extlib/support, mirroring userdata/extlib/support.
			backup = new File(Utils.concatPaths(backup.getAbsolutePath(), "userdata"));
			if (!backup.exists()) {
				backup.mkdirs();
			}
			backup = new File(Utils.concatPaths(backup.getAbsolutePath(), "extlib"));
			if (!backup.exists()) {
				backup.mkdirs();
			}
			backup = new File(Utils.concatPaths(backup.getAbsolutePath(), "support"));
			if (!backup.exists()) {
				backup.mkdirs();
			}
			File sahiFile = new File(sahiFilePath);
			if (sahiFile.exists()) {
				// The support folder is copied to the backup before its contents are removed. The
				// folder itself is kept.
				FileUtils.copyDir(sahiFile, backup);

				File[] files = sahiFile.listFiles();
				if (files != null) {
					for (File f : files) {
						if (f.exists() && f.isDirectory()) {
							Utils.deleteDir(f);
						} else if (f.exists() && f.isFile()) {
							f.delete();
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception in copying supportpatch :" + e.getMessage());
		}
	}

	/**
	 * Copies the database file from the user data directory to a backup location.
	 * 
	 * @param sahi      The destination file being replaced (unused).
	 * @param backup    The backup path.
	 * @param userdata  The user data path.
	 * @param dbFileName The name of the database file.
	 */
	private void backupDBFile(File sahi, File backup, File userdata, String dbFileName) {
		try {
			// Source is userdata/database/<dbFileName>. Target is
			// <backup>/userdata/database/<dbFileName>. Nothing happens when the source is absent.
			String sahiFilePath = Utils.concatPaths(userdata.getPath(), "database", dbFileName);
			String backupPath = Utils.concatPaths(backup.getPath(), "userdata", "database");
			String backupFilePath = backupPath + File.separator + dbFileName;
			File sahiFile = new File(sahiFilePath);
			File backupFile = new File(backupFilePath);
			File backupDir = new File(backupPath);

			if (sahiFile.exists()) {
				if (!backupDir.exists()) {
					backupDir.mkdirs();
				}

				FileUtils.copyFile(sahiFile, backupFile);
			}
		} catch (Exception e) {
			System.out.println("Exception in copying dbFile :" + e.getMessage());
		}
	}

	/**
	 * This method deletes the files mentioned in the sahi updates info file and in rollback mode.
	 * 
	 * @param sahiPath path where the updates got applied.
	 */
	private void deleteFiles(String sahiPath) {
		String files = null;
		String[] filesList = null;
		BufferedReader br = null;
		if (sahiPath != null && !sahiPath.isEmpty()) {
			String infoFilePath = Utils.concatPaths(sahiPath, "updates_info.txt");
			File file = new File(infoFilePath);
			if (file.exists() && filesToDel != null) {
				try {
					File infoFile = new File(infoFilePath);
					br = new BufferedReader(new FileReader(infoFile));
					String st;
					// Lines are read as key=value pairs. Because modifyTextFile appends, the last
					// filesToDelete line wins.
					while ((st = br.readLine()) != null && st.split("=")[0] != null) {
						if (st.split("=")[0].equalsIgnoreCase("filesToDelete")) {
							files = st.split("=")[1];
						}
					}
					br.close();
					if (files != null) {
						filesList = files.split(",");
						for (String s : filesList) {
							// Entries are resolved relative to the Sahi directory.
							String tempFile = sahiPath + File.separator + s;
							boolean fileDeleted = Utils.deleteFile(tempFile);
							
							if (!fileDeleted) {
								System.out.println("Failed to delete file " + tempFile);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Adds a file, relative to the Sahi directory, to the deletion list.
	 * 
	 * @param path      The file path.
	 * @param sahiDir   The Sahi directory path.
	 */
	private void addFileToDelList(String path, String sahiDir)
	{
		try {
			if(path != null && sahiDir != null){
				if(path.contains(sahiDir)) {
					
					// This strips the Sahi directory and any leading separators. For example,
					// sahiDir "/opt/sahi" and path "/opt/sahi/lib/a.jar" give "lib/a.jar".
					path = path.replace(sahiDir, "");
					while(path != null && (path.startsWith("\\") || path.startsWith("/"))) {
						path = path.substring(1);
					}
				}
				
				if(filesToDel != null && path != null){
					filesToDel.add(path);
				}
			}
		}catch (Exception e) {
			
		}
	}

	/**
	 * Appends the list of newly added files to the updates info file.
	 *
	 * @param path The Sahi directory path.
	 */
	private void modifyTextFile(String path) {
		try{
			if(path != null && !path.isEmpty()) {
				
				String infoFilePath = Utils.concatPaths(path,"updates_info.txt");
				Utils.createNewFile(infoFilePath);
				File file = new File(infoFilePath);
				
				if (file.exists() && filesToDel != null && !filesToDel.isEmpty()) {
					// The file is opened in append mode and a line separator is written first, so
					// existing entries are kept on their own lines.
					Writer output = new BufferedWriter(new FileWriter(infoFilePath,true));
					output.append(System.lineSeparator());
					// List.toString gives "[lib/a.jar, lib/b.jar]". This is turned into
					// "lib/a.jar,lib/b.jar".
					output.append("filesToDelete=" + filesToDel.toString().replace(", ", ",").replaceAll("[\\[\\]]", ""));
					output.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Deletes the downloaded files from the specified directories/paths in the case of normal apply.
	 * 
	 * @param userdataDir The user data directory.
	 * @param updatesFile The updates directory.
	 * @param rollback    The rollback flag.
	 */

	private void deleteDownloadedFiles(File userdataDir, File updatesFile,boolean rollback) {
		if(!rollback) {
			String tempPath= Utils.concatPaths(userdataDir.getPath(),"temp");
			String downloadFilePath = Utils.concatPaths(tempPath,"download","sahi_update.zip");
		
			Utils.deleteFile(downloadFilePath);
		}
		Utils.deleteDir(updatesFile);
	}

	/**
	 * This method deletes the given jars from the "extlib" directory, or from its "support" folder
	 * when isSupport is set.
	 * 
	 * @param isSupport A boolean to determine if the operation should be performed on the support patch.
	 * @param userdata The user data directory.
	 * @param filesToDelete A comma separated list of files or directories to be deleted.
	 */
	private static void deleteSupportJars (boolean isSupport, String userdata, String filesToDelete) {
		if (userdata == null || filesToDelete == null) {
			System.out.println("userdata and filesToDelete are mandatory parameters and can't be null");
			return;
		}
		String folderpath = Utils.concatPaths(userdata, "extlib");
		if (isSupport) folderpath = Utils.concatPaths(folderpath, "support");
		// Names are comma separated and resolved under userdata/extlib, or under
		// userdata/extlib/support when isSupport is set.
		String [] files = filesToDelete.split(",");
		for (String file : files) {
			String filepath = Utils.concatPaths(folderpath, file);
			Utils.deleteFile(filepath);
		}
	}

	/**
	 * This method requests the given URL to stop the sahi server.
	 */
	private void stopSahi(String stopSahiURL) {
		try {
			URL url = new URL(stopSahiURL);
			// Opening the stream sends the request. The response body is not read.
			InputStream s = url.openStream();
			s.close();
		} catch (Exception e) {
			//Ignore
		}
	}
}
