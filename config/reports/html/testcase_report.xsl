<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>Test case report</title></head><body><h2>Test cases</h2>
<table border="1"><tr><th>Test case</th><th>Script</th><th>Status</th><th>Time (ms)</th></tr>
<xsl:for-each select="//testCaseSummary"><tr><td><xsl:value-of select="TESTCASEREPORTID"/></td><td><xsl:value-of select="SCRIPTNAME"/></td><td><xsl:value-of select="TCSTATUS"/></td><td><xsl:value-of select="TIMETAKEN"/></td></tr></xsl:for-each>
</table></body></html>
</xsl:template>
</xsl:stylesheet>
