/*
 * Records script steps by appending lines to a script file and can also keep an accessor
 * repository (AR) file beside it. start creates the script file; when AR is enabled it also writes
 * a marker comment into the AR file and an include line into the script. After that, record calls
 * append UTF-8 lines until stop. The multi-argument record first emits switch commands (web
 * context, mode, domain, window) for any of those values that changed since the previous call,
 * then may rewrite the step through the cached AccessorRepository before appending it. The repo
 * field is shared by the AR lookup, edit and record methods and is rebuilt when its path or CSV
 * version no longer matches.
 */
package net.sf.torlevia.record;

import com.raltafen.audit.client.AuditEventType;
import com.raltafen.audit.client.Auditer;

import in.co.torlevia.distributed.Autoheal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.FixedQueue;
import net.sf.torlevia.util.Utils;

public class Recorder {
	
    /**
     * Mirrors the most recent steps in file order for getLastRecordedSteps; record appends to it,
     * and recordPrevious reorders its tail to match the file.
     */
    protected FixedQueue lastRecordedSteps = new FixedQueue(50);
    /**
     * Set only while a single record call is writing, because record opens, writes and closes it
     * each time; stop closes it if it is still set.
     */
    protected FileOutputStream out;
    /**
     * Gates every write; a second start returns early and keeps the first file, but it still
     * overwrites isAREnabled, arFilePath and arVersion, which are assigned before the check.
     */
    boolean isStarted = false;
    protected static Logger logger = Configuration
            .getLogger("net.sf.torlevia.record.Recorder");

    protected File file = null;
    protected File fileObjRep = null;
    private String dir;
    private String relFilePath;
    private String arFilePath;
    private String arVersion;
    private boolean isAREnabled;

    /**
     * These four hold the context of the previous record call; recordCommon compares new values
     * against them and emits a command only on change. Because applicationType starts as
     * "BROWSER", a first step of that type records no _setMode, while a first step with a blank
     * type records _setMode("BROWSER");.
     */
    private String domain = "";
    private String popup = "";
    private String webcontext = "";
    private String applicationType = "BROWSER";
    private Session session;
    private AccessorRepository repo = null;

    private static boolean isRecorderAR = true;

    public Recorder(){}

    public Recorder(Session session){
        this.session = session;
    }

    public static boolean isRecorderAR() {
        return isRecorderAR;
    }

