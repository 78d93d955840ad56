<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="xml" encoding="UTF-8"/>
<xsl:param name="useDBURL"/>
<xsl:template match="/"><excel><table>
<row><cell fontWeight="bold">Script</cell><cell><xsl:value-of select="result/summary/SCRIPTNAME"/></cell><cell fontWeight="bold">Status</cell><cell><xsl:value-of select="result/summary/SCRIPTSTATUS"/></cell></row>
<row><cell fontWeight="bold">Type</cell><cell fontWeight="bold">Step</cell><cell fontWeight="bold">Failure</cell></row>
<xsl:for-each select="result/steps/step"><row><cell><xsl:value-of select="MESSAGETYPE"/></cell><cell><xsl:value-of select="STEPMESSAGE"/></cell><cell><xsl:if test="FAILUREMESSAGE!='null'"><xsl:value-of select="FAILUREMESSAGE"/></xsl:if></cell></row></xsl:for-each>
</table></excel></xsl:template>
</xsl:stylesheet>
