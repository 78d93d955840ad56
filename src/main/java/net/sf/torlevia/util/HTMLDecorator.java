/*
 * Builds a static documentation site. skin reads a page layout, a backtick-separated
 * side-navigation file and API templates, then decorates each .html or .textile page in one
 * folder: square-bracket blocks, custom note tags and headings are expanded, and the result fills
 * the layout's @sideNav@, @title@ and @content@ tokens. For pages in a fixed set of folders it
 * also returns search records (title, heading, content, link) built from the page and from each
 * element with class "api". Expanding an [api] block also writes doc comments to the JS and
 * TypeScript paths that skin stores, so skin has to set those paths before any [api] block is
 * expanded.
 */
package net.sf.torlevia.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLDecorator {

	
	/**
	 * Compiled regexes keyed by their pattern text, shared by all instances and filled lazily by
	 * getPattern.
	 */
	private static HashMap<String, Pattern> patterns = new HashMap<String, Pattern>();

	/**
	 * Separates navigation-file fields in place of a comma, so labels may contain commas.
	 */
	private static String NAV_CSV_NONCOMMA_SEPARATOR = "`";
	
	/**
	 * Navigation file name to display name, used as the page title in search records; null until
	 * populateLookupData runs, which replaces it with a new map.
	 */
	Map<String,String> lookup = null;
	
	/**
	 * Unknown codes come back unchanged, e.g. "ar_i" gives "array of integers" and "xyz" gives
	 * "xyz".
	 */
	public static String getJsType(String s, String technologiesAvailable) {
		if ("s".equals(s)) {
			return "string";
		}		
		if ("v".equals(s)) {
			return "void";
		}
		if ("c".equals(s)) {
			return "character";
		}
		if ("i".equals(s)) {
			return "integer";
		}
		if ("f".equals(s)) {
			return "float";
		}
		if ("b".equals(s)) {
			return "boolean";
		}
		if ("o".equals(s)) {
			return "object";
		}
		if ("a".equals(s)) {
			return "array";
		}
		if ("ar_i".equals(s)) {
			return "array of integers";
		}
		if ("ar_s".equals(s)) {
			return "array of strings";
		}
		if ("ar_o".equals(s)) {
			return "array of objects";
		}
		if ("ar_2d".equals(s)) {
			return "two dimensional array of strings";
		}
		if ("ar_el".equals(s)) {
			return "array of element stubs";
		}
		if ("ar_2d_el".equals(s)) {
			return "two dimensional array of element stubs";
		}
		if ("e".equals(s) || "el".equals(s)) {
			// Only the exact value "All" widens the text; the one-argument overload passes "" and
			// so always gets "HTML DOM element".
			if ("All".equals(technologiesAvailable)) {
				return "HTML DOM/ Windows/ Java element";
			} else {
				return "HTML DOM element";
			}
		}
		return s;
	}

	public static String getJsType(String s) {
		return getJsType(s, "");
	}

	private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.HTMLDecorator");

	/**
	 * Loaded by skin and used by parseAPI for each [api] block.
	 */
	private String apiTemplate;

	private String apiArgTemplate;

	private String sideNavHTML;

	/**
	 * Output targets for writeToApisJs and writeToTypeScript; set only by skin.
	 */
	private String apisJsFilePath;
	private String typeScriptFilePath;

	private String apiReturnTemplate;

	// entry point: creates the documentation
	public static void main(String[] args) {
		// Expects four arguments in this order; the template and output-file arguments to skin are
		// passed as null.
		String layoutFile = args[0];
		String sideNavFile = args[1];
		String pagesPath = args[2];
		String outputPath = args[3];		
		HTMLDecorator htmlDecorator = new HTMLDecorator();
		htmlDecorator.skin(layoutFile, sideNavFile, pagesPath, outputPath, null, null, null, null, null);
	}

	public List<Map<String, String>> skin(String layout, String sideNav, String pagesPath, String outputLocation, String API_TEMPLATE, String APIARG_TEMPLATE, String APIRETURN_TEMPLATE,
		String apisJsFilePath, String typeScriptFilePath) {
			
		this.apisJsFilePath = apisJsFilePath;
		this.typeScriptFilePath = typeScriptFilePath;
		
		// The side navigation is built once and reused for every page.
		String layoutHTML = Utils.readFileAsString(layout);
		sideNavHTML = createSideNavigation(sideNav);
		apiTemplate = Utils.readFileAsString(API_TEMPLATE);
		apiArgTemplate = Utils.readFileAsString(APIARG_TEMPLATE);
		List<Map<String,String>> lunrDataList = new ArrayList<Map<String,String>>();
		apiReturnTemplate = Utils.readFileAsString(APIRETURN_TEMPLATE);
		File pages = new File(pagesPath);
		boolean isSearchDataNeede = false;		
		if (pages.exists() && pages.isDirectory()) {
			String folder = pages.getName();
			// Only the pages folder's own name is checked, not its full path.
			isSearchDataNeede = isFolderNeeded(folder);
			File[] files = pages.listFiles();
			for (int i = 0, len = files.length; i < len; i++) {
				// The suffix test has no dot, so any name ending in "html" or "textile" is taken.
				if (files[i].getName().endsWith("html") || files[i].getName().endsWith("textile")) {
					try {
						List<Map<String, String>> lunrData = decorate(layoutHTML, sideNavHTML, files[i], outputLocation, isSearchDataNeede);
						lunrDataList.addAll(lunrData);
					} catch (Exception e) {
						System.out.println("Error while parsing: " + files[i].getAbsolutePath());
						e.printStackTrace();
					}
				}
			}
		}		
		return lunrDataList;
	}
	
	protected boolean isFolderNeeded(String folder) {
		if(Utils.isBlankOrNull(folder)) return false;
		if(folder.equals("introduction") || folder.equals("using-sahi") || folder.equals("sahi-apis") || folder.equals("troubleshooting") 
				|| folder.equals("scripting") || folder.equals("faq")) 
			return true;
		else 
			return false;
	}
	
		public static String getNavSeparator(){
			return NAV_CSV_NONCOMMA_SEPARATOR;
		}
	
	    public String createSideNavigation(String sideNavFile) {
        // When the file is missing, lookup keeps its earlier value, possibly null, and no menu is
        // built.
        if(!new File(sideNavFile).exists()) return "";
        List<List<String>> data = CSV.readCSVAs2DList(sideNavFile, getNavSeparator(), true);
	    // The file is read twice: once as rows for the menu and once line by line for the title
	    // lookup.
	    populateLookupData(new File(sideNavFile));
        return createNestedHTMLLists(data);
    }

    /**
     * A line with at least two separators maps the text after the second separator to the text
     * between the first two, e.g. "0`Intro`intro.html" stores "intro.html" -> "Intro"; lines with
     * fewer separators are skipped. On an exception it prints the trace and keeps the entries read
     * so far.
     */
    protected void populateLookupData(File f){
		try {
			lookup = new HashMap<String,String>();
			BufferedReader reader = new BufferedReader(
					new FileReader(f));
			String line = null;
			while ((line = reader.readLine()) != null) {
				int index = line.indexOf(getNavSeparator());
				if(index != -1 && line.lastIndexOf(getNavSeparator()) != index){
					String content = line.substring(index + 1);
					String name = content.substring(0,content.indexOf(getNavSeparator()));
					String fileName = content.substring(content.indexOf(getNavSeparator())+1);
					lookup.put(fileName, name);
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Column 0 is the nesting level, column 1 the label and column 2 the link. For levels 0,1,1,0
     * the second row opens one inner list, the third adds to it and the fourth closes it; a level
     * that is not a number counts as 0.
     */
    String createNestedHTMLLists(List<List<String>> data) {
        StringBuilder sb = new StringBuilder();
        int lastIndent = 0;
        sb.append("<ul>");
        for (int i = 0; i < data.size(); i++) {
            List<String> row = data.get(i);
            int indent = 0;
            try {
                indent = Integer.parseInt(row.get(0));
            } catch (Exception ignored) {}
            // A deeper level opens only one list per row, so a jump from 0 to 2 nests a single
            // level.
            if(indent>lastIndent){
                sb.append("<ul>");
                lastIndent++;
            } else if(indent<lastIndent && lastIndent>=0){
                // Closes one list for each level dropped, e.g. from 2 back to 0 closes two.
                for(int j=indent; j<lastIndent; j++){
                    sb.append("</ul>");
                }
                lastIndent = indent;
            }
            if(row.size()>2){
                String href = row.size()>2 ? row.get(2) : "";
                // One specific link opens in a new window; all other links open normally.
                if(!href.equals("https://docs.example/docs/introduction/all-versions.html")){
                    sb.append("<li><a href='" + href + "'>" + row.get(1) + "</a>\n");
                }else{
                    sb.append("<li><a href='" + href + "' target='_blank'>" + row.get(1) + "</a>\n");
                }
            }else{
                // A row without a link becomes a plain label.
                sb.append("<li><span>" + row.get(1) + "</span>\n");
            }
        }
        // Closes the lists still open, then the outermost one opened before the loop.
        for (int i = 0; i < lastIndent; i++) {
            sb.append("</ul>");
        }
        sb.append("</ul>");
        return sb.toString();
    }
	
	/**
	 * The page title comes from the first line before any textile conversion. A .textile source is
	 * converted, saved beside it as .html and deleted, so a later run picks up the .html copy.
	 * Errors while writing are printed, and whatever search data was already built is returned.
	 */
	private List<Map<String, String>> decorate(String layoutHTML, String sideNav, File file, String outputLocation, boolean searchLunr) {
		List<Map<String, String>> lunrData = new ArrayList<Map<String, String>>();
		try {
			StringBuilder sb = new StringBuilder(layoutHTML);
			String fileContents = Utils.readFileAsString(file);
			String title = getTitle(fileContents);
			String fileName = file.getName();
			if (fileName.endsWith(".textile")) {
				fileContents = parseTextile(fileContents);
				fileName = fileName.replace(".textile", ".html");
				String absolutePath = file.getAbsolutePath();
				Utils.writeFile(fileContents, absolutePath.replace(".textile", ".html"), true);
				Utils.deleteFile(absolutePath);
			}
			// Runs on the page body only, before it goes into the layout, so layout and menu
			// markup are never rewritten.
			fileContents = docifyFile(fileContents);
			HTMLDecorator.replaceToken(sb, "@sideNav@", sideNav);
			HTMLDecorator.replaceToken(sb, "@title@", title);
			// Content goes in last, so a token written literally inside a page is not replaced by
			// the layout values.
			HTMLDecorator.replaceToken(sb, "@content@", fileContents);
			String decorated = sb.toString();

			File outFile = new File(Utils.concatPaths(outputLocation, fileName));

			if(searchLunr){
				// Indexes the expanded body without the layout, so menu text does not end up in
				// every record.
				lunrData = populateLunrData(fileContents, outFile.getAbsolutePath(), fileName);
			}	
			
			if (outFile.exists()) {
				outFile.delete();
			}
			outFile.createNewFile();
			FileOutputStream out = new FileOutputStream(outFile);
			// Uses the platform default charset.
			out.write(decorated.getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lunrData;
	}
	
	/**
	 * One record is made for the page when lookup knows its file name, plus one for each element
	 * with class "api". Heading text from h1 to h6 is joined with no separator between tags.
	 */
	private List<Map<String, String>> populateLunrData(String fileContents, String fullPath, String fileName) {
		List<Map<String, String>> lunrData = new ArrayList<Map<String, String>>();
		Document doc = Jsoup.parse(fileContents);
		// The link is the output path relative to htdocs/docs under the configured root.
		String link = Utils.getRelativePath(fullPath, Configuration.getAbsolutePath("htdocs/docs"));
		String headings = doc.getElementsByTag("h1").text() + doc.getElementsByTag("h2").text() + doc.getElementsByTag("h3").text() + doc.getElementsByTag("h4").text() + doc.getElementsByTag("h5").text() + doc.getElementsByTag("h6").text();
		// lunr HTML data
		if(this.lookup != null && (this.lookup.get(fileName))!=null) {
			Map<String, String> lunrHTMLData = new HashMap<String,String>();
			String titl = this.lookup.get(fileName);
			lunrHTMLData.put("title", titl);
			lunrHTMLData.put("heading", headings);
			lunrHTMLData.put("content", doc.text());
			lunrHTMLData.put("link", link);
			lunrData.add(lunrHTMLData);
		}
		// lunrAPI data				
		Elements elements = doc.getElementsByClass("api");
		if(!elements.isEmpty()){
			for(Element element : elements) {
				String apiTitle = element.getElementsByTag("h3").text();
				String apiContent = element.text();
				// Anchors match the name attribute that modifyHeadings gives each h3, whose value
				// is the heading text.
				String apiLink = link + "#" + apiTitle;
				StringBuilder apiHeadings = new StringBuilder();
				// For a name starting with "_", every prefix is added with and without the
				// underscore, then the camel-case pieces and their joined tails. For "_setValue"
				// this gives "_ s _s se _se ... _set _setValue Value".
				if(apiTitle!=null && apiTitle.startsWith("_")){
					apiHeadings.append("_");
					String api = apiTitle.substring(1);
					StringBuilder sequence = new StringBuilder();
					for(char c : api.toCharArray()) {
						sequence.append(c);
						apiHeadings.append(" " + sequence + " " + "_" + sequence);
					}
					// The first branch splits before a capital that follows a non-capital; the
					// second splits before a capital followed by a lowercase letter. So
					// "_getHTMLText" becomes "_get", "HTML", "Text".
					String[] camelWords = apiTitle.split("(?<!(^|[A-Z]))(?=[A-Z])|(?<!^)(?=[A-Z][a-z])");
					for(int i=0; i<(camelWords.length); i++) {
						apiHeadings.append(" " + camelWords[i]);
						StringBuilder sb = new StringBuilder();
						for(int j=i+1; j<(camelWords.length); j++) {
							sb.append(camelWords[j]);
							apiHeadings.append(" " + camelWords[i] + sb);
						}
					}
				}				
				Map<String, String> lunrApiData = new HashMap<String,String>();
				lunrApiData.put("title", apiTitle);
				lunrApiData.put("heading", apiHeadings.toString());
				lunrApiData.put("content", apiContent);
				lunrApiData.put("link", apiLink);
				lunrData.add(lunrApiData);
			}
		}
		return lunrData;
	}

	/**
	 * Square tags go first. Their code content is escaped to &lt;/&gt;, so the custom-tag and
	 * heading rewrites cannot match inside code.
	 */
	String docifyFile(String s) {
		s = modifySquareTags(s);
		s = modifyCustomAngularTags(s);		
		s = modifyHeadings(s);
		return s;
	}
			  
			
	public String modifySquareTags(String s) {		
		// Strips whitespace before each newline, which also turns CRLF into LF.
		s = replaceAll(s,"[\\s]*?\n","\n");		
		int sLen = s.length();
		StringBuilder modified = new StringBuilder();
		int nonTokenStartIx = 0;
		int tokenStartIx = -1; 
		int findFromIx = 0; 
		// Scans for each "[" that starts a known token, takes the text up to the first matching
		// close tag as the block, and sends the text between blocks through newlineToBR. Blocks do
		// not nest: the first close tag of the same kind ends the block.
		while(true){
			int findIx = s.indexOf("[", findFromIx);
			if(findIx==-1){
				break;
			}			
			// Ten characters are enough to hold the longest token, "[noparse]".
			String startToken = getSquareToken(s.substring(findIx, findIx + 10 < sLen ? findIx + 10 : sLen));
			if(startToken==null){
				findFromIx = findIx + 1;
				continue;
			}			
			String endToken = startToken.replace("[", "[/");
			tokenStartIx = findIx;
			if(tokenStartIx==-1){
				break;
			}
			int tokenEndIx = s.indexOf(endToken, tokenStartIx + 1);
			if(tokenEndIx!=-1){
				modified.append(newlineToBR(s.substring(nonTokenStartIx, tokenStartIx)));
				String code = s.substring(tokenStartIx + startToken.length(), tokenEndIx);
				if(startToken.equals("[code]")){
					modified.append("<pre><code>");
					modified.append(modifyCodePart(code));
					modified.append("</code></pre>");
				}else if(startToken.equals("[icode]")){
					modified.append("<code>");
					modified.append(modifyCodePart(code));
					modified.append("</code>");
				}else if(startToken.equals("[textile]")){
					modified.append(parseTextile(code));					
				}else if(startToken.equals("[noparse]")){
					// Written out unchanged, so no other step in this method touches noparse
					// content.
					modified.append(code);
				}else if(startToken.equals("[console]")){
					modified.append("<div class=\"console\">");
					modified.append(modifyCodePart(code));
					modified.append("</div>");
				}else if(startToken.equals("[api]")){
					// The [api] block is rendered into the page and also emitted to the JS and
					// TypeScript outputs.
					modified.append(parseAPI(code));
					writeToApisJs(parseForApisJs(code));
					writeToTypeScript(parseForTypeScript(code));
				}
				// Scanning resumes after the close tag, so tokens inside a block are never treated
				// as new blocks.
				nonTokenStartIx = tokenEndIx + endToken.length();
				findFromIx = nonTokenStartIx;

			}else{
				// unclosed token: leave it as plain text
				findFromIx = findIx + 1;
			}
		}
		// Adds the text after the last block, or the whole input if no block was found.
		modified.append(newlineToBR(s.substring(nonTokenStartIx, s.length())));
		s = modified.toString();
		return s;
	}
	
	private synchronized void writeToApisJs(String apiJsDoc) {
		// The pattern is a regex, so each "." matches any character.
		apiJsDoc = apiJsDoc.replaceAll("../assets/images/", "http://docs.example/docs/assets/images/");
		Utils.writeFile(apiJsDoc, apisJsFilePath, false);
	}	
	
	public String parseForApisJs(String code) {
		JSAPI jsapi = new JSAPI(code);
		String functionStr = "XX function @name@ (@arguments@){}XX";
		// A dotted name is emitted as an assignment, e.g. "a.b = function(x){}"; any other name is
		// emitted as a function declaration.
		if(jsapi.name.contains(".")){
			functionStr = "XX @name@ = function(@arguments@){}XX";
		}		
		String apiTemplate2 = "\n@details@";
		// It will not require to add arguments when args size is 0.
		if(jsapi.getArgs().size()>0) {
			apiTemplate2 = apiTemplate2 + "<b>Parameters:</b>\n@argumentDetails@";
		}
		if(jsapi.getReturnDetails().size()>0) {
			apiTemplate2 = apiTemplate2 + "<b>Returns:</b>\n@returnDetails@";
		}
		// Each "XX" becomes a newline only after every existing newline has received the " * "
		// prefix, so the lines of the function stub stay unprefixed.
		apiTemplate2 = apiTemplate2 + "<b>Technologies Available:</b>\n<div style=\"position:relative;padding-left:20px;\">@technologies_available@</div>XX COMMENTCLOSE"+functionStr;		
		String apiArgTemplate2 = "<div style=\"position:relative;padding-left:20px;\">@name@ - @details@</div>";
		String apiRetTemplate = "<div style=\"position:relative;padding-left:20px;\">@details@</div>";
		String output = jsapi.toString(apiTemplate2, apiArgTemplate2, apiRetTemplate, this);
		return "/**" + output.replaceAll("\n", "\n * ").replace("*/", "*&#47;").replace("relation ...", "relation").replace("relations ...", "relations").replace("XX", "\n").replace("COMMENTCLOSE","*/");
	}


	private synchronized void writeToTypeScript(String apiJsDoc) {
		apiJsDoc = apiJsDoc.replaceAll("../assets/images/", "http://docs.example/docs/assets/images/");
		Utils.writeFile(apiJsDoc, typeScriptFilePath, false);
	}	

	public String parseForTypeScript(String code) {
		TypeScriptAPI tsapi = new TypeScriptAPI(code);
		// Names that are ignored or dotted get no TypeScript declaration, so the method returns
		// "".
		if(tsapi.isIgnore() || tsapi.name.contains(".")){
			return "";
		}
		
		String functionStr = "XX function @name@(@arguments@)@returnType@{@body@}XX";
		
		String apiTemplate = "\n@argumentDetails@\n\nTechnologies Available: @technologies_available@\n@details@XX COMMENTCLOSE"+functionStr;		
		String apiArgTemplate = "@param {@type@} @name@ - @details@\n";		
		String output = tsapi.toString(apiTemplate, apiArgTemplate, "", this);
		return "/**" + output.replaceAll("\n", "\n * ").replace("*/", "*&#47;").replace("relation ...", "relation").replace("relations ...", "relations").replace("XX", "\n").replace("COMMENTCLOSE","*/");
	}	

	private String modifyHeadings(String s) {
		// The anchor name is the heading text itself. The match needs a plain tag with no
		// attributes and stays on one line; the closing level is not checked against the opening
		// one.
		s = replaceAll(s, "<h([1-6])>(.*?)</h[1-6]>", "<h$1><a name=\"$2\" class=\"headinganchor2\" hideFocus=\"hideFocus\">$2</a></h$1>");
		return s;
	}

	private String modifyCustomAngularTags(String s) {
		String[] customTags = {
			"abstract",
			"info",
			"warning",
			"danger",
			"symptom",
			"cause",
			"resolution",
			"question",
			"answer"
		};
		
		for(String tag : customTags){
			// E.g. "<info>x</info>" becomes a div with class "info" whose bold heading reads
			// "info", followed by x. Tags with attributes are left alone.
			s = s.replace("<" + tag + ">", "<div class=\"" + tag + "\"><strong class='heading'>" + tag + "</strong>");
			s = s.replace("</" + tag + ">", "</div>");
		}
		
		return s;
	}
	
	/**
	 * The sample starts at a "[" and holds up to ten characters.
	 */
	public static String getSquareToken(String sample) {
		if (sample.startsWith("[code]")) {
			return "[code]";
		} else if (sample.startsWith("[icode]")) {
			return "[icode]";
		} else if (sample.startsWith("[textile]")) {
			return "[textile]";
		} else if (sample.startsWith("[noparse]")) {
			return "[noparse]";
		} else if (sample.startsWith("[console]")) {
			return "[console]";
		} else if (sample.startsWith("[api]")) {
			return "[api]";
		}
		return null;
	}

	public String parseAPI(String s) {
		return new API(s).toString(this.apiTemplate, this.apiArgTemplate, this.apiReturnTemplate, this);
	}

	/**
	 * Works line by line. nextEndTag holds the closer of the open list or bc. block, which is
	 * written at the next blank line, when the list type changes, or at the end. E.g. "# a", "#
	 * b", "", "x" gives "<ol><li>a</li>", "<li>b</li>", "</ol>", "x".
	 */
	public static String parseTextile(String s) {
		StringBuilder sb = new StringBuilder();
		String[] lines = s.split("\n");
		String nextEndTag = ""; 
		for (String line : lines) {
			line = line.trim();
			String modified = "";
			if (line.startsWith("p.")) {
				modified = line.substring(2).trim();
			} else if (line.startsWith("h1.")) {
				modified = "<h1>" + line.substring(3).trim() + "</h1>";
			} else if (line.startsWith("h2.")) {
				modified = "<h2>" + line.substring(3).trim() + "</h2>";
			} else if (line.startsWith("h3.")) {
				modified = "<h3>" + line.substring(3).trim() + "</h3>";
			} else if (line.startsWith("|") && line.endsWith("|")) {
				line = line.substring(1, line.length() - 1);
				modified = "<tr><td>" + line.replace("|", "</td><td>") + "</td></tr>";
			} else if (line.startsWith("# ")) {
				if(!nextEndTag.equals("</ol>")){
					modified = nextEndTag + "<ol>";
					nextEndTag = "</ol>";
				}
				modified += "<li>" + line.substring(2).trim() + "</li>";
			} else if (line.startsWith("* ")) {
				if(!nextEndTag.equals("</ul>")){
					modified = nextEndTag + "<ul>";
					nextEndTag = "</ul>";
				}
				modified += "<li>" + line.substring(2).trim() + "</li>";
			} else if (line.startsWith("bc.")) {
				nextEndTag = "[/code]";
				modified = "[code]" + line.substring(3).trim();
			} else {
				if("".equals(line.trim()) && !nextEndTag.equals("")){
					modified += nextEndTag;
					nextEndTag = "";
				}
				modified += line;
			}
			
			// A lone opening or closing code tag on a line becomes a square token, so a multi-line
			// code section can turn into a [code] block that docifyFile expands later on the page
			// path.
			if(modified.indexOf("<code>")!=-1 &&  modified.indexOf("</code>")==-1){
				modified = modified.replace("<code>", "[code]");				
			}else if(modified.indexOf("<code>")==-1 &&  modified.indexOf("</code>")!=-1){
				modified = modified.replace("</code>", "[/code]");				
			}
			
			modified = replaceAll(modified, "<[/]?pre>", "");
			// *text* becomes bold and @text@ becomes inline code; both are non-greedy and match
			// within one line.
			modified = replaceAll(modified, "[*](.*?)[*]", "<strong>$1</strong>");
			modified = replaceAll(modified, "[@](.*?)[@]", "<code>$1</code>");
						
			// The link target ends at the first ".", "," or space, which is kept after the link,
			// e.g. "Docs":page, becomes a link to page followed by ",". Every "/w/" is then
			// removed from the line.
			modified = replaceAll(modified, "[\"](.*?)[\"]:(.*?)([., ])", "<a href=\"$2\">$1</a>$3").replaceAll("/w/", "");
			sb.append(modified);
			sb.append("\n");
		}
		if(!nextEndTag.equals("")){
			sb.append(nextEndTag);
		}
		String modified = sb.toString();
		// Collapses blank lines, so paragraph breaks are lost in the returned text.
		modified = replaceAll(modified, "\n+", "\n").trim();
		return modified;
	}

	private static String replaceAll(String s, String regex, String replacement) {
		return getPattern(regex).matcher(s).replaceAll(replacement);
	}
	protected static Pattern getPattern(String regex) {
		// Each distinct regex is compiled once and reused afterwards.
		if (!patterns.containsKey(regex)) {
			patterns.put(regex, Pattern.compile(regex));
		}
		return patterns.get(regex);
	}

	/**
	 * A single newline is left alone, and runs of two or more collapse to one marker. After a
	 * closing code, strong or b tag, or after plain text, the marker becomes two <br/>. After any
	 * other tag it becomes a blank line. E.g. "a\n\nb" gives "a\n<br/>\n<br/>\nb".
	 */
	public static String newlineToBR(String s) {
		s = replaceAll(s, "\r\n", "\n");
		s = replaceAll(s, "\n\n+", "#2nl#");
		s = replaceAll(s, "(/code|/strong|/b)>#2nl#", "$1>\n<br/>\n<br/>\n");
		s = replaceAll(s, ">#2nl#", ">\n\n");
		s = replaceAll(s, "#2nl#", "\n<br/>\n<br/>\n");
		return s;
	}

	private String modifyCodePart(String s) {
		// Escaping happens before the highlight spans are inserted, so the span tags themselves
		// stay as markup.
		s = s.replace("<", "&lt;");
		s = s.replace(">", "&gt;");
		s = s.replace("@H@", "<span class='code-highlight'>");
		s = s.replace("@/H@", "</span>");
		return s.trim();
	}

	private static String getTitle(String fileContents) {
		try {
			// Reads the title from an HTML comment on the first line, e.g. "<!-- Setup -->" gives
			// "Setup". The first four characters are dropped without being checked, and input with
			// no newline or no "-->" gives "Title Missing".
			String commentedTitle = fileContents.substring(0, fileContents.indexOf("\n")).trim();
			return commentedTitle.substring("<!--".length(), commentedTitle.indexOf("-->")).trim();
		} catch (Exception e) {
			return "Title Missing";
		}
	}

	public static void replaceToken(StringBuilder sb, String token, String content) {
		if (content == null) {
			content = "";
		}
		// Each search resumes after the inserted content, so content that contains the token is
		// not replaced again and cannot loop.
		for (int ix = sb.indexOf(token); ix != -1; ix = sb.indexOf(token, ix + content.length())) {
			sb.replace(ix, ix + token.length(), content);
		}
	}

	/**
	 * Null until skin has run.
	 */
	public String getSideNavHTML() {
		return sideNavHTML;
	}
}
