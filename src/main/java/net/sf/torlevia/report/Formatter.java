/*
 * Defines how a report's text is produced piece by piece: each method returns the string for one
 * part of the output, such as headers, result rows, summary blocks and footers, or a log file
 * name.
 */
package net.sf.torlevia.report;

import java.util.List;

public interface Formatter {
    String getFileName(String fileName);

    String getHeader();

    String getResultData(List<TestResult> listResult);

    String getSummaryHeader();

    String getSummaryData(TestSummary summary);

    String getSummaryFooter();

    String getGroupSummaryHeader();

    String getGroupSummaryData(TestSummary gi);

    String getGroupSummaryFooter();

    String getStartScript();

    String getStopScript();

    String getFooter();

    String getSuiteLogFileName();

    String getSuiteTestCaseSummaryLogFileName();
}
