/*
 * Collects API signatures such as "name(arg1, arg2)" from documentation pages written in HTML or
 * Textile. getApisList reads each matching file in a directory and converts Textile pages to HTML
 * with parseTextile; modifySquareTags then finds each [api]...[/api] block. generateApiDetails
 * parses a block into the fields apiName, apiArgs, returnDetails and details, and toString reads
 * those fields to fill a template, so on one instance the parse must come before the fill. Regex
 * replacements go through replaceAll, which reuses compiled patterns from a static cache.
 */
package net.sf.torlevia.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TextPadActionAndMiscApis {
	/**
	 * Compiled patterns keyed by regex text, filled lazily by getPattern.
	 */
	private static HashMap<String, Pattern> patterns = new HashMap<String, Pattern>();
	Map<String, String> lookup = null;
	protected String apiName;
	protected List<Arg> apiArgs = new ArrayList<Arg>();
	protected List<Arg> parentApiArgs = new ArrayList<Arg>();
	protected List<ReturnDetails> returnDetails = new ArrayList<ReturnDetails>();
	protected String details;

	public List<String> getApisList(String pagesPath) {
		List<String> apisList = new ArrayList<String>();
		File pagesDir = new File(pagesPath);
		if (pagesDir.exists() && pagesDir.isDirectory()) {
			File[] files = pagesDir.listFiles();
			int len = files.length;
			for (int i = 0; i < len; i++) {
				// The name checks include no dot, so any name ending in html or textile matches; a
				// file that fails is logged and skipped.
				if (files[i].getName().endsWith("html") || files[i].getName().endsWith("textile")) {
					try {
						List<String> apis = parseTextpadData(files[i]);
						apisList.addAll(apis);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return apisList;
	}

	private List<String> parseTextpadData(File file) {
		List<String> apisList = new ArrayList<String>();
		try {
			String fileContents = Utils.readFileAsString(file);
			String fileName = file.getName();
			if (fileName.endsWith(".textile")) {
				fileContents = parseTextile(fileContents);
				fileName = fileName.replace(".textile", ".html");
			}
			apisList = modifySquareTags(fileContents);

		} catch (Exception e) {
			e.printStackTrace();

		}

		return apisList;
	}

	/**
	 * The second argument is not read; the values come from this instance's fields as last set by
	 * generateApiDetails.
	 */
	public String toString(String template, TextPadActionAndMiscApis textPadActionAndMiscApis) {
		return template.replace("@name@", apiName).replace("@arguments@", getArgumentString());
	}

	/**
	 * Optional arguments are left out: arguments a, b (optional) and c give "a, c".
	 */
	private String getArgumentString() {
		StringBuilder argument = new StringBuilder();
		String seperator = "";
		for (Arg arg : this.apiArgs) {
			if (arg.isOptional())
				continue;
			argument.append(seperator);
			argument.append(arg.getName());
			seperator = ", ";
		}
		return argument.toString();
	}

	public List<String> modifySquareTags(String s) {
		List<String> apisList = new ArrayList<String>();
		// Strips trailing whitespace from each line, so "x  \n" becomes "x\n".
		s = replaceAll(s, "[\\s]*?\n", "\n");
		int sLen = s.length();
		int nonTokenStartIx = 0;
		int tokenStartIx = -1;
		int findFromIx = 0;
		while (true) {
			int findIx = s.indexOf("[", findFromIx);
			if (findIx == -1)
				break;
			// Only up to ten characters from the bracket are checked, clamped at the string end,
			// which is enough to recognise "[api]".
			String startToken = getSquareToken(s.substring(findIx,
					findIx + 10 < sLen ? findIx + 10 : sLen));
			if (startToken == null) {
				findFromIx = findIx + 1;
				continue;
			}
			String endToken = startToken.replace("[", "[/");
			tokenStartIx = findIx;
			if (tokenStartIx == -1)
				break;
			int tokenEndIx = s.indexOf(endToken, tokenStartIx + 1);
			// An [api] with no closing [/api] ends the whole scan, so later blocks are not read.
			if (tokenEndIx == -1) {
				break;
			}
			String code = s.substring(tokenStartIx + startToken.length(),
					tokenEndIx);
			if (startToken.equals("[api]")) {
				String api = "";
				String functionStr = "";
				generateApiDetails(code);
				api = toString(functionStr, this);
				functionStr = "@name@(@arguments@)";
				api = toString(functionStr, this);
				if (!(api == null || api == "")) {
					apisList.add(api);
				}

			}
			// Scanning resumes after the closing tag, so text inside a block is never searched for
			// another start tag.
			nonTokenStartIx = tokenEndIx + endToken.length();
			findFromIx = nonTokenStartIx;
		}
		return apisList;
	}

	/**
	 * Text after the first "--" goes to details. In the rest, the first non-blank line up to ';'
	 * is the name. Later lines with ':' become a return entry if they start with "return", are
	 * ignored if they start with "apiType", and otherwise become a new Arg. Lines without ':' are
	 * appended to the last Arg's details, so "click;\nel: element\nthe target" gives the name
	 * click and one Arg whose details gain "\nthe target".
	 */
	public void generateApiDetails(String s) {
		String line;
		String[] tokens;
		Arg lastArg;
		apiArgs.clear();
		int dividerIx = s.indexOf("--");
		String apiPart = s;
		details = "";
		if (dividerIx != -1) {
			apiPart = s.substring(0, dividerIx);
			details = s.substring(dividerIx + 2);
		}
		String[] lines = apiPart.split("\n");
		boolean firstLine = true;
		lastArg = null;
		for (String rawLine : lines) {
			line = rawLine.trim();
			if (!firstLine || !line.equals("")) {
				if (firstLine) {
					tokens = line.split(";");
					apiName = tokens[0].trim();
					firstLine = false;
				} else if (line.contains(":")) {
					if (line.startsWith("return")) {
						returnDetails.add(new ReturnDetails(line));
					} else if (!line.startsWith("apiType")) {
						lastArg = new Arg(line, "");
						apiArgs.add(lastArg);
					}
				} else if (lastArg != null) {
					lastArg.setDetails(lastArg.getDetails() + "\n" + line);
				}
			}
		}
	}

	public static String getSquareToken(String sample) {
		if (sample.startsWith("[api]")) {
			return "[api]";
		} else
			return null;
	}

	public static String parseTextile(String s) {
		StringBuilder sb = new StringBuilder();
		String modified;
		String[] lines = s.split("\n");
		String nextEndTag = "";
		for (String line : lines) {
			modified = "";
			line = line.trim();
			// Line prefixes are checked in this order, and only the first match applies.
			if (line.startsWith("p.")) {
				modified = line.substring(2).trim();
			} else if (line.startsWith("h1.")) {
				modified = "<h1>" + line.substring(3).trim() + "</h1>";
			} else if (line.startsWith("h2.")) {
				modified = "<h2>" + line.substring(3).trim() + "</h2>";
			} else if (line.startsWith("h3.")) {
				modified = "<h3>" + line.substring(3).trim() + "</h3>";
			} else if (line.startsWith("|") && line.endsWith("|")) {
				// The outer pipes are dropped and the inner ones become cell breaks: "|a|b|" gives
				// <tr><td>a</td><td>b</td></tr>.
				line = line.substring(1, line.length() - 1);
				modified = "<tr><td>" + line.replace("|", "</td><td>") + "</td></tr>";
			} else if (line.startsWith("# ")) {
				// The list's opening tag is written only for the first item of a run; nextEndTag
				// holds the closing tag until a blank line or the end of input writes it.
				if (!nextEndTag.equals("</ol>")) {
					nextEndTag = "</ol>";
					modified = "<ol>";
				}
				modified += "<li>" + line.substring(2).trim() + "</li>";
			} else if (line.startsWith("* ")) {
				if (!nextEndTag.equals("</ul>")) {
					nextEndTag = "</ul>";
					modified = "<ul>";
				}
				modified += "<li>" + line.substring(2).trim() + "</li>";
			} else if (line.startsWith("bc.")) {
				// bc. opens a code block that the next blank line closes.
				nextEndTag = "[/code]";
				modified = "[code]" + line.substring(3).trim();
			} else {
				if ("".equals(line.trim()) && !nextEndTag.equals("")) {
					modified += nextEndTag;
					nextEndTag = "";
				}
				modified += line;
			}
			// A <code> or </code> without its partner on the same line becomes [code] or [/code],
			// marking a block that spans lines.
			if (modified.indexOf("<code>") != -1 && modified.indexOf("</code>") == -1) {
				modified = modified.replace("<code>", "[code]");
			} else if (modified.indexOf("<code>") == -1 && modified.indexOf("</code>") != -1) {
				modified = modified.replace("</code>", "[/code]");
			}
			modified = replaceAll(modified, "<[/]?pre>", "");
			modified = replaceAll(modified, "[*](.*?)[*]", "<strong>$1</strong>");
			modified = replaceAll(modified, "[@](.*?)[@]", "<code>$1</code>");
			// Turns "text":url followed by a period, comma or space into a link that keeps that
			// character, then removes every "/w/".
			modified = replaceAll(modified, "[\"](.*?)[\"]:(.*?)([., ])", "<a href=\"$2\">$1</a>$3").replaceAll("/w/", "");
			sb.append(modified);
			sb.append("\n");
		}

		if (!nextEndTag.equals("")) {
			sb.append(nextEndTag);

		}
		modified = sb.toString();
		// Collapses the blank lines left by empty conversions.
		modified = replaceAll(modified, "\n+", "\n").trim();

		return modified;
	}

	private static String replaceAll(String s, String regex, String replacement) {
		return getPattern(regex).matcher(s).replaceAll(replacement);
	}

	/**
	 * Compiles each regex once and returns the cached Pattern on later calls.
	 */
	protected static Pattern getPattern(String regex) {
		if (!patterns.containsKey(regex)) {
			patterns.put(regex, Pattern.compile(regex));
		}
		return (Pattern) patterns.get(regex);
	}

}
