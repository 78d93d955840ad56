/*
 * Collects one script's values into three lists by message type. It later rewrites a summaries
 * string so that each SCRIPTREPORTID element is followed by one CDATA element per list.
 */
package in.co.torlevia.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepTagInfo {

    private List<String> screenshots;
    private List<String> artifacts;
    private List<String> outputs;

    private String screenShotTag = "SCREENSHOT";
    private String outputTag = "OUTPUT";
    private String artifactTag = "ARTIFACT";

    public StepTagInfo(){
        screenshots = new ArrayList<String>();
        artifacts = new ArrayList<String>();
        outputs = new ArrayList<String>();
    }
    /**
     * OUTPUT rows keep STEPMESSAGE, while ARTIFACT and SCREENSHOT rows both keep the SCREENSHOT
     * column. Other types are ignored, and arrival order is kept.
     */
    public void addInfo(String type, Map<String, String> info){
        if(type.equals("OUTPUT")){
            outputs.add(info.get("STEPMESSAGE"));
        } else if(type.equals("ARTIFACT")){
            artifacts.add(info.get("SCREENSHOT"));
        }else if(type.equals("SCREENSHOT")){
            screenshots.add(info.get("SCREENSHOT"));
        }
    }

    /**
     * Each replacement re-emits the id tag at the front, so the next one still matches. "ID"
     * becomes "ID<SCREENSHOT>…", then "ID<ARTIFACT>…<SCREENSHOT>…", and finally OUTPUT, ARTIFACT,
     * SCREENSHOT in that order.
     */
    public String process(String scriptReportId, String scriptSummaries){
        scriptSummaries = processInfo(scriptReportId, scriptSummaries, screenShotTag, screenshots);
        scriptSummaries = processInfo(scriptReportId, scriptSummaries, artifactTag, artifacts);
        scriptSummaries = processInfo(scriptReportId, scriptSummaries, outputTag, outputs);
        return scriptSummaries;
    }

    /**
     * Every value gets a trailing comma, so ["a.png","b.png"] gives "a.png,b.png,". An empty list
     * gives empty CDATA, and replace rewrites every occurrence of the id tag.
     */
    private String processInfo(String scriptReportId, String scriptSummaries, String tag, List<String> list){
        StringBuffer sb = new StringBuffer();
        String separator = ",";
        String scriptReportIdTag = "<SCRIPTREPORTID><![CDATA[" +  scriptReportId + "]]></SCRIPTREPORTID>";
        sb.append(scriptReportIdTag);
        sb.append("<" +  tag + "><![CDATA[");
        for(int j = 0; j < list.size(); ++j){
            String row = list.get(j);
            sb.append(row).append(separator);
        }
        sb.append("]]></" + tag + ">");
        scriptSummaries = scriptSummaries.replace(scriptReportIdTag, sb.toString());
        return scriptSummaries;
    }


}
