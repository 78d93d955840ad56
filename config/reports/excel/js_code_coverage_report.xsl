<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="xml" encoding="UTF-8"/>
<xsl:param name="useDBURL"/>
<xsl:template match="/"><excel><table>
<row><cell fontWeight="bold">File</cell><cell fontWeight="bold">Functions</cell><cell fontWeight="bold">Covered</cell><cell fontWeight="bold">Decision points</cell><cell fontWeight="bold">Covered</cell></row>
<xsl:for-each select="//*[JSURL]"><row><cell><xsl:value-of select="JSURL"/></cell><cell><xsl:value-of select="FUNCTIONS"/></cell><cell><xsl:value-of select="FUNCTIONSCOVERED"/></cell><cell><xsl:value-of select="DECISIONPOINTS"/></cell><cell><xsl:value-of select="DECISIONPOINTSCOVERED"/></cell></row></xsl:for-each>
</table></excel></xsl:template>
</xsl:stylesheet>
