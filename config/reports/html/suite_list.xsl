<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>Suite runs</title></head><body>
<h2>Suite runs</h2>
<table border="1" id="suites"><tr><th>Suite</th><th>Browser</th><th>Start</th><th>Status</th><th>Total</th><th>Passed</th><th>Failed</th></tr>
<xsl:for-each select="suites/suite">
<tr><td><a href="/_s_/dyn/pro/DBReports_suiteReport?id={SUITEREPORTID}"><xsl:value-of select="SUITENAME"/></a></td>
<td><xsl:value-of select="BROWSERTYPE"/></td><td><xsl:value-of select="STARTTIME"/></td><td><xsl:value-of select="SUITESTATUS"/></td>
<td><xsl:value-of select="TOTALCOUNT"/></td><td><xsl:value-of select="PASSEDCOUNT"/></td><td><xsl:value-of select="FAILEDCOUNT"/></td></tr>
</xsl:for-each></table></body></html>
</xsl:template>
</xsl:stylesheet>
