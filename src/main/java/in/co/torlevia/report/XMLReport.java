package in.co.torlevia.report;

import net.sf.torlevia.session.Status;

public class XMLReport {
    private String xmlResults;
    private String xmlSummary;
    private String testCaseXmlSummary;
    private String host = null;
    private int port = -1;
    private String reportId = null;
    private int load = -1;
    private Status status;
    private String scriptPath;

    /**
     * Parses the XML at construction, so it must contain a "<summary>" block or construction
     * throws.
     */
    public XMLReport(String xml, String host, int port, String scriptPath, String reportId, int load) {
        this.xmlResults = xml;
        this.host = host;
        this.port = port;
        this.scriptPath = scriptPath;
        this.reportId = reportId;
        this.load = load;
        createSummaries();
    }

    private XMLReport() {
    }

    private void createSummaries() {
        // The result keeps the start tag but not the end tag, so the appended suffix supplies the
        // closing "</summary>". With no "<summary>" this is null and the status check throws.
        xmlSummary = fetchContentWithinWithStartTag("<summary>", "</summary>");
        // Only the exact text "<status>SUCCESS</status>" yields SUCCESS; any other status value,
        // or none at all, counts as FAILURE.
        status = xmlSummary.indexOf("<status>SUCCESS</status>") != -1 ? Status.SUCCESS : Status.FAILURE;

        String newSummaryEnd = getSummarySuffixXML(host, port, reportId, load);
        xmlSummary = xmlSummary + newSummaryEnd;

        testCaseXmlSummary = fetchContentWithinWithStartTag("<testCaseSummaries>", "</testCaseSummaries>") + "</testCaseSummaries>";
        // Each test case summary gets the report id inserted just before its closing tag, so every
        // entry carries the id.
        testCaseXmlSummary = testCaseXmlSummary.replace("</testCaseSummary>", "<reportId>" + reportId + "</reportId></testCaseSummary>");

        // This runs after the fetches above. Once every "</summary>" in the full XML carries the
        // suffix, the summary fetch would already include it and the suffix would be added twice.
        xmlResults = xmlResults.replace("</summary>", newSummaryEnd);
    }

    public String fetchContentWithin(String tag) {
        // Takes a bare tag name, so "steps" is searched as "<steps>" … "</steps>".
        return fetchContentWithin("<" + tag + ">", "</" + tag + ">");
    }

    /**
     * A missing tag makes parseInt receive null, and non-numeric text also fails. Both go to the
     * catch and return defaultValue, so "<steps>12</steps>" gives 12 but "<steps>x</steps>" gives
     * the default.
     */
    public int fetchIntContentWithin(String tag, int defaultValue) {
        try {
            return Integer.parseInt(fetchContentWithin(tag));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public String fetchContentWithinWithStartTag(String startTag, String endTag) {
        // Both tags are located by their first occurrence in the whole document, and the end tag
        // is searched from the beginning rather than after the start tag.
        int startIx = xmlResults.indexOf(startTag);
        if (startIx == -1)
            return null;
        int endIx = xmlResults.indexOf(endTag);
        // The slice keeps the start tag and drops the end tag.
        return xmlResults.substring(startIx, endIx);
    }

    public String fetchContentWithin(String startTag, String endTag) {
        int startIx = xmlResults.indexOf(startTag);
        if (startIx == -1)
            return null;
        int endIx = xmlResults.indexOf(endTag);
        // For "<a><steps>3</steps></a>" with "<steps>", startIx is 3 and the content starts at 3 +
        // 7 = 10, and endIx is 11, so the result is "3".
        return xmlResults.substring(startIx + startTag.length(), endIx);
    }

    /**
     * For host "h", port 9999, id "r1" and load 2 this yields
     * "<nodeHost>h</nodeHost><nodePort>9999</nodePort><reportId>r1</reportId><load>2</load></summary>".
     */
    public static String getSummarySuffixXML(String host, int port, String reportId, int load) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<nodeHost>" + host + "</nodeHost>");
        sb.append("<nodePort>" + port + "</nodePort>");
        sb.append("<reportId>" + reportId + "</reportId>");
        sb.append("<load>" + load + "</load>");
        sb.append("</summary>");
        return sb.toString();
    }

    public static XMLReport getFailedReport(String scriptName, String host, int port, String reportId, int load) {
        // Only the summary, XML and status are set here; host, port, reportId, load, scriptPath
        // and the test case summary keep their field defaults.
        final XMLReport xmlReport = new XMLReport();
        xmlReport.xmlSummary = "<summary><scriptName>" + scriptName + "</scriptName><steps>0</steps><failures>0</failures><errors>0</errors><status>FAILURE</status><timeTaken>0</timeTaken>" +
                getSummarySuffixXML(host, port, reportId, load);
        // Wraps the synthetic summary in a result document with an empty steps element, so getXML
        // still returns a complete document.
        xmlReport.xmlResults = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>" + xmlReport.xmlSummary + "<steps></steps></result>";
        xmlReport.status = Status.FAILURE;
        return xmlReport;
    }

    public String getSummaryXML() {
        return xmlSummary;
    }

    public String getTestCaseSummaryXML() {
        return testCaseXmlSummary;
    }

    public String getXML() {
        return xmlResults;
    }

    public String getReportId() {
        return reportId;
    }

    public Status getStatus() {
        return status;
    }

    public String getScriptPath() {
        return scriptPath;
    }
}
