/*
 * Handles the HTTP commands that start, feed and stop script recording for a session. In
 * controller mode "sahi" the session's file-backed recorder is used; in any other mode the
 * in-memory StepWiseRecorder is used. The mode is read from configuration on every call. start
 * marks the session as recording and copies the recorder onto any participating sessions named in
 * the request. record and recordPrevious hand each captured step to the recorder for the mode, and
 * stop clears the flags again. The other methods read or edit an AR file through the session's
 * recorder, or return the recorded steps.
 */
package net.sf.torlevia.command;

import in.co.torlevia.mode.ModeManager;

import java.io.File;
import java.util.logging.Logger;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.script.JavaFormat;
import net.sf.torlevia.script.RubyFormat;
import net.sf.torlevia.script.SahiFormat;
import net.sf.torlevia.script.ScriptObject;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.FileAccessException;
import net.sf.torlevia.util.Utils;

public class Recorder {
    private static final Logger logger = Logger.getLogger(Recorder.class.getName());

    /**
     * Returns "true" once recording has begun. Returns "FileAccessException" if starting throws
     * that exception, and the stack trace is printed.
     */
    public SimpleHttpResponse start(HttpRequest request){
        try{
            if(net.sf.torlevia.config.Configuration.getControllerMode().equals("sahi")){
                startRecorder(request);
            }else{
                startStepWiseRecorder(request);
            }
        }catch(FileAccessException e){
            e.printStackTrace();
            return new SimpleHttpResponse("FileAccessException");
        }

        return new SimpleHttpResponse("true");
    }

    public void record(HttpRequest request){
        recordStep(request, false);
    }

    /**
     * Same as record, but with isPrevious set. The step-wise recorder then inserts the step before
     * the last recorded step instead of appending it.
     */
    public void recordPrevious(HttpRequest request){
        recordStep(request, true);
    }

    /**
     * Shared body of record and recordPrevious. Request parameters are turned into one step plus
     * its context, then passed to the recorder that matches the current controller mode.
     */
    private void recordStep(HttpRequest request, boolean isPrevious){
        String controllerMode = net.sf.torlevia.config.Configuration.getControllerMode();
        Session session = request.session();
        String autohealAccessor = null;
        String autohealInfoValue = null;
        logger.finest("session.getVariable(\"sahiEvaluateExpr\")=" + session.getVariable("sahiEvaluateExpr"));

        // Steps that arrive while the session is not recording are dropped without any response.
        if (!session.isRecording()) {
            return;
        }

        // Nothing is recorded while the session variable sahiEvaluateExpr holds "true".
        if(!"true".equals(session.getVariable("sahiEvaluateExpr"))) {
            String step = request.getParameter("step");
            String domain = request.getParameter("domain");
            String popup = request.getParameter("popup");
            String webcontext = request.getParameter("webcontext");
            String applicationType = request.getParameter("applicationType");
            String accessor = request.getParameter("accessor");
            // Boolean.valueOf gives false for a missing parameter or for any text other than
            // "true", ignoring case.
            boolean recordAR = Boolean.valueOf(request.getParameter("recordAR"));
            
            // Windows, Android webview and iOS webview steps are dropped unless recording for that
            // type is switched on. For Windows that setting is in the configuration; for the two
            // webview types it is on the session. Other application types always pass this check.
            if( (applicationType.equalsIgnoreCase("WINDOWS") && !net.sf.torlevia.config.Configuration.isEnableRecordingAndIdentificationForWindows())
                || (applicationType.equalsIgnoreCase("ANDROID_WEBVIEW") && (!session.isAndroidWebviewRecording()))
                || (applicationType.equalsIgnoreCase("IOS_WEBVIEW") && (!session.isIOSWebviewRecording()))
                ){
            	return;
            }
            
            // This marker means the client sent a serialized script object instead of step text,
            // so the step is formatted here. A non-blank AR key turns recordAR off, and a
            // non-blank AR value replaces the accessor parameter.
            if (step.equals("$__FORMATSTEP_AND_RECORD__")) {
                ScriptObject scriptObject = new ScriptObject(request.getParameter("scriptObject"));
                if (!Utils.isBlankOrNull(scriptObject.getArKey())) {
                    recordAR = false;
                }
                if(!Utils.isBlankOrNull(scriptObject.getArValue())) {
                    accessor = scriptObject.getArValue();
                }
                step = getFormattedStep(scriptObject, applicationType);
            }
            // The autoheal parameters are read only when autoheal is enabled; otherwise both stay
            // null.
            if (request.session().isAutohealEnabled()) {
                autohealAccessor = request.getParameter("elAccessor");
                autohealInfoValue = request.getParameter("elInfoValue");
            }
            // Only the sahi-mode recorder gets recordAR, the accessor and the autoheal values; the
            // step-wise recorder gets just the step and its context.
            if(controllerMode.equals("sahi")){
                session.getRecorder().record(step, domain, popup, webcontext, applicationType, isPrevious, recordAR, accessor, autohealAccessor, autohealInfoValue);
            }else{
                session.getStepWiseRecorder().record(step, domain, popup, webcontext, applicationType, isPrevious);
            }
        }
    }

