/*
 * Holds a session's recorded steps in memory as a RecordedSteps list, together with the last
 * domain, popup and web context seen. record appends each step. In "java" controller mode it first
 * adds generated context steps whenever those values have changed since the previous call. A step
 * marked isPrevious is instead placed before the last step. getSteps returns RecordedSteps'
 * new-steps text, optionally wrapped in a callback name, while getAllSteps and clear work on the
 * full list.
 */
package net.sf.torlevia.command;

import java.util.List;
import java.util.logging.Logger;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.script.JavaFormat;
import net.sf.torlevia.util.Utils;

public class StepWiseRecorder {
    private static final Logger logger = Logger.getLogger(StepWiseRecorder.class.getName());

    private RecordedSteps steps = null;
    /**
     * The context fields start empty, so the first non-empty domain, popup or web context produces
     * a context step.
     */
    private String domain = "";
    private String popup = "";
    private String webcontext = "";

    public StepWiseRecorder(){
        steps = new RecordedSteps();
    }

    /**
     * For example, steps [a, b] followed by c become [a, c, b]; an empty list simply becomes [c].
     * The list is written back with setAllStep after it is changed.
     */
    private void recordPrevious(String step) {
        List<String> allSteps = steps.getAllSteps();
        if (allSteps.isEmpty()) {
            allSteps.add(step);
            steps.setAllStep(allSteps);
            return;
        }
        String lastStep = allSteps.get(allSteps.size() - 1);
        allSteps.remove(allSteps.size() - 1);
        allSteps.add(step);
        allSteps.add(lastStep);
        steps.setAllStep(allSteps);
    }

    public void record(String step, String domain, String popup, String webcontext, String applicationType, boolean isPrevious){
        if(isPrevious){
            recordPrevious(step);
            return;
        }
        // Any context step is recorded ahead of the step it applies to.
        String webContextDomainPopupStep = getWebContextDomainPopupStep(domain, popup, webcontext, ApplicationType.getApplicationType(applicationType));
        if (!Utils.isBlankOrNull(webContextDomainPopupStep)) {
            steps.record(webContextDomainPopupStep);
        }
        steps.record(step);
    }

    private String getWebContextDomainPopupStep(String domain, String popup, String webcontext, ApplicationType applicationType){
        // Null and "undefined" are both normalized to "", so a missing value matches the initial
        // empty context and produces no step.
        if(domain==null || domain.equals("undefined")){
            domain = "";
        }
        if(popup == null || popup.equals("undefined")){
            popup = "";
        }
        if(webcontext==null || webcontext.equals("undefined")){
            webcontext = "";
        }
        
        String controllerMode = net.sf.torlevia.config.Configuration.getControllerMode();
        StringBuilder sb = new StringBuilder();

        // Only "java" mode builds context steps, always in the order domain, web context, popup.
        // Every other mode returns "" and leaves the stored context unchanged.
        if(controllerMode.equals("java")){
            if(!this.domain.equals(domain)){
                sb.append(JavaFormat.getDomainStep(domain, applicationType));
                this.domain = domain;
            }
            if(!this.webcontext.equals(webcontext)){
                sb.append(JavaFormat.getWebcontextStep(webcontext, applicationType));
                this.webcontext = webcontext;
            }
            if(!this.popup.equals(popup)){
                sb.append(JavaFormat.getPopupStep(popup, applicationType));
                this.popup = popup;
            }
        }else if (controllerMode.equals("ruby")){
            
        }
        return sb.toString();
    }
    
    public SimpleHttpResponse getSteps(HttpRequest request){
        StepWiseRecorder sessionRecorder = request.session().getStepWiseRecorder();
        // If this instance is not the session's recorder, the request is answered by the session's
        // recorder instead.
        if (sessionRecorder != this) return sessionRecorder.getSteps(request);
        if(steps == null){
            return new SimpleHttpResponse("");
        }
    	String recSteps = steps.getNewStepsAsString();
        
        String callback = request.getParameter("callback");
        // The callback must look like a JavaScript identifier, optionally with dotted parts. For
        // example, "cb.done" is accepted, while "a(b)" gets an empty response.
        if (callback != null && !callback.matches("[A-Za-z_$][\\w$.]*")) {
            return new SimpleHttpResponse("");
        }
        // The divider markers are removed only in the callback-wrapped form; a plain response
        // keeps them.
        return new SimpleHttpResponse((callback!=null)?callback+"("+recSteps.replaceAll("__xxSAHIDIVIDERxx__", "")+")":recSteps);
    }

    public SimpleHttpResponse getAllSteps(){
        if(steps == null){
            return new SimpleHttpResponse("");
        }
        return new SimpleHttpResponse(steps.getAllStepsAsString());
    }

    public void clear() {
        if(steps != null){
            steps.clear();
        }
    }
}
