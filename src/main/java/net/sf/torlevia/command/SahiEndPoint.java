/*
 * Exposes endpoint methods, each of which delegates to a new ControllerUI, Master or DBReports
 * instance, or to a static SahiScript converter. The methods keep no state between calls. The
 * status and start-option results are wrapped in AccessControlAllowAllResponse, and the step/JSON
 * conversions in NoCacheHttpResponse. Listing and report methods return the helper's response
 * unchanged.
 */
package net.sf.torlevia.command;

import in.co.torlevia.command.DBReports;
import in.co.torlevia.command.Master;

import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.AccessControlAllowAllResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;

public class SahiEndPoint {

    public HttpResponse scriptDirsList(HttpRequest request) {
        ControllerUI cui = new ControllerUI();
        return cui.scriptDirsListJSON(request);
    }

    public HttpResponse scriptsList(HttpRequest request) {
        ControllerUI cui = new ControllerUI();
        return cui.scriptsListJSON(request);
    }

    public HttpResponse getBrowserList(HttpRequest request) {
        ControllerUI cui = new ControllerUI();
        return cui.getBrowserList(request);
    }

    public HttpResponse status(HttpRequest request) {
        return new AccessControlAllowAllResponse(new Master().getStatus(request));
    }

    public void cleanup(HttpRequest request) {
        (new Master()).remove(request);
    }

    public HttpResponse suiteReport(HttpRequest request) throws Exception {
        return new DBReports().suiteReport(request);
    }

    public HttpResponse scriptReport(HttpRequest request) throws Exception {
        return new DBReports().scriptReport(request);
    }

    public void run(HttpRequest request) {
        (new Master()).runNonDistributed(request);
    }

    public void runDistributed(HttpRequest request) {
        (new Master()).runDistributed(request);
    }

    public void registerNodes(HttpRequest request) {
        (new Master()).registerNodes(request);
    }

    public void killAll(HttpRequest request) {
        (new Master()).killAll(request);
    }


    public HttpResponse getStartWithOptions(HttpRequest request){
        return new AccessControlAllowAllResponse(Configuration.getAvailableModes(request));
    }

    /**
     * Only the exact value "true" sets refresh; anything else, including "TRUE" or a missing
     * parameter, leaves it false.
     */
    public HttpResponse getAndroidDeviceList(HttpRequest request) throws Exception {
        boolean refresh = "true".equals(request.getParameter("refresh"));
        return new ControllerUI().getDeviceList("android", refresh);
    }

    /**
     * The refresh flag is read the same way as for Android. The platform key passed on is "ios".
     */
    public HttpResponse getIOSDeviceList(HttpRequest request) throws Exception {
        boolean refresh = "true".equals(request.getParameter("refresh"));
        return new ControllerUI().getIOSDeviceArrayList("ios", refresh);
    }
    /**
     * Converts the raw "steps" parameter to JSON. jsonToStep below performs the reverse
     * conversion.
     */
    public HttpResponse stepsToJSON(HttpRequest request) throws Exception {
        String steps = request.getParameter("steps");
        String json = SahiScript.convertStepToJSON(steps);
        return new NoCacheHttpResponse(json);
    }

    public HttpResponse jsonToStep(HttpRequest request) throws Exception {
        String json = request.getParameter("json");
        String steps = SahiScript.convertJSONToStep(json);
        return new NoCacheHttpResponse(steps);
    }
}
