/*
 * Finds and maintains per-script autoheal files, which are properties files that store element
 * information keyed by accessor. Each script's file is a .txt file in a directory that sits beside
 * the script directory. saveElInfo merges delimiter-joined keys and values into that file.
 * getElInfoValue reads chosen keys back as a JSON-style string. I/O failures are swallowed rather
 * than thrown.
 */
package in.co.torlevia.distributed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.DebugInfo;
import net.sf.torlevia.rhino.ScriptRunner;
import net.sf.torlevia.util.Utils;

public class Autoheal {
  private static String seperator ="__SAHIDELIMITER__";
  
  public static String getSeperator() {
      return seperator;
  }
  
  /**
   * Names the directory after the script directory plus "_autoheal", so "C:\work\suite" first
   * becomes "C:/work/suite/../suite_autoheal/" before the OS-independent conversion; a null input
   * gives null.
   */
  public static String getAutohealDirPath(String scriptDirPath) {
    String autohealDirPath = null;
    if (scriptDirPath != null) {
      scriptDirPath = scriptDirPath.replace("\\", "/");
      String scriptDirName = new File(scriptDirPath).getName();
      autohealDirPath = Utils.makePathOSIndependent(scriptDirPath + "/../" + scriptDirName + "_autoheal/");
    }
    return autohealDirPath;
  }

  /**
   * Appends ".txt" to the script's path relative to the script directory, so "login/test.sah" maps
   * to "login/test.sah.txt" inside the autoheal directory.
   */
  public static String getAutohealFilePath(String scriptDirPath, String scriptPathRel2ScriptDir) {
    String autoHealDirPath = getAutohealDirPath(scriptDirPath);
    String autoHealFileRelPath = scriptPathRel2ScriptDir + ".txt";
    String autoHealFileAbsolutePath = Utils.makePathOSIndependent(autoHealDirPath + autoHealFileRelPath);
    return Utils.makePathOSIndependent(autoHealFileAbsolutePath);
   }
  
  /**
   * When the runner's debug info names a file, such as an included library, that file's autoheal
   * path is used instead of the script's. Any exception gives an empty string.
   */
  public static String getAutohealFilePath(ScriptInfo scriptInfo,ScriptRunner scriptRunner) {
      try {
          String debugInfo = scriptRunner.getDebugInfo();
          String libraryFile = scriptInfo.getScriptPath();
          if (!Utils.isBlankOrNull(debugInfo) && !"undefined".equals(debugInfo)) {
            libraryFile = DebugInfo.parse(debugInfo).getFilePath();
          }
          String scriptDir = Configuration.getAbsoluteUserPath(scriptInfo.getScriptDirPath());
          return getAutohealFilePath(scriptDir,Utils.getRelativePath(Configuration.getAbsoluteUserPath(libraryFile), scriptDir));
      }catch (Exception e) {
          return "";
      }
     
  }
  
  /**
   * Returns null when the file is absent or unreadable. Otherwise each delimited accessor becomes
   * a key in a flat object, with its stored property passed through Utils.makeString as the value.
   * A key with no stored entry is still emitted.
   */
  public static String getElInfoValue(String elNotFoundAccessors_ah, String filepath) {
  	
  		Properties props = new Properties();
  		String elInfoJSON = null;
  		File file = new File(filepath);
  		try {
  			if(file.exists()) {
  				try (FileInputStream inputStream = new FileInputStream(filepath)) {
          	
          	
  			//access element info from autoheal file one by one
  			props.load(inputStream);
        String[] elKeys = getElKeys(elNotFoundAccessors_ah);
        if(elKeys.length > 0){
        	elInfoJSON = "{";
    			for(int i = 0 ; i <  elKeys.length; i++){
    				elInfoJSON+= "\"" +  Utils.makeString(elKeys[i]) + "\":\"" +  Utils.makeString(props.getProperty(elKeys[i])) + "\"";
    				if(i != elKeys.length -1)
    					elInfoJSON+= ",";
    			}
    			elInfoJSON+="}";
          }  
  		
  				}
  			}
  		} catch (IOException e) {}
  		return elInfoJSON;
  	}

  /**
   * The delimiter has no regex metacharacters, so split matches it literally; trailing empty
   * pieces are dropped.
   */
  public static String[] getElKeys(String elNotFoundAccessors_ah) {
      return elNotFoundAccessors_ah.split(seperator);
  	}
  
  /**
   * Returns early, without creating the file, when either input is blank. Keys and values are
   * paired by position up to the shorter list, and pairs with a blank side are skipped. The pairs
   * are merged over the existing properties, and the whole file is rewritten.
   */
  public static void saveElInfo(String filepath, String elKeys,String elInfoValues) {
      try {
        if(Utils.isBlankOrNull(elKeys) || Utils.isBlankOrNull(elInfoValues))
            return;
        if(! new File(filepath).exists())
            Utils.createNewFile(filepath);
        
    	Properties props = new Properties();
        try (FileInputStream inputStream = new FileInputStream(filepath)) {
    	props.load(inputStream);
        }
        FileOutputStream out = new FileOutputStream(filepath);
        String[] elKeysAr= elKeys.split(seperator);
        String[] elInfoValuesAr =elInfoValues.split(seperator);
        for(int i = 0 ; i <  elKeysAr.length && i < elInfoValuesAr.length; i++){
            if(!Utils.isBlankOrNull(elKeysAr[i]) && !Utils.isBlankOrNull(elInfoValuesAr[i]))
                props.setProperty(elKeysAr[i], elInfoValuesAr[i]);
          }
    	props.store(out, null);
    	out.close();
        
      }catch (Exception e) {
    }
  }

}
