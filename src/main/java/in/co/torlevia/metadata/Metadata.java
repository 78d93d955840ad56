/*
 * Keeps a database of script metadata for the editor and answers lookups against it. parseAll and
 * the folder walkers recurse through script folders and compare each script's modification time
 * with its FILE_METADATA row. They record any newer time and hand changed files to a fixed thread
 * pool for parsing, then spin until the pool terminates. parse handles a single file on the
 * calling thread, or a folder through the same walk. The query methods delegate to
 * PersistentMetadata and return empty collections when editor metadata is disabled in
 * configuration.
 */
package in.co.torlevia.metadata;

import in.co.torlevia.datastore.MetaDataDB;
import in.co.torlevia.datastore.SQLUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.record.CSVAccessorRepository;
import net.sf.torlevia.script.ScriptHelper;
import net.sf.torlevia.util.Utils;

public class Metadata {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.metadata.Metadata");
	/**
	 * Set for the whole of parseAll and cleared in finally, so a failed run does not block later
	 * ones; a call made while it is set returns at once.
	 */
	private static boolean isParsing = false;
	private static MetaDataDB metaDataDB = MetaDataDB.getInstance();
	
	public static void parseAll(boolean forceRecreate) {
		if (isParsing) {
			logger.info("Parsing is already in progress. Ignoring this call.");
			return;
		}
		isParsing = true;
		long ts1 = System.currentTimeMillis();
		try {
		// Truncating clears every stored time, so each script compares against 0 below and is
		// parsed again.
		if (forceRecreate) {
			cleanMetadata(); //delete existing metdata and recreate all.
		} else {
			purge();	// Only delete not required metadata.
		}
		String[] roots = Configuration.getScriptRoots();
		// One pool serves every root and subfolder; its size comes from configuration.
		ExecutorService executor = Executors.newFixedThreadPool(Configuration.getThreadCountForMetadataLoading());
		for (int i = 0; i < roots.length; i++) {
			parseFolder(executor, roots[i]);
		}
		// shutdown lets queued parses finish but accepts no new ones; the empty loop busy-waits
		// until all have ended, so parseAll returns only after the metadata is written.
		executor.shutdown();
		while (!executor.isTerminated()) {
		}
		} finally {
			isParsing = false;
		}
		// Skipped when an exception leaves the try block, since this line sits after finally.
		logger.fine("Metadata loaded in: " + (System.currentTimeMillis() - ts1));
	}
	
	/**
	 * Parses one folder tree without the isParsing guard or a purge, and prints the elapsed time
	 * to standard output.
	 */
	public static void parseFolder(String path) {
		if (!Configuration.isEditorMetadataEnabled()) return;
		
		long ts = System.currentTimeMillis();
		ExecutorService executor = Executors.newFixedThreadPool(Configuration.getThreadCountForMetadataLoading());
		parseFolder(executor, path);
		executor.shutdown();
		while (!executor.isTerminated()) {
		}
		System.out.println("Metadata loaded in: " + (System.currentTimeMillis() - ts));
	}
	
