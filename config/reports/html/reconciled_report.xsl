<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:include href="script_report.xsl"/>
<xsl:template match="/">
<html><head><title>Reconciled report</title></head><body>
<h1><xsl:value-of select="reconciled/suiteSummary/SUITENAME"/> - <xsl:value-of select="reconciled/suiteSummary/SUITESTATUS"/></h1>
<xsl:apply-templates select="reconciled/result"/>
</body></html>
</xsl:template>
</xsl:stylesheet>
