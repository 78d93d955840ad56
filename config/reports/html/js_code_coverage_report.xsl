<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>JavaScript code coverage</title></head><body><h2>JavaScript code coverage</h2>
<table border="1"><tr><th>File</th><th>Functions</th><th>Covered</th><th>Decision points</th><th>Covered</th></tr>
<xsl:for-each select="//*[JSURL]"><tr><td><xsl:value-of select="JSURL"/></td><td><xsl:value-of select="FUNCTIONS"/></td><td><xsl:value-of select="FUNCTIONSCOVERED"/></td><td><xsl:value-of select="DECISIONPOINTS"/></td><td><xsl:value-of select="DECISIONPOINTSCOVERED"/></td></tr></xsl:for-each>
</table></body></html>
</xsl:template>
</xsl:stylesheet>
