// Run by SahiDocumentor with the search entries in place of the inputs token; writes them where search.html reads them.
var entries = @inputs@;
Packages.net.sf.torlevia.util.Utils.writeFile("var searchEntries = " + JSON.stringify(entries) + ";\n",
	Packages.net.sf.torlevia.config.Configuration.getAbsolutePath("htdocs/docs/search_index.js"), true);
