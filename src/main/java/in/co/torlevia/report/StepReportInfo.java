/*
 * Groups step report rows by SCRIPTREPORTID into one StepTagInfo collector each at construction.
 * It then splices every script's screenshots, artifacts and outputs into a script-summaries XML
 * string.
 */
package in.co.torlevia.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StepReportInfo {

    /**
     * One collector per script report id; HashMap iteration means the ids are processed in no
     * fixed order.
     */
    private HashMap<String, StepTagInfo> stepReport = new HashMap<String, StepTagInfo>();

    public StepReportInfo(ArrayList<LinkedHashMap<String, String>> info){
        process(info);
    }

    /**
     * The collector is created on first sight of an id, and every later row with that id adds to
     * it.
     */
    private void addReportInfo(Map<String, String> info){
        String scriptReportId = info.get("SCRIPTREPORTID");
        String type = info.get("MESSAGETYPE");
        if(!stepReport.containsKey(scriptReportId)){
            StepTagInfo stepTagInfo = new StepTagInfo();
            stepReport.put(scriptReportId, stepTagInfo);
        }
        StepTagInfo stepTagInfo = stepReport.get(scriptReportId);
        stepTagInfo.addInfo(type, info);
    }


    private void process(ArrayList<LinkedHashMap<String, String>> info) {
        for(Map<String, String> map:info){
            addReportInfo(map);
        }
    }

    /**
     * Each collector rewrites only its own id's tag. An id absent from scriptSummaries leaves the
     * string unchanged, and the fully rewritten string is returned.
     */
    public String getProcessedInfo(String scriptSummaries){
        for (Map.Entry<String, StepTagInfo> entry : stepReport.entrySet()) {

            String scriptReportId = entry.getKey();
            StepTagInfo stepTagInfo = entry.getValue();
            scriptSummaries = stepTagInfo.process(scriptReportId, scriptSummaries);
        }
        return scriptSummaries;
    }


}
