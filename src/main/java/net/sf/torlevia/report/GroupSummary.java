/*
 * Holds one group's description, its optional bracketed id, script name, start and end times and a
 * start-marker timestamp. It derives the group's elapsed time from the two dates.
 */
package net.sf.torlevia.report;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSummary {

    private String description;
    private String scriptName;
    private Date startTime;
    private Date endTime;
    private String keywordReportId;
    private String markerTestCaseStart = "";
    /**
     * Matches the shortest bracketed prefix. For "[G1] Login flow", group 1 is "G1" and group 2 is
     * " Login flow", which is trimmed later.
     */
    private static final Pattern pattern = Pattern.compile("\\[(.*?)\\](.*)".toString());

    /**
     * lookingAt matches only at the start of the message. Text without a leading bracket becomes
     * the whole description and leaves the id as it was, null if never set.
     */
    public void setIdAndDescription(final String msg) {
        Matcher matcher = pattern.matcher(msg);
        if (matcher.lookingAt()) {
            keywordReportId = (matcher.group(1)).trim();
            description = (matcher.group(2).trim());
        } else {
            description = msg;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setMarkerTestCaseStart(String timestamp) {
        this.markerTestCaseStart = timestamp;
    }

    public String getMarkerTestCaseStart() {
        return markerTestCaseStart;
    }

    /**
     * Returns -1 until both dates are set; otherwise it returns end minus start in milliseconds.
     */
    public long getTime() {
        if (startTime == null || endTime == null) {
            return -1;
        }
        return endTime.getTime() - startTime.getTime();
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return keywordReportId;
    }
}
