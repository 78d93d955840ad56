<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>
<xsl:param name="o"/>
<xsl:template match="/">
<html><head><title>Failure report</title></head><body><h2>Failures</h2>
<table border="1"><xsl:for-each select="/*/*[*]"><tr><xsl:for-each select="*"><td><xsl:value-of select="name()"/>: <xsl:value-of select="."/></td></xsl:for-each></tr></xsl:for-each></table>
</body></html>
</xsl:template>
</xsl:stylesheet>