    public static void setRecorderAR(boolean isRecorderAR){
        Recorder.isRecorderAR = isRecorderAR;
    }

    
    /**
     * Starts recording with AR handling switched off.
     */
    public void start(String fileName) {
    	start(fileName, false, null, null);
    }
    /**
     * 
     * @param fileName
     * 			fileName which contains all the steps(Full path is given to it).
     * @param isAREnabled  (true|false)
     * 
     * @param arFilePath
     * 			AR file for which AR operations needs to be performed on the <code>fileName</code>.
     */
    public void start(String fileName,boolean isAREnabled,String arFilePath,String version) {
    	this.isAREnabled = isAREnabled;
    	this.arFilePath  = arFilePath;
        arVersion = version;
        logger.fine("Starting to write  to " + fileName + ".");
        if (isStarted)
            return;
        Configuration.createScriptsDirIfNeeded();
        
        file = new File(fileName).getAbsoluteFile();
        try {
        	Utils.createNewFile(file);

        	// In an interactive run, the scenario file named by the session must pass an access
        	// check before recording is marked as started.
        	if(isInteractiveRun()){
				String origFileName = getScenarioLibName();
				if (!Utils.isBlankOrNull(origFileName))
					Utils.validateFileAccess(origFileName);
			}

            // Set before the AR block because record, used below for the include line, writes
            // nothing unless isStarted is true.
            isStarted = true;
            if(isAREnabled){
            	//If file path doesnt exist create a new file
            	fileObjRep = new File(arFilePath).getAbsoluteFile();
            	Utils.createNewFile(fileObjRep);
            	//Add name of the file to repository only if it is not added earlier
            	String temp = fileName.replace("\\", "/");//Normalize Windows separators to /
            	if(isInteractiveRun()){
    				String origFileName = getScenarioLibName();
    				if (!Utils.isBlankOrNull(origFileName))
    					temp = origFileName.replace("\\", "/");
    			}
            	String addCommentToARFile="\n/* "+temp+" */\n";
            	// The marker is appended only when the AR file does not already contain it, so
            	// restarting on the same script adds no second copy.
            	if(!Utils.getfileDataIfExists(fileObjRep).contains("/* "+temp+" */")){
            		Utils.writeFile(addCommentToARFile, arFilePath,false);
            	}
            	
//            	writing import statement in the recorded file
            	if(!isInteractiveRun()){
//            		Get relative path if exists in current directory
                	String relativePath = Utils.makePathOSIndependent(Utils.getRelativePath(arFilePath,fileName));
                	String include = "_include(\"" + relativePath + "\");";
                	// CSV repositories get an include that also carries the version, for example
                	// _includeAR("ar.csv", "2"); instead of _include("ar.csv");.
                	if(arFilePath.indexOf(".csv") != -1)
                		include = "_includeAR(\"" + relativePath + "\", \"" + version + "\");";
                	// The include is recorded only if the script does not already contain that
                	// exact text.
                	if(!Utils.getfileDataIfExists(file).contains(include)){
                		record(include);
                	}
            	}
            }
            // Reached only when no IOException occurred; if creating the script file fails,
            // isStarted stays false and nothing is audited.
            Auditer.log(AuditEventType.RECORD_START,"fileName:"+fileName+",isAREnabled:"+isAREnabled+",arFilePath"+arFilePath+",arVersion"+version);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public String getIsOREnabled(){
    	if(isAREnabled)
    		return "true";
    	else
    		return "false";
    }
    
    public String getFileARContent(String path){
    	return getFileARContent(path, null, false);
    }
    
    /**
     * A null path falls back to arFilePath. The cached repo is rebuilt when its path differs, or
     * when a real version (neither null nor the text "null") is requested for a CSV repository
     * whose stored version is missing or different.
     */
    public String getFileARContent(String path, String version, boolean accessorInJsonFormat){
    	String filePath = (path != null) ? path : arFilePath;
        if (repo == null || !repo.getARFilePath().equals(filePath) ||
        		(version != null && !version.equals("null") && repo.getARFilePath().endsWith(".csv") && (repo.getARFileVersion() == null || !repo.getARFileVersion().equals(version)))) {
            repo = new AccessorRepository(filePath, version);
        }
    	return repo.getFileARContentAsJson(accessorInJsonFormat);
    }

    /**
     * Reuses the cache by path alone and returns "" when the key has no value; filePath is not
     * defaulted here.
     */
    public String getARValue(String filePath, String key) {
        if (repo == null || !repo.getARFilePath().equals(filePath))
            repo = new AccessorRepository(filePath);

        String val = repo.getValue(key);
        return val != null ? val : "";
    }

    /**
     * A null filePath falls back to arFilePath; any exception, including one from building the
     * repository, is printed and yields "".
     */
    public String getARKey(String filePath,String value) {
        try{
            if(filePath == null)
                filePath = arFilePath;
            if (repo == null || !repo.getARFilePath().equals(filePath))
                repo = new AccessorRepository(filePath);

            String key = repo.getKey(value);
            return key != null ? key : "";
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void changeAREntry(String filePath, String key, String oldValue, String newValue) {
        if(filePath == null)
            filePath = arFilePath;
        if (repo == null || !repo.getARFilePath().equals(filePath))
            repo = new AccessorRepository(filePath);
        // Edits go through the same cached repository, which is first rebuilt for filePath if the
        // cache was built for another file.
        repo.modifyARs(key, oldValue, newValue, true);
    }

    /**
     * Stops recording.
     */
    public void stop() {
        logger.fine("Stopping.");
        // Calling stop when not recording is a no-op.
        if (!isStarted)
            return;
        try {
            if (out != null)
                out.close();
            isStarted = false;
            Auditer.log(AuditEventType.RECORD_STOP,"");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * @return <code>true</code> is recording is currently running,
     *         <code>false</code> otherwise
     */
    public boolean isRecording() {
        return isStarted;
    }
    
    public void record(String step, String domain, String popup, String webcontext, String applicationType, boolean isPrevious) {
    	// Default form: AR rewriting is on and no known accessor value is supplied.
    	record(step, domain, popup, webcontext, applicationType, isPrevious, true, null);
    }
    
    /**
     * Record a step
     * 
     * @param step
     *            step to be recorded
     * @param domain
     * @param popup
     * @param webcontext
     * @param applicationType
     * @param isPrevious
     * @param recordAR
     * @param arValue
     * 			To be checked in the driver script map and then replace the step with modified step
     */
    public void record(String step, String domain, String popup, String webcontext, String applicationType, boolean isPrevious, boolean recordAR, String arValue) {
    	// Context commands are written first so they land in the file before the step they apply
    	// to.
    	recordCommon(domain, popup, webcontext, applicationType);
        
    	if(isAREnabled){
    		//Create a new object repo only if it doesnt exist already. 
            if (repo == null || !repo.getARFilePath().equals(arFilePath) ||
            		( arVersion != null && !arVersion.equals("null") && repo.getARFilePath().endsWith(".csv") && (repo.getARFileVersion() == null || !repo.getARFileVersion().equals(arVersion)))) {
                repo = new AccessorRepository(arFilePath, arVersion);
            }
            // With recordAR, the step goes through repository recording, which interactive runs
            // skip. Otherwise the key for arValue is looked up: if one exists, every occurrence of
            // arValue in the step is replaced by the key, and if not, the step falls back to
            // repository recording.
            if (recordAR) {
                step = recordARAndGetARModifiedStep(step, isInteractiveRun());
            } else {
                String arKey = repo.getKey(arValue);
                if (Utils.isBlankOrNull(arKey)) {
                    step = recordARAndGetARModifiedStep(step, isInteractiveRun());
                } else {
                    step = step.replace(arValue, arKey);
                }
            }
    	}
        // isPrevious inserts the step above the file's last line instead of appending it.
        if (isPrevious)
            recordPrevious(step);
        else
            record(step);
    }

    public void record(String step, String domain, String popup, String webcontext, String applicationType, boolean isPrevious,  boolean recordAR, String arValue, String elAccessor_ah, String elInfoValue_ah){
        record(step, domain, popup, webcontext, applicationType, isPrevious, recordAR, arValue);
        // Autoheal data is saved only when a script file is set and both element values are given;
        // the target path comes from dir and relFilePath.
        if(file == null)
            return;
        if(elAccessor_ah != null && elInfoValue_ah != null)
            Autoheal.saveElInfo(Autoheal.getAutohealFilePath(dir, relFilePath), elAccessor_ah, elInfoValue_ah);
    }

    /**
     * @param isInteractiveRun
     * @param step
     *            On the basis of AR map in the driver script map modified step
     *            is recorded into the OR
     *            
     * @return String
     * 			modified step
     */
    public String recordARAndGetARModifiedStep(String step, boolean isInteractiveRun) {
    	// Interactive runs return the step unchanged and leave the repository untouched.
    	return isInteractiveRun ? step : recordARAndGetARModifiedStep(step);
    }

    /**
     * @param step
     *            On the basis of AR map in the driver script map modified step
     *            is recorded into the OR
     *            
     * @return String
     * 			modified step
     */
    public String recordARAndGetARModifiedStep(String step) {

    	//Create a new object repo only if it doesnt exist already. 
    	if (repo == null || !repo.getARFilePath().equals(arFilePath) ||
        		(arVersion != null && !arVersion.equals("null") && repo.getARFilePath().endsWith(".csv") && (repo.getARFileVersion() == null || !repo.getARFileVersion().equals(arVersion)))) {
            repo = new AccessorRepository(arFilePath, arVersion);
        }

        // Stores the step's entry, reloads the repository from arFilePath and arVersion, and only
        // then asks for the rewritten step.
        recordCommon(repo.getARStep(step));
        
        repo.refreshARContents(arFilePath, arVersion);
        
        step = repo.getARModifiedScriptStep(step);
    	return step;
    }

	private void recordCommon(String domain, String popup, String webcontext, String applicationType) {
		// Null and the literal "undefined" are both treated as empty, so they compare equal to a
		// cleared context.
		if (domain == null || domain.equals("undefined"))
            domain = "";
		
		   if (popup == null || popup.equals("undefined"))
	            popup = "";
		
		   if (applicationType == null || applicationType.equals("undefined"))
	            applicationType = "";
		
		   if (webcontext == null || webcontext.equals("undefined"))
	            webcontext = "";
        

        // A change to a blank web context is not recorded at once; _mStopWebContext(); is written
        // at the end, after any mode, domain and window commands.
        boolean webContextStopRecord = false; 
        if (!this.webcontext.equals(webcontext)) {
            this.webcontext = webcontext;
            String webcontextCmd = "";
            if (Utils.isBlankOrNull(webcontext))
                webContextStopRecord = true;
            else {
            	 // IOS_WEBVIEW starts the web context without passing its name.
            	 if (applicationType.equals("IOS_WEBVIEW"))
                 	webcontextCmd =  "_mStartWebContext();";
            	 else
            		 webcontextCmd =  "_mStartWebContext(\"" + webcontext + "\");";
                  record(webcontextCmd);
            }
       }
       
        if (!this.applicationType.equals(applicationType)) {
            this.applicationType = applicationType;
            String applicationTypeCmd = "";
            // Example: switching to "WINDOWS" with an empty popup records _setMode("WINDOWS");
            // followed by _selectWindow(); on its own line, while a non-empty popup leaves out
            // that extra line.
            if (Utils.isBlankOrNull(applicationType) )
            	applicationTypeCmd =  "_setMode(\"BROWSER\");";
            else if (applicationType.equals("WINDOWS") )
            	applicationTypeCmd =  "_setMode(\"" + applicationType + "\");" + (popup.equals("")?"\n_selectWindow();" : "");
            else if (applicationType.equals("SAP") )
            	applicationTypeCmd =  "_setMode(\"" + applicationType + "\");\n_launchSAPGUI();";
            else
            	applicationTypeCmd =  "_setMode(\"" + applicationType + "\");";
            record(applicationTypeCmd);
       }
        
        if (!this.domain.equals(domain)) {
            this.domain = domain;
            String domainCmd = "";
            if (Utils.isBlankOrNull(domain))
                domainCmd =  "_selectDomain();";
            else
                domainCmd =  "_selectDomain(\"" + Utils.escapeDoubleQuotesAndBackSlashes(domain) + "\");";
            record(domainCmd);
       }

       if (!this.popup.equals(popup)) {
            this.popup = popup;
            String popupCmd = "";
            if (Utils.isBlankOrNull(popup))
                popupCmd   =  "_selectWindow();";
            else
                popupCmd   =  "_selectWindow(\"" + Utils.escapeDoubleQuotesAndBackSlashes(popup) + "\");";
            record(popupCmd);
        }
        
        if (webContextStopRecord) {
            String webcontextCmd =  "_mStopWebContext();";
            record(webcontextCmd);
        }
    }

    private void recordCommon(String arContent) {
        // Runs only with AR enabled; exceptions are printed and swallowed so the step itself still
        // gets recorded.
        if(isAREnabled){
            //Record the step in OR
            try {
                repo.putContents(arContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Record a step
     * 
     * @param cmd
     *            step to be recorded
     */
    public void record(String cmd) {
        if (!isStarted)
            return;
        // Steps are dropped silently when recording is off, the step is null or the literal text
        // "null", or no file is set.
        if (cmd == null || "null".equals(cmd))
            return;
        
        if (file == null)
        	return;
        
        logger.fine("Record:" + cmd);
        try {
            // Opens in append mode for each step and closes at once, so no stream stays open
            // between steps; the step is written as UTF-8, the newline in the platform's default
            // encoding.
            out = new FileOutputStream(file, true);
            out.write(cmd.getBytes("UTF8"));
            out.write("\n".getBytes());
            out.close();
            out = null;
        }
        catch (IOException e) {
            e.printStackTrace();
            // On failure the stream is closed and cleared; the step is still added to
            // lastRecordedSteps below even though the write failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
        lastRecordedSteps.add(cmd);
    }

    /**
     * Record a step before last recording step
     * 
     * @param cmd
     *            step to be recorded
     */
    public void recordPrevious(String cmd) {
        if (!isStarted)
            return;
        if (cmd == null || "null".equals(cmd))
            return;
        
        if (file == null)
        	return;
        
        logger.fine("Record:" + cmd);
        // The whole file is read, trimmed and normalized to \n line endings. For "a\nb", ix is 2,
        // giving "a\ncmd\nb\n". A single line "b" becomes "cmd\nb\n", and an empty file becomes
        // "cmd\n\n".
        String content = Utils.readFileAsString(file).trim().replace("\r\n","\n").replace("\r", "\n");
        if (content.indexOf("\n") == -1)
            content = cmd + "\n" + content + "\n";
        else {
            int ix = content.lastIndexOf("\n") + 1;
            content = content.substring(0, ix) + cmd + "\n" + content.substring(ix) + "\n";
        }
        try {
            Utils.writeFile(content.getBytes("UTF8"), file, true);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Keeps the queue matching the file: the last step is taken out, cmd is added, and that
        // step goes back after it.
        String lastStep = lastRecordedSteps.getAndRemoveLastItem();
        lastRecordedSteps.add(cmd);
        lastRecordedSteps.add(lastStep);
    }

    public String getLastRecordedSteps() {
        return lastRecordedSteps.toString();
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }

    public void setRelFilePath(String relFilePath) {
        this.relFilePath = relFilePath;
    }

    public String getRelFilePath() {
        return relFilePath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFile() {
        // Throws NullPointerException if neither start nor setFile has set file.
        return file.toString();
    }

    public String fixFileName(String fileName) {
        // Appends .sah only when the name has no dot anywhere, so "login" becomes "login.sah",
        // while "dir.v1/login" stays unchanged.
        if (fileName.indexOf(".") == -1)
            fileName = fileName + ".sah";
        return fileName;
    }

    public String getARFilePath() {
        return arFilePath;
    }

    public AccessorRepository getAccessorRepository() {
        return repo;
    }

    public void setAccessorRepository(AccessorRepository repo) {
        this.repo = repo;
    }
    
    public boolean isAREnabled() {
    	return isAREnabled;
    }

	public boolean isInteractiveRun() {
		// False when no session was passed to the constructor.
		return session != null && session.isInteractiveRun();
	}
	
	protected String getScenarioLibName() {
		String libFileName = "";
		// Returns "" without a session; otherwise returns the session variable as it is, and
		// callers check it with isBlankOrNull.
		if (session != null)
			libFileName = session.getVariable("__scenarioInteractiveRecordingFileName__");
		return libFileName;
	}
}
