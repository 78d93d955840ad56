<?xml version="1.0" encoding="UTF-8"?>
<!--Subject:${SUITESTATUS} - ${SUITENAME}-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:template match="/">
<html><body>
<xsl:for-each select="suites/suite">
<h3><xsl:value-of select="suiteSummary/SUITENAME"/> - <xsl:value-of select="suiteSummary/SUITESTATUS"/></h3>
<table border="1"><tr><th>Script</th><th>Status</th></tr>
<xsl:for-each select="scriptSummaries/summary"><tr><td><xsl:value-of select="SCRIPTNAME"/></td><td><xsl:value-of select="SCRIPTSTATUS"/></td></tr></xsl:for-each></table>
<p><a href="http://${{HOST}}:${{PORT}}/_s_/dyn/pro/DBReports_suiteReport?id={suiteSummary/SUITEREPORTID}&amp;o=list">Logs</a></p>
</xsl:for-each>
</body></html>
</xsl:template>
</xsl:stylesheet>