    /**
     * Chooses the formatter by controller mode. "java" and "ruby" receive the application type.
     * Any other mode, "sahi" included, uses SahiFormat, which ignores applicationType.
     */
    public String getFormattedStep(ScriptObject scriptObject, String applicationType) {
        String step;
        String controllerMode = net.sf.torlevia.config.Configuration.getControllerMode();
        if(controllerMode.equals("java")){
            step = new JavaFormat(scriptObject, ApplicationType.getApplicationType(applicationType)).format();
        } else if(controllerMode.equals("ruby")){
            step = new RubyFormat(scriptObject, ApplicationType.getApplicationType(applicationType)).format();
        } else{
            step = new SahiFormat(scriptObject).format();
        }
        return step;
    }

    /**
     * The recorder is chosen by the same mode test as in start. If the session is not recording,
     * this call does nothing.
     */
    public void stop(HttpRequest request){
        Session session = request.session();
        Object recorder = null;
        if(net.sf.torlevia.config.Configuration.getControllerMode().equals("sahi")){
            recorder = session.getRecorder();
        }else {
            recorder = session.getStepWiseRecorder();
        }

        if (session.isRecording()) {
            // A StepWiseRecorder fails this test and has nothing to stop, so only the recording
            // flags are cleared for it.
            if(recorder instanceof net.sf.torlevia.record.Recorder){
                ((net.sf.torlevia.record.Recorder) recorder).stop();
            }
            session.setIsRecording(false);
            // Participating sessions have recording and manual turned off. setRecorder is not
            // called here, so they keep the recorder they were given.
            setRecorderOnParticipatingSessions(request.getParameter("participatingModes"), recorder, false);
        }
    }

    public SimpleHttpResponse getIsOREnabled(HttpRequest request){
        Session session = request.session();
        return new SimpleHttpResponse(session.getRecorder().getIsOREnabled());
    }

    public SimpleHttpResponse getARFileContent(HttpRequest request){
        Session session = request.session();
        String filePath = request.getParameter("filepath");
        String version = request.getParameter("version");
        boolean accessorInJsonFormat = "true".equals(request.getParameter("accessorInJson"));
        boolean addSahi = "true".equals(request.getParameter("addSahi"));
        // A missing file gives an empty body. With addSahi, the content is passed through
        // SahiScript.modifyFunctionNames before it is returned.
        if (new File(filePath).exists()) {
            if (addSahi) {
                return new SimpleHttpResponse(SahiScript.modifyFunctionNames(session.getRecorder().getFileARContent(filePath, version, accessorInJsonFormat)));
            }
            return new SimpleHttpResponse(session.getRecorder().getFileARContent(filePath, version, accessorInJsonFormat));
        } else {
            return new SimpleHttpResponse("");
        }
    }

    /**
     * The session is looked up with the "applicationType2" and "modeSessionKey2" parameters. If
     * applicationType2 is blank, the request's own session is used.
     */
    public SimpleHttpResponse getARValue(HttpRequest request) {
        Session session = getSessionForApplicationType2(request);
        String filePath = request.getParameter("filepath");
        String arKey = request.getParameter("arkey");
        return new SimpleHttpResponse(session.getRecorder().getARValue(filePath, arKey));
    }

    /**
     * The entry is changed first and the file is read back afterwards, so the response shows the
     * edited content. This read uses the single-argument getFileARContent.
     */
    public SimpleHttpResponse changeAREntryAndGetFileContent(HttpRequest request){
        Session session = request.session();
        String filePath = request.getParameter("filepath");
        String key = request.getParameter("key");
        String oldValue = request.getParameter("oldvalue");
        String newValue = request.getParameter("newvalue");
        session.getRecorder().changeAREntry(filePath, key, oldValue, newValue);
        return new SimpleHttpResponse(session.getRecorder().getFileARContent(filePath));
    }

    public void changeAREntry(HttpRequest request){
        Session session = request.session();
        String filePath = request.getParameter("filepath");
        String key = request.getParameter("key");
        String oldValue = request.getParameter("oldvalue");
        String newValue = request.getParameter("newvalue");
        session.getRecorder().changeAREntry(filePath, key, oldValue, newValue);
    }

