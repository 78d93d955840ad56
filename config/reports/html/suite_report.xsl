<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>Suite report</title></head><body>
<xsl:for-each select="suites/suite">
<h2><xsl:value-of select="suiteSummary/SUITENAME"/> - <xsl:value-of select="suiteSummary/SUITESTATUS"/></h2>
<p>Browser: <xsl:value-of select="suiteSummary/BROWSERTYPE"/>, started <xsl:value-of select="suiteSummary/STARTTIME"/>, total <xsl:value-of select="suiteSummary/TOTALCOUNT"/>, passed <xsl:value-of select="suiteSummary/PASSEDCOUNT"/>, failed <xsl:value-of select="suiteSummary/FAILEDCOUNT"/></p>
<table border="1" id="scripts"><tr><th>Script</th><th>Status</th><th>Steps</th><th>Failures</th><th>Errors</th><th>Time (ms)</th></tr>
<xsl:for-each select="scriptSummaries/summary">
<tr><td><a href="/_s_/dyn/pro/DBReports_scriptReport?id={SCRIPTREPORTID}"><xsl:value-of select="SCRIPTNAME"/></a></td>
<td class="{SCRIPTSTATUS}"><xsl:value-of select="SCRIPTSTATUS"/></td><td><xsl:value-of select="TOTALSTEPS"/></td>
<td><xsl:value-of select="FAILURES"/></td><td><xsl:value-of select="ERRORS"/></td><td><xsl:value-of select="TIMETAKEN"/></td></tr>
</xsl:for-each></table>
<xsl:if test="testCaseSummaries/testCaseSummary"><h3>Test cases</h3><table border="1"><tr><th>Test case</th><th>Script</th><th>Status</th></tr>
<xsl:for-each select="testCaseSummaries/testCaseSummary"><tr><td><xsl:value-of select="TESTCASEREPORTID"/></td><td><xsl:value-of select="SCRIPTNAME"/></td><td><xsl:value-of select="TCSTATUS"/></td></tr></xsl:for-each></table></xsl:if>
</xsl:for-each></body></html>
</xsl:template>
</xsl:stylesheet>
