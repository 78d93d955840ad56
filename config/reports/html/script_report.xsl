<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>Script report</title></head><body>
<xsl:apply-templates select="result"/>
</body></html>
</xsl:template>
<xsl:template match="result">
<h2><xsl:value-of select="summary/SCRIPTNAME"/> - <xsl:value-of select="summary/SCRIPTSTATUS"/></h2>
<p>Suite: <xsl:value-of select="suiteInfo/SUITENAME"/>, steps <xsl:value-of select="summary/TOTALSTEPS"/>, failures <xsl:value-of select="summary/FAILURES"/>, errors <xsl:value-of select="summary/ERRORS"/></p>
<table border="1" class="steps"><tr><th>Type</th><th>Step</th><th>Failure</th><th>Time</th></tr>
<xsl:for-each select="steps/step"><tr class="{MESSAGETYPE}"><td><xsl:value-of select="MESSAGETYPE"/></td><td><xsl:value-of select="STEPMESSAGE"/></td><td><xsl:if test="FAILUREMESSAGE!='null'"><xsl:value-of select="FAILUREMESSAGE"/></xsl:if></td><td><xsl:value-of select="MESSAGETIMESTAMP"/></td></tr></xsl:for-each>
</table>
</xsl:template>
</xsl:stylesheet>