    /**
     * Order matters here. The file name is fixed before it is used for both the relative path and
     * the full path. recorder.start runs before setIsRecording(true), so if start throws, the
     * session is never marked as recording.
     */
    private void startRecorder(HttpRequest request){
        Session session = request.session();
        String dir = request.getParameter("dir");
        String fileName = request.getParameter("file");
        String origFileName = request.getParameter("origFile");
        boolean isAREnabled = "true".equals(request.getParameter("isAREnabled"));
        String fileAR = request.getParameter("fileAR");
        String version = "Value";
        boolean enableScreenshot = "true".equalsIgnoreCase(request.getParameter("enableScreenshot"));
        // The full path of the original file is stored in a session variable only when origFile is
        // given.
        if (!Utils.isBlankOrNull(origFileName)) {
            session.setVariable("__scenarioInteractiveRecordingFileName__", Utils.concatPaths(dir, origFileName));
        }
        session.setDocumentMode(enableScreenshot);
        net.sf.torlevia.record.Recorder recorder = session.getRecorder(true);
        fileName = recorder.fixFileName(fileName);
        recorder.setDir(dir);
        recorder.setRelFilePath(fileName);
        // An AR path is built only when AR is enabled and fileAR is present; otherwise the
        // recorder gets null. The version is always the fixed string "Value".
        String arFilePath = isAREnabled && fileAR != null ? Utils.concatPaths(dir, fileAR) : null;
        recorder.start(Utils.concatPaths(dir, fileName), isAREnabled, arFilePath, version);
        session.setIsRecording(true);
        setRecorderOnParticipatingSessions(request.getParameter("participatingModes"), recorder, true);
    }

    /**
     * Step-wise mode opens no file. It reuses the session's StepWiseRecorder and only sets the
     * recording flags.
     */
    private void startStepWiseRecorder(HttpRequest request){
        Session session = request.session();
        StepWiseRecorder stepWiseRecorder = session.getStepWiseRecorder();
        session.setIsRecording(true);
        setRecorderOnParticipatingSessions(request.getParameter("participatingModes"), stepWiseRecorder, true);
    }

    /**
     * participatingModesStr holds entries separated by "__SAHIDELIMITER__", each written as
     * applicationType:modeSessionKey. For example, "A:1__SAHIDELIMITER__B:2" affects two sessions.
     * Each entry must contain a colon. A blank or null string leaves every session unchanged.
     */
    private void setRecorderOnParticipatingSessions(String participatingModesStr, Object recorder, boolean add){
        if( Utils.isBlankOrNull(participatingModesStr) ) return;
        String[] participatingModes = participatingModesStr.split("__SAHIDELIMITER__");
        for(int i=0; i<participatingModes.length; i++){
            String appTypeKey[] = participatingModes[i].split(":");
            Session participatingSession = ModeManager.getInstance().getSession(appTypeKey[0], appTypeKey[1]);
            if(add){
                participatingSession.setRecorder(recorder);
                participatingSession.setIsRecording(true);
                participatingSession.setManual(true);
            }else{
                participatingSession.setIsRecording(false);
                participatingSession.setManual(false);
            }
        }
    }

    private Session getSessionForApplicationType(HttpRequest request){
        return getSessionForApplicationType(request, "");
    }

    private Session getSessionForApplicationType2(HttpRequest request){
        return getSessionForApplicationType(request, "2");
    }

    /**
     * suffix selects which pair of parameters to read: "" reads applicationType and
     * modeSessionKey, "2" reads applicationType2 and modeSessionKey2.
     */
    private Session getSessionForApplicationType(HttpRequest request, String suffix){
        String applicationType = request.getParameter("applicationType"+suffix);
        if(Utils.isBlankOrNull(applicationType)){
            return request.session();
        }
        String modeSessionKey = request.getParameter("modeSessionKey"+suffix);
        return ModeManager.getInstance().getSession(applicationType, modeSessionKey);
    }

    /**
     * The session comes from ControllerUI.getLatestFromParticipatingSessions, not directly from
     * the request.
     */
    public SimpleHttpResponse getAllSteps(HttpRequest request){
        Session session = (new ControllerUI()).getLatestFromParticipatingSessions(request);
        return session.getStepWiseRecorder().getAllSteps();
    }

    public void clearAllSteps(HttpRequest request){
        Session session = (new ControllerUI()).getLatestFromParticipatingSessions(request);
        session.getStepWiseRecorder().clear();
    }

    /**
     * The recorder's file is read into a string and then deleted before the response is built.
     */
    public SimpleHttpResponse getAllStepsAndDeleteFile(HttpRequest request){
        Session session = (new ControllerUI()).getLatestFromParticipatingSessions(request);
        net.sf.torlevia.record.Recorder recorder = session.getRecorder();
        String file = recorder.getFile();
        String steps = Utils.readFileAsString(file);
        Utils.deleteFile(file);
        return new SimpleHttpResponse(steps);
    }
}
