<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="xml" encoding="UTF-8"/>
<xsl:param name="useDBURL"/>
<xsl:template match="/"><excel><table>
<xsl:for-each select="suites/suite">
<row><cell fontWeight="bold">Suite</cell><cell><xsl:value-of select="suiteSummary/SUITENAME"/></cell><cell fontWeight="bold">Status</cell><cell><xsl:value-of select="suiteSummary/SUITESTATUS"/></cell></row>
<row><cell fontWeight="bold">Script</cell><cell fontWeight="bold">Status</cell><cell fontWeight="bold">Steps</cell><cell fontWeight="bold">Failures</cell><cell fontWeight="bold">Errors</cell></row>
<xsl:for-each select="scriptSummaries/summary"><row><cell><xsl:value-of select="SCRIPTNAME"/></cell><cell><xsl:value-of select="SCRIPTSTATUS"/></cell><cell><xsl:value-of select="TOTALSTEPS"/></cell><cell><xsl:value-of select="FAILURES"/></cell><cell><xsl:value-of select="ERRORS"/></cell></row></xsl:for-each>
</xsl:for-each></table></excel></xsl:template>
</xsl:stylesheet>