	private static void parseFolder(ExecutorService executor, String path) {
		final File folder = new File(path);
		if (!folder.exists()) 
			return;
		final File[] listOfFiles = folder.listFiles();
		// Stored times are read once per folder visit, so each subfolder reloads them.
		HashMap<String, Long> cache = getAllLastModifiedFromDB();
		for (final File file : listOfFiles) {
			String filePath = Utils.getAbsolutePath(file, true);
			// The ignore pattern must match the whole absolute path, as String.matches requires.
			String ignoreFilesPattern = Configuration.getIgnorableFilesPatternForScriptsMetaData();
			if(ignoreFilesPattern != null && filePath.matches(ignoreFilesPattern))
				continue;
			if (file.isFile()) {
				try {
					String fileName = file.getName();
					if (filePath.endsWith("userdata/scripts/demo/long.sah"))
						continue;
					if(ScriptHelper.isSahiScriptFile(fileName)) {
						Long longObj = cache.get(filePath);
						// A file with no stored time compares against 0 and is parsed. A stored
						// 1000 against a file time of 1500 also triggers parsing, while 1000
						// against 1000 does not.
						long cachedLastModifiedDB = longObj == null ? 0 : longObj;
						long lastModified = file.lastModified();
						if (lastModified > cachedLastModifiedDB) {
							// The new time is recorded before the parse is queued, so a parse that
							// fails later is not retried until the file changes again; the failure
							// only prints the path.
							updateLastModified(filePath, lastModified);
							executor.submit(new Runnable() {
								public void run() {
									try {
										parseFile(filePath, true);
									} catch (Exception ex) {
										System.out.println("Failed to insert metadata for: "+filePath);
									}
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (file.isDirectory()) {
				// Subfolders reuse the same executor, so all their tasks fall under one shutdown
				// wait.
				parseFolder(executor, file.getAbsolutePath());
			}
		}		
	}

	/**
	 * The flag is true when the caller has already compared and recorded the time. When it is
	 * false, this method does both itself and returns without parsing unless the file is newer
	 * than its stored time.
	 */
	private static void parseFile(String fullPath, boolean checkLastModified) {
		if (!checkLastModified) {
			long lastModified = new File(fullPath).lastModified();
			long lastModifiedDB = getLastModifiedFromDB(fullPath);
			if (lastModified <= lastModifiedDB) return;
			updateLastModified(fullPath, lastModified);
		}
		// getInstance picks the metadata kind from the extension, and parsing runs on the calling
		// thread.
		PersistentMetadata metadata = getInstance(fullPath);
		metadata.parse();
	}
	
	/**
	 * Paths are made OS independent first. A missing path is ignored, a folder goes through
	 * parseFolder and its pool, and a single file is parsed here.
	 */
	public static void parse(String filePath) {
		if (!Configuration.isEditorMetadataEnabled()) return;
		
		filePath = Utils.makePathOSIndependent(filePath);
		File file = new File(filePath);
		if (!file.exists()) return;
		if (file.isDirectory())
			parseFolder(filePath);
		else {
			parseFile(filePath, false);
		}
	}
	
	/**
	 * Returns scenario metadata for .s.csv, .xls and .xlsx paths, and script metadata for anything
	 * else.
	 */
	public static PersistentMetadata getInstance(String fullPath) {
        	if (fullPath.endsWith(".s.csv") || fullPath.endsWith(".xls") || fullPath.endsWith(".xlsx")) {
			return new ScenarioMetadata(fullPath);
        	}else {
        		return new SahiScriptMetadata(fullPath);
        	}
	}
	
	/* Persistent functions and variables */
	public static ArrayList<ArrayList<String>> getAllFunctionDefinitions() {
		if(!Configuration.isEditorMetadataEnabled()) return new ArrayList();
		
		return PersistentMetadata.getAllFunctionDefinitions();
	}
	
	public static ArrayList<ArrayList<String>> getAllFunctionDefinitions(String fullDirPath) {
		if(!Configuration.isEditorMetadataEnabled()) return new ArrayList();
		
		return PersistentMetadata.getAllFunctionDefinitions(fullDirPath);
	}
	
	public static Set<String> getFunctionDefinitionsInFile(String fullPath) {
		if(!Configuration.isEditorMetadataEnabled()) return new HashSet();
		
		return PersistentMetadata.getFunctionDefinitionsInFile(fullPath);
	}

	public static ArrayList<ArrayList<String>> getARValue(String key, List<String> allIncludes, int position, String fullPath) {
		ArrayList<ArrayList<String>> toReturn = new ArrayList();
		if(!Configuration.isEditorMetadataEnabled()) return toReturn;
		
		ArrayList<ArrayList<String>> dbValues = PersistentMetadata.getARFromDB(key);
		for(int includeIndex=0; includeIndex<allIncludes.size(); includeIndex++) {
			String includeFN = allIncludes.get(includeIndex);
			for (int dbValuesIndex = dbValues.size()-1; dbValuesIndex >= 0; dbValuesIndex--) {
				String includeFNDB = dbValues.get(dbValuesIndex).get(1);
				int startLineNumber = Integer.parseInt(dbValues.get(dbValuesIndex).get(3));
				if(includeFN.equals(includeFNDB) && ((includeIndex == 0 && startLineNumber <= position) || includeIndex != 0) ) {
					// For .ar.csv files, the row's version must be one of the versions the file
					// includes it with; a single null entry stands for the repository's first
					// available version.
					if(includeFNDB.endsWith(".ar.csv")) {
						String versionColumn1 = dbValues.get(dbValuesIndex).get(4);
						List<String> versionColumns2 = PersistentMetadata.getIncludedVersionColumnFromDB(fullPath, includeFN);
						if(versionColumns2 != null && versionColumns2.size() == 1 && (versionColumns2.get(0) == null || versionColumns2.get(0).equals("null"))) {
							versionColumns2.clear();
							List<String> columns = CSVAccessorRepository.getAvailableVersions(includeFN);
							versionColumns2.add(columns.get(0));
						}
						boolean isEqual = false;
						if(versionColumns2 != null) for(String version: versionColumns2) {
							if(versionColumn1.equals(version)) {
								isEqual = true;
								break;
							}
						}
						if(!isEqual) continue;
					}
					ArrayList<String> val = dbValues.get(dbValuesIndex);
					toReturn = new ArrayList();
					toReturn.add(val);
					return toReturn;
				}
			}
		}
		// When no include matched, each row is returned once per file and version pair, scanning
		// from the last row to the first.
		Map<String, List<String>> unique = new HashMap();
		for(int i=dbValues.size()-1; i>=0; i--) {
			String fileName = dbValues.get(i).get(1);
			String versionCol = dbValues.get(i).get(4);
			if(unique.containsKey(fileName) && unique.get(fileName).contains(versionCol)) {
				continue;
			}else {
				ArrayList<String> val = dbValues.get(i);
				toReturn.add(val);
				List<String> temp = new ArrayList();
				if(unique.containsKey(fileName)) {	 
					temp = unique.get(fileName);
				}
				temp.add(versionCol);
				unique.put(fileName, temp);
			}
		}
		return toReturn;
	}
	
	public static ArrayList<ArrayList<String>> searchFunctionsAndVariables(String name, String[] included, String childFN, String type1, String type2) {
		if(!Configuration.isEditorMetadataEnabled()) return new ArrayList();
		
		return PersistentMetadata.searchFunctionsAndVariables(name, included, childFN, type1, type2);
	}
	
	/**
	 * Stale-row removal is left to PersistentMetadata; nothing happens when editor metadata is
	 * disabled.
	 */
	public static void purge() {
		if(!Configuration.isEditorMetadataEnabled()) return;
		
		PersistentMetadata.purgeStaleEntries();
	}
	
	/**
	 * Row 0 of the result is skipped as a header, matching the size check in
	 * getLastModifiedFromDB. An unreadable time becomes 0 and a failed query yields an empty map,
	 * so the files concerned are parsed again.
	 */
	private static HashMap<String, Long> getAllLastModifiedFromDB() {
		String query = "SELECT FILEPATH, LASTMODIFIED FROM FILE_METADATA";
		HashMap<String, Long> toReturn = new HashMap();
		try {
			ArrayList<ArrayList<String>> valuesFromDB = metaDataDB.selectAs2DList(query);
			for (int i = 1; i < valuesFromDB.size(); i++) {
				ArrayList<String> vals = valuesFromDB.get(i);
				long time = 0;
				try {
					time = new Long(vals.get(1));
				} catch (Exception e) {
					e.printStackTrace();
				}
				toReturn.put(vals.get(0), time);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}
	
	private static long getLastModifiedFromDB(String fullPath) {
		// Backslashes become forward slashes before the lookup; no row or any error gives 0, which
		// counts as never parsed.
		fullPath = fullPath.replace("\\", "/");
		String query = "SELECT LASTMODIFIED FROM FILE_METADATA WHERE FILEPATH="+SQLUtils.sqlString(fullPath);
		ArrayList<ArrayList<String>> valuesFromDB = null;
		try {
			valuesFromDB = metaDataDB.selectAs2DList(query);
			if(valuesFromDB.size() <= 1) {
				return 0;
			}else {
				return Long.parseLong(valuesFromDB.get(1).get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	private static void updateLastModified(String fullPath, long time) {
		try {
			// Deleting then inserting leaves one row per path; errors are printed and otherwise
			// ignored.
			metaDataDB.executeSQL("DELETE FROM FILE_METADATA WHERE FILEPATH="+SQLUtils.sqlString(fullPath));
			metaDataDB.executeSQL("INSERT INTO FILE_METADATA (FILEPATH, LASTMODIFIED) VALUES ("+SQLUtils.sqlString(fullPath)+", "+String.valueOf(time)+")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void cleanMetadata() {
		// These truncates have no try block, so a failure propagates to parseAll, whose finally
		// still clears isParsing.
		metaDataDB.executeSQL("TRUNCATE TABLE FILE_METADATA");
		metaDataDB.executeSQL("TRUNCATE TABLE METADATA_INCLUDES");
		metaDataDB.executeSQL("TRUNCATE TABLE METADATA_FUNCTIONS_VARIABLES");
	}
	
	public static ArrayList<String> getFilesWhichInclude(String filePath) {
		if (!Configuration.isEditorMetadataEnabled()) return new ArrayList();  
		return PersistentMetadata.getFilesWhichInclude(filePath);
	}

}
